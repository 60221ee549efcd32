/*
 * Shows a popup that asks for a code whose title is the given message and which accepts only input
 * of exactly codeSize characters. Valid input closes the popup and is passed to
 * OnSmsCodeViewListener.validateCode. Tapping the description text closes the popup and calls
 * askCode instead. The hosting context must be a BaseActivity, since every action casts it.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

public class SSSmsCodeView extends LinearLayout {

    // Attributs
    private final Context context;
    /**
     * Set only by the message-and-size constructor; the layout constructors leave message null and
     * codeSize 0.
     */
    private String message;
    private int codeSize;
    private TextView smsCodeTitleTextView;
    private EditText smsCodeEditText;


    // Constructeur
    public SSSmsCodeView(Context c, String message, int codeSize){
        super(c);
        context = c;
        this.message = message;
        this.codeSize = codeSize;
        construct();
    }

    public SSSmsCodeView(Context c, AttributeSet attrs){
        super(c, attrs);
        context = c;
        construct();
    }

    public SSSmsCodeView(Context c, AttributeSet attrs, int style){
        super(c, attrs, style);
        context = c;
        construct();
    }


    // Interface
    public interface OnSmsCodeViewListener {
        void askCode(SSSmsCodeView view);
        void validateCode(SSSmsCodeView view, String code);
    }
    private OnSmsCodeViewListener onSmsCodeViewListener;

    // Accesseurs
    public void setOnSmsCodeViewListener(OnSmsCodeViewListener onSmsCodeViewListener) {
        this.onSmsCodeViewListener = onSmsCodeViewListener;
    }


    // Méthodes
    private void construct(){

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( mInflater == null ) {
            return;
        }

        // The inflated layout becomes this view's child, and the window resizes so the keyboard
        // leaves the code field visible.
        View view = mInflater.inflate(R.layout.view_sms_code_old, this, true);
        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Close
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.smsCodeCloseButton);

        // Informations
        smsCodeTitleTextView = (TextView) view.findViewById(R.id.smsCodeTitleTextView);
        smsCodeEditText = (EditText) view.findViewById(R.id.smsCodeEditText);
        TextView smsCodeDescriptionTextView = (TextView) view.findViewById(R.id.smsCodeDescriptionTextView);

        // Bouton
        Button validerButton = (Button) view.findViewById(R.id.smsCodeValiderButton);


        // Actions

        // Close
        closeButton.setOnClickListener(v -> closeAction());

        // Code
        smsCodeDescriptionTextView.setText(Html.fromHtml(smsCodeDescriptionTextView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
        smsCodeDescriptionTextView.setOnClickListener(v -> codeAction());

        // Valider
        validerButton.setOnClickListener(v -> validerAction());

        // Infos
        reloadDatas();

    }

    private void reloadDatas(){

        smsCodeTitleTextView.setText(message);

    }

    private void closeAction(){

        // Closing gives no callback to the listener.
        SSUtils.hideKeyboard(context, smsCodeEditText);
        ((BaseActivity)context).hidePopupView();

    }

    private void codeAction() {

        // The popup is hidden before askCode runs, so the listener is not called while the popup
        // is still shown.
        SSUtils.hideKeyboard(context, smsCodeEditText);
        ((BaseActivity)context).hidePopupView();
        // Callback activité
        if ( onSmsCodeViewListener != null )
            onSmsCodeViewListener.askCode(this);

    }

    public void validerAction(){

        SSUtils.hideKeyboard(context, smsCodeEditText);
        // The length must match exactly: with codeSize 6, "12345" is rejected, and the check does
        // not test which characters were typed.
        if ( smsCodeEditText.getText().toString().length() == codeSize ){
            ((BaseActivity)context).hidePopupView();
            // Callback activité
            if ( onSmsCodeViewListener != null )
                onSmsCodeViewListener.validateCode(this, smsCodeEditText.getText().toString());
        }
        else {
            ((BaseActivity)context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_code_valide), context.getString(R.string.ok), null);
            // Each rejected entry is also logged as an error event, with the alert's title and
            // message and the "panier/cvc" path.
            SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_code_valide), "panier/cvc");
        }

    }


}
