/*
 * Builds styled Android views and the RelativeLayout.LayoutParams that place them on the screen,
 * all through static methods with no state of their own. The view factories read the model objects
 * (Device, InputOutput, UserBox) once, at creation, to pick text, colour and background drawables;
 * the IOButtonState and IOTextView they return also keep a reference to the InputOutput passed in.
 * The layout methods compute widths, heights and margins from the static screen fields of
 * CBLayoutCreation, usually passing the result through CBLayoutCreation.scale, so their output
 * depends on whatever those fields hold at the time of the call. Methods that take a position
 * index stack rows at a fixed stride of 40, 60 or 70 units, and methods that take a page index
 * shift a view right by whole screen widths. Every call returns a new object, so callers may
 * change what they get back freely.
 */
package com.torvirix.axiwave.views.creation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.Device;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.utils.DCEquipmentUtils;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.utils.components.IOButtonState;
import com.torvirix.axiwave.utils.components.IOTextView;

/**
 * Holds only static factory methods; the class is never instantiated in the code shown and keeps
 * no fields.
 */
public class DCInternalViewCreation {
	
	/**
	 * Returns a group header label with white bold 13 sp text, left-aligned and vertically centred
	 * over the group_header drawable; the 13 px left padding keeps the text off the drawable's
	 * edge.
	 */
	public static TextView getHeaderGroupTitleTextView (Context context, String title){
		
		TextView headerGroupTitleTextView = new TextView(context);
		headerGroupTitleTextView.setText(title);
		headerGroupTitleTextView.setBackgroundResource(R.drawable.group_header);		
		headerGroupTitleTextView.setTextSize(13);
		headerGroupTitleTextView.setTextColor(Color.WHITE);
		headerGroupTitleTextView.setTypeface(null,Typeface.BOLD);
		headerGroupTitleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		headerGroupTitleTextView.setPadding(13, 0, 0, 0);
		
		return headerGroupTitleTextView;		
	}
	
