/*
 * Drives the code-entry screen through Host and checks what a user sees: four digit fields that
 * move focus by themselves, association of a typed code, its refusal, codes that arrive by a link,
 * and the reload of a stored code. Helpers inherited from Hosted type digits, click views by their
 * label, and read the open dialog and the stored code.
 */
package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The code screen. */
public class CodeScreenTest extends Hosted {

	private static List<EditText> fields(Activity screen) {
		return views(screen.getWindow().getDecorView(), EditText.class);
	}

	/**
	 * Joins the text of each field with a space and trims the end, so fields holding "1234", "5",
	 * "" and "" give "1234 5".
	 */
	private static String code(Activity screen) {
		StringBuilder code = new StringBuilder();
		for (EditText field : fields(screen)) {
			code.append(field.getText()).append(' ');
		}
		return code.toString().trim();
	}

	@Test
	public void fieldsMoveOnRefuseAFifthDigitGoBackOnDeleteAndErase() {
		Activity screen = Host.launch();
		List<EditText> fields = fields(screen);
		// Four digits fill the first field and the fifth digit overflows into the second field.
		enter(screen, "12345");
		assertEquals("1234 5", code(screen));
		fields.get(0).requestFocus();
		// The first field already holds four digits, so the appended digit must be refused.
		fields.get(0).append("9");
		assertEquals("1234", fields.get(0).getText().toString());

		fields.get(2).requestFocus();
		fields.get(2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		// Lets the focus change that the delete key posts run on the main thread before focus is
		// read.
		Host.run(30, () -> false);
		assertSame(fields.get(1), screen.getWindow().getCurrentFocus());

		click(screen.getWindow().getDecorView(), "Erase");
		assertEquals("", code(screen));
	}

	@Test
	public void associateStoresTheCodeAndListsItsBox() {
		Activity list = associate(Host.launch(), "1111222233334444");
		assertTrue(list instanceof ListCodesActivity);
		// The stored value is the code after a colon.
		assertEquals(":1111222233334444", stored());
		assertTrue(texts(list.getWindow().getDecorView()).contains("Home (Alice)"));
	}

	@Test
	public void aRefusedCodeShowsTheErrorAndTheNextCodeStillAssociates() {
		Activity screen = Host.launch();
		enter(screen, "1111222233330000");
		click(screen.getWindow().getDecorView(), "Associate");
		// Waits up to ten seconds of real time for the service's refusal of this code to show as a
		// dialog.
		Host.run(10000, () -> dialog() != null && dialog().contains("could not be sent"));
		assertEquals("Error | The command could not be sent. | Close", dialog());
		closeDialog();
		// Closing the error and erasing must leave nothing in the way: the next code still has to
		// associate.
		click(screen.getWindow().getDecorView(), "Erase");

		Activity list = associate(screen, "5555666677778888");
		assertTrue(list instanceof ListCodesActivity);
		assertEquals(":5555666677778888", stored());
	}

	@Test
	public void aLinkFillsTheFourFields() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("axiwave://code?code=1234123412341234"));
		// The class is set by hand so that Host.start knows which activity to build for the link.
		link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		assertEquals("1234 1234 1234 1234", code(Host.start(link)));
	}

	@Test
	public void aLinkShowsTheFormEvenWithAStoredCode() {
		store(":1111222233334444");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("axiwave://code?code=5555666677778888"));
		link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		Activity screen = Host.start(link);
		// Even with a code stored, the link opens the form instead of the list.
		assertTrue(screen instanceof MainActivity);
		assertEquals("5555 6666 7777 8888", code(screen));
	}

	@Test
	public void aStoredCodeWithoutSessionReloadsAndTheHomeButtonDoesTheSame() {
		store(":1111222233334444");
		Activity list = Host.launch();
		assertTrue(list instanceof ListCodesActivity);
		// Without a session, the first tap ends on the reloaded list; only the second tap, below,
		// opens the form.
		click(list.getWindow().getDecorView(), "Add a code");
		list = Host.run(10000, () -> Host.screen() instanceof ListCodesActivity);
		assertTrue(texts(list.getWindow().getDecorView()).contains("Home (Alice)"));

		click(list.getWindow().getDecorView(), "Add a code");
		Activity form = Host.run(0, () -> true);
		assertTrue(form instanceof MainActivity);
		withBackground(form.getWindow().getDecorView(), Button.class, R.drawable.home).get(0).performClick();
		list = Host.run(10000, () -> Host.screen() instanceof ListCodesActivity);
		assertTrue(texts(list.getWindow().getDecorView()).contains("Home (Alice)"));
	}

	@Test
	public void aReloadThatCannotReachTheServiceShowsTheNoResponseError() {
		store(":1111222233334444");
		Activity list = Host.launch();
		// Stopping the service before the tap means that the reload gets no reply at all.
		Host.stopService();
		click(list.getWindow().getDecorView(), "Add a code");
		Host.run(5000, () -> dialog() != null);
		assertEquals("Error | No response from the server. Check your network connection. | Close", dialog());
	}
}
