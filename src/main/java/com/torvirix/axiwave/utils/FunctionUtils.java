package com.torvirix.axiwave.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.model.InputOutput;

import java.util.ArrayList;
import java.util.List;

public class FunctionUtils {
	
	
	/**
	 * Save the credentials into Preferences 
	 * @param activity
	 * @param login
	 * @param password
	 */
	public static void saveCredentials(Context activity, String login, String password) {
		SharedPreferences preferences = activity.getSharedPreferences(ApplicationConstants.DIAGRAL_CONNECT, (Context.MODE_PRIVATE));

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(ApplicationConstants.LOGIN, login);
		editor.putString(ApplicationConstants.PASSWORD, password);
		editor.commit();
	}
	
	
	
	/**
	 * Return true if it is a tablet, false otherwise  
	 * @param context the context 
	 * @return true if it is a tablet, false otherwise
	 */
	public static boolean isTablet(Context context){
		TelephonyManager manager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		if(manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	
	/**
	 * Create a new Intent object with the transition animation disabled
	 * @param from
	 * @param to
	 * @return the Intent built
	 */
	public static Intent createIntent(Context from, Class to){
		Intent intent = new Intent(from, to);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		return intent;
	}
	
	public static boolean haveNetworkConnection(Context c) 
	{
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;
	    
	    
	    ConnectivityManager cm = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) 
	    {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}
	
	
	/**
	 * Check whether the device runs Android 2.2 or 2.3
	 * @return true for Android 2.2 or 2.3
	 */
	public static boolean androidBugPopup(){
		String release = Build.VERSION.RELEASE;
		Log.e("Android bug popup",release.length() >= 3 ? release.substring(0, 3) : release);
		if(release.startsWith("2.2")||
				release.startsWith("2.3")){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	/**
	 * Create an array with only the Input/Output in parameter 
	 * @return the new Array
	 */
	public static List<InputOutput> createArray(InputOutput io){
		List<InputOutput> ios = new ArrayList<InputOutput>();
		ios.add(io);
		return ios;
		
	}
	
	/**
	 * Create the String which contains the list of IOs ID separated by a comma 
	 * @param ios the Inputs/Outputs
	 * @return a String of IDs
	 */
	public static String createActionsId(List<InputOutput> ios){
		String iosString = "";
		for (int i = 0; i < ios.size(); i++) {
			if(i == 0){
				iosString = iosString+ios.get(i).getId();
			}else{
				iosString = iosString+","+ios.get(i).getId();
			}
		}
		return iosString;
	}
	
	
	public static boolean isNumeric(String str)
	{
	  try
	  {
	    Double.parseDouble(str);
	  }
	  catch(NumberFormatException nfe)
	  {
	    return false;
	  }
	  return true;
	}

	public static void revokeCTP() {
		Log.e("revokeCTP" , "Avant Revoke");
		String newCTPS = "";
		for(CTPBoxObject ctpBoxObject : ApplicationConstants.BOX_ARRAY){
			if(ctpBoxObject.getStatus().compareTo("REVOKED")!=0){
				newCTPS = newCTPS+":"+ctpBoxObject.getCode();
			}
		}
		Log.e("revokeCTP" , "Apres Revoke");

		ApplicationConstants.MOBILE_WEB_SERVICE.CTPS = newCTPS;
		ApplicationConstants.MOBILE_WEB_SERVICE.saveCredentials();
	}

	
	
	public static void removeCTP(String ctp) {
		Log.e("revokeCTP" , "Avant Remove");
		String newCTPS = "";
		for(CTPBoxObject ctpBoxObject : ApplicationConstants.BOX_ARRAY){
			if(ctpBoxObject.getCode().compareTo(ctp)!=0){
				newCTPS = newCTPS+":"+ctpBoxObject.getCode();
			}
		}
		Log.e("revokeCTP" , "Apres remove");
		ApplicationConstants.MOBILE_WEB_SERVICE.CTPS = newCTPS;
		ApplicationConstants.MOBILE_WEB_SERVICE.saveCredentials();
	}
	
}
