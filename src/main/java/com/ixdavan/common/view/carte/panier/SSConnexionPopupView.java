/*
 * Popup asking the user to log in or sign up, with a close button. The owner sets the title, the
 * description text and an OnConnexionPopupViewListener. Each button first hides the popup through
 * the hosting BaseActivity; the login and sign-up buttons then notify the listener, if one is set.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

public class SSConnexionPopupView extends LinearLayout {

    /**
     * Callbacks fired after the popup has already been hidden, so a listener does not need to
     * close it.
     */
    public interface OnConnexionPopupViewListener {
        void connexion(SSConnexionPopupView view);
        void inscription(SSConnexionPopupView view);
    }

    private final Context context;

    /**
     * Package-visible labels, filled only through setTitle and setDescription. They stay null if
     * inflation was skipped, so those setters must run after a successful construction.
     */
    TextView connexionPopupTitleTextView;
    TextView connexionPopupDescriptionTextView;

    private OnConnexionPopupViewListener onConnexionPopupViewListener;

    public void setOnConnexionPopupViewListener(OnConnexionPopupViewListener onConnexionPopupViewListener) {
        this.onConnexionPopupViewListener = onConnexionPopupViewListener;
    }

    public SSConnexionPopupView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSConnexionPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSConnexionPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns before any lookup if no inflater is available, so no buttons get listeners.
        if (inflater == null) return;
        View view = inflater.inflate(R.layout.view_connexion_popup_old, this, true);

        ImageButton connexionPopupCloseButton = view.findViewById(R.id.connexionPopupCloseButton);
        Button connexionPopupConnexionButton = view.findViewById(R.id.connexionPopupConnexionButton);
        Button connexionPopupInscriptionButton = view.findViewById(R.id.connexionPopupInscriptionButton);
        this.connexionPopupTitleTextView = view.findViewById(R.id.connexionPopupTitleTextView);
        this.connexionPopupDescriptionTextView = view.findViewById(R.id.connexionPopupDescriptionTextView);

        connexionPopupCloseButton.setOnClickListener(view1 -> closeAction());
        connexionPopupConnexionButton.setOnClickListener(view1 -> connexionAction());
        connexionPopupInscriptionButton.setOnClickListener(view1 -> inscriptionAction());
    }

    public void setTitle(String title) {
        this.connexionPopupTitleTextView.setText(title);
    }
    public void setDescription(String description) {
        this.connexionPopupDescriptionTextView.setText(description);
    }

    // Actions
    public void closeAction() {
        ((BaseActivity)this.context).hidePopupView();
    }
    /**
     * Hides before notifying, so the listener runs with the popup already gone; with no listener
     * the tap only closes it.
     */
    public void connexionAction() {
        ((BaseActivity)this.context).hidePopupView();
        if (this.onConnexionPopupViewListener != null) this.onConnexionPopupViewListener.connexion(this);
    }
    /**
     * Same order as connexionAction: close first, then notify inscription.
     */
    public void inscriptionAction() {
        ((BaseActivity)this.context).hidePopupView();
        if (this.onConnexionPopupViewListener != null) this.onConnexionPopupViewListener.inscription(this);
    }
}
