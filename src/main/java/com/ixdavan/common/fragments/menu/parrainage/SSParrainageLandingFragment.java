/*
 * Shows a two-step landing screen whose header, step texts, step images and button labels come
 * from the CMS widget stored under "parrainage-landing". construct binds the views, styles and
 * wires both buttons, then calls reloadDatas to fill them. reloadDatas keeps the widget in a field
 * so that each button's click handler can read its own link from the same widget later. handleCta
 * decides how to open that link. construct must run after the layout is inflated, because it
 * returns early when there is no view yet.
 */
package com.ixdavan.common.fragments.menu.parrainage;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSWidget;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSParrainageLandingFragment extends SSFragmentParent {
    private TextView parrainageLandingHeaderTextView;
    private TextView parrainageLandingStep1Text1TextView;
    private ImageView parrainageLandingStep1Image1TextView;
    private TextView parrainageLandingStep1Text2TextView;
    private Button parrainageLandingStep1CtaButton;

    private TextView parrainageLandingStep2Text1TextView;
    private ImageView parrainageLandingStep2Image1TextView;
    private TextView parrainageLandingStep2Text2TextView;
    private Button parrainageLandingStep2CtaButton;

    /**
     * Set by reloadDatas and read again on every button click; while it is null, both buttons do
     * nothing.
     */
    private SSWidget widget;

    //region Life

    protected int getViewLayout() {
        return R.layout.fragment_parrainage_landing;
    }

    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parrainage_landing, container, false);
    }

    public void construct(Bundle savedInstanceState) {
        // Without an inflated view nothing is bound, and reloadDatas is skipped, because it writes
        // into the bound views.
        if (getView() == null) return;

        parrainageLandingHeaderTextView = getView().findViewById(R.id.parrainageLandingHeaderTextView);

        parrainageLandingStep1Text1TextView = getView().findViewById(R.id.parrainageLandingStep1Text1TextView);
        parrainageLandingStep1Image1TextView = getView().findViewById(R.id.parrainageLandingStep1Image1TextView);
        parrainageLandingStep1Text2TextView = getView().findViewById(R.id.parrainageLandingStep1Text2TextView);
        parrainageLandingStep1CtaButton = getView().findViewById(R.id.parrainageLandingStep1CtaButton);

        parrainageLandingStep2Text1TextView = getView().findViewById(R.id.parrainageLandingStep2Text1TextView);
        parrainageLandingStep2Image1TextView = getView().findViewById(R.id.parrainageLandingStep2Image1TextView);
        parrainageLandingStep2Text2TextView = getView().findViewById(R.id.parrainageLandingStep2Text2TextView);
        parrainageLandingStep2CtaButton = getView().findViewById(R.id.parrainageLandingStep2CtaButton);

        // Each button gets its own drawable with a yellow fill and a 2 dp corner radius, converted
        // to pixels by SSUtils.getValueInDP.
        GradientDrawable buttonDrawable1 = new GradientDrawable();
        buttonDrawable1.setColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
        buttonDrawable1.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        parrainageLandingStep1CtaButton.setBackground(buttonDrawable1);
        // The link is not read here; step1CtaAction looks it up in the widget only when the button
        // is clicked.
        parrainageLandingStep1CtaButton.setOnClickListener(view -> step1CtaAction());

        GradientDrawable buttonDrawable2 = new GradientDrawable();
        buttonDrawable2.setColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
        buttonDrawable2.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        parrainageLandingStep2CtaButton.setBackground(buttonDrawable2);
        parrainageLandingStep2CtaButton.setOnClickListener(view -> step2CtaAction());

        // Runs last, once every view it fills has been bound.
        reloadDatas();
    }

    public void onResume() {
        super.onResume();
        // Set again on each resume so the screen appears as a modal: it has a title and a close
        // button, and no menu or footer.
        activity.getNavigationBar().setTitle(getString(R.string.parrainage));
        activity.showNavigationBar(true);
        activity.getNavigationBar().showClose();
        activity.getNavigationBar().hideMenu();
        activity.showFooter(false);

        // Records the screen view under three labels, once per resume.
        SSTracking.trackScreen(activity, "compte", "parrainage", "accueil");
    }

    private void reloadDatas() {
        // Looks up the widget by its code; the other arguments are passed exactly as shown.
        widget = SSCmsDAO.widget(activity, 0, null, "parrainage-landing", null);

        // When there is no widget or it has no params, every view keeps the content from its
        // layout.
        if (widget != null && widget.getParams() != null) {

            String headerText = SSJSONUtils.getStringValue(widget.getParams(), "header_text");
            // Each text is applied only when it is non-empty and is parsed as HTML, so the CMS can
            // send markup such as bold tags; an empty value leaves the layout's default text.
            if (headerText.length() > 0) parrainageLandingHeaderTextView.setText(Html.fromHtml(headerText));

            String step1Text1 = SSJSONUtils.getStringValue(widget.getParams(), "step_1_text_1");
            if (step1Text1.length() > 0) parrainageLandingStep1Text1TextView.setText(Html.fromHtml(step1Text1));

            String step1Image = SSJSONUtils.getStringValue(widget.getParams(), "step_1_img");
            if (step1Image.length() > 0) {
                // The param is a picture reference, not a URL: pictureURL turns it into one with
                // the noscale type, and Glide loads that image into the ImageView without
                // blocking.
                String imageURL = widget.pictureURL(activity, SSPictureType.noscale, step1Image);
                Glide.with(activity).load(imageURL).into(parrainageLandingStep1Image1TextView);
            }

            String step1Text2 = SSJSONUtils.getStringValue(widget.getParams(), "step_1_text_2");
            if (step1Text2.length() > 0) parrainageLandingStep1Text2TextView.setText(Html.fromHtml(step1Text2));

            String step1CtaText = SSJSONUtils.getStringValue(widget.getParams(), "step_1_cta_text");
            if (step1CtaText.length() > 0) parrainageLandingStep1CtaButton.setText(Html.fromHtml(step1CtaText));

            String step2Text1 = SSJSONUtils.getStringValue(widget.getParams(), "step_2_text_1");
            if (step2Text1.length() > 0) parrainageLandingStep2Text1TextView.setText(Html.fromHtml(step2Text1));

            String step2Image = SSJSONUtils.getStringValue(widget.getParams(), "step_2_img");
            if (step2Image.length() > 0) {
                String imageURL = widget.pictureURL(activity, SSPictureType.noscale, step2Image);
                Glide.with(activity).load(imageURL).into(parrainageLandingStep2Image1TextView);
            }

            String step2Text2 = SSJSONUtils.getStringValue(widget.getParams(), "step_2_text_2");
            if (step2Text2.length() > 0) parrainageLandingStep2Text2TextView.setText(Html.fromHtml(step2Text2));

            String step2CtaText = SSJSONUtils.getStringValue(widget.getParams(), "step_2_cta_text");
            if (step2CtaText.length() > 0) parrainageLandingStep2CtaButton.setText(Html.fromHtml(step2CtaText));
        }
    }

    /**
     * A null or empty link is ignored.
     */
    private void handleCta(String link) {
        if (link == null || link.length() == 0) return;

        // Web links under the app's base URL or under the second fixed web prefix are converted
        // through the universal link table. The first entry whose matchAndConvert returns a
        // non-empty string is opened with ACTION_VIEW and the loop stops; when no entry matches,
        // nothing opens.
        if (link.startsWith(SSUtils.getSSAppBaseUrl(activity)) || link.startsWith("https://www.restaurant.example")) {
            List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(activity);
            for (SSUniversalLink universalLink : universalLinks) {
                String mtchedLink = universalLink.matchAndConvert(link);
                if (mtchedLink != null && mtchedLink.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mtchedLink));
                    startActivity(intent);
                    break;
                }
            }
        } else if (link.startsWith("ixdavan://")) {
            // Links with the app's own scheme are opened directly, and any other link is ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }
    }

    /**
     * Reads step_1_cta_link from the stored widget at click time and hands it to handleCta only
     * when it is non-empty.
     */
    public void step1CtaAction() {
        if (widget != null) {
            String step1CtaLink = SSJSONUtils.getStringValue(widget.getParams(), "step_1_cta_link");
            if (step1CtaLink.length() > 0) handleCta(step1CtaLink);
        }
    }

    /**
     * Same as step 1, but reads step_2_cta_link.
     */
    public void step2CtaAction() {
        if (widget != null) {
            String step2CtaLink = SSJSONUtils.getStringValue(widget.getParams(), "step_2_cta_link");
            if (step2CtaLink.length() > 0) handleCta(step2CtaLink);
        }
    }

    /**
     * Both flags are fixed to true for this screen.
     */
    public boolean isChildren() {
        return true;
    }
    public boolean isModale() {
        return true;
    }
}
