/*
 * Checks how the devices page draws a box: output buttons and their drawables, input dots and
 * label colours, where a lone output sits, a device without inputs, a box without devices, and the
 * error that a refused trig shows. Most cases go through the full association in
 * DevicesPageTest.open, while show() builds a box from JSON and opens the page directly, without
 * the service.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.services.TrigActionService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCButtonAction;
import com.torvirix.axiwave.utils.RealViewSwitcher;
import com.torvirix.axiwave.utils.components.IOButtonState;
import com.torvirix.axiwave.utils.components.IOTextView;

import greendroid.widget.PageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The branches that the devices page rests on. */
public class DeviceViewsTest extends Hosted {

	/**
	 * Returns child index of the first RealViewSwitcher, which holds one page per device.
	 */
	private static ViewGroup page(Activity devices, int index) {
		return (ViewGroup) views(devices.getWindow().getDecorView(), RealViewSwitcher.class).get(0).getChildAt(index);
	}

	/** Opens the devices page of a box that the reply gives, as a row of the list does. */
	private static Activity show(String box) throws Exception {
		// Launching first lets the app's start-up screens run before the statics below are set by
		// hand.
		Host.launch();
		// The box JSON is wrapped in an "obj" key, the shape a reply gives it.
		CTPBoxObject ctp = new CTPBoxObject(new JSONObject("{\"t\":\"ctp\",\"code\":\"1111222233334444\","
				+ "\"status\":\"ACTIVE\",\"box\":{\"obj\":" + box + "}}"));
		ApplicationConstants.BOX_ARRAY = new ArrayList<CTPBoxObject>();
		ApplicationConstants.BOX_ARRAY.add(ctp);
		ApplicationConstants.CTP_DEVICE_SELECTED = ctp;
		// The page is started directly, with no list row clicked and no association made.
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), DevicesPageActivity.class));
	}

	@Test
	public void outputsShowSwitchStateOrTriggerAndInputsTheirValue() {
		Activity devices = DevicesPageTest.open("1111222233334444");
		List<DCButtonAction> gate = views(page(devices, 0), DCButtonAction.class);
		List<DCButtonAction> garage = views(page(devices, 1), DCButtonAction.class);
		// The buttons follow the device's outputs in order: a switch shown off and then a trigger,
		// while the second device's switch shows on.
		assertEquals(R.drawable.off, background(gate.get(0)));
		assertEquals(R.drawable.trigger, background(gate.get(1)));
		assertEquals(R.drawable.on, background(garage.get(0)));

		List<IOButtonState> dots = views(page(devices, 0), IOButtonState.class);
		assertEquals(R.drawable.dotgreen, background(dots.get(0)));
		assertEquals(R.drawable.dotred, background(dots.get(1)));
		List<IOTextView> labels = views(page(devices, 0), IOTextView.class);
		// Text colours are compared as the ints that Color.parseColor gives.
		assertEquals(Color.parseColor("#00d600"), labels.get(1).getCurrentTextColor());
		assertEquals(Color.parseColor("#d00000"), labels.get(4).getCurrentTextColor());
	}

	@Test
	public void aSingleOutputSitsLowerThanSeveral() {
		Activity devices = DevicesPageTest.open("1234123412341234");
		View alone = views(page(devices, 0), DCButtonAction.class).get(0);
		View first = views(page(devices, 1), DCButtonAction.class).get(0);
		// Pixel tops under Robolectric's default display: a lone output sits at 85, the first of
		// several outputs at 60, and the page's fifth child, its label, at 100.
		assertEquals(85, alone.getTop());
		assertEquals(60, first.getTop());
		assertEquals("OPEN", ((TextView) page(devices, 0).getChildAt(4)).getText().toString());
		assertEquals(100, page(devices, 0).getChildAt(4).getTop());
	}

	@Test
	public void aDeviceWithoutInputsHasNoRefreshButton() throws Exception {
		Activity devices = show("{\"id\":9,\"name\":\"Shed\",\"ownername\":\"Dan\",\"devices\":{\"obj\":{\"id\":90,"
				+ "\"name\":\"Door\",\"ios\":{\"obj\":{\"id\":900,\"name\":\"Bolt\",\"dir\":\"OUTPUT\",\"type\":\"PULSE\"}}}}}");
		// With one PULSE output and no inputs, the page holds only that one button, because the
		// refresh button, itself a DCButtonAction, is absent.
		assertEquals(1, views(page(devices, 0), DCButtonAction.class).size());
		assertEquals(1, views(devices.getWindow().getDecorView(), PageIndicator.class).size());
	}

	@Test
	public void aBoxWithoutDevicesShowsTheLogoInsteadOfDots() throws Exception {
		Activity devices = show("{\"id\":9,\"name\":\"Shed\",\"ownername\":\"Dan\"}");
		View root = devices.getWindow().getDecorView();
		// No devices means no dots at all: the logo image takes their place and the header is the
		// only text.
		assertTrue(views(root, PageIndicator.class).isEmpty());
		assertEquals(1, withBackground(root, ImageView.class, R.drawable.background_logo).size());
		assertEquals("SHED (Dan)", texts(root));
	}

	@Test
	public void aRefusedTrigShowsTheSendCommandError() throws Exception {
		Activity devices = DevicesPageTest.open("1111222233334444");
		new TrigActionService(devices, new JSONObject("{\"data\":{\"obj\":{\"t\":\"bool\",\"val\":0}}}"));
		// Lets the dialog that the service posts show before it is read.
		Host.run(0, () -> true);
		assertEquals("Error | The command could not be sent. | Close", dialog());
	}
}
