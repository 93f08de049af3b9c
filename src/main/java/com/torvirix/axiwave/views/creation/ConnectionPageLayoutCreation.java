/*
 * Builds absolute-position RelativeLayout.LayoutParams for the login screen: the background egg
 * (normal and focused), the white and colour logos, the login and password fields, the connect
 * button and the remember-me checkbox. Every size and margin comes from CBLayoutCreation screen
 * constants or fixed numbers passed through CBLayoutCreation.scale. Each call returns a new
 * object, so callers can adjust one view's params without touching another's.
 */
package com.torvirix.axiwave.views.creation;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ConnectionPageLayoutCreation {
	/**
	 * This is evaluated once, when the class is initialised, so it keeps whatever CBLayoutCreation
	 * values held at that moment; the methods below recompute the same expression on every call
	 * instead of reading this field.
	 */
	static int leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
	
	/**
	 * (P) logo di fondo della schermata
	 * @return
	 */
	public static RelativeLayout.LayoutParams getDiagralPinkEggLayoutParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4*3+CBLayoutCreation.SCREEN_WIDTH8/3), 
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4*2));
	    
		layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
	    layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/3 + CBLayoutCreation.SCREEN_HEIGHT/20);
	    return layoutParams;
	}
	
	/**
	 * Same size and left margin as the normal egg; only the top margin is smaller, which raises
	 * the egg. If SCREEN_HEIGHT were 600, the top margin before scaling is 600/6 = 100 here,
	 * against 600/3 + 600/20 = 230 in the normal version.
	 */
	public static RelativeLayout.LayoutParams getDiagralPinkEggLayoutParamsFocus() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH4*3+CBLayoutCreation.SCREEN_WIDTH8/3), 
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4*2));
	    
		layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
	    layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/6);
	    return layoutParams;
	}
	
	/**
	 * Logo in bianco (P)
	 * @return
	 */
	public static RelativeLayout.LayoutParams getWhiteLogoLayoutParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2) , 
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2));
	    
		// Before scaling, a width of SCREEN_WIDTH/2 plus this margin of SCREEN_WIDTH/4 leaves
		// SCREEN_WIDTH/4 on the right, so the square logo sits horizontally centred.
		layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/4);
	    layoutParams.topMargin = CBLayoutCreation.scale(10);
	    return layoutParams;
	}
		
	/**
	 * Parametri del logo (P)
	 * @return
	 */
	public static RelativeLayout.LayoutParams getLogoLayoutParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2 + CBLayoutCreation.SCREEN_WIDTH/4) , 
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/6));
	    
		// With SCREEN_WIDTH 480, the width of 360 and this margin of 60 leave 60 on the right,
		// centring the logo before scaling.
		layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/8);
	    layoutParams.topMargin = CBLayoutCreation.scale(5);
	    return layoutParams;
	}
	
	/**
	 * Campo di inserimento del login (P)
	 * @return
	 */
	public static RelativeLayout.LayoutParams getLoginEditTextFormParams() {
		// WRAP_CONTENT is inherited from ViewGroup.LayoutParams, so reading it through
		// LinearLayout gives the same value as reading it through RelativeLayout.
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2), LinearLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/8);
	    layoutParams.topMargin = CBLayoutCreation.scale(0);
	    return layoutParams;
	}
	
	/**
	 * Campo di inserimento della password (P)
	 * @return
	 */
	public static RelativeLayout.LayoutParams getPasswordEditTextFormParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2), LinearLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/8);
	    // This shares its width and left margin with the login field, so the two line up; the top
	    // margin of 50, against the login field's 0, sets the vertical offset between them.
	    layoutParams.topMargin = CBLayoutCreation.scale(50);
	    return layoutParams;
	}
		
	/**
	 * Pulsante di connesione (P)
	 * @return
	 */
	public static RelativeLayout.LayoutParams getConnectionButtonFormParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(50), CBLayoutCreation.scale(50));
	    // The button starts at SCREEN_WIDTH/8 + SCREEN_WIDTH/2, which is exactly where the login
	    // and password fields end, so it sits immediately to their right.
	    layoutParams.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH/2) + (CBLayoutCreation.SCREEN_WIDTH/8));
	    layoutParams.topMargin = CBLayoutCreation.scale(20);
	    
	    return layoutParams;
	}
		
	/**
	 * Lo stile del chek box
	 * @return
	 */
	public static RelativeLayout.LayoutParams getRememberChekBoxParams() {
		RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(CBLayoutCreation.scale(250), LinearLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/8);
	    layoutParams.topMargin = CBLayoutCreation.scale(100);
	    return layoutParams;
	}
}
