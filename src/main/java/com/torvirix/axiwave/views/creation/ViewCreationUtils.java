package com.torvirix.axiwave.views.creation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvirix.axiwave.MainActivity;
import com.torvirix.axiwave.R;
import com.torvirix.axiwave.model.UserBox;
import com.torvirix.axiwave.utils.ApplicationConstants;
import com.torvirix.axiwave.utils.FunctionUtils;
import com.torvirix.axiwave.utils.components.UserBoxTextView;
import com.torvirix.axiwave.utils.components.UserBoxTimeoutImageView;

/**
 * Utilities per la creazione di viste.
 */
public class ViewCreationUtils {
	
	/**
	 * These four are single shared instances. Every view added with one gets the same object, so
	 * changing its size or margins affects all of them. FILL_PARENT behaves as MATCH_PARENT.
	 */
	public static RelativeLayout.LayoutParams WW_RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	public static RelativeLayout.LayoutParams WF_RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
	public static RelativeLayout.LayoutParams FF_RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

	public static RelativeLayout.LayoutParams FW_RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	
	public static int LOGO_SIZE = 60;

	/**
	 * Restituisce lo sfondo della prima parte della schermata principale con il logo Axiwave
	 * @param context Context corrente
	 * @return RelativeLayout Schermo principale
	 */
	public static RelativeLayout getBaseScreen(Context context){
		    
		RelativeLayout baseScreenViewLayout = new RelativeLayout(context);
		baseScreenViewLayout.setBackgroundColor(Color.WHITE);
	    
	    //AGGIUNGO IL LOGO SULLO SFONDO
	    baseScreenViewLayout.addView(getLogoImageView(context), ConnectionPageLayoutCreation.getLogoLayoutParams());
	    
	    return baseScreenViewLayout;
	}
	
