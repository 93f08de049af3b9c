/*
 * A TextView that holds a UserBox reference for callers to attach and read back; the view's own
 * code does not use it.
 */
package com.torvirix.axiwave.utils;

import android.content.Context;
import android.widget.TextView;

import com.torvirix.axiwave.model.UserBox;

public class UserBoxLabel extends TextView {

	private UserBox userBox;

	public UserBoxLabel(Context context) {
		super(context);
		
	}

	public UserBox getUserBox() {
		return userBox;
	}

	public void setUserBox(UserBox userBox) {
		this.userBox = userBox;
	}
	
	
	
}
