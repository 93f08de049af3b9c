/*
 * Builds and immediately shows a titled message popup with one finish button. Its views are placed
 * by margins in a RelativeLayout, and their vertical positions grow with a row count. Either
 * constructor stores the texts and the row count, then calls createDialog, which wires the
 * listeners, adds the views and shows the dialog. Closing through the button or by cancelling
 * clears ErrorDialogHelper.POPUP_SHOWN and calls ErrorDialogHelper.disconnectAfter. dismiss
 * instead clears that flag and ApplicationConstants.SHOW_POPUP without disconnecting.
 */
package com.torvirix.axiwave.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;
import com.torvirix.axiwave.views.creation.InternalViewCreationUtils;
import com.torvirix.axiwave.views.creation.ViewCreationUtils;

public class CommandSentDialog {

    private static final String LOG_TAG = "GroupCommandDialog";

    /**
     * The resource-id constructor sets this to the topmost parent Activity; the string constructor
     * sets it to the context it was given. It is the context for the Dialog and for most of its
     * views.
     */
    private Context activity = null;
    private Dialog detailDialog = null;
    private TextView titleLabel;
    private TextView descriptionTextView;
    private Button cancelButton = null;
    private ImageView resultButton = null;
    private String titleText;
    private String messageText;
    /**
     * Static, so every constructor call overwrites it for all instances; the static layout helpers
     * below read the latest value.
     */
    private static int rowCount=0;
    private TextView spacerLabel;

    /**
     * Builds no dialog, so detailDialog stays null until createDialog runs; dismiss checks for
     * that, but showDialog and isShowing need createDialog to have run first.
     */
    public CommandSentDialog(){

    }

    /**
     * Constructeur ID
     */
    public CommandSentDialog(Context context, int titleText,
                             int messageText, int nRowCount){
        // Requires an Activity context; the cast throws ClassCastException otherwise. The loop
        // follows getParent up to the root Activity, logging each class name on the way, so the
        // dialog is attached to the outermost activity.
        Activity a = (Activity)context;

        while (a.getParent() != null) {
            Log.i("ActivityTree", a.getClass().getSimpleName());
            a = a.getParent();
        }

        this.activity = a;

        // Both ints are string resource ids, resolved through the context that was passed in, not
        // through the root activity.
        this.titleText = context.getString(titleText);
        this.messageText = context.getString(messageText);
        // Assigns the shared static field through this.
        this.rowCount = nRowCount;

        // The empty spacer label is positioned one row below the button.
        spacerLabel = new TextView(context);
        this.createDialog();
    }

    /**
     * Constructeur STRING
     */
    public CommandSentDialog(Context context, String titleText, String messageText, int nRowCount){

        // Unlike the id constructor, the context is used as given, with no cast and no parent
        // walk.
        this.activity = context;
        this.titleText = titleText;
        this.messageText = messageText;
        this.rowCount = nRowCount;

        spacerLabel = new TextView(context);
        this.createDialog();
    }

    /**
     * Construction de la popup
     */
    public void createDialog(){
        // A new Dialog is built on every call, so calling createDialog again replaces the
        // reference to any earlier dialog.
        detailDialog = new Dialog (activity);
        // The window feature must be requested before setContentView.
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Cancelling, for example with Back, runs the same teardown as the finish button.
        detailDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                detailDialog.dismiss();
                ErrorDialogHelper.POPUP_SHOWN = false;
                ErrorDialogHelper.disconnectAfter(activity);
            }
        });

        //title
        titleLabel = ViewCreationUtils.getCustomSizeColorTextView(activity, titleText, Color.parseColor("#46C1C1"), 17);

        //texte
        descriptionTextView = InternalViewCreationUtils.getCustomTextView(activity, messageText, 13,
                Color.BLACK, false);

        //bouton
        cancelButton = ViewCreationUtils.getButton(activity, R.string.button_finish);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
                ErrorDialogHelper.POPUP_SHOWN = false;
                ErrorDialogHelper.disconnectAfter(activity);
            }
        });

        RelativeLayout dialogLayout = new RelativeLayout(activity);
        dialogLayout.setBackgroundColor(Color.WHITE);
        dialogLayout.setPadding(5, 5, 5, 5);

        // Every view is positioned only by margins from the top-left corner, so the order of these
        // calls sets the drawing order, not the placement.
        dialogLayout.addView(titleLabel, getTitleLabelLayoutParams());
        dialogLayout.addView(descriptionTextView, getDescriptionTextViewLayoutParams());
        dialogLayout.addView(cancelButton, getCancelBoxParams());
        dialogLayout.addView(spacerLabel, getSpacerLabelParams());

        // Replaces the white background color set above.
        dialogLayout.setBackgroundResource(R.drawable.popup_background);

        detailDialog.setContentView(dialogLayout);
        // With a transparent window background, the layout's drawable is the only backdrop that
        // shows.
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        detailDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the key unconsumed, so the dialog still handles Back
                // itself; that cancels it and onCancel runs the disconnect.
                if(keyCode == KeyEvent.KEYCODE_BACK) { // Si appui sur le bouton Back
                    ErrorDialogHelper.POPUP_SHOWN = false;
                }
                return false;
            }
        });

        detailDialog.show();
        Log.e(LOG_TAG,"Popup affiché");
    }


    /**
     * Does nothing to a dialog that was never built or is already hidden, and swallows any
     * exception from dismiss. Both flags are cleared in every case, but disconnectAfter is not
     * called.
     */
    public void dismiss(){
        if(detailDialog != null){
            if(detailDialog.isShowing()){
                try {
                    detailDialog.dismiss();
                }catch (Exception exc){
                    //DO NOTHING
                }
            }
        }
        ApplicationConstants.SHOW_POPUP = false;
        ErrorDialogHelper.POPUP_SHOWN = false;
    }


    public void showDialog(){
        detailDialog.show();

    }

    public boolean isShowing(){
        return detailDialog.isShowing();
    }

    private RelativeLayout.LayoutParams getTitleLabelLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(250,40);
        layoutParams.leftMargin = CBLayoutCreation.scale(5);
        layoutParams.topMargin = CBLayoutCreation.scale(10);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getDescriptionTextViewLayoutParams(){
        // Width and height are raw values, while the margins go through CBLayoutCreation.scale.
        // For example, rowCount 3 gives a height of 75, and rowCount 0 gives a zero-height text
        // view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(230,rowCount*25);
        layoutParams.leftMargin = CBLayoutCreation.scale(15);
        layoutParams.topMargin =  CBLayoutCreation.scale(50);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getCloseButtonLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(25,25);
        layoutParams.leftMargin = CBLayoutCreation.scale(250);
        layoutParams.topMargin =  CBLayoutCreation.scale(5);
        return layoutParams;
    }

    public static ViewGroup.LayoutParams getCancelBoxParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 100;
        // Moves down one 25-pixel step per text row, starting from 70: rowCount 3 gives 25*3+70 =
        // 145.
        layoutParams.topMargin = 25*rowCount + 70;
        return layoutParams;
    }

    public static ViewGroup.LayoutParams getSpacerLabelParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 150;
        // One row lower than the cancel button: rowCount 3 gives 25*4+70 = 170.
        layoutParams.topMargin =  25*(rowCount+1) + 70;
        return layoutParams;
    }
}