	/**
	 * Builds a bold, centred label from a string resource id; setText(int) resolves the resource
	 * through the view's context. When uppercase is true the resolved text is read back and
	 * replaced by its upper-case form in the default locale. Because uppercase is a Boolean
	 * object, passing null throws a NullPointerException when the if statement unboxes it.
	 */
	public static TextView getCustomTextView (Context context, int idRessource, int size, int color, Boolean uppercase){
		TextView textView = new TextView(context);
		textView.setText(idRessource);
		textView.setTypeface(null,Typeface.BOLD);
		textView.setTextSize(size);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);				 					
		if(uppercase)
			textView.setText(textView.getText().toString().toUpperCase());							
		return textView;
	}
	
	/**
	 * Same styling as the resource-id overload but takes the text directly; a null uppercase again
	 * fails on unboxing, and a null name would fail in toString() when uppercase is true.
	 */
	public static TextView getCustomTextView (Context context, String name, int size, int color, Boolean uppercase){
		TextView textView = new TextView(context);
		textView.setText(name);
		textView.setTypeface(null,Typeface.BOLD);
		textView.setTextSize(size);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);				 					
		if(uppercase)
			textView.setText(textView.getText().toString().toUpperCase());							
		return textView;
	}
	
	/**
	 * Plain ImageView whose background is the group_body drawable, used as the body panel behind a
	 * group.
	 */
	public static ImageView getBodyGroupImageView (Context context){
		ImageView bodyGroupImageView = new ImageView(context);
		bodyGroupImageView.setBackgroundResource(R.drawable.group_body);		
		return bodyGroupImageView;
	}
	
	/**
	 * Plain ImageView with the group_actions drawable as background.
	 */
	public static ImageView getActionsGroupImageView (Context context){
		ImageView actionsGroupImageView = new ImageView(context);
		actionsGroupImageView.setBackgroundResource(R.drawable.group_actions);		
		return actionsGroupImageView;
	}
	
	/**
	 * The device's icon id is mapped by DCEquipmentUtils.getIconIdResource to the drawable set as
	 * background; a null device throws before any view is returned.
	 */
	public static ImageView getDeviceIconImageView (Context context, Device device){
		ImageView deviceIconImageView = new ImageView(context);		
		deviceIconImageView.setBackgroundResource(DCEquipmentUtils.getIconIdResource(device.getIconId()));		
		return deviceIconImageView;
	}
	
	/**
	 * Starts from box_ok and switches to box_ko only when the box reports a timeout, so a box that
	 * has not timed out always shows box_ok.
	 */
	public static ImageView getBoxTimeoutImageView (Context context, UserBox userBox){
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundResource(R.drawable.box_ok);
		if (userBox.getTimeout())
			imageView.setBackgroundResource(R.drawable.box_ko);
		return imageView;
	}
	
	public static ImageView createGroupDeviceItemImageView (Context context){
		ImageView groupDeviceItemImageView = new ImageView(context);		
		groupDeviceItemImageView.setBackgroundResource(R.drawable.group_device_item);		
		return groupDeviceItemImageView;
	}
	
	/**
	 * Same icon lookup as getDeviceIconImageView, so both return views with identical backgrounds
	 * for the same device.
	 */
	public static ImageView createDeviceThumbnailImageView (Context context, Device dcDevice){
		ImageView deviceThumbnailImageView = new ImageView(context);		
		deviceThumbnailImageView.setBackgroundResource(DCEquipmentUtils.getIconIdResource(dcDevice.getIconId()));		
		return deviceThumbnailImageView;
	}
	
	/**
	 * Uses the device icon as well, so a group thumbnail looks like the device it is built from.
	 */
	public static ImageView createGroupThumbnailImageView (Context context, Device dcDevice){
		ImageView groupThumbnailImageView = new ImageView(context);		
		groupThumbnailImageView.setBackgroundResource(DCEquipmentUtils.getIconIdResource(dcDevice.getIconId()));		
		return groupThumbnailImageView;
	}
	
	/**
	 * The button keeps the InputOutput it is given. A value of exactly 0 gives the red dot; any
	 * other value, including a negative one, leaves the green dot.
	 */
	public static IOButtonState createDeviceStateImageView (Context context, InputOutput input){
		IOButtonState deviceStateImageView = new IOButtonState (context,input);		
		deviceStateImageView.setBackgroundResource(R.drawable.dotgreen);
		if(input.getValue() == 0 )
			deviceStateImageView.setBackgroundResource(R.drawable.dotred);

		return deviceStateImageView;
	}
		
	/**
	 * The device name is upper-cased in the default locale, so a device named "Porte" shows
	 * "PORTE"; a null name throws a NullPointerException.
	 */
	public static TextView createDeviceNameLabel (Context context, Device dcDevice){
		TextView deviceNameLabel = new TextView(context);
		deviceNameLabel.setText(dcDevice.getName().toUpperCase());

		deviceNameLabel.setTypeface(null,Typeface.BOLD);
		deviceNameLabel.setTextSize(12);
		deviceNameLabel.setTextColor(Color.BLACK);
		deviceNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		deviceNameLabel.setPadding(15, 0, 0, 0);	
		
		return deviceNameLabel;		
	}
		
	/**
	 * The IOTextView is built with the tag "name" alongside the InputOutput; its text is the
	 * upper-cased IO name, and a null name throws.
	 */
	public static IOTextView createGroupNameLabel (Context context, InputOutput input){
		IOTextView groupNameLabel = new IOTextView(context,input, "name");
		groupNameLabel.setText(input.getName().toUpperCase());
		
		groupNameLabel.setTypeface(null,Typeface.BOLD);
		groupNameLabel.setTextSize(12);
		groupNameLabel.setTextColor(Color.BLACK);
		groupNameLabel.setGravity(Gravity.LEFT);
		groupNameLabel.setPadding(15, 0, 0, 0);	
				
		return groupNameLabel;		
	}
	
	/**
	 * Shows NO in red (#d00000) when the IO value is exactly 0 and YES in green (#00d600)
	 * otherwise; both strings come from resources and are upper-cased, so the check depends only
	 * on the value, not on the locale.
	 */
	public static IOTextView createIOStateLabel (Context context, InputOutput dcAction){
		IOTextView ioStateLabel = new IOTextView(context, dcAction,"state");

		ioStateLabel.setTypeface(null,Typeface.BOLD);
		ioStateLabel.setTextSize(12);
		ioStateLabel.setGravity(Gravity.LEFT);
		
		if (dcAction.getValue() == 0){
			ioStateLabel.setText(context.getString(R.string.global_no).toUpperCase());
			ioStateLabel.setTextColor(Color.parseColor("#d00000"));
		}else { 
			ioStateLabel.setText(context.getString(R.string.global_yes).toUpperCase());
			ioStateLabel.setTextColor(Color.parseColor("#00d600"));				
		}				
		return ioStateLabel;		
	}
	
	/**
	 * When no heartbit is set the label is given an empty string rather than being left out, so
	 * the caller still receives a view it can lay out.
	 */
	public static IOTextView createIOHeartbitLabel (Context context, InputOutput dcAction){
		IOTextView ioHeartbitLabel = new IOTextView(context, dcAction, "hb");
		
		String text = "";
		// The text joins the deviceScreen_state string, a space and the heartbit value; with a
		// state string "State" and heartbit 42 it reads "State 42".
		if (dcAction.getHeartbit() != null){
			text = context.getString(R.string.deviceScreen_state)+" "+dcAction.getHeartbit();
		}
		ioHeartbitLabel.setText(text);		
		ioHeartbitLabel.setTypeface(null,Typeface.BOLD);
		ioHeartbitLabel.setTextSize(12);
		ioHeartbitLabel.setTextColor(Color.GRAY);
		ioHeartbitLabel.setGravity(Gravity.LEFT);	
		
		return ioHeartbitLabel;		
	}
	
	/**
	 * Falls back to the device name when the IO name is null or empty; the null test runs first,
	 * so compareTo is never called on null.
	 */
	public static TextView createOutputNameLabel (Context context, InputOutput dcAction){
		TextView textView = new TextView(context);
		textView.setText(dcAction.getName());		
		if (dcAction.getName() == null || dcAction.getName().compareTo("") == 0)
			textView.setText(dcAction.getDeviceName());
		
		textView.setTypeface(null,Typeface.BOLD);
		textView.setTextSize(12);
		textView.setTextColor(Color.GRAY);
		textView.setGravity(Gravity.LEFT);		
		// Upper-casing happens after the fallback is chosen, so the label is upper case whichever
		// name was used.
		textView.setText(textView.getText().toString().toUpperCase());			
		return textView;			
	}
	
	/**
	 * Same name fallback and upper-casing as createOutputNameLabel; only the text colour differs,
	 * black here instead of gray.
	 */
	public static TextView createInvitOutputNameLabel (Context context, InputOutput dcAction){
		TextView textView = new TextView(context);
		textView.setText(dcAction.getName());		
		if (dcAction.getName() == null || dcAction.getName().compareTo("") == 0)
			textView.setText(dcAction.getDeviceName());
		
		textView.setTypeface(null,Typeface.BOLD);
		textView.setTextSize(12);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.LEFT);		
		textView.setText(textView.getText().toString().toUpperCase());			
		return textView;			
	}
			
