/*
 * Presents the consent text with three choices: refuse all, accept all, or open
 * ConsentementSettingsFragment for a detailed choice. Refuse and accept send the same three
 * category keys to TCPrivacy and mirror the two optional categories into shared preferences. They
 * also set PRIVACY_ASK, reload libraries through SSApplication and push Welcome2Fragment. The
 * personalize path leaves that push to the settings screen's listener, which fires only after a
 * choice there is committed. Link taps in the consent text are opened as PDFs rather than handled
 * by the default link behaviour.
 */
package com.ixdavan.common.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

public class ConsentementFragment extends SSFragmentParent {

    // MAIN

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_consentement;
    }

    // OUTLETS

    private TextView consentementContentTextView;

    // LIFECYCLE

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consentement, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Runs only when a view exists; reloadDatas is called last and replaces the text view's
        // content with the parsed consent HTML.
        if (getView() == null) return;

        consentementContentTextView = getView().findViewById(R.id.consentementContentTextView);
        Button consentementAccepterButton = getView().findViewById(R.id.consentementAccepterButton);
        Button consentementPersonalizeButton = getView().findViewById(R.id.consentementPersonalizeButton);
        Button consentementRefuseButton = getView().findViewById(R.id.consentementRefuseButton);

        Linkify.addLinks(consentementContentTextView, Linkify.ALL);

        consentementContentTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, consentementContentTextView)
                .setOnLinkClickListener((textView, url) -> {
                    // Quote and backslash characters are stripped from the tapped URL before
                    // parsing, the same cleanup reloadDatas applies to the consent string; a
                    // captured value of \"doc.pdf\" becomes doc.pdf.
                    url = url.replace("\"", "");
                    url = url.replace("\\", "");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The intent forces the application/pdf type, so the link is offered to
                        // PDF viewers. If starting the activity throws, the exception is dropped
                        // and the tap still counts as handled.
                        intent.setDataAndType(Uri.parse(url), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                })
                .setOnLinkLongClickListener((textView, url) -> true);

        consentementRefuseButton.setOnClickListener(v -> refuserAction());
        consentementAccepterButton.setOnClickListener(v -> accepterAction());
        consentementPersonalizeButton.setOnClickListener(v -> personalizeAction());

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "rgpd", "rgpd");
    }

    // PRIVATE

    private void reloadDatas() {
        String consentText = getString(R.string.consentement_text);
        // Backslashes are removed before HTML parsing so that escaped quotes in the string
        // resource do not reach the parsed markup.
        consentText = consentText.replace("\\", "");
        consentementContentTextView.setText(HtmlCompat.fromHtml(consentText, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Consent is saved with TCPrivacy and in shared preferences before SSApplication.loadLibraries
     * runs, so the new choice is already stored when libraries are reloaded.
     */
    private void refuserAction() {
        Map<String, String> privacyActionData = new HashMap<>();
        privacyActionData.put("PRIVACY_CAT_14", "2"); //Nécessaire
        privacyActionData.put("PRIVACY_CAT_1", "0"); //Analyse
        privacyActionData.put("PRIVACY_CAT_5", "0"); //Personnalisation
        // The map keys match the shared preference keys written just below; both stores must
        // change together if a category is added.
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(privacyActionData, ETCConsentSource.PrivacyCenter, ETCConsentAction.RefuseAll);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);
        Welcome2Fragment welcomeFragment = new Welcome2Fragment();
        activity.addFragmentToBackStack(welcomeFragment, true);
    }

    /**
     * Mirrors refuserAction with both optional categories granted and the AcceptAll action; the
     * two methods must keep the same keys.
     */
    private void accepterAction() {
        Map<String, String> privacyActionData = new HashMap<>();
        privacyActionData.put("PRIVACY_CAT_14", "2"); //Nécessaire
        privacyActionData.put("PRIVACY_CAT_1", "1"); //Analyse
        privacyActionData.put("PRIVACY_CAT_5", "1"); //Personnalisation
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(privacyActionData, ETCConsentSource.PrivacyCenter, ETCConsentAction.AcceptAll);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);
        SSApplication.loadLibraries(activity);
        Welcome2Fragment welcomeFragment = new Welcome2Fragment();
        activity.addFragmentToBackStack(welcomeFragment, true);
    }

    private void personalizeAction() {
        ConsentementSettingsFragment parametresConsentmentFragment = new ConsentementSettingsFragment();
        // Welcome2Fragment is pushed only when the settings screen reports a saved consent. Its
        // back button never calls this listener, so backing out returns the user here.
        parametresConsentmentFragment.setOnParametreFragmentListener(() -> {
            Welcome2Fragment welcomeFragment = new Welcome2Fragment();
            activity.addFragmentToBackStack(welcomeFragment, true);
        });
        activity.addFragmentToBackStack(parametresConsentmentFragment, true);
    }

    // GET

    @Override
    public boolean isChildren() {
        return true;
    }
}
