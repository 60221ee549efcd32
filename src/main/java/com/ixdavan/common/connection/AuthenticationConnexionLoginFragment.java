/*
 * Drives the email and password sign-in screen, from entering credentials to the first screen
 * shown after login. On resume it reads a required app version from local setup data and blocks
 * the app with a non-cancelable dialog when the installed build is older. The connect button
 * validates the fields, gets a reCAPTCHA token, then chains background tasks: sign in, fetch the
 * customer into the shared SSGeolocation store, check the RGPD fields, prepare the cart, and open
 * a splashscreen or the products screen. Each task starts the next from its onPostExecute, so
 * these steps run strictly in that order, with the activity's loader shown and hidden around them.
 */
package com.ixdavan.common.connection;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.batch.android.BatchUserDataEditor;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAuthenticationLoginBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Sign-in screen fragment; the activity field used throughout comes from SSFragmentParent and is
 * the host for loaders, alerts and fragment navigation.
 */
public class AuthenticationConnexionLoginFragment extends SSFragmentParent {

    /**
     * Set in onCreateView and read by construct and every action, so those must not run before the
     * view is created.
     */
    private FragmentAuthenticationLoginBinding binding;
    /**
     * Written by SignInTask on its background thread and read again in its onPostExecute, where it
     * holds the same object as the result parameter.
     */
    private JSONObject signin;
    /**
     * Defaults to false; the caller must set it before CartTask finishes, because only then is it
     * read to decide between the splashscreen route and going straight to products.
     */
    private boolean showSplashscreen = false;

