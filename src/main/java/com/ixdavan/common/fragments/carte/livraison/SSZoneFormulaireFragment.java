/*
 * Collects an email so the user can be told when delivery reaches a postal code, then moves on to
 * a confirmation screen. construct builds the form, shows the loader and starts LoadEmailTask,
 * which fetches the customer record in the background and prefills the email field before hiding
 * the loader. sendAction validates the trimmed address and runs SendTask, which subscribes that
 * email for codePostal and, when the response carries a true success value, pushes a confirmation
 * fragment with envoyer true. The decline button pushes the same kind of screen with envoyer
 * false, and setCodePostal has to be called before a send.
 */
package com.ixdavan.common.fragments.carte.livraison;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.ordermode.ZoneConfirmationFragment;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSZoneFormulaireFragment extends SSFragmentParent {

    /**
     * Postal code the subscription is for; only SendTask reads it, passing it as is, so it is null
     * if setCodePostal was never called.
     */
    private String codePostal;

    // Variables views
    private EditText zoneFormulaireEmailEditText;

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.livraison);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_zone_formulaire;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every id looked up in construct must exist in this layout, since those views are cast
        // and used directly.
        return inflater.inflate(R.layout.fragment_zone_formulaire_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Caution: View can be null
        if(getView() == null) {
            return;
        }

        // Construct views
        ImageButton zoneFormulaireCloseButton = (ImageButton) getView().findViewById(R.id.zoneFormulaireCloseButton);
        final ImageView zoneFormulaireLogoImageView = (ImageView) getView().findViewById(R.id.zoneFormulaireLogoImageView);
        LinearLayout zoneFormulaireEmailLayout = (LinearLayout) getView().findViewById(R.id.zoneFormulaireEmailLayout);
        // Stored in a field, unlike the other views, because it is needed after construct returns.
        zoneFormulaireEmailEditText = (EditText) getView().findViewById(R.id.zoneFormulaireEmailEditText);
        Button zoneFormulaireSendButton = (Button) getView().findViewById(R.id.zoneFormulaireSendButton);
        Button zoneFormulaireNoThankYouButton = (Button) getView().findViewById(R.id.zoneFormulaireNoThankYouButton);

        // Click Listeners
        zoneFormulaireCloseButton.setOnClickListener(view -> closeAction());

        // The animation helper may return null, hence the check before start.
        AnimationDrawable frameAnimation = SSUtils.getAnimationDrawable(activity, zoneFormulaireLogoImageView, "ss_sprite_livraison.png", 24, 140, 140);
        if(frameAnimation != null) {
            frameAnimation.start();
        }

        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        // A fill colour of 0 is fully transparent, so only the 1 dp light-grey stroke shows,
        // giving the email row an outlined frame.
        backgroundGradientDrawable.setColor(0);
        backgroundGradientDrawable.setStroke(SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.ss_very_light_gray));
        zoneFormulaireEmailLayout.setBackground(backgroundGradientDrawable);

        // Drawable pour bouton envoyer
        GradientDrawable commanderBackgroundGradientDrawable = new GradientDrawable();
        commanderBackgroundGradientDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
        commanderBackgroundGradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        zoneFormulaireSendButton.setBackground(commanderBackgroundGradientDrawable);

        zoneFormulaireSendButton.setOnClickListener(view ->  sendAction());
        zoneFormulaireNoThankYouButton.setOnClickListener(view -> ignorerAction());

        // Turned off in LoadEmailTask.onPostExecute, including when the request failed and left no
        // data, as long as the view still exists.
        activity.showLoader(true);

        LoadEmailTask loadEmailTask = new LoadEmailTask();
        loadEmailTask.startTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);

        // Open keyboard
        if(zoneFormulaireEmailEditText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which closeAction
            // does through hideKeyboard.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }

        SSTracking.trackScreen(activity, "livraison", "zone_formulaire", true);
    }

    private void closeAction() {
        SSUtils.hideKeyboard(activity);
        activity.onBackPressed();
    }

    private void ignorerAction() {
        // Declining makes no request and adds the confirmation screen with envoyer false on top of
        // this form.
        ZoneConfirmationFragment zoneConfirmationFragment = new ZoneConfirmationFragment();
        zoneConfirmationFragment.setEnvoyer(false);
        activity.addFragmentToBackStack(zoneConfirmationFragment, true, true, false);
    }

    private void sendAction() {
        String email = zoneFormulaireEmailEditText.getText().toString().trim();
        if(SSUtils.isValidEmail(email)) {
            // SendTask.onPostExecute hides this loader on both success and failure.
            activity.showLoader(true);
            SendTask sendTask = new SendTask();
            sendTask.setEmail(email);
            sendTask.startTask();
        } else {
            // An invalid address shows an alert and logs an error event with the same texts, and
            // nothing is sent.
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "livraison/zone_formulaire");
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    // Services
    private class LoadEmailTask extends SSAsyncTask {
        /**
         * Stays null when the customer call throws, so onPostExecute then leaves the field
         * untouched.
         */
        private JSONObject jsonObject;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                jsonObject = SSWebServices.customer(activity);
            } catch (Exception e) {
                // Exceptions are swallowed; both paths return the parent's result, so the only
                // sign of failure is the null jsonObject.
                return super.doInBackground(params);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the view is gone by the time the request ends, the method stops here and the
            // loader is not hidden by this task.
            if (getView() == null)
                return;
            activity.showLoader(false);
            if(jsonObject != null) {
                // setText replaces anything the user typed while the load was running.
                zoneFormulaireEmailEditText.setText(SSJSONUtils.getStringValue(jsonObject, "email"));
            }
        }
    }

    private class SendTask extends SSAsyncTask {
        private JSONObject jsonObject;
        /**
         * Captured at click time, so editing the field while the request runs does not change what
         * is sent.
         */
        private String email;

        private void setEmail(String email) {
            this.email = email;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Reads the outer codePostal when the background work runs, not when the task was
                // created.
                jsonObject = SSWebServices.subscribePostcode(activity, email, codePostal);
            } catch (Exception e) {
                return super.doInBackground(params);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getView() == null)
                return;
            activity.showLoader(false);
            // Success requires both a response and a true success value; an exception (null
            // response) or a false flag both lead to the retry alert and no screen change.
            if(jsonObject != null && SSJSONUtils.getBooleanValue(jsonObject, "success")) {
                ZoneConfirmationFragment zoneConfirmationFragment = new ZoneConfirmationFragment();
                zoneConfirmationFragment.setEnvoyer(true);
                activity.addFragmentToBackStack(zoneConfirmationFragment, true, true, false);
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }
}
