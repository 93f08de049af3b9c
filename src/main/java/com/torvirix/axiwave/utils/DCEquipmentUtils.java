/*
 * Static lookups over the box model in ApplicationConstants.BOX_ARRAY, plus mappings from server
 * codes to Android resource ids. getMyHomeBox picks the first non-shared box, and searchDeviceById
 * searches only that box. The other search methods walk a list passed in by the caller, going from
 * boxes to devices to inputs/outputs. Every search returns the first match by id, or null when
 * nothing matches. The mapping methods compare strings exactly and fall back to a default
 * resource, or 0, for unknown codes, so callers must handle those defaults.
 */
package com.torvirix.axiwave.utils;

import android.util.Log;

import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.model.Device;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.model.UserBox;

import java.util.List;

public class DCEquipmentUtils {
	/**
	 * Get the box representing the DC
	 * @return the box
	 */
	public static UserBox getMyHomeBox() {
		// The first box whose shared flag is false wins, and each box visited up to it is logged
		// with its device count. Returns null when BOX_ARRAY is empty or every box is shared.
		for (CTPBoxObject box : ApplicationConstants.BOX_ARRAY) {
			Log.d("", "Id : " + box.getUserBox().getId() + " - Name: " + box.getUserBox().getName() + " - HeartBit : " + box.getUserBox().getHeartbit() + " - Shared : "
					+ box.getUserBox().getShared() + " - Devices : " + box.getUserBox().getDevices().size());
			if (!box.getUserBox().getShared()) {
				return box.getUserBox();
			}
		}
		return null;
	}

	/**
	 * Search a Device by its ID in the home box
	 * @param deviceid the device ID
	 * @return the Device
	 */
	public static Device searchDeviceById(int deviceid) {
		// Relies on getMyHomeBox, so devices in shared boxes are never found here;
		// searchDeviceInArray covers those.
		UserBox box = getMyHomeBox();
		if (box != null) {
			for (Device dev : box.getDevices()) {
				if (dev.getId() == deviceid) {
					return dev;
				}
			}
		}
		return null;
	}

	/**
	 * Search an Input/Output by its ID in a Device
	 * @param device the device
	 * @param ioId the Input/Output ID
	 * @return the Input/Output
	 */
	public static InputOutput searchIOById(Device device, int ioId) {
		for (InputOutput io : device.getIos()) {
			if (io.getId() == ioId) {
				return io;
			}
		}
		return null;
	}

	public static UserBox searchBoxInArray(int boxid, List<CTPBoxObject> boxArray) {
		// Returns the UserBox wrapped by the first CTPBoxObject with that id, not the wrapper
		// itself.
		for (CTPBoxObject box : boxArray) {
			if (box.getUserBox().getId() == boxid) {
				return box.getUserBox();
			}
		}
		return null;
	}

	public static Device searchDeviceInArray(int devid, List<UserBox> boxArray) {
		// Nested scan across all boxes: the first device with a matching id in list order is
		// returned, so a duplicate id in a later box is never reached.
		for (UserBox box : boxArray) {
			for (Device dev : box.getDevices()) {
				if (dev.getId() == devid) {
					return dev;
				}
			}
		}
		return null;
	}

	public static InputOutput searchIOInArray(int ioId, List<CTPBoxObject> boxArray) {
		for (CTPBoxObject box : boxArray) {
			// Three-level scan from box to device to IO; returns the first IO in list order with
			// that id, or null.
			for (Device dev : box.getUserBox().getDevices())
				for (InputOutput io : dev.getIos()) {
					if (io.getId() == ioId) {
						return io;
					}
				}
		}
		return null;
	}

	public static int getIconIdResource(int ICOId) {
		// Ids 0 to 9 map to icon_0 through icon_9; any other value, such as 12 or -1, keeps this
		// icon_0 default.
		int id = R.drawable.icon_0;
		switch (ICOId) {
		case 0:
			id = R.drawable.icon_0;
			break;
		case 1:
			id = R.drawable.icon_1;
			break;
		case 2:
			id = R.drawable.icon_2;
			break;
		case 3:
			id = R.drawable.icon_3;
			break;
		case 4:
			id = R.drawable.icon_4;
			break;
		case 5:
			id = R.drawable.icon_5;
			break;
		case 6:
			id = R.drawable.icon_6;
			break;
		case 7:
			id = R.drawable.icon_7;
			break;
		case 8:
			id = R.drawable.icon_8;
			break;
		case 9:
			id = R.drawable.icon_9;
			break;
		}
		return id;
	}
	
