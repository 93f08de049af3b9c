/*
 * Rebuilds the shared CTP_ARRAY and BOX_ARRAY from the equipment reply in data.obj, whose val may
 * be an array or a single object. It then calls FunctionUtils.revokeCTP and starts
 * ListCodesActivity with CLEAR_TOP, finishing the calling activity. CTP_ARRAY gets every parsed
 * entry; BOX_ARRAY gets only entries that have a box and are not REVOKED. context must be an
 * Activity.
 */
package com.torvirix.axiwave.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvirix.axiwave.ListCodesActivity;
import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.utils.FunctionUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEquipmentsService {

	private static final String LOG_TAG = "GetEquipmentsService";
	private Context context = null;
	private JSONObject resultJson = null;
	private Boolean goHome = false;

	public GetEquipmentsService(Context context, JSONObject jsonObject, Boolean goHome) {

		this.context = context;
		this.resultJson = jsonObject;
		this.goHome = goHome;

		Log.d(LOG_TAG, "ResultJSon : " + resultJson);
		handleResult();

	}

	public void handleResult() {

		// Both lists are replaced at the start, so earlier contents are dropped even when the
		// reply has no entries.
		ApplicationConstants.CTP_ARRAY = new ArrayList<CTPBoxObject>();
		ApplicationConstants.BOX_ARRAY = new ArrayList<CTPBoxObject>();
		JSONObject obj1 = resultJson.optJSONObject("data")
				.optJSONObject("obj");
		if (obj1.optString("t").compareTo("array") == 0) {
			JSONArray val = obj1.optJSONArray("val");
			if (val != null) {
				for (int i = 0; i < val.length(); i++) {
					JSONObject objCTP = val.optJSONObject(i).optJSONObject(
							"obj");
					if (objCTP != null) {
						CTPBoxObject ctpBoxObject = new CTPBoxObject(objCTP);
						ApplicationConstants.CTP_ARRAY.add(ctpBoxObject);
						// The nested ifs need both a box and a status other than "REVOKED"; an
						// entry with a box and status "REVOKED" goes only into CTP_ARRAY.
						if(ctpBoxObject.getUserBox() != null)
						if(ctpBoxObject.getStatus().compareTo("REVOKED")!= 0)
							ApplicationConstants.BOX_ARRAY.add(ctpBoxObject);
					}
				}
			} else {
				// When val is a single object rather than an array, its obj is parsed as the only
				// entry, under the same box and status rules.
				JSONObject val2 = obj1.optJSONObject("val");
				if (val2 != null) {
					JSONObject deviceObject = val2.optJSONObject("obj");
					if (deviceObject != null) {
						CTPBoxObject ctpBoxObject = new CTPBoxObject(deviceObject);
						ApplicationConstants.CTP_ARRAY.add(ctpBoxObject);
						if(ctpBoxObject.getUserBox() != null)
						if(ctpBoxObject.getStatus().compareTo("REVOKED")!= 0)
							ApplicationConstants.BOX_ARRAY.add(ctpBoxObject);

					}
				}
			}
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ErrorDialogHelper.dismissWaitPrompt(context);
				}
			});
		}
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ErrorDialogHelper.dismissWaitPrompt(context);
			}
		});
			// Runs whether or not t was "array", once the lists have been rebuilt.
			FunctionUtils.revokeCTP();
			Log.e(LOG_TAG, "Class context : " + context.getClass());
			Intent intent = FunctionUtils.createIntent(context,
					ListCodesActivity.class); 
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			((Activity) context).startActivity(intent);
			((Activity) context).finish();
			// No slide animation when either the current screen or the calling activity is
			// ListCodesActivity; otherwise the slide and slide2 pair is applied on the UI thread.
			if(ApplicationConstants.CURRENT_SCREEN.getClass() == ListCodesActivity.class || context.getClass() == ListCodesActivity.class){
				((Activity) context).overridePendingTransition(0,0);
			}else{
				((Activity) context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						((Activity) context).overridePendingTransition(R.anim.slide,R.anim.slide2);
					}
				});
			}
	}
	
}
