package com.torvirix.axiwave.views.creation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Utilities per la creazione di viste.
 */
public class InternalViewCreationUtils {
	
	/**
	 * labelName must not be null. toUpperCase() uses the device default locale, so the result can
	 * differ with language settings.
	 */
	public static TextView createFavoriteLabel(Context context,String labelName){
		TextView favoritesLabel = new TextView(context);
		favoritesLabel.setText(labelName.toUpperCase());
		favoritesLabel.setTextColor(Color.parseColor("#111111"));
		favoritesLabel.setBackgroundColor(Color.TRANSPARENT);
		favoritesLabel.setTextSize(10);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		favoritesLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		return favoritesLabel;
	}
	
	/**
	 * Crea una textview che contiene il testo passato in parametro, alla grandezza del carattere stabilità, del colore stabilito
	 * e attribuendogli in seguito la predisposizione al maiuscolo in funzione della dichirazioen booleana
	 * @param textRes id della stringa
	 * @param textSize dimensione del testo
	 * @param textColor colore del testo
	 * @param mustBeInCapitalLetter se vero, la stringa verrà portata in maiuscolo (false altrimenti)
	 * @return la TextView completa
	 */
	public static TextView getCustomTextView(Context context,int textRes, int textSize, int textColor, Boolean mustBeInCapitalLetter) {
		TextView t = new TextView(context);
		// The resource is resolved first so that the uppercase step below can read the text back.
		t.setText(textRes);
		t.setTypeface(null, Typeface.BOLD);
		t.setTextSize(textSize);
		t.setTextColor(textColor);
		t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		// mustBeInCapitalLetter is a boxed Boolean, so null throws NullPointerException on
		// unboxing. Reading the text back through toString() also drops any styling spans in the
		// resource text.
		if(mustBeInCapitalLetter){
			t.setText(t.getText().toString().toUpperCase());
		}
		return t;
	}
	
	/**
	 * Crea una textview che contiene il testo passato in parametro, alla grandezza del carattere stabilità, del colore stabilito
	 * e attribuendogli in seguito la predisposizione al maiuscolo in funzione della dichirazioen booleana
	 * @param textRes testo da visualizzare
	 * @param textSize dimensione del testo
	 * @param textColor colore del testo
	 * @param mustBeInCapitalLetter se vero, la stringa verrà portata in maiuscolo (false altrimenti)
	 * @return la TextView completa
	 */
	public static TextView getCustomTextView(Context context,String textRes, int textSize, int textColor, Boolean mustBeInCapitalLetter) {
		TextView t = new TextView(context);
		t.setText(textRes);
		t.setTypeface(null, Typeface.BOLD);
		t.setTextSize(textSize);
		t.setTextColor(textColor);
		t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		
		// Same null rule as the resource-id overload. Here textRes is the literal text.
		if(mustBeInCapitalLetter){
			t.setText(t.getText().toString().toUpperCase());
		}
		return t;
	}
}
