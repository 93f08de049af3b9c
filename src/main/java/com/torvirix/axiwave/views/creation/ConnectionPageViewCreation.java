package com.torvirix.axiwave.views.creation;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torvirix.axiwave.R;

public class ConnectionPageViewCreation {

	/**
	 * Sfondo della schermata di login
	 * @param context Context corrente
	 * @return RelativeLayout Layout dello sfondo della pagina
	 */
	public static RelativeLayout getConnectionFormLayout (Context context) {
		// Created empty and with no rules. Children are placed only through the margin-based
		// parameters in ConnectionPageLayoutCreation.
		return new RelativeLayout (context);
	}
	
	/**
	 * Pulsante di connessione (Nel form di login)
	 * @param context Context corrente
	 * @return Button Pulsante di connessione
	 */
	public static Button getConnectButton(Context context){
		Button okButton = new Button (context);
		okButton.setBackgroundResource(R.drawable.ok_button);
		return okButton;
	}
	
	/**
	 * Campo di introduzione del nome utente
	 * @param context Context corrente
	 * @return EditText Campo di introduzione del nome utente
	 */
	public static EditText getLoginEditText(Context context){
		EditText loginEditText = new EditText (context);
	    loginEditText.setHint(R.string.connectionScreen_login);
	    // Plain text class with no variation, so the characters stay visible as they are typed.
	    loginEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	    return loginEditText;
	}

	/**
	 * Campo di introduzione della password.
	 * @param context Context corrente
	 * @return EditText Campo di introduzione della password
	 */
	public static EditText getPasswordEditText(Context context){
		EditText passwordEditText = new EditText (context);
		passwordEditText.setHint(R.string.connectionScreen_password);
		// The variation bits are read relative to the class bits, so both flags are needed for
		// masked input.
		passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    return passwordEditText;
	}
	
	/**
	 * Pulsante che ricorda l'utente tra le connessioni.
	 * @param context Context corrente
	 * @return CheckBox Pulsante di ricordo.
	 */
	public static CheckBox getRememberMeCheckBox (Context context){
		CheckBox checkBox = new CheckBox(context);
		checkBox.setText(R.string.connectionScreen_automaticConnection);
		checkBox.setTextColor(Color.WHITE);
		checkBox.setTextSize(12);
		// Ticked by default. The user has to untick it to opt out.
		checkBox.setChecked(true);
		
		return checkBox;
	}
}
