/*
 * Collects a 16-digit code in four 4-digit fields, sends it as a "lock" request through
 * MobileWebService and passes the response to AddCodeService. When a code is stored, IS_CONNECTED
 * is false and the intent has no data, it sends a "gequ" request for equipment instead and shows
 * an empty view. Static fields in ApplicationConstants (IS_CONNECTED, MOBILE_WEB_SERVICE,
 * CURRENT_SCREEN, ACTION_TREATED) carry state shared with other screens. Text watchers move focus
 * forward once a field holds four characters, and key listeners move it back when delete is
 * pressed in an empty field. onCreate builds the view first and only then pre-fills the fields
 * from the link.
 */
package com.torvirix.axiwave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirix.axiwave.services.AddCodeService;
import com.torvirix.axiwave.services.GetEquipmentsService;
import com.torvirix.axiwave.services.MobileWebService;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.ErrorDialogHelper;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.views.creation.AddCodePageLayoutCreation;
import com.torvirix.axiwave.views.creation.CBLayoutCreation;
import com.torvirix.axiwave.views.creation.ViewCreationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Screen for entering a 16-digit code as four 4-digit fields. When a code is already stored, no
 * session is marked connected and no link brings a code, it loads equipment with that code and
 * shows no form.
 */
public class MainActivity extends Activity {

	private static final String LOG_TAG = "AddCodeService";

	/**
	 * Root container of the form; it is only built when the form is shown.
	 */
	private RelativeLayout addCodeView;

	/**
	 * These stay null on the auto-load path, because getAddCodeView returns before creating them.
	 */
	private EditText code1;
	private EditText code2;
	private EditText code3;
	private EditText code4;

	private Button lockButton;
	private Button deleteButton;
	private Button backButton;
	/**
	 * True only when a scheme code filled all four fields; the code4 watcher then leaves the soft
	 * keyboard alone once.
	 */
	boolean codeviaScheme = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		codeviaScheme = false;
		setTheme(R.style.Theme_GreenDroid_NoTitleBar);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Static screen metrics must be set before getAddCodeView(), because the layout params it
		// uses are built in CBLayoutCreation.
		CBLayoutCreation.setScreenMetrics(this);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// getAddCodeView may start the equipment request and return a blank View instead of the
		// form.
		setContentView(getAddCodeView());

