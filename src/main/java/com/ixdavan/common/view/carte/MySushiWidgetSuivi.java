/*
 * Shows the user's loyalty status label in its own colour and a message with the points earned and
 * the points left before the next status. The constructors inflate the layout and find the two
 * text views. setDatas maps the status to a label, fills the message with getFormattedString,
 * prefixes a happy-hours sentence when asked, and colours the points-earned fragment with
 * getSpannableString.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSComeInStatus;

public class MySushiWidgetSuivi extends LinearLayout {

	private final Context context;

	private TextView mySushiWidgetSuiviStateTextView;
	private TextView mySushiWidgetSuiviMessageTextView;

	public MySushiWidgetSuivi(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public MySushiWidgetSuivi(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public MySushiWidgetSuivi(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		construct();
	}

	/**
	 * If no inflater is returned, both text views stay null and setDatas must not be called.
	 */
	private void construct() {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) return;

		View rootView = inflater.inflate(R.layout.view_my_sushi_widget_suivi, this, true);

		mySushiWidgetSuiviStateTextView = rootView.findViewById(R.id.mySushiWidgetSuiviStateTextView);
		mySushiWidgetSuiviMessageTextView = rootView.findViewById(R.id.mySushiWidgetSuiviMessageTextView);
	}

	/**
	 * Replaces every {{0}} and {{1}}; without a second argument {{1}} becomes empty.
	 */
	private String getFormattedString(String pFormat, Object... pArguments) {
		pFormat = pFormat.replace("{{0}}", String.valueOf(pArguments[0]));
		pFormat = pFormat.replace("{{1}}", String.valueOf(pArguments.length > 1 ? pArguments[1] : ""));
		return pFormat;
	}

	/**
	 * Colours only the first occurrence of pMemo1; with no match the message stays plain.
	 */
	private SpannableString getSpannableString(String pMessage, String pMemo1) {
		SpannableString lStringSpanned = new SpannableString(pMessage);

		int lIndex1 = pMessage.indexOf(pMemo1);
		int lIndex2 = lIndex1 + pMemo1.length();
		if (lIndex1 >= 0) {
			lStringSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.my_sushi_widget_selected_color)), lIndex1, lIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return lStringSpanned;
	}

	public void setDatas(SSComeInStatus pCurrentStatusGroup, int pCurrentPoints, int pPointsToReachNextLevel, boolean pHappyHours) {

		// The status must not be null, since a switch on a null enum throws; any status outside
		// the three cases clears the label but keeps its last colour.
		switch (pCurrentStatusGroup) {

			case ichi:
				mySushiWidgetSuiviStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
				mySushiWidgetSuiviStateTextView.setText(context.getString(R.string.explorateur));
				break;

			case ni:
				mySushiWidgetSuiviStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
				mySushiWidgetSuiviStateTextView.setText(context.getString(R.string.gourmet));
				break;

			case san:
				mySushiWidgetSuiviStateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
				mySushiWidgetSuiviStateTextView.setText(context.getString(R.string.epicurien));
				break;

			default:
				mySushiWidgetSuiviStateTextView.setText("");
				break;
		}

		String lMessage = context.getString(R.string.avec_cette_commande_vous_avez_gagne_x_points_plus_que_y_points_avant_de_passer_au_statut_suivant);
		lMessage = getFormattedString(lMessage, pCurrentPoints, pPointsToReachNextLevel);

		// The prefix shifts the text, but the highlight is found by searching the message, so it
		// still applies.
		if (pHappyHours) {
			lMessage = context.getString(R.string.bravo_vous_avez_beneficie_de_nos_happy_hours) + " " + lMessage;
		}

		// The fragment is lowercased before formatting and then matched case-sensitively, so it is
		// coloured only where the message holds it in that same lowercase form; 12 points fill it
		// with 12.
		String rMessage = context.getString(R.string.vous_avez_gagne_x_points).toLowerCase();
		rMessage = getFormattedString(rMessage, pCurrentPoints);

		SpannableString lStringSpanned = getSpannableString(lMessage, rMessage);

		mySushiWidgetSuiviMessageTextView.setText(lStringSpanned);
	}
}
