/*
 * Decodes the login reply, an array-typed object whose val holds up to three entries: entry 0 says
 * whether login succeeded, entry 1 carries the distributor type and mobile app code, and entry 2
 * holds the user profile. On success these go into ApplicationConstants, the session is marked
 * connected, credentials are saved and the equipment list is requested, with its reply handed to
 * GetEquipmentsService. Failures show error dialogs, and any exception is caught and printed.
 */
package com.torvirix.axiwave.services;

import android.app.Activity;
import android.util.Log;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionService {

	private static final String LOG_TAG = "LoginServiceDecoder";
	private Activity context = null;
	private JSONObject resultJson = null;
	private Boolean automaticConnection = null;

	public ConnectionService(Activity context, JSONObject jsonObject,
			Boolean automaticConnection) {

		this.context = context;
		this.resultJson = jsonObject;
		// automaticConnection is written to the shared ApplicationConstants.AUTOMATIC_CONNECTION
		// before decoding starts.
		ApplicationConstants.AUTOMATIC_CONNECTION = automaticConnection;
		Log.d(LOG_TAG, "ResultJSon : " + resultJson);

		handleResult();
	}

	public void handleResult() {

		try {
			// Replies whose t is not "array" fall through with no state change and no dialog.
			if (resultJson.optString("t").compareTo("array") == 0) {
				JSONArray resultArray = resultJson.optJSONArray("val");
				JSONObject obj0 = resultArray.optJSONObject(0);
				if (obj0 != null) {
					// getJSONObject throws when entry 0 has no obj; the catch at the end takes it,
					// so no dialog is shown in that case.
					JSONObject resultConnect = obj0
							.getJSONObject("obj");
					final String resultConnectType = resultConnect
							.optString("t");
					final Boolean resultConnectValue = resultConnect
							.optInt("val") == 1;
					Log.d(LOG_TAG, "resultConnect  : " + resultConnectType
							+ " - ResultConnectValue : " + resultConnectValue);

					// A false login result shows the authentication error, as a missing entry 0
					// does below.
					if (resultConnectType.compareTo("bool") == 0
							&& resultConnectValue == true) {
						// Entry 1 is optional: without it TYPE_DIST and MOB_APP_CODE keep their
						// previous values and login goes on.
						JSONObject obj1 = resultArray.optJSONObject(1);
						if (obj1 != null) {
							JSONObject resultDistrib = obj1
									.getJSONObject("obj");
							final String typeDist = resultDistrib
									.optString("t");
							final String mobAppCode = resultDistrib.optString(
									"mobappcode");
							Log.d(LOG_TAG, "TypeDist : " + typeDist
									+ " - MobAppCode : " + mobAppCode);
							// Only this one app code is accepted. Any other shows the
							// bad-distributor error and returns before IS_CONNECTED is set or
							// equipment is requested.
							if (mobAppCode.compareTo("AXIBOXCAME") == 0) {
								ApplicationConstants.TYPE_DIST = typeDist;
								ApplicationConstants.MOB_APP_CODE = mobAppCode;
							} else{
								
								context.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										ErrorDialogHelper.showAlertDialogError(
												context.getString(R.string.global_error),
												context.getString(R.string.error_badDistrib), context);
									}
								});
								return;
							}
								

						}
						// Entry 2 is optional too; USER_PROFILE keeps its previous value when it
						// is missing.
						JSONObject obj2 = resultArray.optJSONObject(2);
						if (obj2 != null) {
							JSONObject resultUser = obj2.getJSONObject("obj");
							final String userProfile = resultUser
									.optString("profile");
							Log.d(LOG_TAG, "UserProfile universeRights : "
									+ userProfile);
							ApplicationConstants.USER_PROFILE = userProfile;
						}
						// Set only after the distributor check passes and before the equipment
						// request goes out.
						ApplicationConstants.IS_CONNECTED = true;
						ApplicationConstants.MOBILE_WEB_SERVICE
								.saveCredentials();
						// params is null here, so unlike AddCodeService no ctp parameter is sent
						// with this request.
						ApplicationConstants.MOBILE_WEB_SERVICE
								.sendRequest(
										context,
										"gequ",
										null,
										true,
										new MobileWebService.OnRequestComplete() {

											@Override
											public void onRequestComplete(
													JSONObject result) {
												new GetEquipmentsService(
														context, result,
														true);

											}

											@Override
											public void onError(
													final JSONObject result,
													final String action) {
												context.runOnUiThread(new Runnable() {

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
					} else {
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ErrorDialogHelper.showAlertDialogError(
										context.getString(R.string.global_error),
										context.getString(R.string.error_authenfication), context);
							}
						});
					}
				} else {
					ErrorDialogHelper.showAlertDialogError(
							context.getString(R.string.global_error),
							context.getString(R.string.error_authenfication), context);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
