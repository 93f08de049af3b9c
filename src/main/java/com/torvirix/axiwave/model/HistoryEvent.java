/*
 * Holds one history log entry read key by key from a JSON object; ListLogsService builds one per
 * entry of logs.obj and stores them in ApplicationConstants.HISTORY_EVENTS_ARRAY.
 */
package com.torvirix.axiwave.model;

import org.json.JSONObject;

public class HistoryEvent {

	private static final String LOG_TAG = "HistoryEvent";

	private String TAG_t = "t";
	private String TAG_id = "id";
	private String TAG_deviceioid = "deviceioid";
	private String TAG_type = "type";
	private String TAG_status = "status";
	private String TAG_date = "date";
	private String TAG_uname = "uname";
	private String TAG_cphone = "cphone";
	private String TAG_uphone = "uphone";
	private String TAG_deviceId = "deviceid";

	private String t;
	private int id;
	/**
	 * Filled from the deviceioid key, a separate value from deviceId below, which comes from
	 * deviceid.
	 */
	private int deviceioid;
	private String type;
	private String status;
	/**
	 * Kept as the raw string from the date key; no parsing happens here.
	 */
	private String date;
	private String uname;
	private String cphone;
	private String uphone;
	private int deviceId;

	public HistoryEvent() {

	}

	/**
	 * Every field is read with an opt call, so a missing key never throws: strings become empty
	 * and ints become 0. For example an entry without deviceid yields getDeviceId() == 0, which
	 * cannot be told apart from a real id of 0.
	 */
	public HistoryEvent(JSONObject jsonObj) {
		t = jsonObj.optString(TAG_t);
		id = jsonObj.optInt(TAG_id);
		deviceioid = jsonObj.optInt(TAG_deviceioid);
		type = jsonObj.optString(TAG_type);
		status = jsonObj.optString(TAG_status);
		date = jsonObj.optString(TAG_date);
		uname = jsonObj.optString(TAG_uname);
		cphone = jsonObj.optString(TAG_cphone);
		uphone = jsonObj.optString(TAG_uphone);
		deviceId = jsonObj.optInt(TAG_deviceId);
	}

	public int getId() {
		return id;
	}

	public void setId(int lid) {
		this.id = lid;
	}

	public int getDeviceIoid() {
		return deviceioid;
	}

	public void setDeviceIoid(int deviceioid) {
		this.deviceioid = deviceioid;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getCphone() {
		return cphone;
	}

	public void setCphone(String cphone) {
		this.cphone = cphone;
	}

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public int getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

}
