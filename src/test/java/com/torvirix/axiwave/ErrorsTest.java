/*
 * Feeds error replies straight into ErrorDialogHelper and checks the message for each errno, which
 * errors warn of disconnection, what closing such a warning does, and the no-response error when a
 * reply comes too late.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Server errors and the wait timeout. */
public class ErrorsTest extends Hosted {

	/**
	 * Builds an error reply whose msg is "Server says " plus the errno, so a dialog that shows the
	 * server's own text can be told apart from a fixed message.
	 */
	private static JSONObject error(String errno) throws Exception {
		return new JSONObject("{\"data\":{\"obj\":{\"t\":\"error\",\"errno\":\"" + errno + "\",\"msg\":\"Server says " + errno + "\"}}}");
	}

	@Test
	public void aDisconnectingErrorWarnsAndItsCloseReturnsToTheCodeScreen() throws Exception {
		Activity list = associate(Host.launch(), "1111222233334444");
		ErrorDialogHelper.messageError(list, error("maint"), true);
		assertEquals("Error | The service is under maintenance. You will be disconnected. | Close", dialog());

		closeDialog();
		assertFalse(ApplicationConstants.IS_CONNECTED);
		// Reads the started intent from Robolectric instead of going through Host.run, so the code
		// screen is checked by name without being built.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void eachErrnoShowsItsMessageAndOnlyDisconnectingOnesWarn() throws Exception {
		Activity screen = Host.launch();
		String[][] expected = {
				{ "sys", "This operation is not authorized." },
				{ "maint", "The service is under maintenance. You will be disconnected." },
				{ "pu", "This account is suspended." },
				{ "disu", "This account is suspended. You will be disconnected." },
				{ "raddr", "Access refused from this address. You will be disconnected." },
				{ "adenied", "Access refused. You will be disconnected." },
				{ "auth", "Authentication failed. You will be disconnected." },
				{ "ofplan", "Access refused outside the planned hours." },
				{ "geoloc", "Server says geoloc" },
				{ "geolocparam", "Server says geolocparam" },
				{ "gen", "Server says gen" },
				{ "boxdown", "The box does not answer." },
				{ "param", "The request is not valid." } };
		for (String[] error : expected) {
			// Closing a disconnecting error clears IS_CONNECTED, so the flag is set again before
			// each case; the warning sentence appears only while connected.
			ApplicationConstants.IS_CONNECTED = true;
			ErrorDialogHelper.messageError(screen, error(error[0]), true);
			// The errno serves as the assertion message, naming the case that fails.
			assertEquals(error[0], "Error | " + error[1] + " | Close", dialog());
			closeDialog();
		}
		ApplicationConstants.IS_CONNECTED = false;
		// Once disconnected, the same auth error drops the disconnect sentence.
		ErrorDialogHelper.messageError(screen, error("auth"), true);
		assertEquals("Error | Authentication failed. | Close", dialog());
	}

	@Test
	public void withoutAReplyInTimeTheNoResponseErrorShowsAndTheLateReplyIsIgnored() throws Exception {
		// The server replies after 1500 ms, while the wait gives up after 300 ms.
		HttpServer slow = answering(1500, "{\"t\":\"bool\",\"val\":1}");
		ApplicationConstants.POPUP_TIMEOUT_PERIOD = 300;
		try {
			Activity screen = Host.launch();
			enter(screen, "1111222233334444");
			click(screen.getWindow().getDecorView(), "Associate");
			Host.run(5000, () -> dialog() != null && dialog().contains("No response"));
			assertEquals("Error | No response from the server. Check your network connection. | Close", dialog());

			// Gives the late reply time to arrive; it must neither store the code nor leave the
			// code screen.
			Host.run(3000, () -> false);
			assertEquals("", stored());
			assertTrue(Host.screen() instanceof MainActivity);
		} finally {
			// Stops the slow server even when an assertion fails.
			slow.stop(0);
		}
	}
}
