/*
 * Checks that the devices page follows heartbit replies: one heartbit when the page opens and
 * another after leaving and returning. The box state, switches and inputs from a reply reach the
 * views, and an error reply leaves everything as it was.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.torvirix.axiwave.services.HeartbitService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCButtonAction;
import com.torvirix.axiwave.utils.components.IOButtonState;
import com.torvirix.axiwave.utils.components.IOTextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The devices page follows the heartbit while it is shown. */
public class HeartbitTest extends Hosted {

	private static long heartbits() {
		// Counts the received requests whose do parameter is hb.
		return Host.service.received().stream().filter(form -> form.get("do").contains("hb")).count();
	}

	@Test
	public void aSwitchFlippedShowsAfterTheNextHeartbitWhileThePageIsShown() {
		DevicesPageActivity page = (DevicesPageActivity) DevicesPageTest.open("1111222233334444");
		assertEquals(1, heartbits());
		assertTrue(ApplicationConstants.BACKGROUND_HEARTBIT_STARTED);
		DCButtonAction light = views(page.getWindow().getDecorView(), DCButtonAction.class).get(0);
		light.performClick();
		Host.run(10000, () -> dialog() != null && dialog().startsWith("Command sent"));
		// The trig is sent, but the switch keeps its old drawable until a heartbit reports the new
		// value.
		assertEquals(R.drawable.off, background(light));

		// Stopping and resuming the page, as the home key and a return do, leads to the next
		// heartbit request.
		Host.leaveAndReturn();
		Host.run(10000, () -> background(light) == R.drawable.on);
		assertEquals(R.drawable.on, background(light));
		assertEquals(2, heartbits());

		page.onBackPressed();
		// Back leaves the page and stops the background heartbit.
		assertTrue(Host.screen() instanceof ListCodesActivity);
		assertFalse(ApplicationConstants.BACKGROUND_HEARTBIT_STARTED);
	}

	@Test
	public void theReplyDrivesTheBoxImageStatesAndSwitchesAndLeavesMissingIosAlone() throws Exception {
		Activity page = DevicesPageTest.open("1111222233334444");
		// A single CTP given as an object instead of an array takes the single-object branch of
		// HeartbitService.handleResult; the reply carries only ios 111 and 114.
		new HeartbitService((DevicesPageActivity) page, new JSONObject("{\"data\":{\"obj\":{\"t\":\"array\",\"val\":"
				+ "{\"obj\":{\"t\":\"ctp\",\"code\":\"1111222233334444\",\"status\":\"ACTIVE\",\"box\":{\"obj\":{\"id\":1,"
				+ "\"name\":\"Home\",\"heartbit\":\"2026-12-16 09:50\",\"timeout\":1,\"devices\":{\"obj\":{\"id\":11,\"ios\":"
				+ "{\"obj\":[{\"id\":111,\"dir\":\"OUTPUT\",\"type\":\"RSWITCH\",\"value\":1},"
				+ "{\"id\":114,\"dir\":\"INPUT\",\"type\":\"CONTACT\",\"value\":1,\"heartbit\":\"2026-12-16 09:45\"}]}}}}}}}}}}"));
		// Lets the refresh that HeartbitService posts with runOnUiThread run.
		Host.run(50, () -> false);
		View root = page.getWindow().getDecorView();

		// With this reply, and its timeout of 1, the box image turns to box_ko.
		assertEquals(1, withBackground(root, ImageView.class, R.drawable.box_ko).size());
		assertEquals(R.drawable.on, background(views(root, DCButtonAction.class).get(0)));
		List<IOButtonState> dots = views(root, IOButtonState.class);
		assertEquals(R.drawable.dotgreen, background(dots.get(0)));
		assertEquals(R.drawable.dotgreen, background(dots.get(1)));
		List<IOTextView> labels = views(root, IOTextView.class);
		assertEquals(Color.parseColor("#00d600"), labels.get(4).getCurrentTextColor());
		// The io that the reply leaves out keeps its earlier state and time, while input 114 shows
		// YES and its new time.
		assertTrue(texts(root).startsWith("HOME (2026-12-16 09:50) | GATE | LIGHT | OPEN GATE | GATE CLOSED | YES"
				+ " | State 2026-12-16 08:29 | MOTION | YES | State 2026-12-16 09:45 | GARAGE"));
	}

	@Test
	public void anErrorReplyChangesNothing() throws Exception {
		Activity page = DevicesPageTest.open("1111222233334444");
		String before = texts(page.getWindow().getDecorView());
		HttpServer failing = answering(0, "{\"t\":\"error\",\"errno\":\"sys\",\"msg\":\"Down\"}");
		try {
			// Cleared by hand, so a list built from the error reply would show up as non-null.
			ApplicationConstants.HB_BOX_ARRAY = null;
			// Returning to the page asks for a heartbit, which the failing server answers with an
			// error.
			Host.leaveAndReturn();
			Host.run(1000, () -> false);
			assertNull(ApplicationConstants.HB_BOX_ARRAY);
			assertEquals(before, texts(page.getWindow().getDecorView()));
			// No error dialog opens either: a failed heartbit stays silent.
			assertNull(dialog());
		} finally {
			failing.stop(0);
		}
	}
}
