package com.torvirix.axiwave.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;

import org.json.JSONObject;

/**
 * This service handles the result of the <code>trig</code> command sent to
 * the server and tells the user whether the command was sent.
 */
public class TrigActionService {

    // debugging
    private static final String LOG_TAG = "TrigActionService";

    // contains the context of the activity where the action
    // has been clicked
    private Context context = null;

    // the JSONObject that has to be parsed
    private JSONObject resultJson = null;

    /**
     * Creates a new <code>TrigActionService</code> object with a given
     * <code>Context</code> and a given <code>JSONObject</code> and handles
     * the result.
     * 
     * @param context
     *            The <code>Context</code> of the activity which is calling this
     *            service
     * @param jsonObject
     *            The received <code>JSONObject</code> on which the parsing has
     *            to be done
     */
    public TrigActionService(Context context, JSONObject jsonObject) {
        this.context = context;
        this.resultJson = jsonObject;

        Log.d(LOG_TAG, "ResultJSon : " + this.resultJson);

        // handle the return
        handleResult();
    }

    /**
     * Handle the <code>resultJson</code>. It dismisses the wait dialog and
     * displays either a confirmation or an error message, if the action has
     * not already been treated.
     */
    public void handleResult() {

        final JSONObject resultConnect = this.resultJson.optJSONObject("data")
                .optJSONObject("obj");
        final String resultConnectType = resultConnect.optString("t");
        final Boolean resultConnectValue = resultConnect.optInt("val") == 1;

        Log.d(LOG_TAG, "resultConnect  : " + resultConnectType + " - ResultConnectValue : " + resultConnectValue);

        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // First, we dismiss the dialog
                ErrorDialogHelper
                        .dismissWaitPrompt(TrigActionService.this.context);

                if (!ApplicationConstants.ACTION_TREATED) {

                    if (resultConnectType.compareTo("bool") == 0
                            && resultConnectValue) {
                        // the command was sent
                        ErrorDialogHelper
                                .showInfoDialogWithDelay(
                                        R.string.messages_title_msgSent,
                                        R.string.messages_commandSent,
                                        TrigActionService.this.context, 2);
                        ApplicationConstants.ACTION_TREATED = true;
                    } else {
                        // the command could not be sent
                        ErrorDialogHelper
                                .showAlertDialogError(
                                        TrigActionService.this.context
                                                .getString(R.string.global_error),
                                        TrigActionService.this.context
                                                .getString(R.string.error_sendCommand),
                                        TrigActionService.this.context);
                        ApplicationConstants.ACTION_TREATED = true;
                    }
                }
            }
        });

    }
}
