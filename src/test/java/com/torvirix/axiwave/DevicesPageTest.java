/*
 * Opens a box's devices page through the full path (association, list row, first heartbit) and
 * checks its texts and images, the swipe between device pages, the trig request that a tap sends
 * and its replies, and how home, back and the menu leave the page. Requests are read back from the
 * service's record of the forms it received.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCButtonAction;
import com.torvirix.axiwave.utils.RealViewSwitcher;

import greendroid.widget.PageIndicator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The devices page of a box. */
public class DevicesPageTest extends Hosted {

	/** Associates the code, opens its box from the list and waits for the page's first heartbit. */
	static Activity open(String code) {
		// Each call starts from a fresh launch, so the code is associated before the list can show
		// its box.
		Activity list = associate(Host.launch(), code);
		ListView rows = views(list.getWindow().getDecorView(), ListView.class).get(0);
		// Clicks the row at position 1, which opens that box's devices page.
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		// HeartbitService sets HB_BOX_ARRAY once it has parsed the first heartbit reply; the 50 ms
		// after this wait let the refresh it posts with runOnUiThread run.
		Host.run(10000, () -> ApplicationConstants.HB_BOX_ARRAY != null);
		return Host.run(50, () -> false);
	}

	private static Map<String, List<String>> lastRequest() {
		// Each form maps a parameter name to its values, and the last form is the latest request.
		List<Map<String, List<String>>> received = Host.service.received();
		return received.get(received.size() - 1);
	}

	@Test
	public void aBoxShowsOnePagePerDeviceAndASwipeMovesTheDots() {
		Activity page = open("1111222233334444");
		View root = page.getWindow().getDecorView();
		assertTrue(page instanceof DevicesPageActivity);
		// texts joins every shown text with " | ": first the header with the box heartbit, then
		// for each device its name, outputs, input labels, states and their times.
		assertEquals("HOME (2026-12-16 08:30) | GATE | LIGHT | OPEN GATE | GATE CLOSED | YES | State 2026-12-16 08:29 | MOTION | NO"
				+ " | State 2026-12-16 08:12 | GARAGE | DOOR LOCK | OPEN DOOR | DOOR CLOSED | YES | State 2026-12-16 08:25"
				+ " | SMOKE | NO", texts(root));
		assertEquals(1, withBackground(root, ImageView.class, R.drawable.box_ok).size());
		RealViewSwitcher pages = views(root, RealViewSwitcher.class).get(0);
		assertEquals(2, pages.getChildCount());
		ViewGroup gate = (ViewGroup) pages.getChildAt(0);
		assertEquals(1, withBackground(gate, ImageView.class, R.drawable.icon_1).size());
		assertEquals(1, withBackground(gate, DCButtonAction.class, R.drawable.refresh).size());

		long now = SystemClock.uptimeMillis();
		// Down at x 250, a move to 150 and up at 50 within 100 ms give about 2000 px/s leftward,
		// past SNAP_VELOCITY, so RealViewSwitcher snaps to page 1 instead of the nearest page.
		pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 30, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 30, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 30, 0));
		// The snap scroll lasts two milliseconds for each pixel left to travel, so a second of
		// real time passes before computeScroll reads its end position.
		Host.run(1000, () -> false);
		pages.computeScroll();
		assertEquals(pages.getWidth(), pages.getScrollX());
		PageIndicator dots = views(root, PageIndicator.class).get(0);
		// activeDot is private to PageIndicator, so it is read by reflection.
		assertEquals(1, (int) ReflectionHelpers.getField(dots, "activeDot"));
	}

	@Test
	public void aTapSendsTrigAndCommandSentClosesItself() {
		Activity page = open("1111222233334444");
		List<DCButtonAction> buttons = views(page.getWindow().getDecorView(), DCButtonAction.class);
		buttons.get(0).performClick();
		// The wait dialog shows right after the tap, before any reply.
		assertEquals("Please wait | Sending the command…", dialog());
		Host.run(10000, () -> dialog() != null && dialog().startsWith("Command sent"));
		assertEquals("Command sent | The command has been sent. | Close", dialog());
		Map<String, List<String>> trig = lastRequest();
		assertEquals(Arrays.asList("trig"), trig.get("do"));
		// The first button sends the id of the first output, 111, with the box's code as ctp.
		assertEquals(Arrays.asList("111"), trig.get("ioid"));
		assertEquals(Arrays.asList("1111222233334444"), trig.get("ctp"));
		// The success dialog closes by itself within two and a half seconds.
		Host.run(2500, () -> dialog() == null);
		assertEquals(null, dialog());

		buttons.get(2).performClick();
		Host.run(10000, () -> dialog() != null && dialog().startsWith("Command sent"));
		// The third button sends output 113.
		assertEquals(Arrays.asList("113"), lastRequest().get("ioid"));
	}

	@Test
	public void aTapOnABoxDownShowsItsError() {
		Activity page = open("5555666677778888");
		// This code's box is reported down, which the box_ko image shows; a tap still sends the
		// trig and then shows the box error.
		assertEquals(1, withBackground(page.getWindow().getDecorView(), ImageView.class, R.drawable.box_ko).size());
		views(page.getWindow().getDecorView(), DCButtonAction.class).get(1).performClick();
		Host.run(10000, () -> dialog() != null && dialog().startsWith("Error"));
		assertEquals("Error | The box does not answer. | Close", dialog());
		assertEquals(Arrays.asList("212"), lastRequest().get("ioid"));
	}

	@Test
	public void homeRebuildsTheListAndBackReturnsToIt() {
		Activity page = open("1111222233334444");
		withBackground(page.getWindow().getDecorView(), Button.class, R.drawable.home).get(0).performClick();
		// Waits until the page is no longer the top screen, which happens once the gequ reply has
		// rebuilt the list.
		Activity list = Host.run(10000, () -> Host.screen() != page);
		assertTrue(list instanceof ListCodesActivity);
		assertTrue(page.isFinishing());
		assertEquals(Arrays.asList("gequ"), lastRequest().get("do"));
		assertTrue(texts(list.getWindow().getDecorView()).contains("Home (Alice)"));

		ListView rows = views(list.getWindow().getDecorView(), ListView.class).get(0);
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		Activity again = Host.run(0, () -> true);
		// Back from the reopened page returns to the same list instance, not to a new one.
		again.onBackPressed();
		assertTrue(Host.screen() == list);
	}

	@Test
	public void theMenuOpensTheCodeScreen() {
		Activity page = open("1111222233334444");
		Menu menu = menu(page);
		assertEquals("Add a code", menu.findItem(R.id.deviceAddctpMenu).getTitle().toString());
		// Selecting the item directly skips opening the menu on screen.
		page.onOptionsItemSelected(menu.findItem(R.id.deviceAddctpMenu));
		Activity form = Host.run(0, () -> true);
		assertTrue(form instanceof MainActivity);
		assertTrue(texts(form.getWindow().getDecorView()).contains("Associate"));
	}
}
