/*
 * Text input with an icon and a placeholder label, where the placeholder is a separate view rather
 * than the EditText hint. A TextWatcher on the EditText runs after each edit and does two jobs. It
 * shows the placeholder only while the trimmed text is empty, and it passes the trimmed text to
 * the optional listener. configure sets the placeholder and icon and refreshes visibility at once,
 * so the label is correct before any typing.
 */
package com.ixdavan.common.account.orders.OrderHelp.Common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public class OrderHelpMessageTextView extends LinearLayout {

    private ImageView iconImageView;
    private SofiaProTextView placeholderLabel;
    private EditText textEditText;
    private OnTextChangedListener listener;

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    public OrderHelpMessageTextView(Context context) {
        super(context);
        init(context);
    }

    public OrderHelpMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderHelpMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_order_help_message_text_view, this, true);

        iconImageView = findViewById(R.id.iconImageView);
        placeholderLabel = findViewById(R.id.placeholderLabel);
        textEditText = findViewById(R.id.textEditText);

        textEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including text set from code, so the placeholder
                // and the listener stay in step with the field.
                updatePlaceholderVisibility();
                if (listener != null) {
                    listener.onTextChanged(getTrimmedText());
                }
            }
        });
    }

    public void configure(String placeholderText, int iconResId) {
        placeholderLabel.setText(placeholderText);
        iconImageView.setImageResource(iconResId);
        updatePlaceholderVisibility();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public String getTrimmedText() {
        // Leading and trailing whitespace is dropped, so "  hi " is reported as "hi" and text made
        // only of spaces counts as empty.
        if (textEditText.getText() == null) {
            return "";
        }
        return textEditText.getText().toString().trim();
    }

    private void updatePlaceholderVisibility() {
        // The check uses trimmed text, so a field holding only spaces still shows the placeholder
        // over it.
        boolean isEmpty = getTrimmedText().isEmpty();
        placeholderLabel.setVisibility(isEmpty ? VISIBLE : GONE);
    }
}
