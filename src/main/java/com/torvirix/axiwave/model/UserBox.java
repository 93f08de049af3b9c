/*
 * Builds a box from JSON: it reads the scalar fields, turns the 0/1 shared and timeout ints into
 * Booleans, and makes one Device per entry under devices.obj, which may be an array or a single
 * object. The code given by CTPBoxObject goes to each Device, which stamps it on that device's
 * inputs/outputs.
 */
package com.torvirix.axiwave.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBox {

	private static final String LOG_TAG = "CBUserBox";

	private String TAG_t = "t";
	private String TAG_id = "id";
	private String TAG_type = "type";
	private String TAG_name = "name";
	private String TAG_ownername = "ownername";
	private String TAG_heartbit = "heartbit";
	private String TAG_acode = "acode";
	private String TAG_shared = "shared";
	private String TAG_timeout = "timeout";
	private String TAG_devices = "devices";
	private String TAG_obj = "obj";

	/**
	 * Package-private, unlike the other fields, so other classes in the model package can reach it
	 * directly.
	 */
	List<Device> devices;
	private int id;
	private String type;
	private String name;
	private String ownername;
	private String heartbit;
	private String acode;
	/**
	 * Boxed Booleans, left null by the empty constructor; the setters take a primitive boolean
	 * that is autoboxed.
	 */
	private Boolean shared;
	private Boolean timeout;

	public UserBox() {

	}

	public UserBox(JSONObject jsonObj, String code) {
		jsonObj.optString(TAG_t);
		id = jsonObj.optInt(TAG_id);
		type = jsonObj.optString(TAG_type);
		name = jsonObj.optString(TAG_name);
		heartbit = jsonObj.optString(TAG_heartbit);
		acode = jsonObj.optString(TAG_acode);
		// Only the exact value 1 counts as true: a missing key gives 0 and so false, and a value
		// of 2 is false as well.
		shared = jsonObj.optInt(TAG_shared) == 1;
		timeout = jsonObj.optInt(TAG_timeout) == 1;
		setOwnername(jsonObj.optString(TAG_ownername));

		// The list is created even when devices is absent, so after this constructor it is empty
		// rather than null.
		devices = new ArrayList<Device>();
		JSONObject deviceArrayObject = jsonObj.optJSONObject(TAG_devices);
		if (deviceArrayObject != null) {
			JSONArray deviceArray = deviceArrayObject.optJSONArray(TAG_obj);
			if (deviceArray != null) {
				for (int i = 0; i < deviceArray.length(); i++) {
					JSONObject deviceObject = deviceArray.optJSONObject(i);
					// Entries that are not JSON objects are skipped, so the device count can be
					// lower than the array length.
					if (deviceObject != null) {
						Device device = new Device(deviceObject, code);
						devices.add(device);
					}
				}
			} else {
				deviceArrayObject = jsonObj.optJSONObject(TAG_devices);
				JSONObject deviceObject = deviceArrayObject
						.optJSONObject(TAG_obj);
				if (deviceObject != null) {
					Device device = new Device(deviceObject, code);
					devices.add(device);
				}
			}
		}
		Log.d(LOG_TAG, "Id : " + id + " - Name: " + name + " - HeartBit : "
				+ heartbit + " - Devices : " + devices.size());
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public int getId() {
		return id;
	}

	public void setId(int lid) {
		this.id = lid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwnername() {
		return ownername;
	}

	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}

	public String getHeartbit() {
		return heartbit;
	}

	public void setHeartbit(String heartbit) {
		this.heartbit = heartbit;
	}

	public String getAcode() {
		return acode;
	}

	public void setAcode(String acode) {
		this.acode = acode;
	}

	public Boolean getShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public Boolean getTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}
}
