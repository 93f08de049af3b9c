package com.torvirix.axiwave.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.utils.Utils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileWebService {

    // debugging
    private static final String LOGTAG = "CameBoxtService";

    // the current instance of this service
    public static MobileWebService MOBILE_WEB_SERVICE = null;

    // the interface that needs to be implemented to
    // be notified of the result
    public interface OnRequestComplete {

        public void onRequestComplete(JSONObject result);

        public void onError(JSONObject result, String action);
    }

    /*
     * 
     * PRIVATE FIELDS
     */
    private static String deviceType = "AndroidEmulator";

    private static String deviceId = "0123241";

    private static String defaultDeviceId = "b2eff53634cc57a2982f0f624148f6eb00000000";

    private String login = null;
    private String password = null;

    private Context context = null;
    private HttpClient httpClient = null;

    public String CTPS;

    /*
     * 
     * Constructors
     */
    public MobileWebService(Context context) {
        this.context = context;

        // get the shared preferences
        SharedPreferences preferences = context.getSharedPreferences(
                ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE);

        // get the credentials
        this.login = preferences.getString(ApplicationConstants.LOGIN, null);
        this.password = preferences.getString(ApplicationConstants.PASSWORD,
                null);

        this.CTPS = preferences.getString(ApplicationConstants.CTP, "");

        // we setup the HttpClient to use the simple http scheme
        // and the verified https scheme
        final SchemeRegistry registry = new SchemeRegistry();
        final ThreadSafeClientConnManager connManager;
        registry.register(new Scheme("http",
                new PlainSocketFactory(), 80));
        registry.register(new Scheme("https",
                SSLSocketFactory.getSocketFactory(), 443));
        HttpParams params = new DefaultHttpClient().getParams();
        connManager = new ThreadSafeClientConnManager(params, registry);

        // we create the Http Client
        this.httpClient = new DefaultHttpClient(connManager, params);

        // we set the parameters
        httpClient.getParams().setBooleanParameter(
                "http.protocol.expect-continue", false);

        // we get the device id
        String devId = Settings.System.getString(context.getContentResolver(),
                "android_id");
        if (devId == null) {
            devId = defaultDeviceId;
        }
        deviceId = devId;

        // we set the type of device
        deviceType = Build.DEVICE;
    }

    /**
     * This is the main method of this class, it should be used to send a
     * request on the server the execute a method.
     * 
     * @param method
     *            The name of the method to be call. This should be one of the
     *            constants defined in class <code>ApplicationConstants</code>
     * @param params
     *            The additional map of <code>String</code> to add to the
     *            request. The device id and device type are added to it.
     */
    public void sendRequest(final Context context, final String method,
            Map<String, String> params, Boolean showError,
            final OnRequestComplete handler) {
        HttpPost post = new HttpPost(ApplicationConstants.URL_CB);

        // initialize the parameters
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // add the device id
        params.put("udid", deviceId);
        params.put("udt", deviceType);

        // we create the parameters
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // add the function selected
        nameValuePairs.add(new BasicNameValuePair("do", method));

        // add all the parameters, the codes are split and only the
        // numeric codes of 16 digits are kept
        for (String param : params.keySet()) {
            if (param.compareTo("ctp") == 0) {
                String[] array = params.get(param).split(":");

                for (String str : array) {
                    if (str.length() != 16 || !FunctionUtils.isNumeric(str))
                        continue;

                    nameValuePairs.add(new BasicNameValuePair(param, str));
                }
            } else {
                nameValuePairs
                .add(new BasicNameValuePair(param, params.get(param)));
            }
        }
        Log.d(LOGTAG, "Params:" + nameValuePairs.toString());

        try {
            // we set the http client parameter to the http post object,
            // in a way that it is going to be sent in the body (post method)
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        try {
            // send the request to the server
            HttpResponse resp = this.httpClient.execute(post);
            Log.i(LOGTAG, "ResponseCode: "
                    + resp.getStatusLine().getStatusCode());
            // parse the return
            InputStream is = resp.getEntity().getContent();
            JSONObject responseData = new JSONObject(Utils.toString(is));
            Log.i(LOGTAG, "ResponseData: " + responseData.toString());
            // close the input stream
            is.close();
            String t = responseData.getJSONObject("data").getJSONObject("obj")
                    .getString("t");
            if (t == null || t.equals("error")) {
                handler.onError(responseData, method);
            } else {
                handler.onRequestComplete(responseData);
            }

        } catch (Throwable exception) {
            Log.d(LOGTAG, "exception on sending command");
            exception.printStackTrace();

            if (showError) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ErrorDialogHelper.showAlertDialogError(context.getString(R.string.global_error),
                                context.getString(R.string.error_failResponse), context);
                    }
                });
            }
        }
    }

    /*
     * 
     * PUBLIC METHODS
     */

    public void sendLogin(String login, String password,
            OnRequestComplete handler) {
        HashMap<String, String> h = new HashMap<String, String>();
        ResponseHandler callback = new ResponseHandler(handler,
                ApplicationConstants.TAG_METHOD_LOGIN);
        // store and send the login and the SHA1 hex digest of the password
        try {
            this.login = login;
            MessageDigest digester = MessageDigest.getInstance("SHA1");
            digester.update(password.getBytes());
            byte[] digest = digester.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                if (digest[i] < 16 && digest[i] >= 0) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }
            this.password = hexString.toString();
            h.put("login", this.login);
            h.put("password", this.password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRequest(context, ApplicationConstants.TAG_METHOD_LOGIN, h,
                        true, callback);
            }
        }).start();
    }

    public boolean isLoggedIn() {
        if (login == null || password == null) {
            return false;
        }

        return true;
    }

    public void saveCredentials() {
        // get the shared preferences
        SharedPreferences preferences = context.getSharedPreferences(
                ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE);
        // create the editor
        SharedPreferences.Editor e = preferences.edit();
        e.putString(ApplicationConstants.CTP, CTPS);
        // commit all the information
        e.commit();
    }

    public void removeData() {
        // get the shared preferences
        SharedPreferences preferences = context.getSharedPreferences(
                ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE);
        // create the editor
        SharedPreferences.Editor e = preferences.edit();
        // remove and save the data
        e.putString(ApplicationConstants.CTP, "");
        e.commit();
        this.login = null;
        this.password = null;
    }

    public class ResponseHandler implements MobileWebService.OnRequestComplete {

        OnRequestComplete handler;

        String action;

        public ResponseHandler(OnRequestComplete handler, String action) {
            this.handler = handler;
            this.action = action;
        }

        @Override
        public void onRequestComplete(JSONObject object) {
            try {
                JSONObject o = object.getJSONObject("data")
                        .getJSONObject("obj");
                handler.onRequestComplete(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(JSONObject result, String action) {
            handler.onError(result, action);
        }
    }

    /*
     * 
     * STATIC METHODS
     */

    public static MobileWebService getService(Context context) {
        if (MOBILE_WEB_SERVICE == null) {
            MOBILE_WEB_SERVICE = new MobileWebService(context);
        }

        return MOBILE_WEB_SERVICE;
    }

    public static MobileWebService getNewService(Context context) {
        MOBILE_WEB_SERVICE = new MobileWebService(context);

        return MOBILE_WEB_SERVICE;
    }

}