    public void setShowSplashscreen(boolean showSplashscreen) {
        this.showSplashscreen = showSplashscreen;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_authentication_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the fragment's own inflater rather than the one passed in, and stores
        // the binding so later callbacks can reach the views.
        binding = FragmentAuthenticationLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        // Without a view the listeners and images are not set up at all, so the screen would stay
        // inert.
        if (getView() == null) return;

        SSImageUtils.setImageFromConfiguration(activity, binding.authenticationBackgroundImageView, "_AUTH_BACKGROUND_ID_PICTURE_", SSImageUtils.getScreenWidth(activity), SSImageUtils.getScreenHeight(activity));
        // The illustration's height is only known after layout, so the load is posted to run once
        // the view is measured; 0 is passed as the width.
        binding.authenticationIllustrationImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.authenticationIllustrationImageView, "_AUTH_FOREGROUND_ID_PICTURE_", 0, binding.authenticationIllustrationImageView.getHeight()));

        binding.authenticationLoginBackImageButton.setOnClickListener(view -> backAction());

        binding.showPasswordButton.setOnClickListener(view -> showPasswordAction());

        binding.authenticationConnectionButton.setOnClickListener(view -> connectionAction());

        binding.authenticationLoginForgotPasswordButton.setOnClickListener(view -> forgotPasswordAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // The required-version check runs on every resume, not only the first, so returning to
        // this screen re-checks it.
        new ConfigurationTask().startTask();

        SSTracking.trackScreen(activity, "connexion", "identification");
        // Resize mode lets the keyboard shrink the layout while this screen is visible; onPause
        // puts back pan mode for other screens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    // RGPD

    private void checkRgpd() {

        // Reads the customer stored by CustomerTask in the shared SSGeolocation instance, so this
        // must run after that task has saved it.
        JSONObject customer = SSGeolocation.shared().getCustomer();
        String idGender = SSJSONUtils.getStringValue(customer, "id_gender").trim();
        String firstname = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastname = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // Every text field is trimmed, so whitespace-only values count as empty; a birthday of
        // "0000-00-00" counts as missing, and optin must be true. Example: all fields filled but
        // optin false gives valid = false and the popup is shown.
        boolean valid = !idGender.isEmpty() && !firstname.isEmpty() && !lastname.isEmpty() && !birthday.isEmpty() && !birthday.contentEquals("0000-00-00") && !phone.isEmpty() && optin;

        if (!valid) {

            SSRgpdView view = new SSRgpdView(activity, customer);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            view.setLayoutParams(layoutParams);
            view.setMandatory(true);
            // The view hands back an updated customer; only a non-null one is saved to the shared
            // store and moves on to the cart step, a null one starts nothing.
            view.setOnRgpdViewListener((view1, customer1) -> {
                if (customer1 != null) {
                    SSGeolocation.shared().setCustomer(customer1);
                    activity.showLoader(true);
                    new CartTask().startTask();
                }
            });
            // The popup is marked mandatory, so the flow only continues through the listener
            // above.
            activity.showPopupView(view);
        } else {
            // All required data is present, so the popup is skipped and the cart step starts at
            // once.
            activity.showLoader(true);
            new CartTask().startTask();
        }
    }

    /**
     * Loads the required version from local setup storage off the main thread, then compares it
     * with the installed build on the main thread.
     */
    private class ConfigurationTask extends SSAsyncTask {

        String version;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A failure here is only logged, leaving version null, which the parse below turns
                // into no check.
                version = SSSetupDAO.configuration(activity, "_APP_ANDROID_REQUIRED_VERSION_");
            } catch (Exception exception) {
                SSUtils.log("AuthenticationConnexionLoginFragment", "Error ConfigurationTask : "+exception.getMessage());
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // Starts at 0 so a null or non-numeric version leaves it at 0 and the comparison
                // below is skipped entirely.
                int mandatoryVersion = 0 ;
                try {
                    mandatoryVersion = Integer.parseInt(version);
                } catch (Exception ignored) {
                }

                if (mandatoryVersion > 0) {
                    // Example: a stored value of "250" with an installed versionCode of 240 shows
                    // the dialog; 250 or above passes silently.
                    if (packageInfo.versionCode < mandatoryVersion) {
                        new AlertDialog.Builder(activity)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle(getString(R.string.version_obsolete))
                                .setCancelable(false)
                                .setMessage(getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android_mandatory))
                                .setPositiveButton(R.string.telecharger_la_mise_a_jour, (dialog, which) -> {
                                    // The only button opens the app's store page for this package
                                    // name and then finishes the activity, so the user cannot keep
                                    // using the old build from this dialog.
                                    String packageName = activity.getPackageName();
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                    activity.finish();
                                })
                                .show();
                    }
                }
            } catch (PackageManager.NameNotFoundException exception) {

            }
        }
    }

    /**
     * Prepares the cart for the logged-in customer in the background, then routes to the first
     * screen after login.
     */
    private class CartTask extends SSAsyncTask {

        private Integer resultInt;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Any exception is swallowed, and onPostExecute routes onward whether or not the
                // preparation threw.
                resultInt = SSGeolocation.shared().prepareCart(activity, SSGeolocation.shared().getCustomer());
            } catch (Exception exception) {

            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            // splashscreens dynamiques
            if (showSplashscreen) {
                // Splashscreens come from local CMS storage and are tried in list order; the first
                // one not shown within its visibility window wins.
                List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(activity);
                long timeStamp = System.currentTimeMillis();
                boolean startActivity = false;
                for (final SSSplashscreen splashscreen : splashscreens) {

                    // The last display time per banner is kept in shared preferences under
                    // "splascreen_" plus the banner id; 0 means it was never recorded and the
                    // banner is always eligible.
                    double lastDisplay = SSUtils.getSharedPreferenceLongValue(activity, "splascreen_" + splashscreen.getIdBanniere());

                    // 8.64E07 ms = one day
                    if (lastDisplay != 0 && (lastDisplay + (splashscreen.getNbrVisibilityDay() * 8.64E07)) >= timeStamp)
                        continue;

                    // The time is stored before the banner is shown, so the same banner waits out
                    // its full window even if the user leaves the splashscreen at once.
                    SSUtils.setSharedPreferenceValue(activity, "splascreen_" + splashscreen.getIdBanniere(), timeStamp);

                    startActivity = true;

                    // Carousel items are loaded only for the chosen banner, just before it is
                    // handed to its fragment.
                    splashscreen.setBannerCarouselItems(SSCmsDAO.bannerCarouselItems(activity, splashscreen.getIdBanniere()));

                    // Banners without videos get the plain splashscreen fragment; those with
                    // videos get the carousel one.
                    if (splashscreen.getBannerVideos().isEmpty()) {
                        SplashscreensFragment splashscreensFragment = new SplashscreensFragment();
                        splashscreensFragment.setSplashscreen(splashscreen);
                        activity.addFragmentToBackStack(splashscreensFragment, true);
                    } else {
                        SplashscreenCarouselFragment splashscreenCarouselFragment = new SplashscreenCarouselFragment();
                        splashscreenCarouselFragment.setSplashscreen(splashscreen);
                        activity.addFragmentToBackStack(splashscreenCarouselFragment, true);
                    }

                    // At most one splashscreen is shown per login; the rest wait for a later one.
                    break;
                }

                // When every banner is still inside its window, or the list is empty, the same
                // products route as the else branch is taken.
                if (!startActivity) {
                    activity.getNavigationFooterView().selectProducts();
                    ProductsFragment productsFragment = new ProductsFragment();
                    activity.setFragment(productsFragment, true);
                    // A pending deeplink token is opened as a view intent over the products
                    // screen, and only in that case is a pending Batch in-app message popped and
                    // shown.
                    if (!activity.getDeeplinkToken().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(activity.getDeeplinkToken()));
                        startActivity(intent);
                        BatchMessage batchMessage = Batch.Messaging.popPendingMessage();
                        if (batchMessage != null) {
                            Batch.Messaging.show(activity, batchMessage);
                        }
                    }
                }
            } else {

                // Without the splashscreen flag the footer's products tab is selected and the
                // products screen replaces this one directly.
                activity.getNavigationFooterView().selectProducts();
                ProductsFragment productsFragment = new ProductsFragment();
                activity.setFragment(productsFragment, true);

                if (!activity.getDeeplinkToken().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(activity.getDeeplinkToken()));
                    startActivity(intent);
                    BatchMessage batchMessage = Batch.Messaging.popPendingMessage();
                    if (batchMessage != null) {
                        Batch.Messaging.show(activity, batchMessage);
                    }
                }
            }
        }
    }

    public void backAction() {

        // The keyboard is hidden first so it does not stay open over the previous screen.
        SSUtils.hideKeyboard(activity);

        activity.back(true);
    }

    private void showPasswordAction() {
        // Toggles between input type 129 and the visible-password variant, swapping the eye icon
        // to match; any type other than 129 is switched to 129.
        if (binding.authenticationLoginPasswordEditText.getInputType() == 129) {
            binding.authenticationLoginPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.showPasswordButton.setImageResource(R.drawable.ic_hide_password);
        } else {
            binding.authenticationLoginPasswordEditText.setInputType(129);
            binding.showPasswordButton.setImageResource(R.drawable.ic_show_password);
        }

        // Keeps the caret at the end of the typed password after the input type changes.
        if (binding.authenticationLoginPasswordEditText.getText() != null) {
            binding.authenticationLoginPasswordEditText.setSelection(binding.authenticationLoginPasswordEditText.getText().length());
        }

        // Reapplies the app font, since changing the input type may alter the field's typeface.
        binding.authenticationLoginPasswordEditText.setTypeface(SSFonts.getSofiaPro(activity));
    }

    public void forgotPasswordAction() {

        // Pushed on the back stack, so going back returns to this login screen.
        AuthenticationConnexionForgotPasswordFragment fragment = new AuthenticationConnexionForgotPasswordFragment();
        activity.addFragmentToBackStack(fragment, true);
    }

    public void connectionAction() {

        SSUtils.hideKeyboard(activity);

        SSTracking.trackEvent(activity, "compte", "connexion", "Mail", "connexion/identification");

        // A null field becomes an empty string; the email is checked first, so with both fields
        // empty the email format alert is shown, not the missing-fields one.
        String email = binding.authenticationLoginEmailEditText.getText() != null ? binding.authenticationLoginEmailEditText.getText().toString().trim() : "";

        if (SSUtils.isValidEmail(email)) {
            String password = binding.authenticationLoginPasswordEditText.getText() != null ? binding.authenticationLoginPasswordEditText.getText().toString().trim() : "";
            // The password is trimmed too, so a password of only spaces counts as empty.
            if (!password.isEmpty()) {

                activity.showLoader(true);

                // The loader stays on until reCAPTCHA answers. Each callback hides it, then returns
                // early if the view is gone, so nothing else touches a detached fragment.
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.LOGIN, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String token) {
                        activity.showLoader(false);
                        if (getView() == null) {
                            return;
                        }
                        connexionAction(email, password, token);
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        if (getView() == null) {
                            return;
                        }
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                    }

                    @Override
                    public void notActive() {
                        activity.showLoader(false);
                        if (getView() == null) {
                            return;
                        }
                        connexionAction(email, password, null);
                    }
                });
                // Returning here keeps the synchronous path from falling through to the error
                // alerts below while reCAPTCHA is pending.
                return;
            }

            // Reached only with a valid email and an empty password.
            activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.tous_les_champs_doivent_etre_renseignes), getResources().getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/identification");

            return;
        }
        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getResources().getString(R.string.ok), null);
        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");
    }

    /**
     * The token is null when reCAPTCHA is not active; it is passed through as the third sign-in
     * parameter either way.
     */
    private void connexionAction(String email, String password, String reCaptchaToken) {

        activity.showLoader(true);

        new SignInTask().execute(email, password, reCaptchaToken);
    }

    /**
     * Requests a password reset for one email; it is started from the reset-password alert after a
     * failed login.
     */
    private class OubliePasswordTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {

            // Anything other than exactly one parameter skips the request and yields null, which
            // shows the generic failure alert.
            if (params != null && params.length == 1)
                return SSWebServices.resetPassword(activity, params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            // The result is dropped if the screen was left while the request was running.
            if (getView() == null) {
                return;
            }

            if (result != null) {
                // A "message" key takes precedence over "error"; an empty value, or a response
                // with neither key, shows nothing.
                if (SSJSONUtils.getNullableStringValue(result, "message") != null) {
                    String message = SSJSONUtils.getStringValue(result, "message");
                    if (!message.isEmpty()) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie), message, getResources().getString(R.string.ok), null);

                    }
                } else if (SSJSONUtils.getNullableStringValue(result, "error") != null) {
                    String message = SSJSONUtils.getStringValue(result, "error");
                    if (!message.isEmpty()) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie), message, getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), message, "connexion/identification");

                    }
                }
            } else {
                activity.showAlertDialog(getResources().getString(R.string.action_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");

            }
        }
    }

    /**
     * Calls the sign-in service with email, password and token, and on success hands over to
     * CustomerTask; the loader stays on across that hand-off.
     */
    private class SignInTask extends AsyncTask<String, Void, JSONObject> {

        String email;
        String password;
        String reCaptchaToken;

        @Override
        protected JSONObject doInBackground(String... params) {

            // With fewer than two parameters the task returns null, which onPostExecute treats
            // like a failed request and shows the generic alert.
            if (params.length < 2) {
                try {
                    throw new Exception("Two parameters expected, " + params.length + " found.");
                } catch (Exception exception) {
                    return null;
                }
            }

            // The credentials are kept on the task so the reset-password alert below can reuse the
            // email.
            email = params[0];
            password = params[1];
            reCaptchaToken = params[2];

            signin = SSWebServices.signin(activity, email, password, reCaptchaToken);

            return signin;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            // A null result means the request itself failed; every failure branch hides the
            // loader, while the success branch leaves it for CustomerTask.
            if (result != null) {

                // Only a true "connectionStatus" counts as logged in; a missing key reads as
                // false.
                boolean success = SSJSONUtils.getBooleanValue(result, "connectionStatus");
                if (success) {

                    try {

                        // Records a Batch user attribute before fetching the customer; any
                        // exception here or from starting the next task shows the generic alert
                        // instead.
                        BatchUserDataEditor editor = Batch.User.editor();
                        editor.setAttribute("first_connexion", 1L);
                        editor.save();

                        new CustomerTask().execute();
                    } catch (Exception exception) {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");

                        activity.showLoader(false);
                    }

                } else {

                    // A failed login with no "message" in the response shows the generic
                    // "try again later" alert and hides the loader.
                    if (SSJSONUtils.getNullableStringValue(signin, "message") != null) {
                        // A "need_reset_password" error gets a two-button alert whose OK button
                        // starts the reset request for this email; other errors get a single OK
                        // button.
                        if (SSJSONUtils.getStringValue(signin, "error").contentEquals("need_reset_password")) {
                            activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), SSJSONUtils.getNullableStringValue(signin, "message"), getString(R.string.annuler), null, getString(R.string.ok), (dialog, which) -> {

                                activity.showLoader(true);

                                new OubliePasswordTask().execute(email);
                            });
                        }else{
                            activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), SSJSONUtils.getNullableStringValue(signin, "message"), getResources().getString(R.string.ok), null);
                        }

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), SSJSONUtils.getNullableStringValue(signin, "message"), "connexion/identification");

                        // The loader is hidden right after the alert is shown; the reset flow
                        // shows it again only if the user presses OK.
                        activity.showLoader(false);
                    } else {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                        activity.showLoader(false);
                    }
                }
            } else {

                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");

                activity.showLoader(false);
            }
        }
    }

    /**
     * Fetches the logged-in customer, stores it in the shared SSGeolocation instance and, for a
     * valid customer id, sends tracking and moves on to the RGPD check.
     */
    private class CustomerTask extends AsyncTask<Void, Void, JSONObject> {

        JSONObject customer;

        @Override
        protected JSONObject doInBackground(Void... params) {

            customer = SSWebServices.customer(activity);
            // The shared customer is replaced even when the fetch returns null, before any check.
            SSGeolocation.shared().setCustomer(customer);

            if (customer != null) {
                return customer;
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (customer != null) {

                String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                // An empty id or one of 0 or less is treated as bad credentials, and the flow
                // stops here with an alert.
                if (idCustomer.isEmpty() || Integer.parseInt(idCustomer) <= 0) {

                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_verifier_vos_identifiants), getResources().getString(R.string.ok), null);
                } else {

                    // Track Login

                    SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                    // The second tracking event is sent only when "NeolaneParams" exists and its
                    // "account" is non-empty.
                    JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");

                    if (neolaneParams != null) {

                        String neolaneAccount = SSJSONUtils.getStringValue(neolaneParams, "account");

                        if (!neolaneAccount.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id_customer_neolane", neolaneAccount);
                            bundle.putString("ev_connexion_method", "connexion");
                            SSTracking.trackAdjust(activity, "Connection", bundle, idCustomer);
                        }
                    }

                    // Posts the customer on the default EventBus with code 3 before the RGPD check
                    // starts.
                    EventBus.getDefault().post(new SSBusMessage(3, customer));

                    checkRgpd();
                }

            } else {

                activity.showAlertDialog(activity.getResources().getString(R.string.recuperation_des_donnees_impossible), activity.getResources().getString(R.string.veuillez_reessayer_ulterieurement), activity.getResources().getString(R.string.ok), null);
            }

            activity.showLoader(false);
        }
    }

}
