/*
 * Builds one device from JSON and collects its inputs/outputs under ios.obj, which may arrive as
 * an array of objects or as one lone object. Each InputOutput is then stamped with the device name
 * and the code passed in by UserBox.
 */
package com.torvirix.axiwave.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Device {

	private static final String LOG_TAG = "CBDevice";

	private String TAG_obj = "obj";
	private String TAG_t = "t";
	private String TAG_id = "id";
	private String TAG_iconId = "iconid";
	private String TAG_sn = "sn";
	private String TAG_ios = "ios";
	private String TAG_name = "name";

	private String t;
	private int id;
	private String name;
	private String sn;
	private int iconId;
	private List<InputOutput> ios;

	public Device() {

	}

	/**
	 * code is not kept on the Device itself; it only ends up on each InputOutput through setCtp.
	 */
	public Device(JSONObject jsonObj, String code) {
		t = jsonObj.optString(TAG_t);
		id = jsonObj.optInt(TAG_id);
		sn = jsonObj.optString(TAG_sn);
		iconId = jsonObj.optInt(TAG_iconId);
		name = jsonObj.optString(TAG_name);
		
		ios = new ArrayList<InputOutput>();
		JSONObject deviceArrayObject = jsonObj.optJSONObject(TAG_ios);
		// With no ios object the list is left empty, not null, after this constructor, so getIos
		// and the size in the log line work on it.
		if(deviceArrayObject != null){
			JSONArray iosArray = deviceArrayObject.optJSONArray(TAG_obj);
			if (iosArray != null) {
				// Array entries that are not JSON objects are skipped, so ios can be shorter than
				// the array.
				for (int i = 0; i < iosArray.length(); i++) {
					JSONObject ioObject = iosArray.optJSONObject(i);
					if (ioObject != null) {
						InputOutput io = new InputOutput(ioObject);
						ios.add(io);
					}
				}
			}else {
				deviceArrayObject = jsonObj.optJSONObject(TAG_ios);
				JSONObject deviceObject = deviceArrayObject.optJSONObject(TAG_obj);
				if (deviceObject != null) {
					InputOutput io = new InputOutput(deviceObject);
					ios.add(io);
				}
			}	
		}
		// Runs after both branches, so every entry, whichever shape it came in, gets the device
		// name and code.
		for(InputOutput io : ios){
			io.setDeviceName(name);
			io.setCtp(code);
		}

		Log.d(LOG_TAG, "Id : " + id + " - Name: " + name + " - IconId : "
				+ iconId + " - ios : " + ios.size());
	}
	
	

	public int getId() {
		return id;
	}

	public void setId(int lid) {
		this.id = lid;
	}
		
	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public List<InputOutput> getIos() {
		return ios;
	}

	public void setIos(List<InputOutput> ios) {
		this.ios = ios;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