////////==========================
//	Parameters
////////==========================

public static ViewGroup.LayoutParams getUniverseGroupsScrollViewLayoutParams (int positionUniverse){			
	// The width is the unscaled screen width multiplied by the argument, so 0 gives a zero width
	// and 3 gives three screen widths; the top margin places the scroll view a quarter of the
	// screen height down.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.SCREEN_WIDTH*positionUniverse, LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(10);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/4);			
	return layoutParams;				
}

/**
 * Each page index moves the header one full screen width to the right before the 10-unit inset is
 * added; with SCREEN_WIDTH 480 and page 2, scale receives 970.
 */
public static ViewGroup.LayoutParams getHeaderGroupTitleTextViewLayoutParams (int positionPage){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH*positionPage+10);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5+5);			
	return layoutParams;				
}

public static ViewGroup.LayoutParams getBodyGroupImageViewTextViewLayoutParams (int positionPage){			
	// The body height is the sum of three integer quotients taken before scaling, so each term is
	// rounded down on its own.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2+CBLayoutCreation.SCREEN_HEIGHT/8+CBLayoutCreation.SCREEN_HEIGHT8/5));
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH*positionPage+10);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+10+40);									
	return layoutParams;				
}

public static ViewGroup.LayoutParams getTriggerAlarmDescriptionTextViewActionParams (){		
	// A width of SCREEN_WIDTH-50 with a left margin of 25 leaves 25 units free at each edge of a
	// SCREEN_WIDTH span.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-50), CBLayoutCreation.scale(40));
	layoutParams.leftMargin = CBLayoutCreation.scale(25);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT/7);	
	return layoutParams;				
}