	public static int getLogTypeFromEnum(String classname){
		// Matching is exact and case-sensitive through compareTo; an unknown name such as "CALL"
		// returns 0, which is not a string resource.
		int logType = 0;
		if(classname.compareTo("call")==0){
			logType = R.string.logType_call;
		}else if(classname.compareTo("trig")==0){
			logType = R.string.logType_trig;
		}else if(classname.compareTo("mobtrig")==0){
			logType = R.string.logType_mobtrig;
		}else if(classname.compareTo("mobapptrig")==0){
			logType = R.string.logType_mobapptrig;
		}else if(classname.compareTo("cp_in")==0){
			logType = R.string.logType_cp_in;
		}else if(classname.compareTo("cp_out")==0){
			logType = R.string.logType_cp_out;
		}else if(classname.compareTo("kcode")==0){
			logType = R.string.logType_kcode;
		}else if(classname.compareTo("boot")==0){
			logType = R.string.logType_boot;
		}else if(classname.compareTo("reboot")==0){
			logType = R.string.logType_reboot;
		}else if(classname.compareTo("firmupdate")==0){
			logType = R.string.logType_firmupdate;
		}else if(classname.compareTo("up")==0){
			logType = R.string.logType_up;
		}else if(classname.compareTo("down")==0){
			logType = R.string.logType_down;
		}
		return logType;
	}
	
	public static int getLogDescriptionFromEnum(String classname){
		// Only the first seven class names have descriptions; boot, reboot, firmupdate, up and
		// down fall through and return 0, as do unknown names.
		int logDescription = 0;
		if(classname.compareTo("call")==0){
			logDescription = R.string.logDescriptions_call;
		}else if(classname.compareTo("trig")==0){
			logDescription = R.string.logDescriptions_trig;
		}else if(classname.compareTo("mobtrig")==0){
			logDescription = R.string.logDescriptions_mobtrig;
		}else if(classname.compareTo("mobapptrig")==0){
			logDescription = R.string.logDescriptions_mobapptrig;
		}else if(classname.compareTo("cp_in")==0){
			logDescription = R.string.logDescriptions_cp_in;
		}else if(classname.compareTo("cp_out")==0){
			logDescription = R.string.logDescriptions_cp_out;
		}else if(classname.compareTo("kcode")==0){
			logDescription = R.string.logDescriptions_kcode;
		}
		return logDescription;
	}
	
	
	public static int getBoxImage(boolean isTimedOut){
		return isTimedOut ? R.drawable.box_ko : R.drawable.box_ok;
	}
	
public static int getLogStatusImageFromEnum(String status){
		int logStatus;
		// Only "access" and "clock_planning" count as success; every other status, including the
		// denied codes and unknown values, gets the alert image.
		if(status.compareTo("access")==0 ||
				status.compareTo("clock_planning")==0
				){
			logStatus =  R.drawable.status_ok;
		}else{
			logStatus =  R.drawable.status_alert;
		}
		return logStatus;
	}
	
	public static int getLogStatusFromEnum(String status){
		// Unknown statuses, including "clock_planning", yield R.string.empty rather than 0, so
		// every path returns a string resource.
		int logStatus = R.string.empty;
		if(status.compareTo("access")==0){
			logStatus =  R.string.logStatus_access;
		}else if(status.compareTo("access_denied_planning")==0){
			logStatus =  R.string.logStatus_access_denied_planning;
		}else if(status.compareTo("access_denied_account_disabled")==0){
			logStatus =  R.string.logStatus_access_denied_account_disabled;
		}else if(status.compareTo("access_denied_geoloc")==0){
			logStatus =  R.string.logStatus_access_denied_geoloc;
		}else if(status.compareTo("access_denied_geoloc_param")==0){
			logStatus =  R.string.logStatus_access_denied_geoloc_param;
		}else if(status.compareTo("access_denied_kcode")==0){
			logStatus =  R.string.logStatus_access_denied_kcode;
		}
		return logStatus;
	}
}
