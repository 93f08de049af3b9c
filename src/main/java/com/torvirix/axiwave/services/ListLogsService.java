/*
 * Fills ApplicationConstants.HISTORY_EVENTS_ARRAY with one HistoryEvent per log in
 * data.obj.logs.obj, taking either an array or a single object, then dismisses the wait prompt.
 * Exceptions are caught and printed, so when parsing fails part way the prompt is not dismissed.
 */
package com.torvirix.axiwave.services;

import android.content.Context;
import android.util.Log;

import com.torvirix.axiwave.model.HistoryEvent;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListLogsService {
	 
    private static final String LOG_TAG = "GetEquipmentsServiceDecoder";
    
    private Context context = null;
    private JSONObject resultJson = null;

    public ListLogsService(Context context, JSONObject jsonObject) {
    	 
    	this.context = context;
    	this.resultJson = jsonObject;
    	Log.d(LOG_TAG,"ResultJSon : "+resultJson);
    	handleResult();
    }

    public void handleResult() {

    	try {
			
    	JSONObject objData = resultJson.optJSONObject("data").optJSONObject("obj");
    	String t = objData.optString("t");
    	int pageSize = objData.optInt("pagesize");
    	int page = objData.optInt("page");
    	int quantity = objData.optInt("quantity");
    	int fquantity = objData.optInt("fquantity");
    	
    	// The list is replaced before the quantity check, so a reply with quantity 0 leaves it
    	// empty instead of keeping older events.
    	ApplicationConstants.HISTORY_EVENTS_ARRAY = new ArrayList<HistoryEvent>();
    	// A missing or zero quantity means no logs are parsed, even if logs holds entries.
    	if(quantity > 0){
    		// logs must be present when quantity is positive; otherwise the chained call throws
    		// and the catch below takes it.
    		JSONArray groupArray = objData.optJSONObject("logs").optJSONArray("obj");
    		if(groupArray != null){
				for(int i  = 0; i < groupArray.length(); i++){
					JSONObject groupObject = groupArray.optJSONObject(i);
					if(groupObject != null){
			    		HistoryEvent dcHistoryEvent = new HistoryEvent(groupObject);
			    		ApplicationConstants.HISTORY_EVENTS_ARRAY.add(dcHistoryEvent);
						}
					}
				}else{
		    		// a single log entry comes as an object instead of an array
		    		JSONObject devicesObject = objData.optJSONObject("logs").optJSONObject("obj");
		    		if(devicesObject != null){
		        		HistoryEvent dcHistoryEvent = new HistoryEvent(devicesObject);
		        		ApplicationConstants.HISTORY_EVENTS_ARRAY.add(dcHistoryEvent);
		    		}
		    	}
    	}
    	
    	// Reached only when parsing finished without an exception.
    	ErrorDialogHelper.dismissWaitPrompt(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    	
    }
}
