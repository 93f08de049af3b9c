/*
 * Wraps one entry of the equipment list: reads code, status and t from JSON and, when a nested
 * box.obj object exists, builds a UserBox from it. Its own code is passed down so every device
 * input/output under the box is tagged with it.
 */
package com.torvirix.axiwave.model;

import org.json.JSONObject;

public class CTPBoxObject {

	private String TAG_obj = "obj";
	private String TAG_t = "t";
	private String TAG_box = "box";
	private String TAG_code = "code";
	private String TAG_status = "status";
	
	private UserBox userBox;
	private String t;
	private String code;
	private String status;

	public CTPBoxObject() {

	}

	/**
	 * Missing keys give empty strings via optString; userBox stays null when box or box.obj is
	 * absent, and GetEquipmentsService checks for that before listing the entry in BOX_ARRAY.
	 */
	public CTPBoxObject(JSONObject jsonObj) {

		code = jsonObj.optString(TAG_code);
		status = jsonObj.optString(TAG_status);
		t = jsonObj.optString(TAG_t);
		JSONObject box = jsonObj.optJSONObject(TAG_box);
		if (box != null) {
			JSONObject boxObject = box.optJSONObject(TAG_obj);
			if (boxObject != null) {
				userBox = new UserBox(boxObject, code);
			}
		}

	}
	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}


	public UserBox getUserBox() {
		return userBox;
	}

	public void setUserBox(UserBox userBox) {
		this.userBox = userBox;
	}

}
