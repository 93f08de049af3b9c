/*
 * A TextView that also carries an InputOutput and a toRefresh string, set and read by callers
 * through its accessors; the view's own code never uses them.
 */
package com.torvirix.axiwave.utils;

import android.content.Context;
import android.widget.TextView;

import com.torvirix.axiwave.model.InputOutput;

public class IOLabel extends TextView {


	private String toRefresh;
	private InputOutput io;

	public IOLabel(Context context) {
		super(context);
		
	}

	public String getToRefresh() {
		return toRefresh;
	}

	public void setToRefresh(String toRefresh) {
		this.toRefresh = toRefresh;
	}

	public InputOutput getIo() {
		return io;
	}

	public void setIo(InputOutput io) {
		this.io = io;
	}
	
	

}
