/*
 * A form field made of a TextInputLayout wrapping an SSEditText, both inflated from
 * view_form_edittext into this RelativeLayout. Every constructor stores the context and calls
 * construct(), which looks up the two views. Callers reach the edit text through getEditText() and
 * set the floating hint through setHint().
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public class SSFormEditText extends RelativeLayout {

    private final Context context;
    TextInputLayout formTextInputLayout;
    SSEditText formEditText;

    public SSEditText getEditText() {
        return formEditText;
    }

    public SSFormEditText(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    /**
     * Attaches the inflated layout to this view. If the inflater service returns null, both fields
     * stay null, so getEditText() returns null.
     */
    private void construct() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.view_form_edittext, this, true);

        formTextInputLayout = view.findViewById(R.id.formTextInputLayout);
        formEditText = view.findViewById(R.id.formEditText);

    }

    /**
     * The hint is set on the TextInputLayout rather than the edit text, so the wrapper's floating
     * label shows it.
     */
    public void setHint(String hint) {
        formTextInputLayout.setHint(hint);
    }

}
