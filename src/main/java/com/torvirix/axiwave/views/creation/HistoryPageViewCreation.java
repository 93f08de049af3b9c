package com.torvirix.axiwave.views.creation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

public class HistoryPageViewCreation {

	/**
	 * Etichetta dell'universo sulla quale lavoro
	 * @param context
	 * @return TextView etichetta dell'universo.
	 */
	public static TextView getUniverseTextView (Context context,int favoritesActions){
		// favoritesActions is a string resource id, not text. An unknown id makes setText throw
		// Resources.NotFoundException.
		TextView universeTextView = new TextView (context);
		universeTextView.setText(favoritesActions);
		universeTextView.setTextColor(Color.parseColor("#8E9624"));
		// A null typeface with BOLD selects the default font in bold.
		universeTextView.setTypeface(null,Typeface.BOLD);
		universeTextView.setTextSize(13);
		universeTextView.setGravity(Gravity.CENTER_VERTICAL);
		return universeTextView;
	}
	
	/**
	 * Lista degli eventi
	 * @param context 
	 * @return ListView List View
	 */
	public static ListView getHistoryListView(Context context){
		ListView historyList = new ListView(context);
		
		return historyList;
	}
	
}
