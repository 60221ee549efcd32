/*
 * A popup input for a card security code. construct inflates the layout, limits the field to
 * cvcLength upper-cased characters, and enables the confirm button only once exactly that many
 * characters are typed. Pressing the button runs validerAction, which hides the keyboard and
 * checks the length again. It then either shows and tracks an error, or passes the code to the
 * registered listener and closes the popup. The context must be a BaseActivity, because both
 * construct and validerAction cast it.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

public class CvcView extends LinearLayout {

	private final Context context;

	private EditText cvcEditText;
	private Button cvcValiderButton;
	
	/**
	 * Required and maximum length of the code. Only the (Context, int) constructor changes it; the
	 * other constructors keep 3.
	 */
	private int cvcLength = 3;
	
	private OnCvcViewListener onCvcViewListener;

	public interface OnCvcViewListener {
		void valider(CvcView cvcView, String cvc);
	}

	public void setOnCvcViewListener(OnCvcViewListener listener) {
		onCvcViewListener = listener;
	}
	
	public CvcView(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public CvcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public CvcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}

	public CvcView(Context context, int length) {
		super(context);
		this.context = context;
		
		// The length is stored before construct runs, because the LengthFilter and the text
		// watcher's comparison both read cvcLength.
		this.cvcLength = length;
		
		construct();
	}
	
	private void construct() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Without an inflater the view stays empty and cvcEditText and cvcValiderButton stay null.
		if (layoutInflater == null) {
			return;
		}

		View view = layoutInflater.inflate(R.layout.view_cvc, CvcView.this, true);

		// Adjust the layout for the keyboard
		BaseActivity activity = (BaseActivity)context;
		// Resizing the window keeps the field and the button visible above the soft keyboard.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.cvcEditText = (EditText) view.findViewById(R.id.cvcEditText);
		this.cvcValiderButton = (Button) view.findViewById(R.id.cvcValiderButton);

		this.cvcEditText.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(cvcLength) });
		this.cvcEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example with cvcLength 3: "12" leaves the button half transparent and disabled,
				// while "123" makes it opaque and enabled.
				if (s.length() == cvcLength) {
					cvcValiderButton.setAlpha(1);
					cvcValiderButton.setEnabled(true);
				}
				else {
					cvcValiderButton.setAlpha(0.5f);
					cvcValiderButton.setEnabled(false);
				}
			}

		});

		this.cvcValiderButton.setOnClickListener(v -> CvcView.this.validerAction());

	}

	public void validerAction() {
		SSUtils.hideKeyboard(context, cvcEditText);
		
		String cvc = this.cvcEditText.getText().toString();

		// This check does not use cvcLength. Any code of 3 or 4 characters passes; anything else
		// shows an alert and records an error event under panier/cvc, and the popup stays open.
		if (cvc.length() != 3 && cvc.length() != 4) {
			((BaseActivity)context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_cvc_valide), context.getString(R.string.ok), null);
			
			SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_cvc_valide), "panier/cvc");
			return;
		}
		
		// With no listener set, the code is dropped but the popup still closes.
		if (onCvcViewListener != null) {
			this.onCvcViewListener.valider(CvcView.this, cvc);
		}

		((BaseActivity)context).hidePopupView();

	}

	
}
