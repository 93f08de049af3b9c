/*
 * Builds RelativeLayout params for the add-code page: logos, the code and password fields, the
 * connection button and the remember checkbox. Each method creates new params whose size and left
 * and top margins come from the SCREEN_* fields of CBLayoutCreation and pass through its scale
 * method. CBLayoutCreation.setScreenMetrics must therefore run before any call. Otherwise those
 * fields and SCALE are still 0 and every scaled value is 0.
 */
package com.torvirix.axiwave.views.creation;

import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

public class AddCodePageLayoutCreation{

	/**
	 * Computed once, when the class is initialized, from whatever CBLayoutCreation values exist at
	 * that moment. If setScreenMetrics has not run yet, it stays 0.
	 */
	static int leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
	
	public static RelativeLayout.LayoutParams getDiagralPinkEggLayoutParams() {
			
		// For a 1080x1920 screen the size before scaling is 810 + 45 = 855 by 960.
		RelativeLayout.LayoutParams answer =
				new RelativeLayout.LayoutParams(
					CBLayoutCreation.scale(
						CBLayoutCreation.SCREEN_WIDTH4*3 + CBLayoutCreation.SCREEN_WIDTH8/3),
					CBLayoutCreation.scale(
						CBLayoutCreation.SCREEN_HEIGHT4*2));
				
			answer.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
			
			// A third of the height plus a twentieth; for a height of 1920 this is 640 + 96 = 736
			// before scaling.
			answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT / 3)+(CBLayoutCreation.SCREEN_HEIGHT / 20));
						
			return answer;

	}
	
	/**
	 * Same size and left margin as getDiagralPinkEggLayoutParams. Only the top differs: a sixth of
	 * the height (320 for 1920), which places it higher.
	 */
	public static RelativeLayout.LayoutParams getDiagralPinkEggLayoutParamsFocus() {
		
		RelativeLayout.LayoutParams answer =
				new RelativeLayout.LayoutParams(
					CBLayoutCreation.scale(
						CBLayoutCreation.SCREEN_WIDTH4*3 + CBLayoutCreation.SCREEN_WIDTH8/3),
					CBLayoutCreation.scale(
						CBLayoutCreation.SCREEN_HEIGHT4*2));
				
			answer.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH8/2);
			
			answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT / 6));
						
			return answer;

	}
	
	//Logo Layout
	
	public static RelativeLayout.LayoutParams getWhiteLogoLayoutParams() {
		// A square half the screen wide, offset by a quarter of the width, so it is centered
		// horizontally: 540 wide at 270 for a width of 1080, before scaling.
		RelativeLayout.LayoutParams answer =
				new RelativeLayout.LayoutParams(
					CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 2), 
					CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 2));
			
			answer.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 4);
			answer.topMargin = CBLayoutCreation.scale(10);
						
			return answer;
	}
	
	public static RelativeLayout.LayoutParams getLogoLayoutParams() {
		RelativeLayout.LayoutParams answer =
				new RelativeLayout.LayoutParams(
					CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH /4), 
					CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH /4));
			
			// Half the width minus an eighth centers the quarter-width square. For 1080: 540 - 135
			// = 405, and 405 + 270/2 = 540.
			answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH / 2)-(CBLayoutCreation.SCREEN_WIDTH / 8));
			answer.topMargin = CBLayoutCreation.scale(10);
						
			return answer;
	}
			
	public static RelativeLayout.LayoutParams getEnterCodeTextViewFormParams() {
		
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		answer.leftMargin = CBLayoutCreation.scale(0);			
		
		// 40 above the code fields' top. For a height of 1920: 960 - 240 - 40 = 680, against 720
		// for the fields.
		answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/2)-CBLayoutCreation.SCREEN_HEIGHT8-40);
		
		return answer;
	}
	
	/**
	 * The four code fields are each a fifth of the width, side by side from an eighth of the
	 * width. For 1080 they are 216 wide, with left margins 135, 351, 567 and 783 before scaling.
	 */
	public static RelativeLayout.LayoutParams getCode1EditTextFormParams() {
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 5), 
				LayoutParams.WRAP_CONTENT);
		
		answer.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 8);
		answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/2)-CBLayoutCreation.SCREEN_HEIGHT8);
		
		return answer;
	}
		
	public static RelativeLayout.LayoutParams getCode2EditTextFormParams() {
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 5), 
				LayoutParams.WRAP_CONTENT);
		
		// One field width to the right of the first code field.
		answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH / 8)+(CBLayoutCreation.SCREEN_WIDTH / 5));
		answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/2)-CBLayoutCreation.SCREEN_HEIGHT8);
		
		return answer;
	}
		
	public static RelativeLayout.LayoutParams getCode3EditTextFormParams() {
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 5), 
				LayoutParams.WRAP_CONTENT);
		
		// Two field widths to the right of the first code field.
		answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH / 8 )+((CBLayoutCreation.SCREEN_WIDTH / 5)*2));
		answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/2)-CBLayoutCreation.SCREEN_HEIGHT8);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getCode4EditTextFormParams() {
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH / 5), 
				LayoutParams.WRAP_CONTENT);
		
		// Three field widths to the right; the row ends at 999 of 1080 before scaling.
		answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH / 8)+((CBLayoutCreation.SCREEN_WIDTH / 5)*3));
		answer.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/2)-CBLayoutCreation.SCREEN_HEIGHT8);		
		
		return answer;
	}
		
	public static RelativeLayout.LayoutParams getPasswordEditTextFormParams() {
		RelativeLayout.LayoutParams answer =
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH /2), 
				LayoutParams.WRAP_CONTENT);
		
		// Starts at the same eighth of the width as the first code field. It is half the screen
		// wide, so it ends at five eighths.
		answer.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH /8);
		answer.topMargin = CBLayoutCreation.scale(50);		
		
		return answer;
	}

	public static RelativeLayout.LayoutParams getConnectionButtonFormParams() {
		RelativeLayout.LayoutParams answer = 
			new RelativeLayout.LayoutParams(
				CBLayoutCreation.scale(50), 
				CBLayoutCreation.scale(50));
		
		// Placed where the half-width password field ends: W/2 + W/8, which is 675 for a width of
		// 1080 before scaling.
		answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH /2)+(CBLayoutCreation.SCREEN_WIDTH /8));
		answer.topMargin = CBLayoutCreation.scale(20);
		
		return answer;
	}
	
	public static RelativeLayout.LayoutParams getRememberChekBoxParams() {
		RelativeLayout.LayoutParams answer = 
			new RelativeLayout.LayoutParams(CBLayoutCreation.scale(250), LayoutParams.WRAP_CONTENT);
		
		// Left-aligned with the password field. The 250 width and 100 top are fixed values, scaled
		// by density only.
		answer.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH /8));
		answer.topMargin = CBLayoutCreation.scale(100);
		
		return answer;
	}		
}