public static ViewGroup.LayoutParams getTriggerNotAssociatedAlarmTextViewActionParams (){		
	// Same horizontal inset as the alarm description but twice as tall, 80 units instead of 40.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-50), CBLayoutCreation.scale(80));
	layoutParams.leftMargin = CBLayoutCreation.scale(25);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+10+55);	
	return layoutParams;				
}
	
/**
 * The four action buttons (on, off, group, on-presence) share this width and left margin and
 * differ only in their top margins, which grow in steps from SCREEN_HEIGHT4 plus SCREEN_HEIGHT/9.
 */
public static ViewGroup.LayoutParams getOnButtonActionParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2+CBLayoutCreation.SCREEN_WIDTH4), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/6);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4+CBLayoutCreation.SCREEN_HEIGHT/9);
	return layoutParams;		
}

public static ViewGroup.LayoutParams getOffButtonActionParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2+CBLayoutCreation.SCREEN_WIDTH4), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/6);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+30+111);
	// The off button sits SCREEN_HEIGHT/14 below the on button; with SCREEN_HEIGHT 840 that gap is
	// 60 units before scaling.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4+CBLayoutCreation.SCREEN_HEIGHT/9+CBLayoutCreation.SCREEN_HEIGHT/14);
	return layoutParams;		
}
public static ViewGroup.LayoutParams getGroupButtonActionParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2+CBLayoutCreation.SCREEN_WIDTH4), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/6);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+30+148);
	// The group button sits SCREEN_HEIGHT/7 below the on button, one more step of SCREEN_HEIGHT/14
	// below the off button; with SCREEN_HEIGHT 840 that is 120 units.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4+CBLayoutCreation.SCREEN_HEIGHT/9+CBLayoutCreation.SCREEN_HEIGHT/7);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getOnPresenceButtonActionParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2+CBLayoutCreation.SCREEN_WIDTH4), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/6);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+30+185);
	// The on-presence button adds both SCREEN_HEIGHT/7 and SCREEN_HEIGHT/14, placing it last in
	// the stack; with SCREEN_HEIGHT 840 it is 180 units below the on button.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4+CBLayoutCreation.SCREEN_HEIGHT/9+CBLayoutCreation.SCREEN_HEIGHT/7+CBLayoutCreation.SCREEN_HEIGHT/14);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getGroupCommandTextViewActionParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-60), CBLayoutCreation.scale(30));
	layoutParams.leftMargin = CBLayoutCreation.scale(25);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT8+CBLayoutCreation.SCREEN_HEIGHT8/4+40+333);
	// SCREEN_HEIGHT/9*4 divides before multiplying, so the remainder is lost first; with
	// SCREEN_HEIGHT 840 this gives 93*4 = 372, not 373.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT4+CBLayoutCreation.SCREEN_HEIGHT/9*4+CBLayoutCreation.SCREEN_HEIGHT8/3);
	return layoutParams;			
}

