package com.torvirix.axiwave.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.services.TrigActionService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All the <code>simple</code> button actions are listed in this class. The best of
 * this class is to simplify all the action done in button and let the
 * programmer focus on what really need to be done.
 */
public class DCButtonAction extends Button {

    // debugging
    private static final String LOG_TAG = "DCButtonAction";

    // the context in which the button is displayed
    private Context context = null;

    // this is the IO that is assigned to the switch
    private InputOutput dcAction = null;

    // in case the button is used to refresh tab
    private boolean refresh = true;

    /**
     * Creates a new <code>DCButtonAction</code> with the given
     * <code>Context</code>.
     * 
     * @param context
     *            The <code>Context</code> on which this button is going to be
     *            added
     */
    public DCButtonAction(Context context) {
        super(context);
    }

    /**
     * Creates a new <code>DCButtonAction</code> with the given
     * <code>Context</code> and the given <code>InputOutput</code>. It uses a
     * custom background for the button depending on the state of the switch.
     * 
     * @param context
     *            The <code>Context</code> on which this button is going to be
     *            added
     * @param action
     *            The <code>Action</code> that is related to this button
     */
    public DCButtonAction(Context context, InputOutput action) {
        super(context);
        // set the trigger action
        this.dcAction = action;
        // set the context
        this.context = context;

        // we find and load the resource to the button
        this.setBackgroundResource(R.drawable.trigger);

        // we check if the action is a switch
        // and we change its icon
        if (this.dcAction.getType().compareTo("RSWITCH") == 0) {
            if (this.dcAction.getValue() == 0) {
                this.setBackgroundResource(R.drawable.off);
            } else {
                this.setBackgroundResource(R.drawable.on);
            }
        }

        // this is the part of code that is needed to execute
        // an action a click
        this.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendRequestAction();
            }
        });
    }

    /**
     * Creates a new <code>DCButtonAction</code> with the given
     * <code>Context</code> and the given <code>InputOutput</code>. It uses a
     * custom background for the button and displays the name of the action.
     * 
     * @param context
     *            The <code>Context</code> on which this button is going to be
     *            added
     * @param action
     *            The <code>Action</code> that is related to this button
     */
    public DCButtonAction(Context context, InputOutput action, Boolean image, int textSize) {
        super(context);
        // set the trigger action
        this.dcAction = action;
        // set the context
        this.context = context;

        this.setText(this.dcAction.getName());

        if (this.dcAction.getName() == null || this.dcAction.getName().compareTo("") == 0) {
            this.setText(context.getString(R.string.button_trigger));
        }
        this.setTypeface(null, Typeface.BOLD);
        this.setTextSize(textSize);
        this.setTextColor(Color.WHITE);
        this.setBackgroundResource(R.drawable.button);
        // this is the part of code that is needed to execute
        // an action a click
        this.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendRequestAction();
            }
        });
    }

    /**
     * Creates a new <code>DCButtonAction</code> with the given
     * <code>Context</code>.
     * 
     * @param context
     *            The <code>Context</code> on which this button is going to be
     *            added
     */
    public DCButtonAction(Context context, InputOutput action, boolean refresh) {
        super(context);
        this.refresh = refresh;

        // set the trigger action
        this.dcAction = action;
        // set the context
        this.context = context;

        // we load the refresh icon
        this.setBackgroundResource(R.drawable.refresh);

        // this is the part of code that is needed to execute
        // an action a click
        this.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendRequestAction();
            }
        });
    }

    /*
     * 
     * PRIVATE METHODS
     */

    /**
     * This method is used to send the request to the server in the thread in
     * safety mode.
     */
    private void sendRequestAction() {

        // first, we need to show the pro dialog
        // only if the dialog is already displayed, we don't display it again
        if (!ApplicationConstants.WAIT_DIALOG_SHOWN) {
            ErrorDialogHelper
                    .showWaitPrompt(context,
                            R.string.message_prompLoadingtitle,
                            R.string.messages_promptSendRequest);
        }

        new Thread(new Runnable() {
            public void run() {

                // first, check if the network is available
                if (!FunctionUtils.haveNetworkConnection(context)) {
                    // display an error message about the network
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ErrorDialogHelper.showAlertDialogError(
                                    context.getString(R.string.global_error),
                                    context.getString(R.string.error_failResponse),
                                    context);
                        }
                    });
                }

                // now, we send the request to the server
                else {

                    ApplicationConstants.ACTION_TREATED = false;

                    Map<String, String> params = new HashMap<String, String>();

                    // we add the id of the requested switch and the ctp
                    params.put("ioid", "" + dcAction.getId());
                    params.put("ctp", "" + dcAction.getCtp());

                    ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(context, ApplicationConstants.TAG_METHOD_TRIG, params, true, new MobileWebService.OnRequestComplete() {
                        @Override
                        public void onRequestComplete(JSONObject result) {
                            new TrigActionService(
                                    context, result);
                        }

                        @Override
                        public void onError(JSONObject result, final String action) {
                            ((Activity) context)
                                    .runOnUiThread(new Runnable() {
                                        public void run() {
                                            String error = " : Action : " + action + " - Message : "
                                                    + String.valueOf(result);
                                            Log.e(LOG_TAG, error);
                                            ErrorDialogHelper
                                                    .dismissWaitPrompt(context);

                                            ErrorDialogHelper.messageError(context,
                                                    result, true);
                                        }
                                    }
                            );
                        }
                    });
                }
            }
        }).start();
    }

    public void refreshButton() {
        if (refresh) {
            InputOutput hbIO = DCEquipmentUtils.searchIOInArray(dcAction.getId(),
                    ApplicationConstants.HB_BOX_ARRAY);

            if (hbIO != null) {
                this.setBackgroundResource(R.drawable.trigger);

                if (hbIO.getType().compareTo("RSWITCH") == 0) {
                    if (hbIO.getValue() == 0) {
                        this.setBackgroundResource(R.drawable.off);
                    } else {
                        this.setBackgroundResource(R.drawable.on);
                    }
                }
            }
        }
    }
}
