/*
 * Lists every box in ApplicationConstants.BOX_ARRAY with its name and owner, connection status,
 * last heartbit and images, and lets the user open one. Tapping a row copies that box into
 * ApplicationConstants.CTP_DEVICE_SELECTED and starts DevicesPageActivity, which builds its pages
 * from it. The refresh button and menu item call getEquipments, which sends a "gequ" request on a
 * new thread and hands the reply to GetEquipmentsService. updateListView rebuilds the rows from
 * BOX_ARRAY. The add-code button, its background image and a menu item go to MainActivity, and the
 * back key clears the application data before finishing.
 */
package com.torvirix.axiwave;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.model.CTPBoxObject;
import com.torvirix.axiwave.services.GetEquipmentsService;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.AxiwaveAdapter;
import com.torvirix.axiwave.utils.DCEquipmentUtils;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;
import com.torvirix.axiwave.views.creation.DCInternalViewCreation;
import com.torvirix.axiwave.views.creation.HistoryLayoutCreation;
import com.torvirix.axiwave.views.creation.ViewCreationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ListCodesActivity extends Activity
{

	// Les variables
	RelativeLayout historyViewLayout;
	private TextView titleScreenTextView;
	private ListView eventsListView = null;
	private Button addCodeButton;
	private Button refreshCodesButton;
	private ListView codesListView;

	private Boolean update = false;

	private static final String LOG_TAG = "HistoryPageActivity"; //$NON-NLS-1$

	// position de selection de la liste apres rafraichissement
	int position = 0;

	private boolean HISTORY_GET = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to come before setContentView below, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(R.style.Theme_GreenDroid_NoTitleBar);
		setContentView(getHistoryViewScreen());

		ApplicationConstants.LIST_CODES_SCREEN = this;
		ApplicationConstants.CURRENT_SCREEN = ListCodesActivity.this;

	}

	public View getHistoryViewScreen()
	{
		historyViewLayout = ViewCreationUtils.getBaseScreen(this);

		// Ajout du bouton d'ajout de codes
		addCodeButton = ViewCreationUtils.getAddNewCodeButton(this);

		addCodeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = FunctionUtils.createIntent(ListCodesActivity.this,
						MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			}
		});

		// Ajout du bouton de refresh list codes

		refreshCodesButton = ViewCreationUtils.getRefreshButton(this);

		refreshCodesButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				getEquipments();
			}
		});

		// Ajout du titre de la liste
		TextView headerTextView = ViewCreationUtils.getCustomSizeColorAlignTextView(
				this,
				getString(R.string.listCodesScreen_headerTitle).toUpperCase(),
				Color.parseColor("#46C1C1"), 13, true);

		historyViewLayout.addView(headerTextView,
				DCInternalViewCreation.getHeaderTitleLayoutParams());

		// Measuring before layout gives the title's natural width, and the refresh button is
		// offset by that width plus 20; e.g. a 180-wide title gives 200.
		headerTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// Ajout du bouton de refresh a cote du titre
		historyViewLayout.addView(refreshCodesButton,
				CBLayoutCreation.getRefreshButtonParams(headerTextView.getMeasuredWidth() + 20));

		// Ajout de la liste des evenements
		eventsListView = new ListView(this);
		eventsListView.setDivider(new ColorDrawable(Color.parseColor("#46C1C1")));
		eventsListView.setDividerHeight(1);

		// Ajout du header pour la liste
		TextView headerLine = new TextView(this);
		headerLine.setHeight(1);
		headerLine.setBackgroundColor(Color.parseColor("#46C1C1"));

		// The 1-pixel line is added as a non-selectable header, which shifts every box row down by
		// one, e.g. tapping the first box gives position 1 and maps to BOX_ARRAY index 0.
		eventsListView.addHeaderView(headerLine, null, false);

		// On ajoute l'adapter
		createListAdapters();

		eventsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Le header occupe la position 0, on recupere la box selectionnee
				ApplicationConstants.CTP_DEVICE_SELECTED = ApplicationConstants.BOX_ARRAY
						.get(position - 1);

				// DevicesPageActivity builds its pages from CTP_DEVICE_SELECTED in onCreate, so
				// the selection has to be stored before the activity starts.
				Intent intent = FunctionUtils.createIntent(ListCodesActivity.this,
						DevicesPageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide2, R.anim.slide);
			}
		});
		historyViewLayout.addView(eventsListView,
				HistoryLayoutCreation.getEventsListViewParams());

		// On ajoute le boutton background d'ajout de code
		ImageView backAddButtonImage = ViewCreationUtils.getCustomImageView(
				this, R.drawable.select_history_item);

		// The background image behind the add button opens MainActivity the same way, so a tap
		// anywhere on it acts like the button.
		backAddButtonImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = FunctionUtils.createIntent(ListCodesActivity.this,
						MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
			}
		});

		historyViewLayout.addView(backAddButtonImage,
				HistoryLayoutCreation.getAddCodeBackgroundImageViewParams());

		// On ajoute le bouton d'ajout de code
		addCodeButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// The add button is measured first so its layout params can use its natural width.
		historyViewLayout.addView(addCodeButton,
				HistoryLayoutCreation.getAddCodeButtonParams(addCodeButton.getMeasuredWidth()));

		return historyViewLayout;
	}

	/**
	 * Builds a fresh adapter from the current BOX_ARRAY on every call; a null array gives an empty
	 * list instead of keeping the old rows.
	 */
	private void createListAdapters()
	{
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		if (ApplicationConstants.BOX_ARRAY != null)
		{
			for (CTPBoxObject box : ApplicationConstants.BOX_ARRAY)
			{

				String heartbitDate = box.getUserBox().getHeartbit();
				// Status defaults to connected and becomes not connected only when the box's
				// timeout flag is true; the same flag chooses the row image.
				String status = getString(R.string.box_connected).toUpperCase();

				// Si timeout est a true
				if (box.getUserBox().getTimeout() == true)
				{
					status = getString(R.string.box_notConnected).toUpperCase();
				}

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("titre", box.getUserBox().getName() + " (" + box.getUserBox().getOwnername() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				map.put("boxStatus", status); //$NON-NLS-1$
				map.put("heartbit", heartbitDate); //$NON-NLS-1$
				// Drawable resource ids are stored as decimal strings, since every map value is a
				// String.
				map.put("img", "" + DCEquipmentUtils.getBoxImage(box.getUserBox().getTimeout())); //$NON-NLS-1$ //$NON-NLS-2$
				map.put("remove", "" + R.drawable.remove); //$NON-NLS-1$ //$NON-NLS-2$
				map.put("showdevice", "" + R.drawable.right); //$NON-NLS-1$ //$NON-NLS-2$
				listItem.add(map);
			}

		}

		// Keys and view ids pair by index, so "img" fills R.id.img, "titre" fills R.id.titre and
		// so on; the two arrays must keep the same length and order.
		AxiwaveAdapter adapter = new AxiwaveAdapter(this.getBaseContext(), listItem,
				R.layout.affichage_item, new String[]
				{ "img", "titre", "boxStatus", "heartbit", "remove", "showdevice" }, new int[]
				{ R.id.img, R.id.titre, R.id.boxStatus, R.id.heartbit, R.id.remove, R.id.showdevice });

		eventsListView.setAdapter(adapter);
	}

	/**
	 * Rebuilds the rows from BOX_ARRAY and scrolls back to the stored position.
	 */
	public void updateListView()
	{
		createListAdapters();
		eventsListView.setSelection(position);
	}

	public void getEquipments()
	{
		ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService
				.getService(this);

		// Same flow as the equipment reload on the devices page: with no network an error dialog
		// is shown and nothing is sent.
		if (FunctionUtils.haveNetworkConnection(this) == false)
		{
			ErrorDialogHelper.showAlertDialogError(getString(R.string.global_error),
					getString(R.string.error_failResponse), this);
		}
		else
		{
			ErrorDialogHelper.showWaitPrompt(this,
					R.string.message_prompLoadingtitle, R.string.messages_promptLoading);

			new Thread(new Runnable()
			{

				public void run()
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("ctp", "" + ApplicationConstants.MOBILE_WEB_SERVICE.CTPS); //$NON-NLS-1$ //$NON-NLS-2$

					ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(ListCodesActivity.this,
							"gequ", params, true, new MobileWebService.OnRequestComplete() { //$NON-NLS-1$
						@Override
						public void onRequestComplete(final JSONObject result)
						{
							new GetEquipmentsService(
									ListCodesActivity.this, result, true);

							// Here the success path dismisses the wait prompt itself, directly in
							// the callback and after GetEquipmentsService is constructed.
							ErrorDialogHelper.dismissWaitPrompt(ListCodesActivity.this);
						}

						@Override
						public void onError(final JSONObject result, final String action)
						{
							// The error path switches to the UI thread before logging, dismissing
							// the prompt and showing the error.
							ListCodesActivity.this.runOnUiThread(new Runnable()
							{
								public void run()
								{
									Log.e(LOG_TAG, " : Action : " + action + " - Message : " + //$NON-NLS-1$ //$NON-NLS-2$
											result.toString());

									ErrorDialogHelper.dismissWaitPrompt(ListCodesActivity.this);

									ErrorDialogHelper.messageError(ListCodesActivity.this, result,
											true);
								}
							});
						}
					});
				}
			}).start();
		}
	}

	@Override
	public void onBackPressed()
	{
		Log.e(LOG_TAG, "Quitter l'appli");
		ErrorDialogHelper.POPUP_SHOWN = false;

		// Unlike the devices page, leaving this screen clears the shared application data before
		// finishing.
		ApplicationConstants.resetApplicationData();
		finish();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handled items fall through to return true after the switch; any other id returns false.
		switch (item.getItemId())
		{
		case R.id.refreshListMenu:
			getEquipments();
			break;

		case R.id.addCodeMenu:
			Intent intent = FunctionUtils.createIntent(ListCodesActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);

			break;

		default:
			return false;
		}
		return true;
	}
}
