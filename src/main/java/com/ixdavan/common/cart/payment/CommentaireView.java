/*
 * Popup for typing a message for the order. On validation the text is handed to the listener, sent
 * as a tracking event, and the popup is then dismissed through the host BaseActivity.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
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

/**
 * The context must be a BaseActivity, since both the keyboard mode and the dismissal cast it.
 */
public class CommentaireView extends LinearLayout {

    private final Context context;

    public interface OnCommentaireViewListener {
        void valider(CommentaireView commentaireView, String comment);
    }

    /**
     * Optional; without it, validation still tracks the text and closes the popup.
     */
    private OnCommentaireViewListener onCommentaireViewListener;

    private EditText commentaireEditText;

    public void setOnCommentaireViewListener(OnCommentaireViewListener onCommentaireViewListener) {
        this.onCommentaireViewListener = onCommentaireViewListener;
    }

    public CommentaireView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }
    public CommentaireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }
    public CommentaireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.construct();
    }

    /**
     * Fonction de configuration de la vue à sa création.
     */
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View v =inflater.inflate(R.layout.view_commentaire, this, true);

        this.commentaireEditText = v.findViewById(R.id.commentaireEditText);
        Button commentaireValiderButton = v.findViewById(R.id.commentaireValiderButton);
        ((BaseActivity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentaireValiderButton.setOnClickListener(v1 -> validerAction());

        // Tracked once per construction, under the panier screen group with the message screen
        // name.
        SSTracking.trackScreen(this.context, "panier", "message", true);
    }

    /**
     * Needs the layout to have been inflated, since the field is null otherwise.
     */
    public void setMessage(String message) { this.commentaireEditText.setText(message); }

    /**
     * Action à la validation des données saisies.
     */
    public void validerAction() {
        SSUtils.hideKeyboard(this.context, this.commentaireEditText);
        // The listener receives the text before the popup is hidden. The same text is read again
        // for tracking, so it is sent exactly as entered, empty text included.
        if (this.onCommentaireViewListener != null) this.onCommentaireViewListener.valider(this, this.commentaireEditText.getText().toString());
        SSTracking.trackEvent(this.context, "commander", "message shop", this.commentaireEditText.getText().toString(), "panier/message");
        ((BaseActivity) this.context).hidePopupView();
    }

}
