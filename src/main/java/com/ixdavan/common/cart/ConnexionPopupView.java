/*
 * Popup with close, connexion and inscription buttons above a title and a description.
 * Construction inflates the layout into this view and wires each button to an action. Each action
 * first calls hidePopupView on the hosting BaseActivity. The connexion and inscription actions
 * then forward to the registered listener, if one is set. The Context passed in must be a
 * BaseActivity, because each action casts it.
 */
package com.ixdavan.common.cart;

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

public class ConnexionPopupView extends LinearLayout {

    //region LISTENERS
    public interface OnConnexionPopupViewListener {
        /**
         * Each callback receives the popup instance whose button was pressed.
         */
        void connexion( ConnexionPopupView connexionPopupView );
        void inscription( ConnexionPopupView connexionPopupView );
    }
    private OnConnexionPopupViewListener onConnexionPopupViewListener;
    /**
     * Only one listener is kept. A new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnConnexionPopupViewListener(OnConnexionPopupViewListener onConnexionPopupViewListener) {
        this.onConnexionPopupViewListener = onConnexionPopupViewListener;
    }
    //endregion

    private final Context context;

    private TextView connexionPopupTitleTextView;
    private TextView connexionPopupDescriptionTextView;

    //region CONSTRUCTEURS
    public ConnexionPopupView(Context context) {
        super(context);
        this.context = context;
        construct();
    }
    public ConnexionPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }
    public ConnexionPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }
    //endregion

    //region CONSTRUCTION
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater, nothing is inflated and the title and description fields stay null, so
        // setTitle and setDescription rely on a successful construction.
        if( inflater == null )
            return;

        // With attachToRoot true, the layout becomes a child of this LinearLayout, and the lookups
        // below search inside it.
        View view = inflater.inflate( R.layout.view_connexion_popup, this, true );
        ImageButton connexionPopupCloseButton = view.findViewById(R.id.connexionPopupCloseButton);
        Button connexionPopupConnexionButton = view.findViewById(R.id.connexionPopupConnexionButton);
        Button connexionPopupInscriptionButton = view.findViewById(R.id.connexionPopupInscriptionButton);
        connexionPopupTitleTextView = view.findViewById(R.id.connexionPopupTitleTextView);
        connexionPopupDescriptionTextView = view.findViewById(R.id.connexionPopupDescriptionTextView);

        // définit les actions du clic sur les boutons
        connexionPopupCloseButton.setOnClickListener((View test) -> closeAction());

        connexionPopupConnexionButton.setOnClickListener((View test) -> connexionAction());

        connexionPopupInscriptionButton.setOnClickListener((View test) -> inscriptionAction());
    }
    //endregion

    public void setTitle( String title ) {
        connexionPopupTitleTextView.setText( title );
    }

    public void setDescription( String description ) {
        connexionPopupDescriptionTextView.setText( description );
    }

    //region ACTIONS
    // action appelée lors du clic sur le bouton de fermeture
    public void closeAction() {
        ((BaseActivity)context).hidePopupView();
    }

    // action appelée lors du clic sur le bouton 'Connexion'
    public void connexionAction() {
        ((BaseActivity) context).hidePopupView();

        // The popup is hidden before the listener runs, so the callback sees it already dismissed.
        // With no listener, the click only closes the popup.
        if( onConnexionPopupViewListener != null )
            onConnexionPopupViewListener.connexion( ConnexionPopupView.this );
    }

    // action appelée lors du clic sur le bouton 'Inscription'
    public void inscriptionAction() {
        ((BaseActivity) context).hidePopupView();

        // Same order as connexionAction: hide first, then call inscription on the listener when
        // one is set.
        if( onConnexionPopupViewListener != null )
            onConnexionPopupViewListener.inscription( ConnexionPopupView.this );
    }
    //endregion

}
