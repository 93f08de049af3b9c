package com.torvirix.axiwave.model;

import org.json.JSONObject;

/**
 * One input or output of a device. The device name and the CTP code are not in the JSON: Device
 * sets them after building its list.
 */
public class InputOutput {

	private String TAG_id = "id";
	private String TAG_name = "name";
	private String TAG_dir = "dir";
	private String TAG_type = "type";
	private String TAG_value = "value";
	private String TAG_heartbit = "heartbit";

	private int id;
	private String name;
	private String dir;
	private String type;
	private int value;
	private String heartbit;
	private String deviceName;
	private String ctp;

	public InputOutput(JSONObject jsonObj) {
		id = jsonObj.optInt(TAG_id);
		name = jsonObj.optString(TAG_name);
		dir = jsonObj.optString(TAG_dir);
		type = jsonObj.optString(TAG_type);
		value = jsonObj.optInt(TAG_value);
		// Without the key the heartbit stays null, and its label is left empty.
		heartbit = jsonObj.optString(TAG_heartbit, null);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDir() {
		return dir;
	}

	public String getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	public String getHeartbit() {
		return heartbit;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getCtp() {
		return ctp;
	}

	public void setCtp(String ctp) {
		this.ctp = ctp;
	}
}
