/*
 * An ImageView showing a dot for one input/output. refreshButtonState finds the entry with the
 * same id in ApplicationConstants.HB_BOX_ARRAY and shows red when its value is 0 and green
 * otherwise.
 */
package com.torvirix.axiwave.utils.components;

import android.content.Context;
import android.widget.ImageView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCEquipmentUtils;

public class IOButtonState extends ImageView {
	private InputOutput io;

	public IOButtonState(Context context, InputOutput io) {
		super(context);
		this.io = io;
	}
	
	public void refreshButtonState(){
		InputOutput ioHB = DCEquipmentUtils.searchIOInArray(io.getId(), ApplicationConstants.HB_BOX_ARRAY);
		
		// With no matching entry the background is left as it was.
		if (ioHB != null){
			this.setBackgroundResource(R.drawable.dotgreen);
			if(ioHB.getValue() == 0){
				this.setBackgroundResource(R.drawable.dotred);
			}
		}
	}

	public InputOutput getIo() {
		return io;
	}

	public void setIo(InputOutput io) {
		this.io = io;
	}
	
}
