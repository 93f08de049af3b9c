/*
 * A TextView bound to one input/output. refreshLabel reads the entry with the same id from
 * ApplicationConstants.HB_BOX_ARRAY and rewrites the text in the way chosen by toRefresh.
 */
package com.torvirix.axiwave.utils.components;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCEquipmentUtils;

public class IOTextView extends TextView {
	private InputOutput io; 
	private String toRefresh;
		
	public IOTextView(Context context, InputOutput io, String toRefresh) {
		super(context);
		this.io = io;
		this.toRefresh = toRefresh;
	}
		
	public void refreshLabel(){
		// With no matching entry nothing changes.
		InputOutput ioHB = DCEquipmentUtils.searchIOInArray(io.getId(), ApplicationConstants.HB_BOX_ARRAY);

		if (ioHB != null){
			// For "name" or any unrecognized mode the text stays as it is. "state" shows the
			// localized yes or no in upper case, red for value 0 and green otherwise.
			if (toRefresh.compareTo("name") != 0){
				if(toRefresh.compareTo("state") == 0){
					String label = "";
		
					if (ioHB.getValue() == 0){
						label = this.getContext().getString(R.string.global_no);
						this.setTextColor(Color.parseColor("#d00000"));
					}
					else{
						label = this.getContext().getString(R.string.global_yes);
						this.setTextColor(Color.parseColor("#00d600"));
					}
					
					this.setText(label.toUpperCase());
				}
				// Heart beat
				else if(toRefresh.compareTo("hb") == 0){
					String label = "";
					
					// A null heartbit sets empty text, which clears any earlier label.
					if(ioHB.getHeartbit() != null){
        				label = this.getContext().getString(R.string.deviceScreen_state) + " " + ioHB.getHeartbit();
					}
					
					this.setText(label);
				}
			}
		}
	}

	public InputOutput getIo() {
		return io;
	}

	public void setIo(InputOutput io) {
		this.io = io;
	}

	public String getToRefresh() {
		return toRefresh;
	}

	public void setToRefresh(String toRefresh) {
		this.toRefresh = toRefresh;
	}

}
