/*
 * A TextView that shows a user box's name in upper case, followed by the heartbit in parentheses.
 * The heartbit comes from the entry in ApplicationConstants.HB_BOX_ARRAY that has the same id.
 */
package com.torvirix.axiwave.utils.components;

import android.content.Context;
import android.widget.TextView;

import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCEquipmentUtils;

public class UserBoxTextView extends TextView  {
	private UserBox userBox; 
			
	public UserBoxTextView(Context context, UserBox box) {
		super(context);
		this.userBox = box;
	}
		
	public void refreshLabel(){
		UserBox boxHB = DCEquipmentUtils.searchBoxInArray(userBox.getId(), ApplicationConstants.HB_BOX_ARRAY);
		
		if (boxHB != null){
			// The name comes from the stored box, not the looked-up entry. With no match the text
			// is left unchanged.
			String label = userBox.getName().toUpperCase() + " (" + boxHB.getHeartbit() + ")";
			this.setText(label);
		}
	}

	public UserBox getUserBox() {
		return userBox;
	}

	public void setUserBox(UserBox userBox) {
		this.userBox = userBox;
	}

}