public static ViewGroup.LayoutParams getHeaderGroupTitleImageViewLayoutParams (){			
	// The height of 50 is passed without scale, unlike the width and margins.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-22), 50);
	layoutParams.leftMargin = CBLayoutCreation.scale(8);
	layoutParams.topMargin = CBLayoutCreation.scale(7);
	return layoutParams;				
}

/**
 * This overload without a page index gives the same values as
 * getHeaderGroupTitleImageViewLayoutParams, so a header image and its title text overlap exactly.
 */
public static ViewGroup.LayoutParams getHeaderGroupTitleTextViewLayoutParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-22), 50);
	layoutParams.leftMargin = CBLayoutCreation.scale(8);
	layoutParams.topMargin = CBLayoutCreation.scale(7);
	return layoutParams;				
}

/**
 * Starts at 50, where the 50-unit-high header above it ends, so the body panel follows the header
 * without a gap.
 */
public static ViewGroup.LayoutParams getBodyGroupImageViewTextViewLayoutParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-20), CBLayoutCreation.scale(210));
	layoutParams.leftMargin = CBLayoutCreation.scale(5);
	layoutParams.topMargin = CBLayoutCreation.scale(50);
	return layoutParams;					
}

/**
 * Returns the same values as getBodyGroupImageViewTextViewLayoutParams().
 */
public static ViewGroup.LayoutParams getInvitBodyGroupImageViewTextViewLayoutParams (){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-20), CBLayoutCreation.scale(210));
	layoutParams.leftMargin = CBLayoutCreation.scale(5);
	layoutParams.topMargin = CBLayoutCreation.scale(50);
	return layoutParams;					
}

/**
 * The 40 by 40 icon is scaled, but its left margin of SCREEN_WIDTH-60 is used as is.
 */
public static ViewGroup.LayoutParams getBoxTimeoutImageViewLayoutParams (){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(40), CBLayoutCreation.scale(40));
	layoutParams.leftMargin = CBLayoutCreation.SCREEN_WIDTH-60;
	layoutParams.topMargin = CBLayoutCreation.scale(5);
	return layoutParams;					
}

public static ViewGroup.LayoutParams getDeviceIconImageViewTextViewLayoutParams (){			
	// Width and height use the same expression, so the icon is square; with SCREEN_WIDTH 480 each
	// side is 110 units, without scaling.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.SCREEN_WIDTH/4-10, CBLayoutCreation.SCREEN_WIDTH/4-10);
	layoutParams.leftMargin = CBLayoutCreation.scale(20);
	layoutParams.topMargin = CBLayoutCreation.scale(77);
	
	return layoutParams;			
}

/**
 * A full-width container shifted right by one scaled screen width per position, with no top
 * offset.
 */
public static ViewGroup.LayoutParams getViewLayoutParams(int position){	
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH*position+0);
	layoutParams.topMargin = CBLayoutCreation.scale(0);
	return layoutParams;				
}

public static ViewGroup.LayoutParams getGroupsViewLayoutParams(int position){	
	// The width is the scaled product of screen width and position, so position 0 gives zero
	// width.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH*position), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale(0);
	return layoutParams;				
}

public static ViewGroup.LayoutParams getActionsGroupsImageViewLayoutParams(){		
	// The height follows the screen height (one sixth of it) while the top offset of 175 is fixed.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-34)), CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/6));
	layoutParams.leftMargin = CBLayoutCreation.scale(12);
	layoutParams.topMargin = CBLayoutCreation.scale(175);
	return layoutParams;						
}

