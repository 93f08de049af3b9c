/*
 * Shows wait and error popups for server commands and keeps their state in static fields shared by
 * all callers. showWaitPrompt opens a WaitDialog and arms a timeout on
 * ApplicationConstants.POPUP_TIMEOUT_TIMER; the alert and info methods go through
 * dismissWaitPrompt, which cancels it. hasError and messageError turn a server error code into a
 * localized message. Certain codes set a flag that makes alerts warn of disconnection and lets
 * disconnectAfter log the user out. INFO_DIALOG holds the one current info dialog, and each new
 * one dismisses the previous.
 */
package com.torvirix.axiwave.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.torvirix.axiwave.MainActivity;
import com.torvirix.axiwave.R;
import com.torvirix.axiwave.dialog.CommandSentDialog;
import com.torvirix.axiwave.dialog.WaitDialog;
import com.torvirix.axiwave.services.MobileWebService;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * This class handle every kind of errors displayed into a pop up
 * 
 */
public class ErrorDialogHelper {
	private static final int ERROR_NONE = 0;
	private static final int ERROR_SYS = 1;
	private static final int ERROR_MAINT = 2;
	private static final int ERROR_PU = 3;
	private static final int ERROR_DISU = 4;
	private static final int ERROR_RADDR = 5;
	private static final int ERROR_ADENIED = 6;
	private static final int ERROR_AUTH = 7;
	private static final int ERROR_OFPLAN = 8;
	private static final int ERROR_GEOLOC = 9;
	private static final int ERROR_GEOLOCPARAM = 10;
	private static final int ERROR_GEN = 11;
	private static final int ERROR_BOXDOWN = 12;
	private static final int ERROR_PARAM = 13;
	private static final int ERROR_UNKNOWN = 14;
	private static final String LOG_TAG = "ErrorDialogHelper";
	/**
	 * Set to true whenever an info or error dialog is created; showWaitPrompt resets it to false.
	 */
	public static boolean POPUP_SHOWN = false;
	/**
	 * Set by hasError for maint, disu, raddr, adenied and auth, and cleared only by
	 * disconnectAfter when the user is connected, so it carries over to later alerts until then.
	 */
	private static boolean DISCONNECT_AFTER = false;
	public static CommandSentDialog INFO_DIALOG = null;

