/*
 * Popup view asking for an SMS code of a fixed length. The close button and the description text
 * both dismiss the popup; the description also calls askCode. The validate button accepts the
 * entry only when its length equals codeSize, then dismisses the popup and passes the code to
 * validateCode. Its context must be a BaseActivity, since the popup, window and alert calls cast
 * it.
 */
package com.ixdavan.common.cart.payment;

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

public class SmsCodeView extends LinearLayout {
    public interface OnSmsCodeViewListener {
        void askCode(SmsCodeView smsCodeView);
        void validateCode(SmsCodeView smsCodeView, String code);
    }

    private final Context context;
    private TextView smsCodeTitleTextView;
    private EditText smsCodeEditText;
    private OnSmsCodeViewListener onSmsCodeViewListener;
    private String message;
    /**
     * Expected code length; the attribute constructors leave it at 0 and leave message null.
     */
    private int codeSize;

    public void setOnSmsCodeViewListener(OnSmsCodeViewListener onSmsCodeViewListener) {
        this.onSmsCodeViewListener = onSmsCodeViewListener;
    }

    public SmsCodeView(final Context context, String message, int codeSize) {
        super(context);
        this.context = context;
        this.message = message;
        this.codeSize = codeSize;

        construct();
    }

    public SmsCodeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SmsCodeView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {
        // With no inflater the layout is never inflated and the view fields stay null.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;
        View view = inflater.inflate(R.layout.view_sms_code, this, true);

        ((BaseActivity)this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageButton smsCodeCloseButton = view.findViewById(R.id.smsCodeCloseButton);
        smsCodeTitleTextView = view.findViewById(R.id.smsCodeTitleTextView);
        smsCodeEditText = view.findViewById(R.id.smsCodeEditText);
        TextView smsCodeDescriptionTextView = view.findViewById(R.id.smsCodeDescriptionTextView);
        Button smsCodeValiderButton = view.findViewById(R.id.smsCodeValiderButton);

        smsCodeCloseButton.setOnClickListener(view1 -> closeAction());
        // The description's layout text is parsed as HTML at run time so that its markup renders.
        smsCodeDescriptionTextView.setText(Html.fromHtml(smsCodeDescriptionTextView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
        smsCodeDescriptionTextView.setOnClickListener(view12 -> codeAction());
        smsCodeValiderButton.setOnClickListener(view13 -> validerAction());

        // Shows the message as the title; it runs once, after the views are found.
        reloadDatas();
    }

    //region Datas Management
    private void reloadDatas() {
        smsCodeTitleTextView.setText(this.message);
    }
    //endregion

    //region User Actions
    private void closeAction() {
        // Closing only dismisses the popup; no listener is called.
        SSUtils.hideKeyboard(this.context, smsCodeEditText);
        ((BaseActivity)context).hidePopupView();
    }
    
    private void codeAction() {
        SSUtils.hideKeyboard(this.context, smsCodeEditText);
        ((BaseActivity)context).hidePopupView();

        // Runs after the popup has been dismissed.
        if (onSmsCodeViewListener != null)
            onSmsCodeViewListener.askCode(this);
    }

    /**
     * Public, so it can run from outside the view as well as from the button. Only the character
     * count is checked: with codeSize 4, "1234" is passed on, while "12345" raises an alert and a
     * tracked error event.
     */
    public void validerAction() {
        SSUtils.hideKeyboard(this.context, smsCodeEditText);

        // Check code size
        if (smsCodeEditText.getText().toString().length() == this.codeSize) {
            ((BaseActivity)context).hidePopupView();

            // With no listener, the popup still closes and the code is dropped.
            if (onSmsCodeViewListener != null)
                onSmsCodeViewListener.validateCode(this, smsCodeEditText.getText().toString());
        }
        else {
            ((BaseActivity)context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_code_valide), context.getString(R.string.ok), null);

            // The error is also logged through SSTracking with the same title and message as the
            // alert.
            SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.merci_de_saisir_un_code_valide), "panier/cvc");
        }
    }
    //endregion
}