		// A code passed through the URL scheme pre-fills the four fields
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// The fields exist here because getAddCodeView always builds the form when the intent
		// carries data.
		if (uri != null) {
			clearTextFields();
			String code = uri.getQueryParameter("code");
			Log.e(LOG_TAG, "Code CTP received");
			// Only all-digit codes are split. For example, the 14 digits "12345678901234" fill
			// code1 to code3 with "1234", "5678" and "9012" and leave code4 empty. Digits past the
			// sixteenth are ignored, and each setText fires that field's watcher, which moves
			// focus on.
			if (code != null && Pattern.matches("\\d+", code)) {
				if (code.length() >= 4) {
					code1.setText(code.substring(0, 4));
				}
				if (code.length() >= 8) {
					code2.setText(code.substring(4, 8));
				}
				if (code.length() >= 12) {
					code3.setText(code.substring(8, 12));
				}
				if (code.length() >= 16) {
					// Set before setText, because code4's watcher runs inside setText and reads
					// this flag to decide about the keyboard.
					codeviaScheme = true;
					code4.setText(code.substring(12, 16));
				}
			}
		}
		// Publishes this instance in static fields so other classes can reach the current screen.
		ApplicationConstants.ADD_CODE_SCREEN = this;
		ApplicationConstants.CURRENT_SCREEN = this;
	}

	private View getAddCodeView() {
		SharedPreferences preferences = getSharedPreferences(ApplicationConstants.DIAGRAL_CONNECT, Context.MODE_PRIVATE);
		String ctpString = preferences.getString(ApplicationConstants.CTP, "");
		// Auto-load needs a non-empty stored code, no earlier connection in this process and no
		// link data. Because IS_CONNECTED becomes true on both branches, a later creation of this
		// screen in the same process shows the form.
		if ((ctpString.compareTo("") != 0) && (!ApplicationConstants.IS_CONNECTED) && (getIntent().getData() == null)) {
			// Passing false means no wait prompt is shown while the screen is blank.
			getEquipments(ctpString, false);
			ApplicationConstants.IS_CONNECTED = true;
		} else {
			addCodeView = ViewCreationUtils.getBaseScreen(this);

			TextView enterCodeTextView = ViewCreationUtils.getCustomSizeColorAlignTextView(this,
					getString(R.string.addCodeScreen_enterYourCode), Color.parseColor("#46C1C1"), 16, true);
			code1 = ViewCreationUtils.getEditText(this);
			code2 = ViewCreationUtils.getEditText(this);
			code3 = ViewCreationUtils.getEditText(this);
			code4 = ViewCreationUtils.getEditText(this);

			lockButton = ViewCreationUtils.getButton(this, R.string.addCodeScreen_associate);
			deleteButton = ViewCreationUtils.getButton(this, R.string.addCodeScreen_erase);
			backButton = ViewCreationUtils.getCustomImageButton(this, R.drawable.home);

			lockButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lockCTP();

				}
			});

			deleteButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					clearTextFields();
				}
			});

			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// An empty code has length 0, not 16, so getEquipments falls back to
					// MOBILE_WEB_SERVICE.CTPS.
					getEquipments("", true);
				}
			});

			// IS_CONNECTED is only set true at the end of this branch, so the back button appears
			// only if an earlier screen had already set it and a code is stored.
			if ((ApplicationConstants.IS_CONNECTED) && (ctpString.compareTo("") != 0))
				addCodeView.addView(backButton, CBLayoutCreation.getBackButtonParams());
			addCodeView.addView(enterCodeTextView, AddCodePageLayoutCreation.getEnterCodeTextViewFormParams());

			addCodeView.addView(code1, AddCodePageLayoutCreation.getCode1EditTextFormParams());
			addCodeView.addView(code2, AddCodePageLayoutCreation.getCode2EditTextFormParams());
			addCodeView.addView(code3, AddCodePageLayoutCreation.getCode3EditTextFormParams());
			addCodeView.addView(code4, AddCodePageLayoutCreation.getCode4EditTextFormParams());

			// ajout des binds
			code1.addTextChangedListener(new TextWatcher() {

				// Snapshot of the text before each edit, used to undo an edit that goes past four
				// characters.
				private String beforeText;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					beforeText = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					// For example, typing "5" into "1234" gives "12345", which is restored to
					// "1234". That restore runs this watcher again with four characters, so the
					// focus move is posted twice, both times to code2.
					if (code1.getText().toString().length() >= 4) {
						if (code1.getText().toString().length() > 4) {
							code1.setText(beforeText);
						}

						// Posting the focus change defers it until after this text-change callback
						// has returned.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code2.requestFocus();
							}
						}, 10);

					}
				}
			});

			code2.addTextChangedListener(new TextWatcher() {

				private String beforeText;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					beforeText = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (code2.getText().toString().length() >= 4) {
						if (code2.getText().toString().length() > 4) {
							code2.setText(beforeText);
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code3.requestFocus();
							}
						}, 10);

					}
				}
			});

			code3.addTextChangedListener(new TextWatcher() {

				private String beforeText;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					beforeText = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (code3.getText().toString().length() >= 4) {
						if (code3.getText().toString().length() > 4) {
							code3.setText(beforeText);
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code4.requestFocus();
							}
						}, 10);

					}
				}
			});

			code4.addTextChangedListener(new TextWatcher() {

				private String beforeText;

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					beforeText = s.toString();
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (code4.getText().toString().length() >= 4) {
						if (code4.getText().toString().length() > 4) {
							code4.setText(beforeText);
						}
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// A scheme fill leaves the keyboard alone once and clears the flag. Four
						// typed characters hide the keyboard.
						if (codeviaScheme) {
							codeviaScheme = false;
						} else {
							imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
							codeviaScheme = false;

						}

					}
				}
			});

			code2.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Delete in an empty field moves focus to the previous field with the cursor
					// at its end. Returning false still lets the field handle the key.
					if ((keyCode == KeyEvent.KEYCODE_DEL) && (code2.getText().toString().compareTo("") == 0)
							&& (code2 == v)) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code1.requestFocus();
								code1.setSelection(code1.getText().length());

							}
						}, 10);

					}
					return false;
				}
			});

			code3.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_DEL) && (code3.getText().toString().compareTo("") == 0)
							&& (code3 == v)) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code2.requestFocus();
								code2.setSelection(code2.getText().length());
							}
						}, 10);

					}
					return false;
				}
			});

			code4.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_DEL) && (code4.getText().toString().compareTo("") == 0)
							&& (code4 == v)) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								code3.requestFocus();
								code3.setSelection(code3.getText().length());
							}
						}, 10);

					}
					return false;
				}
			});

			addCodeView.addView(lockButton, CBLayoutCreation.getLockButtonParams());
			addCodeView.addView(deleteButton, CBLayoutCreation.getDeleteButtonParams());
			// Touching the background hides the soft keyboard. Returning false leaves the touch
			// unconsumed.
			addCodeView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					return false;
				}
			});
			ApplicationConstants.IS_CONNECTED = true;
			return addCodeView;
		}
		// Reached only on the auto-load path, so setContentView gets a blank view while the
		// request runs.
		return new View(this);
	}

	/**
	 * Each setText("") fires the watchers, but a length of 0 triggers neither a focus move nor
	 * keyboard handling.
	 */
	private void clearTextFields() {
		code1.setText("");
		code2.setText("");
		code3.setText("");
		code4.setText("");
	}

	/**
	 * The four fields are joined and accepted only at exactly 16 numeric characters. For example,
	 * "1234"+"5678"+"9012"+"345" is 15 long and shows the invalid-code dialog. A valid code is
	 * checked for network access, then a wait prompt is shown and the "lock" request is sent from
	 * a new thread.
	 */
	public void lockCTP() {
		ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService.getService(this);

		String ctp = new StringBuilder(code1.getText().toString()).append(code2.getText().toString())
				.append(code3.getText().toString()).append(code4.getText().toString()).toString();

		if ((ctp.compareTo("") == 0) || (ctp.length() != 16) || (!FunctionUtils.isNumeric(ctp))) {
			ErrorDialogHelper.showAlertDialogError(getString(R.string.global_error),
					getString(R.string.error_invalidCTP), this);
		} else {
			if (!FunctionUtils.haveNetworkConnection(this)) {
				ErrorDialogHelper.showAlertDialogError(getString(R.string.global_error),
						getString(R.string.error_failResponse), this);
			} else {
				ErrorDialogHelper.showWaitPrompt(this, R.string.message_prompLoadingtitle,
						R.string.messages_promptAddCtp);
				new Thread(new Runnable() {
					public void run() {
						// This shared flag is cleared before each lock request is sent.
						ApplicationConstants.ACTION_TREATED = false;
						Map<String, String> params = new HashMap<String, String>();
						params.put("ctp", "" + ctp);
						ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(MainActivity.this, "lock", params, true,
								new MobileWebService.OnRequestComplete() {
									@Override
									public void onRequestComplete(JSONObject result) {
										// AddCodeService gets both the response and the code that
										// was sent, and the prompt is dismissed after it has been
										// built.
										new AddCodeService(MainActivity.this, result, ctp);
										ErrorDialogHelper.dismissWaitPrompt(MainActivity.this);
									}

									@Override
									public void onError(final JSONObject result, final String action) {
										// Logging, dismissing the prompt and showing the error are
										// switched to the UI thread.
										runOnUiThread(new Runnable() {
											public void run() {
												Log.e(LOG_TAG,
														new StringBuilder(" : Action : ").append(action)
																.append(" - Message : ").append(result.toString())
																.toString());
												ErrorDialogHelper.dismissWaitPrompt(MainActivity.this);
												ErrorDialogHelper.messageError(MainActivity.this, result, true);
											}
										});
									}
								});

					}
				}).start();
			}
		}
	}

	/**
	 * A 16-character code is sent as is; any other length, such as "" from the back button, sends
	 * MOBILE_WEB_SERVICE.CTPS instead. showWait only controls the prompt. On success this method
	 * does not dismiss a prompt itself; it only builds GetEquipmentsService with the result.
	 */
	public void getEquipments(final String ctpString, boolean showWait) {
		ApplicationConstants.MOBILE_WEB_SERVICE = MobileWebService.getService(this);
		// Without network an error dialog is shown and no request is sent. On the auto-load path
		// the blank view stays on screen.
		if (!FunctionUtils.haveNetworkConnection(this)) {
			ErrorDialogHelper.showAlertDialogError(getString(R.string.global_error),
					getString(R.string.error_failResponse), this);
		} else {
			if (showWait) {
				ErrorDialogHelper.showWaitPrompt(this, R.string.message_prompLoadingtitle,
						R.string.messages_promptLoading);
			}
			new Thread(new Runnable() {
				public void run() {
					Map<String, String> params = new HashMap<String, String>();
					if (ctpString.length() == 16) {
						params.put("ctp", "" + ctpString);
					} else {
						params.put("ctp", "" + ApplicationConstants.MOBILE_WEB_SERVICE.CTPS);
					}

					ApplicationConstants.MOBILE_WEB_SERVICE.sendRequest(MainActivity.this, "gequ", params, true,
							new MobileWebService.OnRequestComplete() {
						@Override
						public void onRequestComplete(JSONObject result) {
							new GetEquipmentsService(MainActivity.this, result, true);
						}

						@Override
						public void onError(final JSONObject result, final String action) {
							runOnUiThread(new Runnable() {
								public void run() {
									Log.e(LOG_TAG,
											new StringBuilder(" : Action : ").append(action).append(" - Message : ")
													.append(result.toString()).toString());
									ErrorDialogHelper.dismissWaitPrompt(MainActivity.this);
									ErrorDialogHelper.messageError(MainActivity.this, result, true);
								}
							});
						}
					});

				}
			}).start();
		}
	}
}
