/*
 * Shows a consent screen with HTML text from a string resource and three buttons. Tapping a link
 * in the text opens it as a PDF. Refuse and accept both record consent through TCPrivacy, copy
 * categories 1 and 5 into shared preferences, set PRIVACY_ASK, call SSApplication.loadLibraries
 * and go back. The third button pushes SSParametreFragment, whose listener sends the activity
 * back.
 */
package com.ixdavan.common.fragments.menu.consentement;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

public class SSConsentementFragment extends SSFragmentParent {
    //region UI
    private TextView consentementContentTextView;
    //endregion

    //region LIFECYCLE
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_consentement_old;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consentement_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if(getView() == null) {
            return;
        }

        // UI -TextView
        consentementContentTextView = getView().findViewById(R.id.consentementContentTextView);

        // UI - Buttons
        Button refuserButton = getView().findViewById(R.id.consentementRefuserButton);
        Button accepterButton = getView().findViewById(R.id.consentementAccepterButton);
        Button parametreButton = getView().findViewById(R.id.consentementParametreButton);

        // Content
        Linkify.addLinks(consentementContentTextView, 15);
        consentementContentTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        // Quotes and backslashes are stripped before the URL is opened as a PDF view intent; any
        // failure, such as no app to handle it, is swallowed, and returning true stops the default
        // link handling.
        BetterLinkMovementMethod.linkify(15, consentementContentTextView).setOnLinkClickListener((TextView textView, String url) -> {
            String urlClean = url.replace("\"", "")
                    .replace("\\", "");
            try {
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setDataAndType(Uri.parse(urlClean), "application/pdf");
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(localIntent);
            } catch (Exception ignored) {

            }
            return true;
        }).setOnLinkLongClickListener((TextView textView, String url) -> true);

        // Buttons configuration
        SpannableString content = new SpannableString(refuserButton.getText().toString());
        // The whole label of the refuse button is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        refuserButton.setText(content);

        // Listeners
        refuserButton.setOnClickListener((View view) -> refuserAction());
        accepterButton.setOnClickListener((View view) -> accepterAction());
        parametreButton.setOnClickListener((View view) -> parametreAction());


        // Colors
        SSUtils.setCustomBackground(accepterButton, ContextCompat.getColor(activity, R.color.ss_color_light), SSUtils.getValueInDP(activity, 24));
        SSUtils.setCustomBackground(parametreButton, Color.TRANSPARENT, SSUtils.getValueInDP(activity, 24), SSUtils.getValueInDP(activity, 1), Color.BLACK);

        // Content
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is tracked on every resume, not only the first.
        SSTracking.trackScreen(activity, "rgpd", "rgpd");
    }

    @Override
    public boolean isChildren() {
        return true;
    }
    //endregion

    //region DATA
    private void reloadDatas(){
        // Backslashes are removed from the resource text before it is parsed in legacy HTML mode.
        consentementContentTextView.setText(HtmlCompat.fromHtml(getString(R.string.consentement_text).replace("\\", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
    //endregion

    //region ACTIONS
    private void refuserAction(){
        // Accept and refuse send the same three keys; category 14 is "2" in both, and only
        // categories 1 and 5 differ ("0" here, "1" on accept).
        Map<String, String> unPrivacyPurposeIdMapConsent = new HashMap<>();
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_14", "2");
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_1", "0");
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_5", "0");
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(unPrivacyPurposeIdMapConsent, ETCConsentSource.PrivacyCenter, ETCConsentAction.RefuseAll);
        // Categories 1 and 5 are also copied as booleans into shared preferences, and PRIVACY_ASK
        // is set to true on either choice.
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", false);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);

        // Runs only after consent and preferences have been saved.
        SSApplication.loadLibraries(activity);

        activity.back(true);
    }

    private void accepterAction(){
        Map<String, String> unPrivacyPurposeIdMapConsent = new HashMap<>();
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_14", "2");
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_1", "1");
        unPrivacyPurposeIdMapConsent.put("PRIVACY_CAT_5", "1");
        TCPrivacy.getInstance().saveConsentFromConsentSourceWithPrivacyAction(unPrivacyPurposeIdMapConsent, ETCConsentSource.PrivacyCenter, ETCConsentAction.AcceptAll);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_1", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_CAT_5", true);
        SSUtils.setSharedPreferenceValue(activity, "PRIVACY_ASK", true);

        SSApplication.loadLibraries(activity);

        activity.back(true);
    }

    private void parametreAction(){
        SSParametreFragment parametreFragment = new SSParametreFragment();
        // When the settings fragment calls its listener, the activity goes back with false, unlike
        // the true used after accept or refuse.
        parametreFragment.setOnParametreFragmentListener(() -> activity.back(false));

        activity.addFragmentToBackStack(parametreFragment, true);
    }
    //endregion
}
