/*
 * Shows the devices of the box held in ApplicationConstants.CTP_DEVICE_SELECTED, one swipeable
 * page per device, and keeps those pages up to date. onCreate builds the whole view once through
 * getDevicesPageView and createGroups. createGroups also fills three lists with every widget that
 * can redraw itself, and refreshDataScreen later walks those lists. While the activity is resumed,
 * a shared Timer calls sendHeartbitMessage periodically on the timer's own thread. The home button
 * calls sendGetEquipementsMessage to reload the equipment list. The activity records itself in
 * ApplicationConstants as DEVICES_SCREEN and CURRENT_SCREEN.
 */
package com.torvirix.axiwave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.model.Device;
import com.torvirix.axiwave.model.InputOutput;
import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.services.GetEquipmentsService;
import com.torvirix.axiwave.services.HeartbitService;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.DCButtonAction;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.utils.RealViewSwitcher;
import com.torvirix.axiwave.utils.components.IOButtonState;
import com.torvirix.axiwave.utils.components.IOTextView;
import com.torvirix.axiwave.utils.components.UserBoxTextView;
import com.torvirix.axiwave.utils.components.UserBoxTimeoutImageView;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;
import com.torvirix.axiwave.views.creation.DCInternalViewCreation;
import com.torvirix.axiwave.views.creation.ViewCreationUtils;

