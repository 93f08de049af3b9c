package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** The launcher routes on the stored code. */
public class StartTest extends Hosted {

	@Test
	public void withoutStoredCodeTheCodeScreenOpens() {
		Activity screen = Host.launch();
		assertTrue(screen instanceof MainActivity);
		assertEquals(4, views(screen.getWindow().getDecorView(), EditText.class).size());
	}

	@Test
	public void withStoredCodeTheListOpensAtTheScreenSize() {
		store(":1111222233334444");
		Activity screen = Host.launch();
		assertTrue(screen instanceof ListCodesActivity);
		View root = screen.getWindow().getDecorView();
		ListView list = views(root, ListView.class).get(0);
		assertEquals(root.getWidth() - 10, list.getWidth());
		assertTrue(list.getHeight() > 0);
		assertTrue(texts(root).contains("MY CODES"));
	}
}
