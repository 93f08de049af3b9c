package com.torvirix.axiwave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.torvirix.axiwave.utils.ApplicationConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher routes on the stored code. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent launch() {
		MainDispatcherActivity dispatcher = Robolectric.buildActivity(MainDispatcherActivity.class).setup().get();
		return shadowOf(dispatcher).getNextStartedActivity();
	}

	@Test
	public void withoutStoredCodeTheCodeScreenOpens() {
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void withStoredCodeTheListOpens() {
		RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE)
				.edit().putString(ApplicationConstants.CTP, ":1111222233334444").commit();
		assertEquals(ListCodesActivity.class.getName(), launch().getComponent().getClassName());
	}
}
