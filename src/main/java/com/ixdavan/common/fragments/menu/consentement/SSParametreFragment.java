/*
 * Lets the user set two consent categories (audience and personalisation) with switches, or accept
 * or refuse both at once. construct binds the views and wires the listeners, and it must run
 * first, because reloadDatas in onResume uses the fields it assigns; reloadDatas then fills the
 * intro text and sets each switch from shared preferences. Each of the three actions builds the
 * same three-key map and passes it to TCPrivacy with a matching action. It then mirrors the two
 * categories into preferences, sets PRIVACY_ASK, reloads libraries through SSApplication, notifies
 * the optional listener and navigates back. Until one of those actions reads them, the switches
 * only keep their thumb tint in step with their checked state.
 */
package com.ixdavan.common.fragments.menu.consentement;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;
import com.zentatix.lib.privacy.ETCConsentAction;
import com.zentatix.lib.privacy.ETCConsentSource;
import com.zentatix.lib.privacy.TCPrivacy;

import java.util.HashMap;
import java.util.Map;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class SSParametreFragment extends SSFragmentParent {
    private TextView parametreIntroTextView;
    private SwitchCompat parametreAudienceSwitch, parametrePersonnaliseSwitch;

    /**
     * Callback fired after any of the three save paths has stored consent and before the fragment
     * navigates back.
     */
    public interface OnParametreFragmentListener{
        void consentSaved();
    }

    /**
     * Optional: each action checks it for null, so leaving it unset only skips the notification.
     */
    private OnParametreFragmentListener onParametreFragmentListener;
    public void setOnParametreFragmentListener(OnParametreFragmentListener listener){
        onParametreFragmentListener = listener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_parametre_old;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns.
        return inflater.inflate(R.layout.fragment_parametre_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without an inflated view nothing is bound, and every field stays null.
        if(getView() == null) return;

        ImageView retourImageView = getView().findViewById(R.id.parametreRetourImageView);
        parametreIntroTextView = getView().findViewById(R.id.parametreIntroTextView);
        Button refuserButton = getView().findViewById(R.id.parametreRefuserButton);
        Button accepterButton = getView().findViewById(R.id.parametreAccepterButton);
        LinearLayout parametreAudienceLayout = getView().findViewById(R.id.parametreAudienceLayout);
        parametreAudienceSwitch = getView().findViewById(R.id.parametreAudienceSwitch);
        LinearLayout parametrePersonnaliseLayout = getView().findViewById(R.id.parametrePersonnaliseLayout);
        parametrePersonnaliseSwitch = getView().findViewById(R.id.parametrePersonnaliseSwitch);
        Button enregistrerButton = getView().findViewById(R.id.parametreEnregistrerButton);

        retourImageView.setOnClickListener(v -> retourAction());

        // Links in the intro text are handled by BetterLinkMovementMethod, so taps reach the click
        // listener set below instead of the default handling.
        Linkify.addLinks(parametreIntroTextView, Linkify.ALL);
        parametreIntroTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod linkMovementMethod = BetterLinkMovementMethod.linkify(Linkify.ALL, parametreIntroTextView);
        linkMovementMethod.setOnLinkClickListener((textView, url) -> {
            // Quotes and backslashes are stripped from the tapped URL, so a link written as
            // \"doc.pdf\" becomes doc.pdf before parsing.
            String link = url.replace("\"", "").replace("\\", "");

            try {
                Intent intent = new Intent( Intent.ACTION_VIEW );
                // The link is always sent as a view intent with the PDF type; if no activity can
                // start, the exception is swallowed and the tap still counts as handled.
                intent.setDataAndType(Uri.parse(link), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            catch (Exception ex){}

            // Returning true tells the movement method that the click was consumed.
            return true;
        });
        // Long presses are consumed and do nothing.
        linkMovementMethod.setOnLinkLongClickListener((textView, url) -> true);

        // The refuse and accept buttons get identical background arguments; only the save button
        // below uses the filled light colour.
        SSUtils.setCustomBackground(refuserButton, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 1), Color.BLACK);
        refuserButton.setOnClickListener(v -> refuserAction());

        SSUtils.setCustomBackground(accepterButton, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 1), Color.BLACK);
        accepterButton.setOnClickListener(v -> accepterAction());

        // Tapping anywhere on the row toggles the switch, which in turn fires the tint listener
        // below.
        parametreAudienceLayout.setOnClickListener(v -> parametreAudienceSwitch.setChecked(!parametreAudienceSwitch.isChecked()));
        // The thumb is tinted light when on and white when off; reloadDatas applies the same rule
        // itself because setChecked with an unchanged value does not call this listener.
        parametreAudienceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                parametreAudienceSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
            }
            else{
                parametreAudienceSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
            }
        });

        parametrePersonnaliseLayout.setOnClickListener(v -> parametrePersonnaliseSwitch.setChecked(!parametrePersonnaliseSwitch.isChecked()));
        parametrePersonnaliseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                parametrePersonnaliseSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
            }
            else{
                parametrePersonnaliseSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
            }
        });

        SSUtils.setCustomBackground(enregistrerButton, ContextCompat.getColor(activity, R.color.ss_color_light), SSUtils.getValueInDP(activity, 24));
        enregistrerButton.setOnClickListener(v -> enregistrerAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume resets any unsaved switch changes to the stored values.
        reloadDatas();
        SSTracking.trackScreen(activity, "rgpd/parametres", "parametres rgpd");
    }

    private void reloadDatas(){
        // Backslashes are removed from the string resource before legacy-mode HTML parsing.
        Spanned spannedCGUText = HtmlCompat.fromHtml(getString(R.string.consentement_text2).replace("\\", ""), HtmlCompat.FROM_HTML_MODE_LEGACY);
        parametreIntroTextView.setText(spannedCGUText);

        // A missing preference counts as consent, so on first display both switches show as on.
        boolean consentCategory1 = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_1", true);
        parametreAudienceSwitch.setChecked(consentCategory1);

        if(consentCategory1){
            parametreAudienceSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
        }
        else{
            parametreAudienceSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        }

        boolean consentCategory5 = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_5", true);
        parametrePersonnaliseSwitch.setChecked(consentCategory5);

        if(consentCategory5){
            parametrePersonnaliseSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
        }
        else{
            parametrePersonnaliseSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    private void retourAction(){
        activity.back(true);
    }

    private void refuserAction(){
        // The switches are set first, so the screen reflects the refusal, and their listeners
        // update the tint.
        parametreAudienceSwitch.setChecked(false);
        parametrePersonnaliseSwitch.setChecked(false);
        // TCPrivacy receives string values, "1" for granted and "0" for refused; PRIVACY_CAT_14 is
        // "2" in all three actions.
        Map<String, String> params = new HashMap<>();
        params.put("PRIVACY_CAT_14", "2");
        params.put("PRIVACY_CAT_1", "0");
        params.put("PRIVACY_CAT_5", "0");
        ETCConsentAction action = ETCConsentAction.RefuseAll;

        TCPrivacy privacy = TCPrivacy.getInstance();
        privacy.saveConsentFromConsentSourceWithPrivacyAction(params, ETCConsentSource.PrivacyCenter, action);

        // Preferences mirror the map so that reloadDatas shows the same state next time;
        // PRIVACY_ASK is set true on every save path.
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        // Libraries are reloaded only after the preferences are written.
        SSApplication.loadLibraries(activity);

        // The listener is notified before the back navigation.
        if(onParametreFragmentListener != null){
            onParametreFragmentListener.consentSaved();
        }

        activity.back(true);
    }

    private void accepterAction(){
        // Same sequence as refuserAction, with both categories on and the AcceptAll action.
        parametreAudienceSwitch.setChecked(true);
        parametrePersonnaliseSwitch.setChecked(true);
        Map<String, String> params = new HashMap<>();
        params.put("PRIVACY_CAT_14", "2");
        params.put("PRIVACY_CAT_1", "1");
        params.put("PRIVACY_CAT_5", "1");
        ETCConsentAction action = ETCConsentAction.AcceptAll;

        TCPrivacy privacy = TCPrivacy.getInstance();
        privacy.saveConsentFromConsentSourceWithPrivacyAction(params, ETCConsentSource.PrivacyCenter, action);

        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);

        if(onParametreFragmentListener != null){
            onParametreFragmentListener.consentSaved();
        }

        activity.back(true);
    }

    private void enregistrerAction(){
        // Reads the switches as they stand, unsaved toggles included; for example, audience on and
        // personalisation off gives CAT_1 "1" and CAT_5 "0", stored as true and false.
        boolean consentCategory1 = parametreAudienceSwitch.isChecked();
        boolean consentCategory5 = parametrePersonnaliseSwitch.isChecked();
        Map<String, String> params = new HashMap<>();
        params.put("PRIVACY_CAT_14", "2");
        params.put("PRIVACY_CAT_1", consentCategory1 ? "1" : "0");
        params.put("PRIVACY_CAT_5", consentCategory5 ? "1" : "0");
        ETCConsentAction action = ETCConsentAction.Save;

        TCPrivacy privacy = TCPrivacy.getInstance();
        privacy.saveConsentFromConsentSourceWithPrivacyAction(params, ETCConsentSource.PrivacyCenter, action);

        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", consentCategory1);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", consentCategory5);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);

        if(onParametreFragmentListener != null){
            onParametreFragmentListener.consentSaved();
        }

        activity.back(true);
    }
}
