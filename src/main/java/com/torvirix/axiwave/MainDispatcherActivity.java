/*
 * Startup router: it sets the shared screen metrics, then reads the stored code. An empty code
 * opens MainActivity and any other code opens ListCodesActivity.
 */
package com.torvirix.axiwave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;

public class MainDispatcherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen's layout params scale by these, and a stored code skips MainActivity.
        CBLayoutCreation.setScreenMetrics(this);

        SharedPreferences preferences = getSharedPreferences(
                ApplicationConstants.DIAGRAL_CONNECT,
                Context.MODE_PRIVATE);
        String ctpString = preferences.getString(ApplicationConstants.CTP, "");
        // A missing key gives the "" default, so a first launch also goes to MainActivity.
        if (ctpString.compareTo("") == 0) {
            Intent intent = FunctionUtils.createIntent(MainDispatcherActivity.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // target from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = FunctionUtils.createIntent(MainDispatcherActivity.this, ListCodesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