	/**
	 * return the disconnection button
	 * @return Button Disconnetti
	 */
	public static Button getDisconnectionButton(final Context context){
		Button b = new Button(context);
		b.setBackgroundResource(R.drawable.disconnection);
		// The context must be an Activity, because the handler casts it and would throw
		// ClassCastException on click. LOGIN_CB is copied before resetApplicationData runs, so the
		// copy holds the login of the session being closed. The calling class is then recorded and
		// the web service data removed before returning to MainActivity.
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//MEMORIZZO IL FATTO CHE SONO DISCONNESSO
				ApplicationConstants.LOGIN_DISCONNECTED_CB = ApplicationConstants.LOGIN_CB;
				
				//ELIMINO I DATI PER COSTRUIRLI DI NUOVO POI AL RITORNO SULLA HOME SCREEN
				ApplicationConstants.resetApplicationData();
				
				//MEMORIZZO IL FATTO CHE PROVENGO DA QUESTA 
				ApplicationConstants.PREVIOUS_SCREEN_CLASS = context.getClass();
				
				//RIMUOVO I DATI DEL WEB SERVICE
				ApplicationConstants.MOBILE_WEB_SERVICE.removeData();
				
				//TORNO ALLA SCHERMATA PRINCIPALE
				Intent intent = FunctionUtils.createIntent(context, MainActivity.class);
    		    // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
    		    // it and brings it forward. finish() then also closes the calling screen.
    		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    ((Activity) context).startActivity(intent);
    		    ((Activity) context).finish();

			}
		});
		return b;
	}
	
	
	/**
	 * return the refresh button
	 * @return Button Aggiorna
	 */
	public static Button getRefreshButton(final Context context){
		Button b = new Button(context);
		b.setBackgroundResource(R.drawable.refresh);
	
		return b;
	}
	
	
	/**
	 * return the add code button
	 * @return Button Aggiungi
	 */
	public static Button getAddCodeButton(final Context context){
		Button b = new Button(context);
		b.setBackgroundResource(R.drawable.add);
	
		return b;
	}
	
	/**
	 * return the add new code button
	 * @return Button Aggiungi codice
	 */
	public static Button getAddNewCodeButton(final Context context){
		Button b = new Button(context);
		// Without the default background only the bold white text and the left icon are drawn, so
		// the text shows against whatever lies behind the button.
		b.setBackgroundDrawable(null);
		b.setText(R.string.listCodesScreen_addCode);
		b.setTypeface(null,Typeface.BOLD);
		b.setTextSize(12);
		b.setTextColor(Color.WHITE);
		b.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.addlittle), null, null, null);
		// The gap between the icon and the text is in pixels.
		b.setCompoundDrawablePadding(10);
		b.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
	
		return b;
	}
	
	
	/*IMAGEVIEW*/
	/**
	 * Logo bianco
	 * @param context Context corrente
	 * @return ImageView immagine
	 */
	public static ImageView getWhiteLogoImageView(Context context){
		ImageView torvirixLogo = new ImageView (context);
		torvirixLogo.setImageResource(R.drawable.came_logo_white);
		return torvirixLogo;
	}
	
	/**
	 * Logo di axiwave
	 * @param context Context corrente
	 * @return ImageView immagine
	 */
	public static ImageView getLogoImageView(Context context){
		ImageView torvirixLogo = new ImageView (context);
		torvirixLogo.setImageResource(R.drawable.axiwave);
		return torvirixLogo;
	}
	
	/**
	 * Costruisce un'immagine
	 * @param context Context corrente
	 * @return ImageView immagine
	 */
	public static ImageView getCustomImageView(Context context, int image){
		ImageView customImage = new ImageView (context);
		// The image is set as the background rather than the image source, so it is stretched to
		// the view bounds and scaleType does not apply. The logo methods above use
		// setImageResource instead.
		customImage.setBackgroundResource(image);
		return customImage;
	}
	
	/**
	 * The Customized ImageView which receives the userBox that it represents.
	 * @param context Context corrente
	 * @return ImageView immagine
	 */
	public static UserBoxTimeoutImageView getCustomUserBoxTimeoutImageView(Context context, UserBox userbox){
		UserBoxTimeoutImageView customImage = new UserBoxTimeoutImageView (context, userbox);
		// The OK drawable is the default and is replaced only when the box reports a timeout.
		// userbox must not be null.
		customImage.setBackgroundResource(R.drawable.box_ok);
		
		//BOX IN TIMEOUT
		if(userbox.getTimeout()){
			customImage.setBackgroundResource(R.drawable.box_ko);
		}
		
		return customImage;
	}
	/*EDITTEXT*/
	
	/**
	 * Campo di introduzione di un indirizzo e-mail.
	 * @param context Context corrente
	 * @return EditText Campo di introduzione di un testo.
	 */
	public static EditText getEditText(Context context,int emptyText){
		EditText editText = new EditText (context);
		editText.setHint(emptyText);
		// The email variation of the text class is used. emptyText is a string resource id shown
		// as the hint.
		editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	    return editText;
	}
	
	/**
	 * Campo di introduzione di un numero.
	 * @param context Context corrente
	 * @return EditText Campo di introduzione di un numero.
	 */
	public static EditText getEditText(Context context){
		EditText editText = new EditText (context);
		// The number class with no signed or decimal flag accepts digits only.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	    return editText;
	}
	
	/*TEXTVIEW*/
	
	/**
	 * Etichetta di testo
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return TextView Etichetta di testo
	 */
	public static TextView getCustomTextView(Context context,int text){
		TextView favoritesLabel = new TextView(context);
		favoritesLabel.setText(text);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		// Sizes passed to setTextSize are in scaled pixels.
		favoritesLabel.setTextSize(9);
		favoritesLabel.setTextColor(Color.BLACK);
		return favoritesLabel;
	}
	
	/**
	 * Etichetta centrata orizzontalmente di testo
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return TextView Etichetta di testo
	 */
	public static TextView getCustomSizeColorTextView(Context context,String text,int textColor,int size){
		TextView favoritesLabel = new TextView(context);
		favoritesLabel.setText(text);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		favoritesLabel.setTextSize(size);
		favoritesLabel.setTextColor(textColor);
		favoritesLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		
		return favoritesLabel;
	}
	
	/**
	 * Etichetta di testo, allineata a sinistra o centrata
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return TextView Etichetta di testo
	 */
	public static TextView getCustomSizeColorAlignTextView(Context context,String text,int textColor,int size,boolean alignIsCenter){
		TextView favoritesLabel = new TextView(context);
		favoritesLabel.setText(text);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		favoritesLabel.setTextSize(size);
		favoritesLabel.setTextColor(textColor);
		// The 5-pixel left padding stays when alignIsCenter is true, so centred text is shifted 5
		// pixels to the right.
		favoritesLabel.setPadding(5, 0, 0, 0);
		favoritesLabel.setGravity(Gravity.LEFT);
		
		// CENTER replaces LEFT entirely and also centres the text vertically.
		if (alignIsCenter){favoritesLabel.setGravity(Gravity.CENTER);};
		
		return favoritesLabel;
	}
	
	/**
	 * Etichetta di testo legata a una box, allineata a sinistra o centrata
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return TextView Etichetta di testo
	 */
	public static UserBoxTextView getCustomSizeColorAlignUserBoxTextView(Context context,String text,int textColor,int size,boolean alignIsCenter,UserBox userbox){
		UserBoxTextView favoritesLabel = new UserBoxTextView(context, userbox);
		favoritesLabel.setText(text);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		favoritesLabel.setTextSize(size);
		favoritesLabel.setTextColor(textColor);
		// Left-aligned text is also vertically centred here, and the centred option replaces both
		// with CENTER.
		favoritesLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		if (alignIsCenter){favoritesLabel.setGravity(Gravity.CENTER);};
		
		return favoritesLabel;
	}
	
	
	/**
	 * Etichetta di testo del dettaglio di un evento
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return TextView Etichetta di testo
	 */
	public static TextView getDetailEventTextView(Context context,String text){
		TextView favoritesLabel = new TextView(context);
		favoritesLabel.setText(text);
		favoritesLabel.setTypeface(null,Typeface.BOLD);
		favoritesLabel.setTextSize(12);
		favoritesLabel.setTextColor(Color.BLACK);
		favoritesLabel.setGravity(Gravity.CENTER_VERTICAL);
		favoritesLabel.setPadding(20, 0, 0, 0);
		
		return favoritesLabel;
	}
	/*RADIO BUTTON*/
	
	/**
	 * Bottone radio
	 * @param context Context corrente
	 * @param text Testo d'inserire
	 * @return RadioButton Bottone radio
	 */
	public static RadioButton getCustomRadioButton(Context context,int text){
		RadioButton favoritesLabel = new RadioButton(context);
		favoritesLabel.setTextColor(Color.BLACK);
		favoritesLabel.setText(text);
		favoritesLabel.setTextSize(9);
		favoritesLabel.setTypeface(null,Typeface.BOLD);;
		return favoritesLabel;
	}
	
	/*BUTTON*/
	
	/**
	 * Bottone default
	 * @param context Context corrente
	 * @param textRes Testo da visualizare dentro il bottone
	 * @return Button Bottone default
	 */
	public static Button getButton(Context context, int textRes){
		Button b = new Button(context);
		// The default button background is replaced by the shared button drawable.
		b.setBackgroundResource(R.drawable.button);
		b.setText(textRes);
		b.setTextColor(Color.WHITE);
		b.setTextSize(12);
		b.setTypeface(null,Typeface.BOLD);
		b.setText(b.getText().toString());
		return b;
	}
	
	/**
	 * Bottone piccolo con testo in maiuscolo
	 * @param context Context corrente
	 * @param textRes Testo da visualizare dentro il bottone
	 * @return Button Bottone piccolo
	 */
	public static Button getLittleButton(Context context, int textRes){
		Button b = new Button(context);
		b.setText(textRes);
		b.setTypeface(null,Typeface.BOLD);
		b.setTextSize(10);
		b.setTextColor(Color.WHITE);
		// The text is uppercased after setText(int) has resolved the resource, using the default
		// locale.
		b.setText(b.getText().toString().toUpperCase());
		return b;
	}
	
	/**
	 * Bottone con immagine di sfondo
	 * @param context Context corrente
	 * @return Button Bottone con immagine
	 */
	public static Button getCustomImageButton(Context context, int imageSrc){
		Button b = new Button(context);
		b.setBackgroundResource(imageSrc);
		return b;
	}
	
	/*SPINNER*/
	
	/**
	 * Spinner default
	 * @param context Context corrente
	 * @return Spinner Spinner default
	 */
	public static Spinner getCustomSpinner(Context context){
		Spinner s = new Spinner(context);
		return s;
	}
	
	
	public static Button getDialogCloseImageButton(Context context){
		Button b = new Button(context);
		b.setBackgroundResource(R.drawable.close_button);
		return b;
	}

	/*CHECKBOX*/
	
	/**
	 * Casella di selezione con testo.
	 * @param context Context corrente
	 * @return CheckBox Casella di selezione.
	 */
	public static CheckBox getCustomCheckBox (Context context,String testo){
		CheckBox checkBox = new CheckBox(context);
		checkBox.setText(testo);
		checkBox.setTextColor(Color.BLACK);
		checkBox.setTextSize(12);
		
		return checkBox;
	}
}
