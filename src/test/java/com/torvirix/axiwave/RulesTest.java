/*
 * Checks the rules under the code screen, the request and the list: a code's length is checked
 * before the network, only sixteen-digit codes are sent, a code is stored once, a code with no box
 * leaves storage, and the models read JSON holding one object or an array.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.model.Device;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.utils.ApplicationConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** The rules that the code screen and the list rest on. */
public class RulesTest extends Hosted {

	@Test
	public void associateChecksTheCodeThenTheNetwork() {
		Activity screen = Host.launch();
		enter(screen, "111122223333444");
		click(screen.getWindow().getDecorView(), "Associate");
		// Fifteen digits fail the length check first, so the network is not reached.
		assertEquals("Error | Invalid code: enter the 16 digits of your access code. | Close", dialog());
		closeDialog();

		Host.network(false);
		EditText last = views(screen.getWindow().getDecorView(), EditText.class).get(3);
		last.requestFocus();
		// Appending the missing digit to the fourth field makes sixteen; with Wi-Fi down the
		// network error shows and the service receives no request.
		last.append("4");
		click(screen.getWindow().getDecorView(), "Associate");
		assertEquals("Error | No response from the server. Check your network connection. | Close", dialog());
		assertTrue(Host.service.received().isEmpty());
	}

	@Test
	public void onlySixteenDigitCodesAreSent() {
		Activity screen = Host.launch();
		Map<String, String> params = new HashMap<String, String>();
		// Split on colons, this gives an empty entry, 123, a good code, one with an x, one of
		// seventeen digits and another good code; only the two good codes are expected in the
		// form.
		params.put("ctp", ":123:1111222233334444:11112222333344x4:12345678901234567:5555666677778888");
		MobileWebService.getService(screen).sendRequest(screen, "gequ", params, true,
				new MobileWebService.OnRequestComplete() {
					@Override
					public void onRequestComplete(JSONObject result) {
					}

					@Override
					public void onError(JSONObject result, String action) {
					}
				});
		Map<String, List<String>> form = Host.service.received().get(0);
		assertEquals(Arrays.asList("1111222233334444", "5555666677778888"), form.get("ctp"));
		assertEquals(Collections.singletonList("gequ"), form.get("do"));
	}

	@Test
	public void aCodeIsNotAddedTwice() {
		Activity list = associate(Host.launch(), "1111222233334444");
		click(list.getWindow().getDecorView(), "Add a code");
		// Running once with a done that is always true starts the code screen that Add a code
		// asked for and returns it.
		associate(Host.run(0, () -> true), "1111222233334444");
		assertEquals(":1111222233334444", stored());
	}

	@Test
	public void aSingleRevokedCodeLeavesTheListAndTheStoredCodes() {
		store(":9999000099990000");
		Activity list = Host.launch();
		// A RoboMenuItem carrying only the menu id reaches the handler without building the menu.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.refreshListMenu));
		Host.run(10000, () -> Host.screen() != list);
		// The revoked code still gets an entry in CTP_ARRAY, but no box, and storage is emptied.
		assertEquals(1, ApplicationConstants.CTP_ARRAY.size());
		assertTrue(ApplicationConstants.BOX_ARRAY.isEmpty());
		assertEquals("", stored());
	}

	@Test
	public void modelsReadArraysAndSingleObjects() throws Exception {
		CTPBoxObject ctp = new CTPBoxObject(new JSONObject("{\"t\":\"ctp\",\"code\":\"1111222233334444\",\"status\":\"ACTIVE\","
				+ "\"box\":{\"obj\":{\"id\":7,\"name\":\"Barn\",\"timeout\":1,\"devices\":{\"obj\":{\"id\":70,\"name\":\"Door\","
				+ "\"ios\":{\"obj\":{\"t\":\"io\",\"id\":700,\"name\":\"Bolt\",\"dir\":\"OUTPUT\",\"type\":\"RSWITCH\",\"value\":1}}}}}}}"));
		UserBox box = ctp.getUserBox();
		assertTrue(box.getTimeout());
		Device device = box.getDevices().get(0);
		InputOutput io = device.getIos().get(0);
		assertEquals(700, io.getId());
		assertEquals(1, io.getValue());
		// The io JSON has no heartbit key, so the constructor's null default holds.
		assertNull(io.getHeartbit());
		assertEquals("Door", io.getDeviceName());
		assertEquals("1111222233334444", io.getCtp());

		Device two = new Device(new JSONObject("{\"id\":8,\"name\":\"Hall\",\"ios\":{\"obj\":["
				+ "{\"id\":1,\"dir\":\"INPUT\",\"heartbit\":\"2026-12-16 10:00\"},null,{\"id\":2,\"dir\":\"OUTPUT\"}]}}"), "5555666677778888");
		// Three entries with a null between them give two ios: the null is expected to be left
		// out.
		assertEquals(2, two.getIos().size());
		assertEquals("2026-12-16 10:00", two.getIos().get(0).getHeartbit());
		assertEquals("INPUT", two.getIos().get(0).getDir());
		assertEquals("5555666677778888", two.getIos().get(1).getCtp());

		// A CTP without a box key gives no UserBox.
		assertNull(new CTPBoxObject(new JSONObject("{\"code\":\"4444333322221111\",\"status\":\"ACTIVE\"}")).getUserBox());
	}
}
