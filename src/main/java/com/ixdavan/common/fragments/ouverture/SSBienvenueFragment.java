/*
 * Shows the welcome modal: construct binds its views and starts a looping spinner animation and a
 * looping background video from the app assets. onResume hides the modal navigation bar and the
 * activity's navigation bar and footer, then records a screen view. Between onStart and onStop the
 * fragment is registered on the default EventBus. A type 3 bus message that carries a JSONObject
 * customer makes it rewrite the title on the UI thread, greeting by first name when one is
 * present. showContent lets the caller toggle the content layout.
 */
package com.ixdavan.common.fragments.ouverture;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.yqritc.scalablevideoview.ScalableVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SSBienvenueFragment extends SSFragmentModaleFragment {

    private RelativeLayout bienvenueContentLayout;
    private TextView bienvenueTitleTextView;
    private ScalableVideoView bienvenueVideoView;
    private ImageView bienvenueSpinnerImageView;
    private String nom;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_bienvenue_old;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);

        // Without a view no field is bound, and neither the spinner nor the video is started.
        if (getView() == null) return;

        bienvenueContentLayout = (RelativeLayout) getView().findViewById(R.id.bienvenueContentLayout);
        bienvenueTitleTextView = (TextView) getView().findViewById(R.id.bienvenueTitleTextView);
        bienvenueVideoView = (ScalableVideoView) getView().findViewById(R.id.bienvenueVideoView);
        bienvenueSpinnerImageView = (ImageView) getView().findViewById(R.id.bienvenueSpinnerImageView);

        loadDatas();
    }

    private void loadDatas() {
        // The helper may return null, so the animation is started only when one came back.
        AnimationDrawable animationDrawable = SSUtils.getAnimationDrawable(activity, bienvenueSpinnerImageView, "ss_sprite_logo.png", 70, 80, 80, 28);

        if(animationDrawable != null){
            animationDrawable.start();
        }

        // A missing asset or a failed preparation is only logged, and the screen stays without
        // video.
        try {
            bienvenueVideoView.setAssetData("prehome-appv2.720p.standard" + ".mp4");
            bienvenueVideoView.setLooping(true);
            // Playback starts in the prepare callback, so it waits until the player is ready.
            bienvenueVideoView.prepare(mp -> bienvenueVideoView.start());
        } catch (Exception exc) {
            SSUtils.log("SSBienvenueFragment", "Error loadDatas : " + exc.getMessage());
        }
    }
    

    @Override
    public void onResume() {
        super.onResume();

        // NavigationBar
        if (navigationBarModale != null) navigationBarModale.setVisibility(View.GONE);
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "bienvenue");
    }

    @Override
    protected String getModaleTitle() {
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with the unregister in onStop, so bus events reach this fragment
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBusEventReceived(SSBusMessage busMessage) {
        // Null messages and any type other than 1 or 3 are dropped here; of the two left, only
        // type 3 leads to a reload.
        if (busMessage == null || (busMessage.getType() != 1 && busMessage.getType() != 3)) return;

        if (busMessage.getObject() instanceof JSONObject) {
            final JSONObject customer = (JSONObject) busMessage.getObject();
            // EventBus delivers on the poster's thread by default, so the view update is posted to
            // the UI thread.
            if (busMessage.getType() == 3)
                activity.runOnUiThread(() -> reloadCustomer(customer));
        }
    }

    private void reloadCustomer(JSONObject customer) {
        // The runnable may run after the view is gone, so it is checked again here.
        if (getView() == null) return;

        String id_customer = SSJSONUtils.getStringValue(customer, "id_customer");

        // Example: id_customer "42" with firstname "Ana" puts the bienvenue_x text with {{0}}
        // replaced by "Ana"; an empty id or an empty first name gives the plain bienvenue text.
        if (id_customer.length() > 0) {
            final String firstName = SSJSONUtils.getStringValue(customer, "firstname");

            if (firstName.length() > 0) {
                bienvenueTitleTextView.setText(getString(R.string.bienvenue_x).replace("{{0}}", firstName));
            } else {
                bienvenueTitleTextView.setText(getString(R.string.bienvenue));
            }
        } else {
            bienvenueTitleTextView.setText(getString(R.string.bienvenue));
        }
    }

    public void showContent(boolean show) {
        bienvenueContentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