	public static void showWaitPrompt(final Context context, int titleId, int messageId) {
		if(ErrorDialogHelper.INFO_DIALOG != null){
			ErrorDialogHelper.INFO_DIALOG.dismiss();
		}
		POPUP_SHOWN = false;
		// The last argument sizes the dialog by message length: a 65-character message gives
		// 65/30+1 = 3.
		ApplicationConstants.WAIT_DIALOG = new WaitDialog(context, context.getString(titleId), context.getString(messageId),context.getString(messageId).length()/30+1);
		ApplicationConstants.WAIT_DIALOG_SHOWN = true;
		// Time out Task if fail response
		ApplicationConstants.POPUP_TIMEOUT_TIMER.schedule(new TimerTask() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						ErrorDialogHelper.showAlertDialogError(context.getString(R.string.global_error), context.getString(R.string.error_failResponse), context);

					}
				});
				ApplicationConstants.ACTION_TREATED = true;
				ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService.getNewService(context);
			}
		}, ApplicationConstants.POPUP_TIMEOUT_PERIOD);
	}

	
	
	public static void dismissWaitPrompt(Context context){
		if(ApplicationConstants.POPUP_TIMEOUT_TIMER!=null){
			// A cancelled java.util.Timer cannot schedule new tasks, so a new Timer is installed
			// for the next showWaitPrompt.
			ApplicationConstants.POPUP_TIMEOUT_TIMER.cancel();
			ApplicationConstants.POPUP_TIMEOUT_TIMER = new Timer();
		}
		if (ApplicationConstants.WAIT_DIALOG != null) {
			ApplicationConstants.WAIT_DIALOG.dismissDialog();
		}
		ApplicationConstants.WAIT_DIALOG_SHOWN = false;

		
	}
	
	
	
	/**
	 * Verify if the received JSONObject s a error
	 * @param obj
	 * @return
	 */
	public static int hasError(JSONObject obj) {
		String errortype;
		int error = ERROR_NONE;
		// A response whose t field is not "error" gives ERROR_NONE; an error with a missing or
		// unrecognised errno gives ERROR_UNKNOWN.
		if (obj.optString("t").compareTo("error") == 0) {
			errortype = obj.optString("errno");
			if (errortype.compareTo("sys") == 0) {
				error = ERROR_SYS;
			} else if (errortype.compareTo("maint") == 0) {
				error = ERROR_MAINT;
				DISCONNECT_AFTER = true;
			} else if (errortype.compareTo("pu") == 0) {
				error = ERROR_PU;
			} else if (errortype.compareTo("disu") == 0) {
				error = ERROR_DISU;
				DISCONNECT_AFTER = true;
			} else if (errortype.compareTo("raddr") == 0) {
				error = ERROR_RADDR;
				DISCONNECT_AFTER = true;
			} else if (errortype.compareTo("adenied") == 0) {
				error = ERROR_ADENIED;
				DISCONNECT_AFTER = true;
			} else if (errortype.compareTo("auth") == 0) {
				error = ERROR_AUTH;
				DISCONNECT_AFTER = true;
			} else if (errortype.compareTo("ofplan") == 0) {
				error = ERROR_OFPLAN;
			} else if (errortype.compareTo("geoloc") == 0) {
				error = ERROR_GEOLOC;
			} else if (errortype.compareTo("geolocparam") == 0) {
				error = ERROR_GEOLOCPARAM;
			} else if (errortype.compareTo("gen") == 0) {
				error = ERROR_GEN;
			} else if (errortype.compareTo("boxdown") == 0) {
				error = ERROR_BOXDOWN;
			} else if (errortype.compareTo("param") == 0) {
				error = ERROR_PARAM;
			} else {
				error = ERROR_UNKNOWN;
			}
		}
		return error;
	}


	/**
	 * Get the type of error and display correct message
	 * 
	 * @param activity
	 * @param json
	 */
	public static void messageError(Context activity, JSONObject json, boolean show) {
		// Expects a data.obj object in the response; hasError is called both for its code and for
		// its side effect on the disconnect flag.
		JSONObject obj = json.optJSONObject("data").optJSONObject("obj");
		if (obj.optString("t").compareTo("error") == 0) {
			int errorType = hasError(obj);
			String msg = obj.optString("msg");
			// Codes with no message of their own here (geoloc, geolocparam, gen and unknown) keep
			// the msg text sent by the server.
			switch (errorType) {
			case ERROR_NONE:
				break;
			case ERROR_SYS:
				msg = activity.getString(R.string.error_nonAuthorized);
				break;
			case ERROR_MAINT:
				msg = activity.getString(R.string.error_DCTroubleshooting);
				break;
			case ERROR_PU:
				msg = activity.getString(R.string.error_suspendedAccount);
				break;
			case ERROR_DISU:
				msg = activity.getString(R.string.error_suspendedAccount);
				break;
			case ERROR_RADDR:
				msg = activity.getString(R.string.error_wrongIP);
				break;
			case ERROR_ADENIED:
				msg = activity.getString(R.string.error_refusedAccess);
				break;
			case ERROR_AUTH:
				msg = activity.getString(R.string.error_authenfication);
				break;
			case ERROR_OFPLAN:
				msg = activity.getString(R.string.error_outOfPlanningRefusedAccess);
				break;
			case ERROR_GEOLOC:
				break;
			case ERROR_GEOLOCPARAM:
				break;
			case ERROR_GEN:
				break;
			case ERROR_BOXDOWN:
				msg = activity.getString(R.string.error_boxDown);
				break;
			case ERROR_PARAM:
				msg = activity.getString(R.string.error_param);
				break;
			}
			// With show false the error is still classified, so the disconnect flag can be set
			// without any popup.
			if (show) {
				ErrorDialogHelper.showAlertDialogError(activity.getString(R.string.global_error), msg, activity);
			}
		}
	}


	/**
	 * Display a specific error into a CommandSentDialog object
	 * @param title
	 * @param message
	 * @param activity
	 */
	public static void showAlertDialogError(String title, String message, Context activity){
		// The notice is appended only under the same condition that disconnectAfter checks before
		// acting.
		if(DISCONNECT_AFTER && ApplicationConstants.IS_CONNECTED){
			message = message + " " + activity.getString(R.string.messages_youWillBeDisconnected);
		}
		// Dismissing the wait prompt first also cancels the pending timeout, so it cannot later
		// show its own failure popup over this one.
		dismissWaitPrompt(activity);
		if(POPUP_SHOWN == false){
			if(INFO_DIALOG != null){
				INFO_DIALOG.dismiss();
			}
			INFO_DIALOG = new CommandSentDialog(activity, title, message,message.length()/30+1);
			POPUP_SHOWN = true;
		}else{
			INFO_DIALOG.dismiss();
			INFO_DIALOG = new CommandSentDialog(activity, title, message,message.length()/30+1);
			POPUP_SHOWN = true;
		}
	}

	
	/**
	 * Disconnect user after an error that requires it
	 * @param activity
	 */
	public static void disconnectAfter(Context activity){
		// Acts only when a disconnecting error was seen and the user is still connected; the flag
		// is reset at the end so a repeat call does nothing.
		if(DISCONNECT_AFTER && ApplicationConstants.IS_CONNECTED){
			ApplicationConstants.resetApplicationData();

			// Records the current screen class before MainActivity is started; stored data is
			// removed only when auto connection is on.
			ApplicationConstants.PREVIOUS_SCREEN_CLASS  = activity.getClass();
			if(ApplicationConstants.AUTO_CONNECTION){
				ApplicationConstants.MOBILE_WEB_SERVICE.removeData();
			}

			activity.startActivity(FunctionUtils.createIntent(activity, MainActivity.class));
			((Activity) activity).overridePendingTransition(0, 0);

			DISCONNECT_AFTER = false;
		}
	}
	
	
	/**
	 * Display the result of a User Command (Stop Action, Add Kcode, etc...)  
	 * @param title
	 * @param message
	 * @param activity
	 */
	public static void showInfoDialogError(int title,int message, Context activity, int height){
		if(INFO_DIALOG != null){
			INFO_DIALOG.dismiss();
		}
		// The dialog is created before dismissWaitPrompt, which cancels the timeout so it cannot
		// replace this result.
		INFO_DIALOG = new CommandSentDialog(activity, title, message,height);
		POPUP_SHOWN = true;
		dismissWaitPrompt(activity);
	}
	
	
	
	/**
	 * Display the result of a User Command (Stop Action, Add Kcode, etc...) with a delay 
	 * @param title
	 * @param message
	 * @param activity
	 */
	public static void showInfoDialogWithDelay(int title,int message, Context activity, int height){
		if(INFO_DIALOG != null){
			INFO_DIALOG.dismiss();
		}
		// Kept in a final local so the delayed dismiss closes this dialog, not whatever
		// INFO_DIALOG holds 2000 ms later.
		final CommandSentDialog alertDialog = new CommandSentDialog(activity, title, message,height);
		INFO_DIALOG = alertDialog;
		POPUP_SHOWN = true;
		dismissWaitPrompt(activity);
		// Handler() binds to the calling thread's Looper, so this method must run on a thread that
		// has one, normally the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				alertDialog.dismiss();
			}
		}, 2000);
	}
	
	
	
	
	
}
