/*
 * Popup where the user types a message for the shop. setMessage prefills the text. The validate
 * button runs validerAction, which hides the keyboard, hands the text to the
 * OnCommentaireViewListener, logs it as a tracking event and closes the popup through the hosting
 * BaseActivity.
 */
package com.ixdavan.common.view.carte.panier;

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

public class SSCommentaireView extends LinearLayout {

    public interface OnCommentaireViewListener {
        void valider(SSCommentaireView view, String commentaire);
    }

    private final Context context;

    /**
     * Package-visible and assigned only after a successful inflation; setMessage and validerAction
     * rely on it being set.
     */
    EditText commentaireEditText;

    private OnCommentaireViewListener onCommentaireViewListener;

    public void setOnCommentaireViewListener(OnCommentaireViewListener onCommentaireViewListener) {
        this.onCommentaireViewListener = onCommentaireViewListener;
    }

    public SSCommentaireView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSCommentaireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSCommentaireView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns early without views if no inflater is available. The context must be a
        // BaseActivity for the window cast below, and the screen view is tracked on every
        // construction.
        if (inflater == null) return;
        View view = inflater.inflate(R.layout.view_commentaire_old, this, true);

        this.commentaireEditText = view.findViewById(R.id.commentaireEditText);
        Button commentaireValiderButton = view.findViewById(R.id.commentaireValiderButton);

        ((BaseActivity)this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentaireValiderButton.setOnClickListener(view1 -> this.validerAction());

        SSTracking.trackScreen(this.context, "panier", "message", true);
    }

    public void setMessage(String message) {
        this.commentaireEditText.setText(message);
    }

    // Public
    public void validerAction() {

        // The listener runs before the popup is hidden. When no listener is set, the tracking and
        // closing still happen. The full text, possibly empty, is sent as the event label.
        SSUtils.hideKeyboard(this.context, this.commentaireEditText);

        if (this.onCommentaireViewListener != null)
            this.onCommentaireViewListener.valider(this, this.commentaireEditText.getText().toString());

        SSTracking.trackEvent(this.context, "commander", "message shop", this.commentaireEditText.getText().toString(), "panier/message");

        ((BaseActivity)this.context).hidePopupView();
    }
}
