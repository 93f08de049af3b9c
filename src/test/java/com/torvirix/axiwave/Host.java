package com.torvirix.axiwave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import boxservice.BoxService;

import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host under Robolectric: a phone's network, the stand-in box service, and the
 * activities that the app asks it to start, kept in a task's stack.
 */
public class Host {

	public static BoxService service;

	private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private static final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

	/** Starts over as a new process would: the statics the app keeps between screens. */
	public static void reset() {
		stack.clear();
		stopped.clear();
		if (ApplicationConstants.BACKGROUND_HEARTBIT_TIMER != null) {
			ApplicationConstants.BACKGROUND_HEARTBIT_TIMER.cancel();
		}
		ApplicationConstants.BACKGROUND_HEARTBIT_STARTED = false;
		ApplicationConstants.POPUP_TIMEOUT_TIMER.cancel();
		ApplicationConstants.POPUP_TIMEOUT_TIMER = new Timer();
		ApplicationConstants.POPUP_TIMEOUT_PERIOD = 30 * 1000;
		ApplicationConstants.MOBILE_WEB_SERVICE = null;
		MobileWebService.MOBILE_WEB_SERVICE = null;
		ApplicationConstants.WAIT_DIALOG_SHOWN = false;
		ApplicationConstants.WAIT_DIALOG = null;
		ApplicationConstants.IS_CONNECTED = false;
		ApplicationConstants.ACTION_TREATED = false;
		ApplicationConstants.CTP_DEVICE_SELECTED = null;
		ApplicationConstants.BOX_ARRAY = null;
		ApplicationConstants.CTP_ARRAY = null;
		ApplicationConstants.HB_BOX_ARRAY = null;
		ApplicationConstants.CURRENT_SCREEN = null;
		ErrorDialogHelper.POPUP_SHOWN = false;
		ErrorDialogHelper.INFO_DIALOG = null;
		ReflectionHelpers.setStaticField(ErrorDialogHelper.class, "DISCONNECT_AFTER", false);
		CBLayoutCreation.SCALE = 0;
		CBLayoutCreation.SCREEN_WIDTH = CBLayoutCreation.SCREEN_WIDTH4 = CBLayoutCreation.SCREEN_WIDTH8 = 0;
		CBLayoutCreation.SCREEN_HEIGHT = CBLayoutCreation.SCREEN_HEIGHT4 = CBLayoutCreation.SCREEN_HEIGHT8 = 0;
	}

	/** Wi-Fi connected or not; the mobile network stays down. */
	public static void network(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
	}

	private static NetworkInfo networkInfo(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0,
				true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	/** Starts the stand-in on a free port and points the app's service URL at it. */
	public static void startService() throws IOException {
		service = BoxService.start(0, BoxService.DATA_FILE);
		ApplicationConstants.URL_CB = service.url();
	}

	public static void stopService() {
		if (service != null) {
			service.stop();
			service = null;
		}
	}

	/** Launches the app from its launcher entry. */
	public static Activity launch() {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainDispatcherActivity.class));
	}

	/**
	 * Starts the activity that the intent names, over the one shown, then each one that the app
	 * asks for.
	 */
	public static Activity start(Intent intent) {
		String name = intent.getComponent().getClassName();
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass().getName().equals(name)) {
					for (ActivityController<? extends Activity> above : stack.subList(i, stack.size())) {
						above.get().finish();
					}
					break;
				}
			}
		}
		if (!stack.isEmpty() && noHistory(top().get())) {
			top().get().finish();
		}
		closeFinished();
		if (!stack.isEmpty()) {
			hide(top());
		}
		try {
			Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
			stack.add(Robolectric.buildActivity(type, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return run(0, () -> true);
	}

	/** The user leaves the app with the phone's home key and comes back to it. */
	public static void leaveAndReturn() {
		hide(top());
		show(top());
	}

	private static boolean noHistory(Activity activity) {
		try {
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			return (info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	private static void hide(ActivityController<? extends Activity> controller) {
		if (stopped.add(controller)) {
			controller.pause().stop();
		}
	}

	private static void show(ActivityController<? extends Activity> controller) {
		if (stopped.remove(controller)) {
			controller.restart().resume();
		}
	}

	/** Destroys the finished activities, and shows again the one that comes on top. */
	private static void closeFinished() {
		for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
			if (controller.get().isFinishing()) {
				controller.close();
				stack.remove(controller);
				stopped.remove(controller);
			}
		}
	}

	/** The activity on top of the task, the one the user sees. */
	public static Activity screen() {
		closeFinished();
		if (stack.isEmpty()) {
			return null;
		}
		show(top());
		return top().get();
	}

	/**
	 * Lets the app run, its clock going on with real time, replies reaching its main thread and
	 * each activity that it asks for being started, until done() or millis have passed.
	 */
	public static Activity run(long millis, BooleanSupplier done) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				start(next);
				continue;
			}
			Activity screen = screen();
			if (done.getAsBoolean() || System.currentTimeMillis() >= end) {
				return screen;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