public static ViewGroup.LayoutParams getApprentissageActionsGroupsImageViewLayoutParams(){		
	// SCREEN_HEIGHT/8*2 is computed as an integer quarter, rounded down in two steps; with
	// SCREEN_HEIGHT 850 it gives 106*2 = 212.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-35)), CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/8*2));
	layoutParams.leftMargin = CBLayoutCreation.scale(11);
	layoutParams.topMargin = CBLayoutCreation.scale(200);
	return layoutParams;						
}

public static ViewGroup.LayoutParams getBlueLineViewLayoutParams(){		
	// A one-unit-high line spanning the screen width, 37 units from the top.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH)), CBLayoutCreation.scale(1));
	layoutParams.leftMargin = CBLayoutCreation.scale(5);
	layoutParams.topMargin = CBLayoutCreation.scale(37);
	return layoutParams;						
}

public static ViewGroup.LayoutParams getDeviceBackImageViewLayoutParams (int position){		
	// Rows are 40 units apart; position 2 puts this background at 80 before scaling, aligned with
	// the icon and text of the same row.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(40));
	layoutParams.leftMargin = CBLayoutCreation.scale(5);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+0);
	// The return value of this scale call is not stored, so it does not change the returned
	// layoutParams.
	CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2+position*35);
	return layoutParams;						
}

public static ViewGroup.LayoutParams getDeviceImageViewImageViewLayoutParams(int position){		
	// The 30-unit icon is set 2 units below its row's top, centring it in the 35-unit text row at
	// the same position.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(30), CBLayoutCreation.scale(30));
	layoutParams.leftMargin = CBLayoutCreation.scale(10);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+2);				
	return layoutParams;						
}

public static ViewGroup.LayoutParams getDeviceTextViewLayoutParams (int position){		
	// Text starts at 40, just right of the 30-unit icon at 10, and is 35 units high within each
	// 40-unit row.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-40), CBLayoutCreation.scale(35));
	layoutParams.leftMargin = CBLayoutCreation.scale(40);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+0);			
	return layoutParams;						
}

public static ViewGroup.LayoutParams getDevicesScrollViewLayoutParams (){			
	// A fixed 105-unit-high window starting at 182; rows laid out at 40-unit steps beyond that
	// height need scrolling.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-80), CBLayoutCreation.scale(105));
	layoutParams.leftMargin = CBLayoutCreation.scale(10);
	layoutParams.topMargin = CBLayoutCreation.scale(182);
	return layoutParams;				
}

public static ViewGroup.LayoutParams getGroupTextViewLayoutParams (int position){		
	// Wraps its width to the content and uses the same 40-unit row stride as the device rows.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CBLayoutCreation.scale(17));
	layoutParams.leftMargin = CBLayoutCreation.scale(30);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+0);							
	return layoutParams;	
}

public static ViewGroup.LayoutParams getStateTextViewLayoutParams (int position, int widthName){		
	// The state label is placed after the name: widthName is added to a base of 45 before scaling,
	// so a name 80 units wide puts the label at scale(125).
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(50), CBLayoutCreation.scale(17));
	layoutParams.leftMargin = CBLayoutCreation.scale(45+widthName);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+0);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getHeartbitTextViewLayoutParams (int position){		
	// The heartbit line sits 15 units below its row's top, under the name and state labels, which
	// are 17 units high.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-100)), CBLayoutCreation.scale(17));
	layoutParams.leftMargin = CBLayoutCreation.scale(45);
	layoutParams.topMargin = CBLayoutCreation.scale(position*40+15);			
	return layoutParams;	
}

