/*
 * Shows a modal confirmation screen whose message depends on the envoyer flag. It has a close
 * button, a "no thank you" button that also closes, and a button that opens a custom-scheme deep
 * link. setEnvoyer has to be called before construct runs, because construct reads the flag once
 * to choose the message. onResume hides the host activity's navigation bar, footer and cart, and
 * logs the screen view.
 */
package com.ixdavan.common.ordermode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

public class ZoneConfirmationFragment extends SSFragmentParent {
    /**
     * Starts as false. It selects which of the two fixed messages construct shows.
     */
    boolean envoyer;

    public ZoneConfirmationFragment() {
        super();

        this.envoyer = false;
    }

    /**
     * Returns this so the call can be chained onto the constructor when the fragment is created.
     */
    public ZoneConfirmationFragment setEnvoyer(boolean envoyer) {
        this.envoyer = envoyer;

        return this;
    }

    protected String getNavigationBarTitle() {
        return this.activity.getString(R.string.livraison);
    }

    protected int getViewLayout() {
        return R.layout.fragment_zone_confirmation;
    }

    public boolean isModale() {
        return true;
    }

    public boolean isChildren() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
       // Inflates the same layout that getViewLayout returns.
       View view = inflater.inflate(R.layout.fragment_zone_confirmation, container, false);

       return view;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Returns without wiring anything if the view has not been created yet.
        if (this.getView() == null) return;
        ImageButton closeButton = this.getView().findViewById(R.id.zoneConfirmationCloseButton);
        TextView messageTextView = this.getView().findViewById(R.id.zoneConfirmationMessageTextView);
        Button clicCollectButton = this.getView().findViewById(R.id.zoneConfirmationBoutiqueButton);
        Button dontButton = this.getView().findViewById(R.id.zoneConfirmationNoThankYouButton);

        closeButton.setOnClickListener(view -> this.closeAction());
        // True shows the "registered, we'll tell you" message, and false shows the "find the
        // nearest shop yourself" message.
        messageTextView.setText(getString(this.envoyer ? R.string.c_est_enregistre_nous_vous_dirons_quand_nous_aurons_des_nouvelles : R.string.pas_de_probleme_cherchez_vous_meme_la_boutique_la_plus_proche));
        clicCollectButton.setOnClickListener(view -> this.boutiqueAction());
        dontButton.setOnClickListener(view -> this.closeAction());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is marked as modal, so the host activity's navigation bar, footer and cart
        // are hidden whenever it resumes.
        this.activity.showNavigationBar(false);
        this.activity.showFooter(false);
        this.activity.showCart(false);
        SSTracking.trackScreen(this.activity, "livraison", "zone_confirmation", true);
    }

    private void closeAction() {
        // The keyboard is hidden before going back, so it does not stay open over the previous
        // screen.
        SSUtils.hideKeyboard(this.activity);
        this.activity.onBackPressed();
    }

    private void boutiqueAction() {
        // Fires an ACTION_VIEW intent for a custom-scheme URI, leaving it to Android to resolve
        // which activity handles that link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("ixdavan://clic_collect"));
        startActivity(intent);
    }
}
