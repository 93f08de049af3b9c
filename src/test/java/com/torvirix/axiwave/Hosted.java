package com.torvirix.axiwave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torvirix.axiwave.utils.ApplicationConstants;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each test starts the app afresh, with a network and the stand-in box service. */
@RunWith(RobolectricTestRunner.class)
public abstract class Hosted {

	@Before
	public void startHost() throws IOException {
		Host.reset();
		Host.network(true);
		Host.startService();
	}

	@After
	public void stopHost() {
		Host.stopService();
	}

	/** A service at the app's URL that answers every request with obj, after the delay. */
	static HttpServer answering(long delayMillis, String obj) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				return;
			}
			byte[] reply = ("{\"data\":{\"obj\":" + obj + "}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		ApplicationConstants.URL_CB = "http://127.0.0.1:" + server.getAddress().getPort() + "/10";
		return server;
	}

	static void store(String codes) {
		RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE)
				.edit().putString(ApplicationConstants.CTP, codes).commit();
	}

	static String stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE)
				.getString(ApplicationConstants.CTP, "");
	}

	/** The views of that type under root, in drawing order. */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The drawable resource of the view's background, 0 for none. */
	static int background(View view) {
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The views of that type under root whose background is that drawable. */
	static <T extends View> List<T> withBackground(View root, Class<T> type, int drawable) {
		List<T> found = new ArrayList<T>();
		for (T view : views(root, type)) {
			if (background(view) == drawable) {
				found.add(view);
			}
		}
		return found;
	}

	/** The texts shown under root, empty ones left out, joined by " | ". */
	static String texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : views(root, TextView.class)) {
			if (view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return String.join(" | ", texts);
	}

	/** Types the digits as a user would, from the first field on. */
	static void enter(Activity codeScreen, String digits) {
		views(codeScreen.getWindow().getDecorView(), EditText.class).get(0).requestFocus();
		for (char digit : digits.toCharArray()) {
			((EditText) codeScreen.getWindow().getCurrentFocus()).append(String.valueOf(digit));
			Host.run(30, () -> false);
		}
	}

	static void click(View root, String text) {
		for (Button button : views(root, Button.class)) {
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("No button " + text + " in " + texts(root));
	}

	/** Enters the code on the code screen, associates it and waits for the list. */
	static Activity associate(Activity codeScreen, String code) {
		enter(codeScreen, code);
		click(codeScreen.getWindow().getDecorView(), "Associate");
		return Host.run(10000, () -> Host.screen() instanceof ListCodesActivity);
	}

	/** The options menu of the screen, as the menu key shows it. */
	static Menu menu(Activity screen) {
		Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Clicks the button of the dialog on top. */
	static void closeDialog() {
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close");
	}

	/** The texts of the dialog on top, or null when none shows. */
	static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null;
	}
}
