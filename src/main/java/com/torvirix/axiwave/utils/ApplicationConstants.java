package com.torvirix.axiwave.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.torvirix.axiwave.DevicesPageActivity;
import com.torvirix.axiwave.ListCodesActivity;
import com.torvirix.axiwave.MainActivity;
import com.torvirix.axiwave.dialog.WaitDialog;
import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.model.HistoryEvent;
import com.torvirix.axiwave.services.MobileWebService;

import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ApplicationConstants {

    // Takes the MobileWebservice which contain of WebService and control of all server
    public static MobileWebService MOBILE_WEB_SERVICE = null;
    // This listing contains all methods that allows to make queries in the webservice
    public static final String TAG_METHOD_LOGIN = "login";
    public static final String TAG_METHOD_LIST_LOGS = "ghist";
    public static final String TAG_METHOD_TRIG = "trig";
    public static final String TAG_METHOD_GET_EQUIPMENTS = "gequ";
    public static final String TAG_METHOD_HEARTBIT = "hb";
    public static final String TAG_METHOD_LOCK = "lock";

    public static int HISTORY_PAGE_SIZE = 20;
    public static int HISTORY_PAGE_NUMBER = 0;
    public static Map<String, String> HISTORY_PARAMS_MAP = null;
    // Stores whether the wait dialog is shown or not
    public static boolean WAIT_DIALOG_SHOWN = false;
    // Stores whether the popup is displayed or not
    public static boolean SHOW_POPUP = false;
    // Name and keys of the shared preferences storing the identifiers
    public static String DIAGRAL_CONNECT = "DiagralConnect";
    public static String LOGIN = "Login";
    public static String PASSWORD = "Password";
    public static String PASSWORD_CLEAR = "PasswordClear";
    public static String CTP = "Ctp";
    public static String CONNECTION_AUTO = "ConnectionAuto";
    // contains the timer used to close the popup screen
    public static Timer POPUP_TIMEOUT_TIMER = new Timer();
    public static boolean AUTO_CONNECTION = false;
    // contains the period of time before the popup fires in ms
    public static int POPUP_TIMEOUT_PERIOD = 30 * 1000;
    // The url of the center box server
    public static String URL_CB = "https://m.service.example/10";
    // Login of user who manipulates application
    public static String LOGIN_CB = "";
    public static String LOGIN_DISCONNECTED_CB = "";
    public static String PASSWORD_CB = "";
    // Stores the profile of the user
    public static String USER_PROFILE;
    // is used to store in the class whether there is automatic or connection
    // connection
    public static Boolean AUTOMATIC_CONNECTION = false;

    public static Boolean IS_CONNECTED = false;
    // this static variable stores the device selected when accessing the area
    // device
    public static CTPBoxObject CTP_DEVICE_SELECTED = null;
    // The code of the mobile application used for the notifications.
    public static String MOB_APP_CODE;
    // The screen activity listing the codes.
    public static ListCodesActivity LIST_CODES_SCREEN;
    // The screen activity showing the add code.
    public static MainActivity ADD_CODE_SCREEN;
    // The current screen activity
    public static Activity CURRENT_SCREEN;
    // The class of the current screen activity
    public static Class<? extends Activity> CURRENT_SCREEN_CLASS;
    // Is a boolean that indicate that the application is in the background.
    public static boolean APPLICATION_BACKGROUND;
    // The screen of devices page of user.
    public static DevicesPageActivity DEVICES_SCREEN;
    // The screen activity which should be opened when a pause is called.
    public static Class<? extends Activity> PAUSE_SCREEN_CLASS;
    // The screen activity which should be opened when a resume is called.
    public static Class<? extends Activity> RESUME_SCREEN_CLASS;
    // The screen activity which should be opened when a screen is before the
    // current screen.
    public static Class<? extends Context> PREVIOUS_SCREEN_CLASS;
    // The periode of time the heartbit is called in background
    public static final int BACKGROUND_HEARTBIT_PERIOD = 30 * 1000;
    // tells whether the heartbit has started in the background or not
    public static boolean BACKGROUND_HEARTBIT_STARTED = false;
    // this timer is used when the application is in the background
    // to call the heartbit method at a specific interval of time
    public static Timer BACKGROUND_HEARTBIT_TIMER = null;

    // the list of events received through the heartbit
    public static List<HistoryEvent> HISTORY_EVENTS_ARRAY = null;

    // this variable contains the list of the heartbit of a single CTP after
    // trying to formalize it
    public static List<CTPBoxObject> FORMAL_HB_BOX_ARRAY = null;
    // This is the heartbit object of devices.
    public static List<CTPBoxObject> HB_BOX_ARRAY = null;
    // This is the static object of the devices list of user
    public static List<CTPBoxObject> BOX_ARRAY = null;

    public static List<CTPBoxObject> CTP_ARRAY = null;
    public static String TYPE_DIST;

    public static WaitDialog WAIT_DIALOG;
    public static ProgressDialog WAIT_PROCESS_DIALOG;

    public static boolean ACTION_TREATED = false;

    public static void resetApplicationData() {
        WAIT_DIALOG_SHOWN = false;
        LOGIN_CB = "";
        IS_CONNECTED = false;
    }
}
