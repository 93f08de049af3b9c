package com.torvirix.axiwave.services;

import android.util.Log;

import com.torvirix.axiwave.DevicesPageActivity;
import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.utils.ApplicationConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rebuilds HB_BOX_ARRAY from a heartbit reply, which has the shape of a gequ reply, then refreshes
 * the devices page that asked for it on the UI thread.
 */
public class HeartbitService {

	private static final String LOG_TAG = "HeartbitService";
	private DevicesPageActivity context = null;
	private JSONObject resultJson = null;

	public HeartbitService(DevicesPageActivity context, JSONObject jsonObject) {

		this.context = context;
		this.resultJson = jsonObject;

		Log.d(LOG_TAG, "ResultJSon : " + resultJson);
		handleResult();
	}

	public void handleResult() {

		List<CTPBoxObject> hbBoxArray = new ArrayList<CTPBoxObject>();
		JSONObject obj1 = resultJson.optJSONObject("data").optJSONObject("obj");
		JSONArray val = obj1.optJSONArray("val");
		if (val != null) {
			for (int i = 0; i < val.length(); i++) {
				addBox(hbBoxArray, val.optJSONObject(i));
			}
		} else {
			// A single CTP arrives as an object instead of an array.
			addBox(hbBoxArray, obj1.optJSONObject("val"));
		}
		ApplicationConstants.HB_BOX_ARRAY = hbBoxArray;

		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				context.refreshDataScreen();
			}
		});
	}

	/**
	 * Keeps only the CTPs with a box: the refresh looks into each box of the list.
	 */
	private void addBox(List<CTPBoxObject> hbBoxArray, JSONObject valObject) {
		JSONObject objCTP = valObject == null ? null : valObject.optJSONObject("obj");
		if (objCTP != null) {
			CTPBoxObject ctpBoxObject = new CTPBoxObject(objCTP);
			if (ctpBoxObject.getUserBox() != null)
				hbBoxArray.add(ctpBoxObject);
		}
	}
}
