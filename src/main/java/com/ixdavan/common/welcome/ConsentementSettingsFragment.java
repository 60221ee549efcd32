/*
 * Lets the user grant or refuse the analytics and personalization categories one at a time, and
 * also offers accept-all, refuse-all and back buttons. On every resume, reloadDatas sets each
 * switch from shared preferences, with on as the default when nothing is stored, and each switch's
 * thumb tint follows its checked state. The three commit paths (refuse, accept, save) send
 * category values to TCPrivacy and store the same booleans in shared preferences with PRIVACY_ASK
 * set. Each then reloads libraries, pops this screen and finally notifies the optional listener,
 * which is how a caller such as ConsentementFragment continues its flow.
 */
package com.ixdavan.common.welcome;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class ConsentementSettingsFragment extends SSFragmentParent {

    // INTERFACE AND LISTENERS

    private ConsentementSettingsFragment.OnParametreFragmentListener onParametreFragmentListener;

    /**
     * Called once per commit, after activity.back has already been requested.
     */
    public interface OnParametreFragmentListener {
        void consentSaved();
    }

    /**
     * Must be set before a commit happens for the caller to hear about it; a later call replaces
     * the previous listener.
     */
    public void setOnParametreFragmentListener(ConsentementSettingsFragment.OnParametreFragmentListener onParametreFragmentListener) {
        this.onParametreFragmentListener = onParametreFragmentListener;
    }

    // MAIN

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_consentement_settings;
    }

    // OUTLETS

    private TextView consentementSettingsMessageTextView;

    /**
     * Kept as fields because reloadDatas and the commit actions read or set them after construct
     * returns.
     */
    private SwitchCompat consentementSettingsTrackingSwitch;
    private SwitchCompat consentementSettingsCustomizeSwitch;

    // LIFECYCLE

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consentement_settings, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Nothing to wire when no view was created.
        if (getView() == null) return;

        ImageButton consentementSettingsBackImageButton = getView().findViewById(R.id.consentementSettingsBackImageButton);
        consentementSettingsMessageTextView = getView().findViewById(R.id.consentementSettingsMessageTextView);
        Button consentementSettingsRefuseButton = getView().findViewById(R.id.consentementSettingsRefuseButton);
        Button consentementSettingsAcceptButton = getView().findViewById(R.id.consentementSettingsAcceptButton);
        ConstraintLayout consentementSettingsTrackingLayout = getView().findViewById(R.id.consentementSettingsTrackingLayout);
        consentementSettingsTrackingSwitch = getView().findViewById(R.id.consentementSettingsTrackingSwitch);
        ConstraintLayout consentementSettingsCustomizeLayout = getView().findViewById(R.id.consentementSettingsCustomizeLayout);
        consentementSettingsCustomizeSwitch = getView().findViewById(R.id.consentementSettingsCustomizeSwitch);
        Button consentementSettingsSaveButton = getView().findViewById(R.id.consentementSettingsSaveButton);

        // Leaving this way stores nothing and skips the listener.
        consentementSettingsBackImageButton.setOnClickListener(v -> backAction());

        Linkify.addLinks(consentementSettingsMessageTextView, Linkify.ALL);

        consentementSettingsMessageTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, consentementSettingsMessageTextView)
                .setOnLinkClickListener((textView, url) -> {
                    // Same cleanup as the consent screen: quotes and backslashes are removed, then
                    // the link is opened as a PDF. A failed start is dropped and the tap still
                    // counts as handled.
                    url = url.replace("\"", "");
                    url = url.replace("\\", "");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                })
                .setOnLinkLongClickListener((textView, url) -> true);

        consentementSettingsRefuseButton.setOnClickListener(v -> refuseAction());
        consentementSettingsAcceptButton.setOnClickListener(v -> acceptAction());

        // Tapping anywhere on the row toggles its switch; the change passes through the switch's
        // own listener, so the tint updates too.
        consentementSettingsTrackingLayout.setOnClickListener(v -> {
            consentementSettingsTrackingSwitch.setChecked(!consentementSettingsTrackingSwitch.isChecked());
        });

        // Checked thumbs take the app's light colour and unchecked ones plain white; reloadDatas
        // repeats this rule by hand.
        consentementSettingsTrackingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                consentementSettingsTrackingSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
            } else {
                consentementSettingsTrackingSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
            }
        });

        // Same row-toggle behaviour as the tracking row, for the customize switch.
        consentementSettingsCustomizeLayout.setOnClickListener(v -> consentementSettingsCustomizeSwitch.setChecked(!consentementSettingsCustomizeSwitch.isChecked()));

        consentementSettingsCustomizeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                consentementSettingsCustomizeSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
            } else {
                consentementSettingsCustomizeSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
            }
        });

        consentementSettingsSaveButton.setOnClickListener(v -> saveAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches are refreshed on every resume, not only in construct, so they reflect whatever
        // was last stored, including choices saved elsewhere.
        reloadDatas();
        SSTracking.trackScreen(activity, "rgpd/parametres", "parametres rgpd");
    }

    // PRIVATE

    private void reloadDatas() {
        String consentText = getString(R.string.consentement_text2);
        // Backslashes are stripped before HTML parsing, as on the main consent screen.
        consentText = consentText.replace("\\", "");
        consentementSettingsMessageTextView.setText(HtmlCompat.fromHtml(consentText, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Defaults to true, so on a first visit with nothing stored both switches start on.
        boolean checked = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_1", true);
        consentementSettingsTrackingSwitch.setChecked(checked);
        // setChecked fires the change listener only when the state actually changes. The tint is
        // applied here as well for the case where the switch already held this value.
        if (checked) {
            consentementSettingsTrackingSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
        } else {
            consentementSettingsTrackingSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Same default of true and same tint handling for the personalization category.
        checked = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_5", true);
        consentementSettingsCustomizeSwitch.setChecked(checked);
        if (checked) {
            consentementSettingsCustomizeSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.ss_color_light)));
        } else {
            consentementSettingsCustomizeSwitch.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    private void backAction() {
        // Pops this screen without saving and without notifying the listener.
        activity.back(true);
    }

    private void refuseAction() {
        // The switches are set first so the screen shows the refused state; their listeners update
        // the tints.
        consentementSettingsTrackingSwitch.setChecked(false);
        consentementSettingsCustomizeSwitch.setChecked(false);

        Map<String, String> privacyActionData = new HashMap<>();
        privacyActionData.put("PRIVACY_CAT_14", "2"); //Nécessaire
        privacyActionData.put("PRIVACY_CAT_1", "0"); //Analyse
        privacyActionData.put("PRIVACY_CAT_5", "0"); //Personnalisation
        // Consent goes to TCPrivacy and shared preferences before loadLibraries, so the reload
        // runs with the new choice stored.
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(privacyActionData, ETCConsentSource.PrivacyCenter, ETCConsentAction.RefuseAll);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);

        // back is requested before the listener runs, so the caller's follow-up
        // (ConsentementFragment pushes Welcome2Fragment) comes after this screen is popped.
        activity.back(true);

        if (onParametreFragmentListener != null)
            onParametreFragmentListener.consentSaved();
    }

    private void acceptAction() {
        // Same sequence as refuseAction, with both categories granted and the AcceptAll action.
        consentementSettingsTrackingSwitch.setChecked(true);
        consentementSettingsCustomizeSwitch.setChecked(true);

        Map<String, String> privacyActionData = new HashMap<>();
        privacyActionData.put("PRIVACY_CAT_14", "2"); //Nécessaire
        privacyActionData.put("PRIVACY_CAT_1", "1"); //Analyse
        privacyActionData.put("PRIVACY_CAT_5", "1"); //Personnalisation
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(privacyActionData, ETCConsentSource.PrivacyCenter, ETCConsentAction.AcceptAll);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);

        activity.back(true);

        if (onParametreFragmentListener != null)
            onParametreFragmentListener.consentSaved();
    }

    private void saveAction() {
        // The choice is read from the current switch states rather than from preferences, so
        // unsaved toggles made on this screen are what gets committed.
        boolean consentementSettingsTracking = consentementSettingsTrackingSwitch.isChecked();
        boolean consentementSettingsCustomize = consentementSettingsCustomizeSwitch.isChecked();

        Map<String, String> privacyActionData = new HashMap<>();
        privacyActionData.put("PRIVACY_CAT_14", "2"); //Nécessaire
        // Both stores are derived from the same two booleans. For example, tracking on and
        // customize off sends PRIVACY_CAT_1 "1" and PRIVACY_CAT_5 "0" to TCPrivacy and stores true
        // and false in shared preferences.
        privacyActionData.put("PRIVACY_CAT_1", consentementSettingsTracking ? "1" : "0"); //Analyse
        privacyActionData.put("PRIVACY_CAT_5", consentementSettingsCustomize ? "1" : "0"); //Personnalisation
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(privacyActionData, ETCConsentSource.PrivacyCenter, ETCConsentAction.Save);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", consentementSettingsTracking);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", consentementSettingsCustomize);
        // PRIVACY_ASK is set to true on every commit path, whatever the user chose.
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);

        SSApplication.loadLibraries(activity);

        activity.back(true);

        // The listener is optional; with none set, saving only stores the choice and pops the
        // screen.
        if (onParametreFragmentListener != null)
            onParametreFragmentListener.consentSaved();
    }

    // GET

    @Override
    public boolean isChildren() {
        return true;
    }
}
