/*
 * Checks the code list screen against the service's replies to stored codes: which rows appear and
 * how each shows its box, which codes stay stored, and the refresh, remove, add and back actions.
 * Each test waits through Host.run for a new list screen, because a refresh or removal brings up a
 * fresh ListCodesActivity instead of changing the one held.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirix.axiwave.utils.ApplicationConstants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The list of codes. */
public class ListCodesTest extends Hosted {

	private static ListView list(Activity screen) {
		return views(screen.getWindow().getDecorView(), ListView.class).get(0);
	}

	/** The row views under the list's one-pixel header. */
	private static View row(Activity screen, int index) {
		// Child 0 of the ListView is the header, so row 0 is child 1; these are the laid-out
		// children, not adapter positions.
		return list(screen).getChildAt(index + 1);
	}

	/**
	 * Gives the resource id Robolectric recorded when the ImageView's drawable was made; the view
	 * must be an ImageView with a drawable set.
	 */
	private static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int statusColor(View row) {
		Spanned status = (Spanned) ((TextView) row.findViewById(R.id.boxStatus)).getText();
		// The status text must be styled: the cast to Spanned fails on plain text, and the first
		// colour span is taken as the row's colour.
		return status.getSpans(0, status.length(), ForegroundColorSpan.class)[0].getForegroundColor();
	}

	private static Activity refresh(Activity list) {
		withBackground(list.getWindow().getDecorView(), Button.class, R.drawable.refresh).get(0).performClick();
		// The list held before the click is stale after a refresh, so this waits up to ten seconds
		// for a different ListCodesActivity on top.
		return Host.run(10000, () -> Host.screen() != list && Host.screen() instanceof ListCodesActivity);
	}

	@Test
	public void eachListedBoxHasARowAndTheOtherCodesLeave() {
		store(":4444333322221111:1234123412341234:9999000099990000:5555666677778888:1111222233334444");
		Activity list = refresh(Host.launch());

		// The adapter counts the header too, so five stored codes yield three box rows.
		assertEquals(3, list(list).getAdapter().getCount() - 1);
		View home = row(list, 0);
		View office = row(list, 1);
		assertEquals("Home (Alice)", ((TextView) home.findViewById(R.id.titre)).getText().toString());
		assertEquals("CONNECTED (2026-12-16 08:30)", ((TextView) home.findViewById(R.id.boxStatus)).getText().toString());
		assertEquals(0xFF00D600, statusColor(home));
		assertEquals(R.drawable.box_ok, image(home, R.id.img));
		assertEquals(R.drawable.right, image(home, R.id.showdevice));
		assertEquals("Office (Bob)", ((TextView) office.findViewById(R.id.titre)).getText().toString());
		assertEquals("NOT CONNECTED (2026-12-15 18:02)", ((TextView) office.findViewById(R.id.boxStatus)).getText().toString());
		assertEquals(0xFFD00000, statusColor(office));
		assertEquals(R.drawable.box_ko, image(office, R.id.img));
		assertEquals("Demo (Visitor)", ((TextView) row(list, 2).findViewById(R.id.titre)).getText().toString());
		// The two codes without a row are gone from storage, and the rest come back in a different
		// order than stored, so storage is rewritten from the reply.
		assertEquals(":1111222233334444:5555666677778888:1234123412341234", stored());
	}

	@Test
	public void theRefreshMenuSendsTheStoredCodesAndRebuildsTheList() {
		store(":1111222233334444:1234123412341234");
		Activity list = Host.launch();
		assertEquals(0, list(list).getAdapter().getCount() - 1);

		Menu menu = menu(list);
		assertEquals("Refresh the list", menu.findItem(R.id.refreshListMenu).getTitle().toString());
		list.onOptionsItemSelected(menu.findItem(R.id.refreshListMenu));
		Activity rebuilt = Host.run(10000, () -> Host.screen() != list);

		// The stored string is split on its colons and each code goes as its own ctp value, in
		// stored order.
		assertEquals(Arrays.asList("1111222233334444", "1234123412341234"), Host.service.received().get(0).get("ctp"));
		assertEquals("gequ", Host.service.received().get(0).get("do").get(0));
		assertEquals(2, list(rebuilt).getAdapter().getCount() - 1);
	}

	@Test
	public void removeShowsOnDemoRowsOnlyAndDropsThatCode() {
		store(":1111222233334444:1234123412341234");
		Activity list = refresh(Host.launch());
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.remove).getVisibility());
		View remove = row(list, 1).findViewById(R.id.remove);
		assertEquals(View.VISIBLE, remove.getVisibility());
		assertEquals(R.drawable.remove, image(row(list, 1), R.id.remove));

		remove.performClick();
		Activity rebuilt = Host.run(10000, () -> Host.screen() != list);

		assertEquals(":1111222233334444", stored());
		assertEquals(1, list(rebuilt).getAdapter().getCount() - 1);
		assertEquals("Home (Alice)", ((TextView) row(rebuilt, 0).findViewById(R.id.titre)).getText().toString());
	}

	@Test
	public void theAddButtonItsStripAndTheMenuOpenTheCodeScreen() {
		Activity list = associate(Host.launch(), "1111222233334444");
		View root = list.getWindow().getDecorView();
		click(root, "Add a code");
		assertOpensTheCodeScreen();
		// The first two checks only take the started intent, so no code screen comes up; the menu
		// one is run through Host.run to show the real screen.
		withBackground(root, ImageView.class, R.drawable.select_history_item).get(0).performClick();
		assertOpensTheCodeScreen();
		list.onOptionsItemSelected(menu(list).findItem(R.id.addCodeMenu));
		Activity form = Host.run(0, () -> true);
		assertTrue(form instanceof MainActivity);
		assertTrue(texts(form.getWindow().getDecorView()).contains("Associate"));
	}

	private static void assertOpensTheCodeScreen() {
		// getNextStartedActivity takes the intent off the queue, so each check sees only the start
		// its own click caused.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnTheListQuitsAndClearsTheSession() {
		Activity list = associate(Host.launch(), "1111222233334444");
		assertTrue(ApplicationConstants.IS_CONNECTED);
		list.onBackPressed();
		assertTrue(list.isFinishing());
		assertFalse(ApplicationConstants.IS_CONNECTED);
		// Null means no activity is left once finished ones are closed, so nothing stays under the
		// list.
		assertNull(Host.screen());
	}
}
