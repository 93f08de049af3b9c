/*
 * Keeps the screen size and density in static fields and builds RelativeLayout params for shared
 * screen elements: logo, header, footer and buttons. setScreenMetrics fills the fields from a
 * Context. scale converts a value by the density, and each getter returns new params whose sizes
 * and margins come from those fields. All fields start at 0, so setScreenMetrics must run before
 * any getter and before AddCodePageLayoutCreation is first loaded, because that class computes a
 * static field from these values when it is initialized.
 */
package com.torvirix.axiwave.views.creation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.torvirix.axiwave.utils.FunctionUtils;

public class CBLayoutCreation {
	public static DisplayMetrics displayMetrics;
	public static int SCREEN_WIDTH;
	public static int SCREEN_WIDTH4;
	public static int SCREEN_WIDTH8;
	public static int SCREEN_HEIGHT;
	public static int SCREEN_HEIGHT4;
	public static int SCREEN_HEIGHT8;
	
	/**
	 * Display density from the last setScreenMetrics call; every scale result is proportional to
	 * it.
	 */
	public static float SCALE ;

	/**
	 * Sets SCALE and the SCREEN_* fields from the screen of the given context. Integer division
	 * applies: a width of 1080 px gives SCREEN_WIDTH4 = 270 and SCREEN_WIDTH8 = 135.
	 */
	public static void setScreenMetrics(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
		SCALE = displayMetrics.density;
		SCREEN_WIDTH = displayMetrics.widthPixels;
		SCREEN_WIDTH4 = SCREEN_WIDTH / 4;
		SCREEN_WIDTH8 = SCREEN_WIDTH / 8;
		SCREEN_HEIGHT = displayMetrics.heightPixels;
		SCREEN_HEIGHT4 = SCREEN_HEIGHT / 4;
		SCREEN_HEIGHT8 = SCREEN_HEIGHT / 8;
	}

	// Converts a dimension to pixels using the current screen scale, rounded
	public static int scale ( int  screenPixel )
	{
		// Adding 0.5 before truncating rounds non-negative values to the nearest integer: 35 at
		// density 2.75 gives 96.25 + 0.5 = 96.75, which truncates to 96.
		return (int) ( screenPixel*SCALE + 0.5f);
	}
	
	public static RelativeLayout.LayoutParams getDiagralLogoLayoutParams(Context c) {
		RelativeLayout.LayoutParams answer;
	
		answer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, scale(50));		
		answer.leftMargin = scale(SCREEN_WIDTH / 2 - 50);
		answer.topMargin = scale(SCREEN_HEIGHT - 50);						
		
		// Tablets get a 25-high logo placed 25 from the bottom; other devices get 50 and 50. The
		// left margin is the same either way.
		if (FunctionUtils.isTablet(c)){		
			answer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, scale(25));		
			answer.leftMargin = scale(SCREEN_WIDTH / 2 - 50);
			answer.topMargin = scale(SCREEN_HEIGHT - 25);
		}
		else{
			answer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, scale(50));		
			answer.leftMargin = scale(SCREEN_WIDTH / 2 - 50);
			answer.topMargin = scale(SCREEN_HEIGHT - 50);
		}
		
		return answer;
	}	
		
	public static RelativeLayout.LayoutParams getHomeDisconnectionButtonParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(40), scale(40));
		answer.leftMargin = scale(SCREEN_WIDTH - 50);
		answer.topMargin = scale(5);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getBackButtonParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(35), scale(35));
		answer.leftMargin = scale(10);
		answer.topMargin = scale(10);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getRefreshButtonParams(int widthText) {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(35), scale(35));
		// Puts the button just after a text of width widthText centered on the screen. For a width
		// of 1080 and widthText 400: 340 + 400 = 740 before scaling.
		answer.leftMargin = scale((SCREEN_WIDTH-widthText)/2 + widthText );
		answer.topMargin = scale((SCREEN_HEIGHT/5)-5);
		
		return answer;
	}
		
	public static RelativeLayout.LayoutParams getAddCodeButtonParams() {
		RelativeLayout.LayoutParams answer;
				
		answer = new RelativeLayout.LayoutParams(scale(35), scale(35));
		answer.leftMargin = scale(SCREEN_WIDTH - 45);
		answer.topMargin = scale(10);
		
		return answer;

	}	
	
	public static RelativeLayout.LayoutParams getLockButtonParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(120), LayoutParams.WRAP_CONTENT);
		// Lock and delete buttons share a row three quarters down the screen. Lock ends 20 scaled
		// units left of scale(SCREEN_WIDTH/2), and delete starts 20 to its right.
		answer.leftMargin = scale(SCREEN_WIDTH / 2 - 140);
		answer.topMargin = scale(SCREEN_HEIGHT / 2 + SCREEN_HEIGHT4);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getDeleteButtonParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(120), LayoutParams.WRAP_CONTENT);
		answer.leftMargin = scale(SCREEN_WIDTH / 2 + 20);
		answer.topMargin = scale(SCREEN_HEIGHT / 2 + SCREEN_HEIGHT4);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getScreenLayoutParams(){
		RelativeLayout.LayoutParams answer;
		
		// Width and height are raw pixel counts, not passed through scale, unlike the margins
		// below.
		answer = new RelativeLayout.LayoutParams(SCREEN_WIDTH, SCREEN_HEIGHT);
		answer.leftMargin = scale(SCREEN_WIDTH / 2 + 20);
		answer.topMargin = scale(0);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getHeaderTextParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		answer.leftMargin = scale(12);
		answer.topMargin = scale(48);
		
		return answer;
	}
	
	public static ViewGroup.LayoutParams getLogoLayoutParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(SCREEN_WIDTH), scale(60));
		answer.leftMargin = scale(0);
		answer.topMargin = scale(0);
		
		return answer;
	}
	
	public static ViewGroup.LayoutParams getFooterLayoutParams() {
		RelativeLayout.LayoutParams answer;
		
		answer = new RelativeLayout.LayoutParams(scale(SCREEN_WIDTH - 20), scale(40));
		// The left margin is a fixed 5, not scaled.
		answer.leftMargin = 5;
		// Placed 40 above the bottom, matching its scaled height of 40.
		answer.topMargin = scale(SCREEN_HEIGHT - 40);
		
		return answer;
	}
}
