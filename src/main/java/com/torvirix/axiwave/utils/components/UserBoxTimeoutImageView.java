/*
 * An ImageView for one user box. refreshImage looks up the box by id in
 * ApplicationConstants.HB_BOX_ARRAY and shows box_ok or box_ko depending on that entry.
 */
package com.torvirix.axiwave.utils.components;

import android.content.Context;
import android.widget.ImageView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCEquipmentUtils;

public class UserBoxTimeoutImageView extends ImageView { 
	private UserBox userBox;

	public UserBoxTimeoutImageView(Context context, UserBox userBox) {
		super(context);
		this.userBox = userBox;
	}
	
	public void refreshImage(){
		UserBox boxHB = DCEquipmentUtils.searchBoxInArray(userBox.getId(), ApplicationConstants.HB_BOX_ARRAY);
		
		if (boxHB != null){
			// box_ok is set first and replaced by box_ko on timeout, so each refresh overwrites
			// the last image. With no matching entry the image stays as it was.
			this.setBackgroundResource(R.drawable.box_ok);
			// The timeout flag is read from the HB_BOX_ARRAY entry, the box's latest state.
			if(boxHB.getTimeout()){
				this.setBackgroundResource(R.drawable.box_ko);
			}
		}
	}

	public UserBox getUserBox() {
		return userBox;
	}

	public void setUserBox(UserBox userBox) {
		this.userBox = userBox;
	}
	
	
}