import greendroid.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DevicesPageActivity extends Activity
{

	// Variable de LOG
	private static final String LOG_TAG = "DevicesPageActivity"; //$NON-NLS-1$

	// Elements graphiques
	private RelativeLayout devicesViewLayout;
	private RelativeLayout scenarioViewLayout = null;

	// Variables d'usage
	private HorizontalScrollView scrollView;
	private PageIndicator pagerIndicator = null;

	// Variable d'usage
	private RealViewSwitcher realViewSwitcher = null;
	/**
	 * Filled by createGroups with three labels per input (name, state, heartbit) and read back by
	 * refreshDataScreen; it stays null when the selected box has no UserBox.
	 */
	private List<IOTextView> iosTextViews;
	/**
	 * One state image per input, in the order the inputs appear in each device's IO list.
	 */
	private List<IOButtonState> iosButtonStates;
	/**
	 * The action buttons of every OUTPUT across all device pages, redrawn by refreshDataScreen.
	 */
	private List<DCButtonAction> iosButtons;

	private UserBoxTextView headerTextView;

	private UserBoxTimeoutImageView boxTimeoutImageView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTheme(R.style.Theme_GreenDroid_NoTitleBar);
		// requestWindowFeature has to run before setContentView, since Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(getDevicesPageView(this));
		ApplicationConstants.DEVICES_SCREEN = this;
		ApplicationConstants.CURRENT_SCREEN = this;

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The heartbit is asked at once, then every period, while this page is shown.
		if (!ApplicationConstants.BACKGROUND_HEARTBIT_STARTED)
		{
			// A cancelled java.util.Timer cannot schedule again, so every resume creates a new
			// one; it is kept in ApplicationConstants so onPause can stop it.
			ApplicationConstants.BACKGROUND_HEARTBIT_TIMER = new Timer();
			ApplicationConstants.BACKGROUND_HEARTBIT_TIMER.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					sendHeartbitMessage();
				}
			}, 0, ApplicationConstants.BACKGROUND_HEARTBIT_PERIOD);
			ApplicationConstants.BACKGROUND_HEARTBIT_STARTED = true;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Cancelling stops future runs, and clearing the flag lets the next onResume start a fresh
		// timer.
		if (ApplicationConstants.BACKGROUND_HEARTBIT_STARTED)
		{
			ApplicationConstants.BACKGROUND_HEARTBIT_TIMER.cancel();
			ApplicationConstants.BACKGROUND_HEARTBIT_STARTED = false;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Unlike ListCodesActivity, the back key here does not reset the application data; it
		// clears the popup flag and finishes this activity only.
		Log.e(LOG_TAG,
				"Quitter l'appli"); //$NON-NLS-1$
		ErrorDialogHelper.POPUP_SHOWN = false;
		finish();

	}

	public void createContentPageLayout()
	{
		// Creation du layout de la page
		devicesViewLayout = new RelativeLayout(this);
	}

	// Creation de la vue affichant les kits
	public View getDevicesPageView(Context context)
	{
		// devicesViewLayout must be assigned here before createGroups runs, because createGroups
		// adds the header, indicator and switcher into it.
		devicesViewLayout = ViewCreationUtils.getBaseScreen(context);

		// Ajout du bouton home qui recharge les equipements

		Button backButton = ViewCreationUtils.getCustomImageButton(this, R.drawable.home);

		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The home button reloads the equipment list instead of navigating anywhere.
				sendGetEquipementsMessage();
			}
		});

		devicesViewLayout.addView(backButton, CBLayoutCreation.getBackButtonParams());

		// Creation des groupes
		createGroups();

		return devicesViewLayout;

	}

	// Creation des groupes
	public void createGroups()
	{
		realViewSwitcher = new RealViewSwitcher(this);

		Log.d(LOG_TAG, "Nb Boxes : " + ApplicationConstants.BOX_ARRAY.size()); //$NON-NLS-1$

		// Only the selected entry's box is shown; with no UserBox nothing below is added, and the
		// page holds only the home button.
		UserBox dcBox = ApplicationConstants.CTP_DEVICE_SELECTED.getUserBox();
		if (dcBox != null)
		{
			// Les listes permettant de rafraichir les donnees
			iosTextViews = new ArrayList<IOTextView>();
			iosButtonStates = new ArrayList<IOButtonState>();
			iosButtons = new ArrayList<DCButtonAction>();

			// The header is the upper-cased box name followed by the owner in brackets, e.g. a box
			// "box1" owned by "user" gives "BOX1 (user)".
			String boxName = dcBox.getName().toUpperCase() + " (" + dcBox.getOwnername() + ")";
			headerTextView = ViewCreationUtils.getCustomSizeColorAlignUserBoxTextView(this,
					boxName, Color.parseColor("#46C1C1"), 12, false, dcBox);

			boxTimeoutImageView = ViewCreationUtils.getCustomUserBoxTimeoutImageView(this, dcBox);

			// Si tablette
			if (FunctionUtils.isTablet(this))
			{
				// On tablets the header is set to size 11 instead of the 12 passed at creation.
				headerTextView.setTextSize(11);
			}

			// ajout du header
			devicesViewLayout.addView(headerTextView,
					DCInternalViewCreation.getHeaderDevicePageTitleLayoutParams());

			// ajout du cadran
			devicesViewLayout.addView(boxTimeoutImageView,
					DCInternalViewCreation.getHeaderImageLayoutParams());

			// Les groupes
			int nbDevices = 0;

			// Each device becomes one page of realViewSwitcher, built in a fresh RelativeLayout.
			for (Device device : dcBox.getDevices())
			{

				RelativeLayout myView = new RelativeLayout(this);

				// Les textViews
				TextView headerGroupTextView = DCInternalViewCreation.getHeaderGroupTitleTextView(
						this, device.getName().toUpperCase());
				ImageView bodyGroupImageView = DCInternalViewCreation.getBodyGroupImageView(this);
				ImageView actionGroupImageView = DCInternalViewCreation
						.getActionsGroupImageView(this);
				ImageView deviceIconImageView = DCInternalViewCreation.getDeviceIconImageView(this,
						device);

				// on ajoute la textView
				myView.addView(headerGroupTextView,
						DCInternalViewCreation.getHeaderGroupTitleTextViewLayoutParams());

				// on ajoute le body
				myView.addView(bodyGroupImageView,
						DCInternalViewCreation.getBodyGroupImageViewTextViewLayoutParams());

				// On ajoute l'image
				myView.addView(deviceIconImageView,
						DCInternalViewCreation.getDeviceIconImageViewTextViewLayoutParams());

				// combien d'actions disponibles ?
				int actionNb = 0;
				// Outputs are counted first because the layout params of every action button and
				// label need to know whether the device has exactly one output; "OUTPUT" is
				// matched exactly, case included.
				for (InputOutput io : device.getIos())
				{
					if (io.getDir().compareTo("OUTPUT") == 0)
					{
						actionNb++;
					}
				}

				// Ajout des boutons d'actions
				int nb = 0;
				for (InputOutput io : device.getIos())
				{
					if (io.getDir().compareTo("OUTPUT") == 0)
					{
						DCButtonAction actionButton = new DCButtonAction(this, io);
						// Buttons are placed by their index among outputs only: for IOs INPUT,
						// OUTPUT, OUTPUT, actionNb is 2 and the buttons get nb 0 and 1 with the
						// single-output flag false.
						myView.addView(actionButton,
								DCInternalViewCreation.getScenarioGroupActionButtonLayoutParams(nb,
										actionNb == 1));

						// Le string
						TextView ioNameTextView = DCInternalViewCreation.createOutputNameLabel(this,
								io);
						myView.addView(ioNameTextView,
								DCInternalViewCreation.getIONameButtonParams(nb, actionNb == 1));
						nb++;

						iosButtons.add(actionButton);
					}
				}

				// on ajoute l'image des actions
				myView.addView(actionGroupImageView,
						DCInternalViewCreation.getActionsGroupsImageViewLayoutParams());

				// Creation de la vue des entrees
				RelativeLayout inputsLayout = new RelativeLayout(this);

				// Les entrees du device, la premiere sert au bouton de refresh
				List<InputOutput> inputs = new ArrayList<InputOutput>();

				// inputNb is the input's row index for the layout params and, after the loop, the
				// number of inputs on this device.
				int inputNb = 0;
				for (InputOutput io : device.getIos())
				{
					// Inputs are matched on the exact string "INPUT"; a blue separator is added
					// before every input but the first, so three inputs give two lines.
					if (io.getDir().compareTo("INPUT") == 0)
					{

						// Ajout des lignes de liaisons de branchement
						if (inputNb > 0)
						{
							// Dans le room parent on ajoute la ligne
							RelativeLayout relativeLayout = new RelativeLayout(this);
							relativeLayout.setBackgroundColor(Color.parseColor("#009EE0"));
							inputsLayout.addView(relativeLayout,
									DCInternalViewCreation.getBlueLineViewLayoutParams());
						}

						// Creation de l'image et du label du bouton
						IOButtonState dcButton = DCInternalViewCreation.createDeviceStateImageView(
								this, io);
						IOTextView buttonDeviceNameTextView = DCInternalViewCreation
								.createGroupNameLabel(this, io);

						IOTextView deviceStateTextView = DCInternalViewCreation.createIOStateLabel(
								this, io);

						IOTextView heartbitTextView = DCInternalViewCreation.createIOHeartbitLabel(
								this, io);

						// Measuring with UNSPECIFIED specs gives the name label's natural width
						// before layout, and that width offsets the state label to its right.
						buttonDeviceNameTextView.measure(View.MeasureSpec.UNSPECIFIED,
								View.MeasureSpec.UNSPECIFIED);
						Rect bounds = new Rect();
						Paint textPaint = buttonDeviceNameTextView.getPaint();
						textPaint.getTextBounds(io.getName(), 0, io.getName().length(), bounds);
						int width = bounds.width();

						inputsLayout.addView(dcButton,
								DCInternalViewCreation.getDeviceImageViewImageViewLayoutParams(inputNb));

						inputsLayout.addView(buttonDeviceNameTextView,
								DCInternalViewCreation.getGroupTextViewLayoutParams(inputNb));

						inputsLayout.addView(deviceStateTextView,
								DCInternalViewCreation.getStateTextViewLayoutParams(inputNb,
										buttonDeviceNameTextView.getMeasuredWidth()));

						inputsLayout.addView(heartbitTextView,
								DCInternalViewCreation.getHeartbitTextViewLayoutParams(inputNb));

						inputNb++;

						// On ajoute les elements a la liste pour le refresh
						// data ensuite
						iosButtonStates.add(dcButton);
						// Each input adds one state image and three labels to the refresh lists,
						// so a device with two inputs adds 2 entries to iosButtonStates and 6 to
						// iosTextViews.
						iosTextViews.add(buttonDeviceNameTextView);

						iosTextViews.add(deviceStateTextView);
						iosTextViews.add(heartbitTextView);

						// Inputs are kept in IO order so the refresh button below can use the
						// first one.
						inputs.add(io);

					}

				}
				// On ajoute la vue a sa vue parente
				myView.addView(inputsLayout,
						DCInternalViewCreation.getDevicesScrollViewLayoutParams());

				// The refresh button is added only when the device has at least one input, and it
				// is bound to inputs.get(0).
				if (inputNb > 0)
				{
					// Bouton de refresh
					DCButtonAction refreshButton = new DCButtonAction(this, inputs.get(0), false);
					myView.addView(refreshButton,
							DCInternalViewCreation.getRefreshInputButtonParams());
				}

				// On ajoute la vue de l'autre niveau
				realViewSwitcher.addView(myView);

				nbDevices++;

			}

			// On ajoute l'indicateur de page encore et toujours
			pagerIndicator = new PageIndicator(this);
			// One dot per device page, with the first dot active; the listener below moves the
			// active dot whenever the switcher changes screen.
			pagerIndicator.setDotCount(nbDevices);
			pagerIndicator.setDotType(0);
			pagerIndicator.setActiveDot(0);
			pagerIndicator.setGravity(Gravity.CENTER);
			pagerIndicator.setBackgroundResource(R.drawable.background_logo);
			realViewSwitcher.setOnScreenSwitchListener(new RealViewSwitcher.OnScreenSwitchListener()
			{

				@Override
				public void onScreenSwitched(int screen)
				{
					pagerIndicator.setActiveDot(screen);

				}
			});

			// With zero devices the indicator would have no dots, so a plain logo image takes its
			// place with the same layout params.
			if (nbDevices > 0)
			{
				devicesViewLayout.addView(pagerIndicator,
						DCInternalViewCreation.getPageIndicatorLayoutParams(this));
			}
			else
			{
				ImageView image = new ImageView(this);
				image.setBackgroundResource(R.drawable.background_logo);
				devicesViewLayout.addView(image,
						DCInternalViewCreation.getPageIndicatorLayoutParams(this));
			}
			// The switcher is added even when there are no devices; its layout params receive the
			// device count.
			devicesViewLayout.addView(realViewSwitcher,
					DCInternalViewCreation.getUniverseGroupsScrollViewLayoutParams(nbDevices));
		} // end if box != null

	}

	/**
	 * Redraws the widgets registered by createGroups in the order header, timeout image, labels,
	 * action buttons, input states; it creates no widgets, so only what createGroups built is
	 * updated.
	 */
	public void refreshDataScreen()
	{
		Log.d(LOG_TAG, "Refresh data screen after heartbit"); //$NON-NLS-1$

		headerTextView.refreshLabel();
		boxTimeoutImageView.refreshImage();

		// les textViews
		for (IOTextView textView : iosTextViews)
		{
			textView.refreshLabel();
		}

		// les boutons d'actions
		for (DCButtonAction dcButton : iosButtons)
		{
			dcButton.refreshButton();
		}

		// les etats des entrees
		for (IOButtonState buttonState : iosButtonStates)
		{
			buttonState.refreshButtonState();
		}

	}

	public void sendGetEquipementsMessage()
	{
		// The shared MobileWebService is fetched again on each call and stored in
		// ApplicationConstants, and its CTPS value supplies the ctp parameter.
		ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService
				.getService(this);

		// Without a network connection an error dialog is shown and no request is sent.
		if (FunctionUtils.haveNetworkConnection(this) == false)
		{
			ErrorDialogHelper.showAlertDialogError(getString(R.string.global_error),
					getString(R.string.error_failResponse), this);
		}
		else
		{
			// The wait prompt is shown on the UI thread before the request starts on a new thread;
			// in this method only the error path dismisses it.
			ErrorDialogHelper.showWaitPrompt(this,
					R.string.message_prompLoadingtitle, R.string.messages_promptLoading);

			new Thread(new Runnable()
			{

				public void run()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("ctp", "" + ApplicationConstants.MOBILE_WEB_SERVICE.CTPS); //$NON-NLS-1$ //$NON-NLS-2$

					ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(DevicesPageActivity.this,
							"gequ", params, true, new MobileWebService.OnRequestComplete() //$NON-NLS-1$
					{
						@Override
						public void onRequestComplete(final JSONObject result)
						{
							// The reply and this activity are handed to GetEquipmentsService; this
							// callback does not dismiss the wait prompt itself.
							new GetEquipmentsService(
									DevicesPageActivity.this, result, true);
						}

						@Override
						public void onError(final JSONObject result, final String action)
						{
							// Dialogs must be touched on the UI thread, so the error handling is
							// posted with runOnUiThread.
							DevicesPageActivity.this.runOnUiThread(new Runnable()
							{
								public void run()
								{
									Log.e(LOG_TAG, " : Action : " + action + " - Message : " + //$NON-NLS-1$
											result.toString());

									ErrorDialogHelper.dismissWaitPrompt(DevicesPageActivity.this);

									ErrorDialogHelper.messageError(DevicesPageActivity.this, result,
											true);

								}
							});
						}

					});
				}
			}).start();
		}
	}

	/**
	 * Sends the stored codes with "hb" from the heartbit timer's thread. The reply refreshes this
	 * page; an error reply changes nothing.
	 */
	public void sendHeartbitMessage()
	{
		// This runs on the heartbit timer's thread, with no network check and no wait prompt, so
		// failures reach only the log.
		ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService
				.getService(this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("ctp", "" + ApplicationConstants.MOBILE_WEB_SERVICE.CTPS); //$NON-NLS-1$ //$NON-NLS-2$

		ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(DevicesPageActivity.this,
				ApplicationConstants.TAG_METHOD_HEARTBIT, params, false, new MobileWebService.OnRequestComplete()
		{
			@Override
			public void onRequestComplete(final JSONObject result)
			{
				new HeartbitService(DevicesPageActivity.this, result);
			}

			@Override
			public void onError(final JSONObject result, final String action)
			{
				Log.e(LOG_TAG, " : Action : " + action + " - Message : " + //$NON-NLS-1$
						result.toString());
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.devicemenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the add-code item is handled; returning false for any other item leaves it to the
		// default handling.
		switch (item.getItemId())
		{
		case R.id.deviceAddctpMenu:
			Intent intent = FunctionUtils.createIntent(DevicesPageActivity.this,
					MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes the
			// activities above it, this one included.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			return true;
		}

		return false;
	}

}
