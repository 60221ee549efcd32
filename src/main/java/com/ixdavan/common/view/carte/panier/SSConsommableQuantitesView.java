/*
 * Shows a popup panel listing several consumables: one SSConsommableQuantiteView row per item,
 * thin dividers, a close button, a validate button and a sauce note. Construction inflates the
 * layout, switches the hosting activity's window to resize for the soft keyboard, and builds the
 * rows at once from the list given to the constructor. Each row's step events are relayed to this
 * panel's listener together with the consumable that row was built from. A separate baguettes
 * notice appears only when a setup flag enables it and the configured product is in the list and
 * available.
 */
package com.ixdavan.common.view.carte.panier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

// region Constructeurs

@SuppressLint("ViewConstructor")
public class SSConsommableQuantitesView extends LinearLayout {



    private final Context context;
    private TextView consommableQuantitesBaguettesTextView;
    private LinearLayout consommableQuantitesContentLayout;
    private TextView consommableQuantitesSaucesTextView;

    /**
     * Defaults to an empty list, so the two attribute constructors build no rows. Only the list
     * constructor supplies items.
     */
    private List<SSConsommable> consommables = new ArrayList<>();
    /**
     * Holds the rows in the same order as consommables. The getter returns this live list, which
     * reloadDatas clears and refills.
     */
    private final List<SSConsommableQuantiteView> consommableQuantiteViews = new ArrayList<>();

    private OnConsommableQuantitesViewListener onConsommableQuantitesViewListener;



    public SSConsommableQuantitesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    public SSConsommableQuantitesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSConsommableQuantitesView(Context context, List<SSConsommable> consommables) {
        super(context);
        this.context = context;
        this.consommables = consommables;
        construct();
    }

    // endregion
    // region Getters

    public List<SSConsommableQuantiteView> getConsommableQuantiteViews() { return this.consommableQuantiteViews; }

    // endregion
    // region Setters

    public void setOnConsommableQuantitesViewListener(OnConsommableQuantitesViewListener onConsommableQuantitesViewListener) {
        this.onConsommableQuantitesViewListener = onConsommableQuantitesViewListener;
    }

    // endregion
    // region Private

    // region Construction

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null)
            return;
        // The cast on the next line requires the context to be a BaseActivity. closeAction and
        // validerAction make the same cast.
        @SuppressLint("InflateParams") View rootView = layoutInflater.inflate(R.layout.view_consommable_quantites, this, true);
        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Close
        ImageButton consommableQuantitesCloseButton = rootView.findViewById(R.id.consommableQuantitesCloseButton);
        // Baguettes
        consommableQuantitesBaguettesTextView = rootView.findViewById(R.id.consommableQuantitesBaguettesTextView);
        // Content
        consommableQuantitesContentLayout = rootView.findViewById(R.id.consommableQuantitesContentLayout);
        // Sauces
        consommableQuantitesSaucesTextView = rootView.findViewById(R.id.consommableQuantitesSaucesTextView);
        // Valider
        Button consommableQuantitesValiderButton = rootView.findViewById(R.id.consommableQuantitesValiderButton);

        // Listener
        consommableQuantitesCloseButton.setOnClickListener(view -> closeAction());
        // Close and validate both only hide the popup through the activity.
        consommableQuantitesValiderButton.setOnClickListener(view -> validerAction());

        // Rows are built here, so the list must already be set. That is why the list constructor
        // assigns consommables before calling construct.
        reloadDatas();
    }

    // endregion
    // region Configuration

    private void reloadDatas() {
        // The notice starts hidden and is shown only when every check below passes.
        consommableQuantitesBaguettesTextView.setVisibility(GONE);
        // On vérifie si l'alerte baguettes réutilisables est activée
        boolean showAlert = false;
        String baguettesWarning = SSSetupDAO.configuration(context, "_BAGUETTES_REUTILISABLES_WARN_");
        // The flag counts as on for 1 or true, ignoring surrounding spaces and letter case. Any
        // other value keeps it off.
        if (baguettesWarning.trim().toLowerCase().contentEquals("1") || baguettesWarning.trim().toLowerCase().contentEquals("true")) {
            showAlert = true;
        }
        // On vérifie si les baguettes réutilisables font partie des consommables de la liste
        String baguettesReutilisablesIdProduit = SSSetupDAO.configuration(context, "_BAGUETTES_REUTILISABLES_");
        // If the id setting is not numeric, parseInt throws and the exception is logged. The
        // notice then stays hidden, but the rows below are still built.
        try {
            int baguettesReutilisablesId = Integer.parseInt(baguettesReutilisablesIdProduit);
            for (SSConsommable consommable : consommables) {
                if (consommable.getIdProduit() == baguettesReutilisablesId) {
                    // The first matching consumable decides. The notice is shown only if the flag
                    // is on and the product is not in the unavailable list, and the loop stops
                    // there either way.
                    if (showAlert && !SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit()))
                        consommableQuantitesBaguettesTextView.setVisibility(VISIBLE);
                    break;
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSConsommableQuantiteView", "Error reloadDatas : " + e.getMessage());
        }

        // Clearing both the list and the container keeps a rebuild from duplicating rows.
        consommableQuantiteViews.clear();
        consommableQuantitesContentLayout.removeAllViews();
        for (SSConsommable consommable : consommables) {
            final SSConsommableQuantiteView consommableQuantiteView = new SSConsommableQuantiteView(context);
            // Each row gets full width and a fixed height of SSUtils.getValueInDP(context, 70).
            consommableQuantiteView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, 70)));
            consommableQuantiteView.loadConsommable(consommable);
            // The lambda captures this iteration's consommable, so the outer listener learns which
            // item the step belongs to. With no outer listener set, taps are dropped.
            consommableQuantiteView.setOnConsommableQuantiteViewListener((consommableQuantiteView1, values) -> {
                if (onConsommableQuantitesViewListener != null)
                    onConsommableQuantitesViewListener.quantiteAction(consommableQuantiteView1, consommable, values);
            });
            consommableQuantitesContentLayout.addView(consommableQuantiteView);
            consommableQuantiteViews.add(consommableQuantiteView);
            // Séparateur
            final View separatorView = new View(context);
            // A divider follows every row, including the last. It is full width and 0.5 high,
            // inset 20 on each side, in the light colour at 30% opacity.
            final LayoutParams separatorLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, 0.5f));
            separatorLayoutParams.setMargins(SSUtils.getValueInDP(context, 20), 0, SSUtils.getValueInDP(context, 20), 0);
            separatorView.setLayoutParams(separatorLayoutParams);
            separatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.ss_color_light));
            separatorView.setAlpha(0.3f);
            consommableQuantitesContentLayout.addView(separatorView);
        }
    }

    // endregion
    // region Utilisateur

    // region Getters

    // endregion
    // region Setters

    public void setSauceText(String sauceText) {
        consommableQuantitesSaucesTextView.setText(sauceText);
    }

    // endregion
    // region Actions
    
    private void closeAction() {
        ((BaseActivity)context).hidePopupView();
    }

    public void validerAction() {
        ((BaseActivity)context).hidePopupView();
    }

    // endregion

    // endregion



    public interface OnConsommableQuantitesViewListener {
        void quantiteAction(SSConsommableQuantiteView consommableQuantiteView, SSConsommable consommable, int values);
    }

}
