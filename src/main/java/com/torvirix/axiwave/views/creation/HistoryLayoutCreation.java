/*
 * Supplies RelativeLayout.LayoutParams for the history screen: a universe label and a row of
 * filter buttons near the top, the events list, a load-more button, and an add-code strip with a
 * centred button at the bottom. Values come from CBLayoutCreation screen constants and fixed
 * numbers passed through CBLayoutCreation.scale, and every call builds a fresh object. The
 * universe label and all five filter buttons share the top margin SCREEN_HEIGHT/5, so they form
 * one row.
 */
package com.torvirix.axiwave.views.creation;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class HistoryLayoutCreation {

	/**
	 * Posizione dell'etichetta dell'universo
	 * @return
	 */
	public static RelativeLayout.LayoutParams getUniverseLabelParams(){
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CBLayoutCreation.scale(30));
			
		layoutParams.leftMargin = CBLayoutCreation.scale(5);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
		return layoutParams;
	}
	
	public static RelativeLayout.LayoutParams getFilterAlarmButtonParams(){
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(32), CBLayoutCreation.scale(32));
					
		layoutParams.leftMargin = CBLayoutCreation.scale(70);
		// The filter buttons step right from SCREEN_WIDTH4 in SCREEN_WIDTH8 steps: this button is
		// at offset 0, the next three are at 1, 2 and 3 steps, and the no-filter button is at 4.
		layoutParams.leftMargin =  CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);

		return layoutParams;
	}
	
	
	public static RelativeLayout.LayoutParams getFilterAutomatismButtonParams(){
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(32), CBLayoutCreation.scale(32));
		
		layoutParams.leftMargin = CBLayoutCreation.scale(110);
		layoutParams.leftMargin =  CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4+CBLayoutCreation.SCREEN_WIDTH8);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
		return layoutParams;
	}
	
	public static RelativeLayout.LayoutParams getFilterDomoticButtonParams(){
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(32), CBLayoutCreation.scale(32));
			
		layoutParams.leftMargin = CBLayoutCreation.scale(150);
		layoutParams.leftMargin =  CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4+(CBLayoutCreation.SCREEN_WIDTH8*2));
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
		return layoutParams;
	}
	
	public static RelativeLayout.LayoutParams getFilterScenariiButtonParams(){
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(32), CBLayoutCreation.scale(32));
			
		layoutParams.leftMargin = CBLayoutCreation.scale(190);
		layoutParams.leftMargin =  CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4+(CBLayoutCreation.SCREEN_WIDTH8*3));
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
		return layoutParams;
	}
	
	public static RelativeLayout.LayoutParams getNoFilterButtonParams(){
		// This button is 60 wide, against 32 for the other filter buttons, and it takes the fifth
		// slot of the row.
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(60), CBLayoutCreation.scale(32));
		
		layoutParams.leftMargin = CBLayoutCreation.scale(220);
		layoutParams.leftMargin =  CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4+(CBLayoutCreation.SCREEN_WIDTH8*4));
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
		return layoutParams;
	}
	
	
	/**
	 * Posizione del pulsante per caricare altri eventi
	 * @return
	 */
	public static RelativeLayout.LayoutParams getLoadMoreButtonParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = CBLayoutCreation.scale(10);
		// The sum is SCREEN_HEIGHT/4 + SCREEN_HEIGHT/2 + SCREEN_HEIGHT8/2 + 10 before scaling.
		// With SCREEN_HEIGHT 800, the events list spans 225 to 625, while this margin is 610 plus
		// SCREEN_HEIGHT8/2.
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/4 + CBLayoutCreation.SCREEN_HEIGHT/2 + CBLayoutCreation.SCREEN_HEIGHT8/2  + 10);
		return layoutParams;
	}
	
	
	/**
	 * Posizione della lista degli eventi
	 * @return
	 */
	public static ViewGroup.LayoutParams getEventsListViewParams() {
		// The width SCREEN_WIDTH-10 is used as is, while the height and margins go through scale.
		// The return type is ViewGroup.LayoutParams, so callers cannot reach the margins without
		// casting back to RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.SCREEN_WIDTH-10, CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2));
		layoutParams.leftMargin = CBLayoutCreation.scale(5);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/4 + 25);
		return layoutParams;
	}
	
	/**
	 * Parametri dello sfondo dell'aggiunta del codice
	 */
	public static ViewGroup.LayoutParams getAddCodeBackgroundImageViewParams(){
		// This uses the same top margin (SCREEN_HEIGHT-70) and height (40) as
		// getAddCodeButtonParams, so the add-code button lies over this strip.
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.SCREEN_WIDTH-10, CBLayoutCreation.scale(40));
		layoutParams.leftMargin = CBLayoutCreation.scale(5);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT-70) ;
		return layoutParams;
	}
	
	/**
	 * Posizione del pulsante di aggiunta del codice, centrato orizzontalmente
	 * @return
	 */
	public static ViewGroup.LayoutParams getAddCodeButtonParams(int measureWidth){
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(measureWidth , CBLayoutCreation.scale(40));
		// This centres a view of measureWidth on SCREEN_WIDTH: with SCREEN_WIDTH 480 and
		// measureWidth 200, the margin is (480-200)/2 = 140 before scaling. A measureWidth larger
		// than SCREEN_WIDTH gives a negative margin, and the width itself is used unscaled.
		layoutParams.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-measureWidth)/2);
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT-70);
		return layoutParams;
	}
	
}