public static ViewGroup.LayoutParams getGroupActionButtonLayoutParams (int position){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/2+CBLayoutCreation.SCREEN_WIDTH8), LayoutParams.WRAP_CONTENT);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/8);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2 - CBLayoutCreation.SCREEN_HEIGHT/8 + 20 + position*35);
	// SCREEN_HEIGHT*position is multiplied before dividing by 14, keeping precision; with
	// SCREEN_HEIGHT 800 and position 3 this gives 2400/14 = 171, plus 165 = 336.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT*position/14+165);
	return layoutParams;					
}

public static ViewGroup.LayoutParams getScenarioGroupActionButtonLayoutParams (int position, boolean thirdLine){		
	// The 50 by 50 size is not scaled. Buttons are 60 units apart; thirdLine pushes each one 25
	// units further down, from position*60+60 to position*60+85.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/3+20);
	layoutParams.topMargin = CBLayoutCreation.scale(position * 60 + 60);
	if (thirdLine)
		layoutParams.topMargin = CBLayoutCreation.scale(position * 60 + 85);
	return layoutParams;					
}

public static ViewGroup.LayoutParams getIONameButtonParams (int position, boolean thirdLine){		
	// The name sits 60 units right of its scenario button and 15 units lower, and thirdLine moves
	// it down by the same 25 units as the button, from +75 to +100.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 50);
	layoutParams.leftMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH/3+80);
	layoutParams.topMargin = CBLayoutCreation.scale(position * 60 + 75);
	if (thirdLine)
		layoutParams.topMargin = CBLayoutCreation.scale(position * 60 + 100);
	return layoutParams;					
}

/**
 * The context is used only to ask FunctionUtils.isTablet, which moves the indicator from 8 to 17
 * units below three quarters of the screen height.
 */
public static ViewGroup.LayoutParams getPageIndicatorLayoutParams (Context context){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2+CBLayoutCreation.SCREEN_HEIGHT/4+8);
	if (FunctionUtils.isTablet(context))
		layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/2+CBLayoutCreation.SCREEN_HEIGHT/4+17);	
	return layoutParams;	
}

public static ViewGroup.LayoutParams getHeaderTitleLayoutParams(){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getHeaderDevicePageTitleLayoutParams(){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	// Same row as getHeaderTitleLayoutParams but shifted 70 units right, leaving room for the
	// header image at 20 with width 40.
	layoutParams.leftMargin = CBLayoutCreation.scale(70);
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getHeaderImageLayoutParams(){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(40), CBLayoutCreation.scale(30));
	layoutParams.leftMargin = CBLayoutCreation.scale(20);
	// Placed 5 units above the header title row so the 30-unit-high image sits around the 25-unit
	// text line.
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)-5);
	return layoutParams;		
}

public static ViewGroup.LayoutParams getRefreshInputButtonParams(){		
	// The 25 by 25 size and the SCREEN_WIDTH-50 left margin are not scaled; only the top margin
	// goes through scale.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(25, 25);
	layoutParams.leftMargin = CBLayoutCreation.SCREEN_WIDTH-50;
	layoutParams.topMargin = CBLayoutCreation.scale(180);				
	return layoutParams;	
}


public static RelativeLayout.LayoutParams getInvitDevicesScrollViewLayoutParams (){		
	// Invitation lists use 70-unit rows, taller than the 40-unit device rows, inside a
	// 180-unit-high window.
	RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-20)), CBLayoutCreation.scale(180));
	layoutParams.leftMargin = CBLayoutCreation.scale(10);
	layoutParams.topMargin = CBLayoutCreation.scale(55);
	return layoutParams;	
}

public static RelativeLayout.LayoutParams getInvitDeviceBackImageViewLayoutParams (int position){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH-40), CBLayoutCreation.scale(70));
	layoutParams.leftMargin = CBLayoutCreation.scale(5);
	// Row n starts at n*70+5; the icon and action button of the same row start 5 units lower, at
	// n*70+10.
	layoutParams.topMargin = CBLayoutCreation.scale(position*70+5);
	return layoutParams;						
}

