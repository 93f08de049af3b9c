/*
 * Builds and immediately shows a titled waiting popup with a message and a loader image that spins
 * without stopping. The constructor finds the root Activity, stores the texts and the row count,
 * then calls createDialog. createDialog creates the views, starts the rotation, places the views
 * by margins in a RelativeLayout and shows the dialog. dismissDialog hides the popup and clears
 * ApplicationConstants.WAIT_DIALOG_SHOWN.
 */
package com.torvirix.axiwave.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;
import com.torvirix.axiwave.views.creation.InternalViewCreationUtils;
import com.torvirix.axiwave.views.creation.ViewCreationUtils;

public class WaitDialog {

    private static final String LOG_TAG = "WaitDialog";

    private Context activity = null;
    private Dialog detailDialog = null;
    private TextView titleLabel;
    private TextView descriptionTextView;
    private Button cancelButton = null;
    private ImageView waitImage = null;
    private String titleText;
    private String messageText;
    /**
     * Static, so each constructor call overwrites it for all WaitDialog instances; the static
     * spacer and cancel-box helpers read it.
     */
    private static int rowCount=0;
    private TextView spacerLabel;

    /**
     * Constructeur STRING
     */
    public WaitDialog(Context context, String titleText, String messageText, int nRowCount){

        // Requires an Activity context, or the cast throws. The loop climbs getParent to the
        // outermost activity, logging each class name, and the dialog is attached to that
        // outermost activity.
        Activity a = (Activity)context;

        while (a.getParent() != null) {
            Log.i("ActivityTree", a.getClass().getSimpleName());
            a = a.getParent();
        }

        this.activity = a;

        this.titleText = titleText;
        this.messageText = messageText;
        this.rowCount = nRowCount;

        // The spacer is built with the original context, while the other views use the root
        // activity.
        spacerLabel = new TextView(context);
        this.createDialog();
    }

    /**
     * Construction de la popup
     */
    public void createDialog(){
        // No cancel or key listener is registered, so closing the dialog with Back leaves
        // WAIT_DIALOG_SHOWN unchanged; only dismissDialog clears it.
        detailDialog = new Dialog (activity);
        // The window feature is requested before setContentView.
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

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
            }
        });

        // waitImage must exist before startAnimation runs, because startAnimation reads it.
        waitImage = new ImageView(activity);
        waitImage.setImageResource(R.drawable.spinnerloader);
        startAnimation();

        RelativeLayout dialogLayout = new RelativeLayout(activity);
        dialogLayout.setBackgroundColor(Color.WHITE);
        dialogLayout.setPadding(20, 20, 20, 20);

        dialogLayout.addView(titleLabel, getTitleLabelLayoutParams());
        dialogLayout.addView(descriptionTextView, getDescriptionTextViewLayoutParams());
        // The loader has a fixed size of 25 by 25, with a left margin of scale(125) and a top
        // margin of scale(5).
        dialogLayout.addView(waitImage, getWaitImageLayoutParams());
        dialogLayout.addView(spacerLabel, getSpacerLabelParams());

        dialogLayout.setBackgroundResource(R.drawable.popup_background);

        detailDialog.setContentView(dialogLayout);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Shown straight from the constructor, so creating a WaitDialog is enough to display it.
        detailDialog.show();
    }

    private RelativeLayout.LayoutParams getTitleLabelLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(250,40);
        layoutParams.leftMargin = CBLayoutCreation.scale(5);
        layoutParams.topMargin = CBLayoutCreation.scale(10);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams getDescriptionTextViewLayoutParams(){
        // 20 per row here, against 25 in the command dialog: rowCount 3 gives a height of 60.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(225,rowCount*20);
        layoutParams.leftMargin = CBLayoutCreation.scale(15);
        layoutParams.topMargin =  CBLayoutCreation.scale(40);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getCloseButtonLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(25,25);
        layoutParams.leftMargin = CBLayoutCreation.scale(250);
        layoutParams.topMargin =  CBLayoutCreation.scale(5);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getWaitImageLayoutParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(25,25);
        layoutParams.leftMargin = CBLayoutCreation.scale(125);
        layoutParams.topMargin =  CBLayoutCreation.scale(5);
        return layoutParams;
    }

    public static ViewGroup.LayoutParams getCancelBoxParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 100;
        // rowCount 3 gives 25*3+70 = 145.
        layoutParams.topMargin = 25*rowCount + 70;
        return layoutParams;
    }

    public static ViewGroup.LayoutParams getSpacerLabelParams(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 150;
        // Uses 40 instead of the 70 in the cancel-box formula: rowCount 3 gives 25*4+40 = 140.
        layoutParams.topMargin =  25*(rowCount+1) + 40;
        return layoutParams;
    }

    public void startAnimation()
    {
        // Pivots of 0.5 relative to the view itself turn the image around its own centre, one full
        // turn every 1200 ms.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);

        // set interpolator for constant speed so animations look connected
        anim.setInterpolator(new LinearInterpolator());

        // keep rotating indefinitely
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        waitImage.startAnimation(anim);
    }

    /**
     * The flag is cleared only if the dialog was showing, so after a Back close it keeps its
     * value. Exceptions thrown by dismiss are ignored.
     */
    public void dismissDialog(){
        if(detailDialog!= null){
            if(detailDialog.isShowing()){
                try {
                    detailDialog.dismiss();
                }catch (Exception exc){}
                ApplicationConstants.WAIT_DIALOG_SHOWN = false;
            }
        }
    }
}
