/*
 * Custom row that inflates its own layout into itself, shows a title, and forwards taps on its
 * add-file button to one optional listener. Every constructor runs the same init, so the title
 * label and button are looked up once. After that, setTitle and setOnAddFileListener can be called
 * in any order.
 */
package com.ixdavan.common.account.orders.OrderHelp.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public class OrderHelpAddFileRow extends LinearLayout {

    private SofiaProTextView titleLabel;
    private OnAddFileListener listener;

    public interface OnAddFileListener {
        void onAddFile();
    }

    public OrderHelpAddFileRow(Context context) {
        super(context);
        init(context);
    }

    public OrderHelpAddFileRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderHelpAddFileRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_order_help_add_file_row, this, true);
        titleLabel = findViewById(R.id.titleLabel);

        LinearLayout addFileButton = findViewById(R.id.addFileButton);
        // The listener is read when the tap happens, so one set after construction still gets
        // taps. Taps made while no listener is set are dropped.
        addFileButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddFile();
            }
        });
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setOnAddFileListener(OnAddFileListener listener) {
        this.listener = listener;
    }
}