public static RelativeLayout.LayoutParams getInvitDeviceIconImageViewTextViewLayoutParams (int position){			
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(60), CBLayoutCreation.scale(60));
	layoutParams.leftMargin = CBLayoutCreation.scale(12);
	layoutParams.topMargin = CBLayoutCreation.scale(position*70+10);	
	return layoutParams;			
}

public static RelativeLayout.LayoutParams geInvitActionButtonLayoutParams (int position){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(60), CBLayoutCreation.scale(60));
	// The left margin is the raw screen width minus 110 and is not scaled, unlike the 60-unit
	// size.
	layoutParams.leftMargin = CBLayoutCreation.SCREEN_WIDTH - 110;
	layoutParams.topMargin = CBLayoutCreation.scale(position*70+10);
	return layoutParams;					
}

public static RelativeLayout.LayoutParams getInvitIONameButtonParams (int position){		
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(30));
	layoutParams.leftMargin = CBLayoutCreation.scale(80);
	// The name sits 35 units into the 70-unit row, right of the 60-unit icon that starts at 12.
	layoutParams.topMargin = CBLayoutCreation.scale(position * 70 + 35);	
	return layoutParams;					
}

public static ViewGroup.LayoutParams getCameWebSiteTextViewLayoutParams(){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	// The text rows of this block are fixed offsets below SCREEN_HEIGHT/5: 50 here, then 80, a
	// logo at 120, 240 and 290.
	layoutParams.topMargin = CBLayoutCreation.scale(CBLayoutCreation.SCREEN_HEIGHT/5+50);
	return layoutParams;	
}

/**
 * The x position of the dot comes from the caller; its top is 5 units below the matching text row,
 * so the 15-unit dot sits inside that 25-unit row.
 */
public static ViewGroup.LayoutParams getCameWebSiteDotLayoutParams(int posX){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(15), CBLayoutCreation.scale(15));
	layoutParams.leftMargin = CBLayoutCreation.scale(posX);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+50+5);
	return layoutParams;
}

public static ViewGroup.LayoutParams getCameboxWebsiteTextViewLayoutParams(){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+80);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getCameboxWebsiteDotLayoutParams(int posX){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(15), CBLayoutCreation.scale(15));
	layoutParams.leftMargin = CBLayoutCreation.scale(posX);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+80+5);
	return layoutParams;
}

public static ViewGroup.LayoutParams getAxtLogoImageViewLayoutParams(){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(210), CBLayoutCreation.scale(120));
	// The left margin (SCREEN_WIDTH-210)/2 centres the 210-wide logo; with SCREEN_WIDTH 480 it is
	// 135, and 135+210+135 = 480 before scaling.
	layoutParams.leftMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_WIDTH-210)/2);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+120);
	return layoutParams;
}

public static ViewGroup.LayoutParams getAxtWebsiteTextViewLayoutParams(){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+240);
	return layoutParams;	
}

public static ViewGroup.LayoutParams getAxtWebsiteDotLayoutParams(int posX){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(15), CBLayoutCreation.scale(15));
	layoutParams.leftMargin = CBLayoutCreation.scale(posX);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+240+5);
	return layoutParams;
}

public static ViewGroup.LayoutParams getVersionTextViewLayoutParams(){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(CBLayoutCreation.SCREEN_WIDTH), CBLayoutCreation.scale(25));
	layoutParams.leftMargin = CBLayoutCreation.scale(0);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+290);
	return layoutParams;	
}

/**
 * Like the other dots, it sits 5 units below its text row, here at SCREEN_HEIGHT/5+295.
 */
public static ViewGroup.LayoutParams getVersionDotLayoutParams(int posX){
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(15), CBLayoutCreation.scale(15));
	layoutParams.leftMargin = CBLayoutCreation.scale(posX);
	layoutParams.topMargin = CBLayoutCreation.scale((CBLayoutCreation.SCREEN_HEIGHT/5)+290+5);
	return layoutParams;
}

}
