/*
 * Handles the reply to adding a code. If data.obj is a bool with val 1, the code is appended to
 * the colon-separated CTPS list, credentials are saved, and the equipment list is requested again,
 * with its reply going to GetEquipmentsService. Any other reply shows a send-command error. The
 * work starts from the constructor and its UI part runs on the activity's UI thread, so context
 * must be an Activity.
 */
package com.torvirix.axiwave.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCodeService {

	private static final String LOG_TAG = "AddCodeService";
	private Context context = null;
	private JSONObject resultJson = null;
	private String ctp;

	public AddCodeService(Context context, JSONObject jsonObject, String ctp) {

		this.context = context;
		this.resultJson = jsonObject;
		this.ctp = ctp;

		Log.d(LOG_TAG, "ResultJSon : " + resultJson);

		handleResult();

	}

	/**
	 * Expects resultJson to hold data.obj; without it the chained optJSONObject call throws a
	 * NullPointerException out of the constructor.
	 */
	public void handleResult() {

		
			JSONObject resultConnect = resultJson.optJSONObject("data").optJSONObject("obj");
			final String resultConnectType = resultConnect.optString("t");
			final Boolean resultConnectValue = resultConnect.optInt("val") == 1;
			Log.d(LOG_TAG, "resultConnect  : " + resultConnectType + " - ResultConnectValue : " + resultConnectValue);
			
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ErrorDialogHelper.dismissWaitPrompt(context);
					// ACTION_TREATED is shared state: while it is true the reply only dismisses
					// the wait prompt, and the error branch below sets it.
					if(!ApplicationConstants.ACTION_TREATED){
						
						if (resultConnectType.compareTo("bool") == 0 && resultConnectValue == true) {							
							// Appends only when ctp's text is not already in CTPS; for example
							// CTPS "X" with ctp "Y" becomes "X:Y".
							if(!ApplicationConstants.MOBILE_WEB_SERVICE.CTPS.contains(ctp)){
								ApplicationConstants.MOBILE_WEB_SERVICE.CTPS = ApplicationConstants.MOBILE_WEB_SERVICE.CTPS + ":" + ctp;
							}
							
							ApplicationConstants.MOBILE_WEB_SERVICE
							.saveCredentials();
							
							Log.e(LOG_TAG, "/////////////CTPS : " +ApplicationConstants.MOBILE_WEB_SERVICE.CTPS+"/////////////");
							
							Map<String,String> params = new HashMap<String,String>();
							// The whole CTPS string, not only the new ctp, is sent as the ctp
							// parameter.
							params.put("ctp", ApplicationConstants.MOBILE_WEB_SERVICE.CTPS + "");
							ApplicationConstants.MOBILE_WEB_SERVICE
									.sendRequest(
											context,
											"gequ",
											params,
											true,
											new MobileWebService.OnRequestComplete() {

												@Override
												public void onRequestComplete(
														JSONObject result) {
													// GetEquipmentsService does all its work in its
													// constructor, so the instance is not kept.
													new GetEquipmentsService(
															context,
															result, true);

												}

												@Override
												public void onError(
														final JSONObject result,
														final String action) {
													((Activity) context)
															.runOnUiThread(new Runnable() {

																@Override
																public void run() {
																	Log.e(LOG_TAG,
																			" : Action : "
																					+ action
																					+ " - Message : "
																					+ result.toString());
																	ErrorDialogHelper
																			.messageError(
																					context,
																					result,
																					true);
																}
															});
												}
											});
	
						}else{
							// Before being marked as treated, a reply that is not bool true shows
							// a generic send-command error.
							ErrorDialogHelper.showAlertDialogError(
									context.getString(R.string.global_error),
									context.getString(R.string.error_sendCommand), context);
							ApplicationConstants.ACTION_TREATED = true;
						}
				}				
			}
			});
	}
}
