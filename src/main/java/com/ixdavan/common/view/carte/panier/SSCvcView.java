/*
 * Popup content for entering a card CVC. It has an upper-case input capped at cvcLength characters
 * and a validate button that becomes enabled only at exactly cvcLength characters. validerAction
 * checks the length again. On failure it shows an alert and tracks an error event; otherwise it
 * passes the code to OnCvcViewListener and closes the popup through the hosting BaseActivity. The
 * context given to any constructor must be a BaseActivity, since construct and validerAction cast
 * it.
 */
package com.ixdavan.common.view.carte.panier;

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

public class SSCvcView extends LinearLayout {

    private final Context context;

    EditText cvcEditText;

    private Button cvcValiderButton;

    /**
     * Expected CVC length, 3 by default. It sets both the input length filter and the length at
     * which the button turns on.
     */
    private int cvcLength = 3;

    public interface OnCvcViewListener {
        void valider(SSCvcView view, String cvc);
    }

    private SSCvcView.OnCvcViewListener onCvcViewListener;

    public void setOnCvcViewListener(SSCvcView.OnCvcViewListener onCvcViewListener) {
        this.onCvcViewListener = onCvcViewListener;
    }

    public SSCvcView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSCvcView(Context context, int cvcLength) {
        super(context);
        this.context = context;
        // Assigned before construct because the length filter and the text watcher read cvcLength
        // when they are built.
        this.cvcLength = cvcLength;
        construct();
    }

    public SSCvcView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSCvcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        construct();
    }


    private void construct() {
        LayoutInflater inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_cvc_old, this, true);

        //resize when keyboard is present
        ((BaseActivity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cvcEditText = rootView.findViewById(R.id.cvcEditText);
        cvcValiderButton = rootView.findViewById(R.id.cvcValiderButton);

        //limite texte a X caracteres
        cvcEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(cvcLength)});
        // Enables the button only at exactly cvcLength characters. Example: with cvcLength 4,
        // three digits keep it at half opacity and disabled; the fourth digit enables it.
        cvcEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == cvcLength) {
                    cvcValiderButton.setAlpha((float) 1);
                    cvcValiderButton.setEnabled(true);
                } else {
                    cvcValiderButton.setAlpha((float) 0.5);
                    cvcValiderButton.setEnabled(false);
                }
            }
        });

        cvcValiderButton.setOnClickListener(view -> validerAction());
    }

    /**
     * Valider action
     */
    public void validerAction() {
        // The keyboard is hidden before validation, so it closes even when the alert is shown.
        SSUtils.hideKeyboard(context, cvcEditText);

        String cvc = cvcEditText.getText().toString();

        // Accepts only 3 or 4 characters, whatever cvcLength is. On failure the alert is shown, an
        // error event is tracked under panier/cvc, and the popup stays open.
        if (!(cvc.length() == 3 || cvc.length() == 4)) {
            ((BaseActivity) this.context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_cvc_valide), context.getString(R.string.ok), null);

            SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_cvc_valide), "panier/cvc");
            return;
        }

        // The listener, if any, receives the entered code before the popup is hidden.
        if (onCvcViewListener != null) {
            onCvcViewListener.valider(this, cvc);
        }

        ((BaseActivity) this.context).hidePopupView();
    }
}
