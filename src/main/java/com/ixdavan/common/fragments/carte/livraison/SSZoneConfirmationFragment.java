/*
 * Shows a modal delivery-zone confirmation screen whose message depends on the envoyer flag, which
 * the caller sets through the chained setter before the view is built. construct reads that flag
 * once, wires the close and decline buttons to closeAction (hide keyboard, go back) and the shop
 * button to boutiqueAction, which fires an app-scheme view intent. onResume hides the navigation
 * bar, footer and cart on each return to the screen and records the screen view.
 */
package com.ixdavan.common.fragments.carte.livraison;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

public class SSZoneConfirmationFragment extends SSFragmentParent {

    /**
     * Picks the message: true shows the text saying the request is recorded, false (the default)
     * the text suggesting the user find the nearest shop; it is only read in construct, so
     * changing it after the view is built has no visible effect.
     */
    boolean envoyer = false;

    /**
     * Returns this so the flag can be set inline where the fragment is created.
     */
    public SSZoneConfirmationFragment setEnvoyer(boolean envoyer) {
        this.envoyer = envoyer;
        return this;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.livraison);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_zone_confirmation_old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids looked up in construct must exist in this layout, because construct casts and
        // uses those views directly.
        return inflater.inflate(R.layout.fragment_zone_confirmation, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // With no view yet, construct returns before wiring any button or starting the animation.
        if(getView() == null) {
            return;
        }

        // Get Views
        ImageButton zoneConfirmationCloseButton = (ImageButton) getView().findViewById(R.id.zoneConfirmationCloseButton);
        final ImageView zoneConfirmationLogoImageView = (ImageView) getView().findViewById(R.id.zoneConfirmationLogoImageView);
        TextView zoneConfirmationMessageTextView = (TextView) getView().findViewById(R.id.zoneConfirmationMessageTextView);
        Button zoneConfirmationBoutiqueButton = (Button) getView().findViewById(R.id.zoneConfirmationBoutiqueButton);
        Button zoneConfirmationNoThankYouButton = (Button) getView().findViewById(R.id.zoneConfirmationNoThankYouButton);

        // Click Listeners
        zoneConfirmationCloseButton.setOnClickListener(view -> closeAction());

        // The helper can return null, so the animation is started only when a drawable came back.
        AnimationDrawable frameAnimation = SSUtils.getAnimationDrawable(activity, zoneConfirmationLogoImageView, "ss_sprite_livraison.png", 24, 140, 140);
        if(frameAnimation != null) {
            frameAnimation.start();
        }
        zoneConfirmationMessageTextView.setText(getString(envoyer ? R.string.c_est_enregistre_nous_vous_dirons_quand_nous_aurons_des_nouvelles : R.string.pas_de_probleme_cherchez_vous_meme_la_boutique_la_plus_proche));

        // Bouton clic & collect
        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        // The button background is built in code with the medium colour, and the 2 dp corner
        // radius is converted to pixels for the screen density.
        backgroundGradientDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
        backgroundGradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        zoneConfirmationBoutiqueButton.setBackground(backgroundGradientDrawable);
        zoneConfirmationBoutiqueButton.setOnClickListener(view ->  boutiqueAction());

        zoneConfirmationNoThankYouButton.setOnClickListener(view -> closeAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, not only at creation, so coming back to this screen from another
        // keeps the bars hidden.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);

        SSTracking.trackScreen(activity, "livraison", "zone_confirmation", true);
    }

    private void closeAction() {
        SSUtils.hideKeyboard(activity);
        // Leaves the screen through the activity's back handling, after the keyboard is dismissed.
        activity.onBackPressed();
    }

    private void boutiqueAction() {
        // Hands the click-and-collect request to whatever handles the ixdavan scheme;
        // startActivity throws ActivityNotFoundException when nothing does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("ixdavan://clic_collect"));
        startActivity(intent);
    }

    @Override
    public boolean isChildren() {
        // Both overrides report true, marking this screen as a modal child to the parent fragment
        // logic.
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }
}
