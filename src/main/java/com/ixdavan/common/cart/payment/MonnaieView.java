/*
 * A popup where the user enters a cash amount for a payment, optionally prefilled from the
 * constructor's monnaie. Its close, no-change and confirm buttons all hide the keyboard and close
 * the popup through the hosting BaseActivity; the last two then report to the listener. Confirm
 * parses the text, accepting a comma as the decimal separator. It reports valider with the amount
 * and the stored paiement only for a positive number; empty, unparsable, zero or negative input is
 * reported as noMonnaie.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.utils.SSUtils;

public class MonnaieView extends LinearLayout {

	private final Context context;
	private EditText monnaieEditText;

	private SSPaiement paiement;
	/**
	 * Zero means no prefill: reloadDatas leaves the field empty unless this value is above zero.
	 */
	private double monnaie = 0.0;
	
	private OnMonnaieViewListener onMonnaieViewListener;

	public interface OnMonnaieViewListener {
		void valider(MonnaieView monnaieView, double monnaie, SSPaiement paiement);
		void noMonnaie(MonnaieView monnaieView);
	}

	public void setOnMonnaieViewListener(OnMonnaieViewListener listener) {
		onMonnaieViewListener = listener;
	}

	public MonnaieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public MonnaieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}

	public MonnaieView(Context context, SSPaiement paiement, double monnaie) {
		super(context);
		this.context = context;
		
		// Only this constructor sets paiement and monnaie. Views built from XML keep paiement
		// null, so valider would then receive null.
		this.paiement = paiement;
		this.monnaie = monnaie;
		
		construct();
	}

	private void construct() {
		LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (layoutInflater == null) {
			return;
		}

		View view = layoutInflater.inflate(R.layout.view_monnaie, MonnaieView.this, true);

		// Adjust the layout for the keyboard
		BaseActivity activity = (BaseActivity)context;
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		ImageButton monnaieCloseButton = view.findViewById(R.id.monnaieCloseButton);
		monnaieEditText = view.findViewById(R.id.monnaieEditText);
		Button monnaieNoMonnaieButton = view.findViewById(R.id.monnaieNoMonnaieButton);
		Button monnaieValiderButton = view.findViewById(R.id.monnaieValiderButton);
		
		monnaieCloseButton.setOnClickListener(v -> MonnaieView.this.closeAction());
		monnaieNoMonnaieButton.setOnClickListener(v -> MonnaieView.this.noMonnaieAction());
		monnaieValiderButton.setOnClickListener(v -> MonnaieView.this.validerAction());
		
		reloadDatas();
	}
	
	private void reloadDatas() {
		// Example: monnaie 12.5 shows as "12.5". String.valueOf on a double always includes a
		// decimal part, so 10 shows as "10.0".
		this.monnaieEditText.setText(this.monnaie > 0 ? String.valueOf(this.monnaie) : "");
	}
	
	/**
	 * Closes the popup without calling the listener, unlike the no-change and confirm buttons.
	 */
	private void closeAction() {
		SSUtils.hideKeyboard(context, monnaieEditText);
		((BaseActivity)context).hidePopupView();
	}

	public void noMonnaieAction() {
		SSUtils.hideKeyboard(context, monnaieEditText);
		((BaseActivity)context).hidePopupView();
		
		if (onMonnaieViewListener != null) {
			this.onMonnaieViewListener.noMonnaie(MonnaieView.this);
		}
	}

	public void validerAction() {
		SSUtils.hideKeyboard(context, monnaieEditText);
		((BaseActivity)context).hidePopupView();

		// The popup is already closed at this point, whatever the input turns out to be. With no
		// listener, the text is never read.
		if (onMonnaieViewListener != null) {
			String monnaieText = this.monnaieEditText.getText().toString();
			// Example: "3,50" becomes "3.50" and parses to 3.5.
			monnaieText = monnaieText.replace(",", ".");
		
			if (monnaieText.isEmpty() == false) {
				try {
					double monnaieDouble = Double.parseDouble(monnaieText);
					if (monnaieDouble > 0) {
						this.onMonnaieViewListener.valider(MonnaieView.this, monnaieDouble, this.paiement);
						return;
					}
					this.onMonnaieViewListener.noMonnaie(MonnaieView.this);
				}
				catch (Exception e) {
					// Reached when parsing throws, for example with NumberFormatException on text
					// such as "abc"; that input is reported as noMonnaie.
					this.onMonnaieViewListener.noMonnaie(MonnaieView.this);
				}
			}
			else {
				this.onMonnaieViewListener.noMonnaie(MonnaieView.this);
			}
		}
	}

	
}
