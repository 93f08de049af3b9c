/*
 * Renders each row of the code list. SimpleAdapter binds the row's strings into the layout, then
 * the row is restyled from the CTPBoxObject at the same index in ApplicationConstants.BOX_ARRAY,
 * so that list must stay index-aligned with the adapter's items. The status becomes colored HTML
 * with the heartbit text appended, and rows whose status is DEMO get a remove icon. Removing a
 * code calls getEquipments, which reloads the equipment list from the shared MobileWebService
 * behind a wait prompt on ApplicationConstants.LIST_CODES_SCREEN.
 */
package com.torvirix.axiwave.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.services.GetEquipmentsService;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AxiwaveAdapter extends SimpleAdapter {

    private Context mContext;

    private int id;


    public AxiwaveAdapter(Context context, ArrayList<HashMap<String, String>> listItem, int resource, String[] from, int[] to) {

        super(context, listItem, resource, from, to);
        mContext = context;
        id = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent call reuses convertView or inflates the layout and fills the mapped
        // TextViews, so boxStatus and heartbit already hold this row's strings when read below.
        View v = super.getView(position, convertView, parent);
        // We get the box status
        TextView boxStatus = (TextView) v.findViewById(R.id.boxStatus);
        boxStatus.setTypeface(null, Typeface.BOLD);
        boxStatus.setSingleLine(true);
        // Single line with end ellipsis keeps a long status plus the appended heartbit from
        // wrapping the row.
        boxStatus.setEllipsize(TextUtils.TruncateAt.END);

        // We get the heartbit information
        TextView heartbit = (TextView) v.findViewById(R.id.heartbit);
        heartbit.setTypeface(null, Typeface.BOLD);

        // We get this box information
        final CTPBoxObject ctpBoxObject = ApplicationConstants.BOX_ARRAY.get(position);

        // We load the default html code for the box status
        String htmlCode = "<font color=#00d600>" + boxStatus.getText();

        // We check if the box has a heartbit date
        if (ctpBoxObject.getUserBox().getHeartbit().compareTo("") != 0) {
            // We load the heartbit date in the box
            htmlCode = "<font color=#00d600>" + boxStatus.getText() + "</font> <font color=#888888>(" + heartbit.getText()
                    + ")</font>";
        }

        // We check if the heartbit contains timeout and we load a red color
        if (ctpBoxObject.getUserBox().getTimeout() == true) {
            // A timeout replaces the green chosen above with red; e.g. status "OK", heartbit
            // "12:00" and a timeout give a red "OK" followed by a grey "(12:00)".
            htmlCode = "<font color=#d00000>" + boxStatus.getText();
            if (ctpBoxObject.getUserBox().getHeartbit().compareTo("") != 0) {
                // We load the timeout html code
                htmlCode = "<font color=#d00000>" + boxStatus.getText() + "</font> <font color=#888888>(" + heartbit.getText()
                        + ")</font>";
            }
        }

        // We load the explicit box status html code
        boxStatus.setText(Html.fromHtml(htmlCode));

        // We get the remove button
        ImageView delete = (ImageView) v.findViewById(R.id.remove);


        // The else branch must reset visibility because a recycled row view may still show the
        // icon from an earlier DEMO row.
        if (ctpBoxObject.getStatus().compareTo("DEMO") == 0) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // After the code is removed, the list is reloaded from the server rather than
                    // edited in place.
                    FunctionUtils.removeCTP(ctpBoxObject.getCode());
                    getEquipments();
                }
            });
        } else {
            delete.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    /**
     * Builds a scaled 100 by 25 size with 55 left and 25 top margins for a heartbit TextView
     * inside a RelativeLayout.
     */
    public static ViewGroup.LayoutParams getHeartbitTextViewLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CBLayoutCreation.scale(100),
                CBLayoutCreation.scale(25));

        params.leftMargin = CBLayoutCreation.scale(55);
        params.topMargin = CBLayoutCreation.scale(25);

        return params;

    }

    /**
     * Needs ApplicationConstants.LIST_CODES_SCREEN to be set, since every dialog, string and
     * callback here uses that activity; getService builds a service only if none exists yet.
     */
    public void getEquipments() {
        // we get the mobile web service for the CTP
        ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService
                .getService(ApplicationConstants.LIST_CODES_SCREEN);
        // we try to verify that the network is up before doing anything
        if (!FunctionUtils
                .haveNetworkConnection(ApplicationConstants.LIST_CODES_SCREEN)) {
            // we display an alert dialog error to the user
            ErrorDialogHelper
                    .showAlertDialogError(
                            ApplicationConstants.LIST_CODES_SCREEN
                                    .getString(R.string.global_error),
                            ApplicationConstants.LIST_CODES_SCREEN
                                    .getString(R.string.error_failResponse),
                            ApplicationConstants.LIST_CODES_SCREEN);
        } else {
            ErrorDialogHelper.showWaitPrompt(
                    ApplicationConstants.LIST_CODES_SCREEN,
                    R.string.message_prompLoadingtitle,
                    R.string.messages_promptLoading);

            Map<String, String> params = new HashMap<String, String>();
            // CTPS holds the stored codes joined by colons; sendRequest splits them and sends one
            // ctp parameter per 16-digit numeric part, dropping the rest, so a null CTPS turned
            // into "null" sends no code.
            params.put("ctp", "" + ApplicationConstants.MOBILE_WEB_SERVICE.CTPS);

            // sendRequest performs the POST and calls one of these handlers before returning; a
            // response whose data.obj.t is "error" goes to onError, while a failure to send or
            // parse shows the generic error dialog because showError is true.
            ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(
                    ApplicationConstants.LIST_CODES_SCREEN,
                    ApplicationConstants.TAG_METHOD_GET_EQUIPMENTS, params,
                    true, new MobileWebService.OnRequestComplete() {
                        @Override
                        public void onRequestComplete(JSONObject result) {
                            // The full response, not just data.obj, arrives here because this
                            // handler is passed directly rather than wrapped in ResponseHandler.
                            new GetEquipmentsService(
                                    ApplicationConstants.LIST_CODES_SCREEN,
                                    result, true);

                            ErrorDialogHelper
                                    .dismissWaitPrompt(ApplicationConstants.LIST_CODES_SCREEN);
                        }

                        @Override
                        public void onError(JSONObject result, String action) {
                            // onError may run off the UI thread, so dismissing the prompt and
                            // showing the server message are posted to the activity.
                            ApplicationConstants.LIST_CODES_SCREEN
                                    .runOnUiThread(new Runnable() {
                                        public void run() {
                                            String error = ""
                                                    + " : Action : "
                                                    + action
                                                    + " - Message : "
                                                    + result.toString();
                                            Log.e("", error);
                                            ErrorDialogHelper
                                                    .dismissWaitPrompt(ApplicationConstants.LIST_CODES_SCREEN);

                                            ErrorDialogHelper.messageError(
                                                    ApplicationConstants.LIST_CODES_SCREEN,
                                                    result, true);
                                        }
                                    });
                        }
                    });
        }
    }
}
