/*
 * Shows a sponsorship screen whose content depends on whether the current customer has an active
 * sponsorship code. construct styles the two buttons, sets loading and starts LoadContentsTask.
 * The task's background step fetches the customer from the web service, fills prenom and
 * codePromo, and picks a CMS widget for the eligible or non-eligible case. Its post-execute step
 * tracks the screen, builds the numbered steps and shows one of two layouts. prenom, codePromo,
 * widget and loading are shared between the fragment and the task, and both buttons run the same
 * share logic.
 */
package com.ixdavan.common.fragments.menu.parrainage;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSWidget;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSParrainageFragment extends SSFragmentParent {
    private TextView parrainageHeaderTextView;
    private LinearLayout parrainageStepsLayout, parrainageEligibleLayout;
    private TextView parrainageCodeTextView;
    private LinearLayout parrainageNonEligibleLayout;
    private TextView parrainageStrate3TitleTextView, parrainageStrate3SubtitleTextView;
    private Button parrainageCtaButton;
    private TextView parrainageLegalsTextView;

    /**
     * Filled by the task from the customer's first name and sponsorship code; an empty codePromo
     * means no code, which both shareAction and tracking read as non-eligible.
     */
    private String prenom = "";
    private String codePromo = "";

    /**
     * True while LoadContentsTask runs, before eligibility is known; the task then tracks the screen.
     */
    private boolean loading = false;

    /**
     * Chosen by eligibility in the task; it stays null when the customer fetch fails or has no id,
     * and onPostExecute then stops right after tracking.
     */
    private SSWidget widget;


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_parrainage;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.parrainage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns.
        return inflater.inflate(R.layout.fragment_parrainage, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without an inflated view, nothing is bound and the task is not started.
        if(getView() == null) return;

        parrainageHeaderTextView = getView().findViewById(R.id.parrainageHeaderTextView);
        parrainageStepsLayout = getView().findViewById(R.id.parrainageStepsLayout);
        parrainageEligibleLayout = getView().findViewById(R.id.parrainageEligibleLayout);
        parrainageCodeTextView = getView().findViewById(R.id.parrainageCodeTextView);
        Button parrainagePartagerButton = getView().findViewById(R.id.parrainagePartagerButton);
        parrainageNonEligibleLayout = getView().findViewById(R.id.parrainageNonEligibleLayout);
        parrainageStrate3TitleTextView = getView().findViewById(R.id.parrainageStrate3TitleTextView);
        parrainageStrate3SubtitleTextView = getView().findViewById(R.id.parrainageStrate3SubtitleTextView);
        parrainageCtaButton = getView().findViewById(R.id.parrainageCtaButton);
        parrainageLegalsTextView = getView().findViewById(R.id.parrainageLegalsTextView);

        // Each button gets its own drawable with the same yellow colour and 2dp corners.
        GradientDrawable shapeDrawable0 = new GradientDrawable();
        shapeDrawable0.setColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
        shapeDrawable0.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        parrainagePartagerButton.setBackground(shapeDrawable0);
        parrainagePartagerButton.setOnClickListener(v -> partagerAction());

        GradientDrawable shapeDrawable1 = new GradientDrawable();
        shapeDrawable1.setColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
        shapeDrawable1.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        parrainageCtaButton.setBackground(shapeDrawable1);
        parrainageCtaButton.setOnClickListener(v -> ctaAction());

        // loading is set before the task starts, so an onResume arriving in between skips
        // tracking; onPostExecute clears it and tracks instead.
        loading = true;
        // The loader stays visible until onPostExecute hides it.
        activity.showLoader(true);
        LoadContentsTask task = new LoadContentsTask();
        task.startTask();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The navigation bar is set on every resume: title, close shown, menu hidden, footer
        // hidden.
        activity.getNavigationBar().setTitle(getString(R.string.parrainage));
        activity.showNavigationBar(true);
        activity.getNavigationBar().showClose();
        activity.getNavigationBar().hideMenu();
        activity.showFooter(false);

        // While the task runs codePromo is not decided yet; the task tracks the screen when it ends.
        if(!loading) SSTracking.trackScreen(activity, "compte", "parrainage", codePromo.length() > 0 ? "elu" : "non-elu");
    }

    @Override
    public boolean isModale() {
        return true;
    }

    /*Partage*/
    private void shareAction(){
        // codePromo is non-empty only when the task found an active sponsorship that has a code.
        if(codePromo.length() > 0){
            String texteParatge = getString(R.string.texte_partage_code_promo_parrainage);
            // Placeholders are replaced in order: {{0}} by the first name, {{1}} by the code; "Use
            // {{1}}" with code ABC becomes "Use ABC".
            texteParatge = texteParatge.replace("{{0}}", prenom);
            texteParatge = texteParatge.replace("{{1}}", codePromo);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sujet_partage_code_promo_parrainage));
            sendIntent.putExtra(Intent.EXTRA_TEXT, texteParatge);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.parrainage)));
        }
        else{
            // Customers without a code are sent to the category deep link instead of a share
            // sheet.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("ixdavan://category"));
            startActivity(i);
        }
    }

    /**
     * partagerAction and ctaAction both run shareAction, so the branch on codePromo, not the
     * button, decides what happens.
     */
    public void partagerAction(){
        shareAction();
    }

    public void ctaAction(){
        shareAction();
    }

    /*AsyncTask*/
    private class LoadContentsTask extends SSAsyncTask {
        /**
         * Kept so that onPostExecute can read the first name again for the header.
         */
        private JSONObject customer;
        /**
         * Set true only when the sponsorship is active and has a non-empty code; it also sets how
         * many steps are drawn.
         */
        private boolean eligible = false;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs in the background and writes fields that onPostExecute and the fragment
                // read afterwards.
                customer = SSWebServices.customer(activity);

                // A customer without id_customer is handled like no customer: no name, no code, no
                // widget.
                if(customer != null && SSJSONUtils.getStringValue(customer, "id_customer").length() > 0){
                    prenom = SSJSONUtils.getStringValue(customer, "firstname");
                    JSONObject sponsorship = SSJSONUtils.getJSONObject(customer, "sponsorship");

                    // All three conditions are needed: sponsorship present, active exactly "1",
                    // and a non-empty code; active "1" with an empty code selects the non-eligible
                    // widget.
                    if(sponsorship != null && SSJSONUtils.getStringValue(sponsorship, "active").contentEquals("1") && SSJSONUtils.getStringValue(sponsorship, "code").length() > 0){
                        eligible = true;
                        codePromo = SSJSONUtils.getStringValue(sponsorship, "code");

                        widget = SSCmsDAO.widget(activity, 0, null, "parrainage", "eligible-customer");
                    }
                    else{
                        widget = SSCmsDAO.widget(activity, 0, null, "parrainage", "non-eligible-customer");
                    }
                }
            }
            catch(Exception ex){
                // Any exception ends the step early; fields set before it keep their values, so
                // widget can be null here.
                return super.doInBackground(voids);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            loading = false;
            // Tracking runs before the view and widget checks, so the screen is tracked even when
            // neither is available.
            SSTracking.trackScreen(activity, "compte", "parrainage", codePromo.length() > 0 ? "elu" : "non-elu");

            // The fragment may have lost its view while loading; then nothing else is touched.
            if(getView() == null) return;

            // With no widget or no params, the layouts keep their defaults and neither visibility
            // is changed.
            if(widget == null || widget.getParams() == null) return;

            String headerText = SSJSONUtils.getStringValue(widget.getParams(), "header_text");
            if(headerText.length() > 0){
                // customer is non-null here because a widget is chosen only for a fetched
                // customer; {{name}} stays in place when the first name is empty.
                String prenom = SSJSONUtils.getStringValue(customer, "firstname");
                if(prenom.length() > 0) headerText = headerText.replace("{{name}}", prenom);

                parrainageHeaderTextView.setText(Html.fromHtml(headerText));
            }

            // Steps are rebuilt from scratch, up to 3 when eligible and 2 otherwise; a missing
            // step_text_N is skipped without renumbering, so if only step 2 is missing the rows
            // show 1 and 3.
            parrainageStepsLayout.removeAllViews();
            for(int i = 1; i <= (eligible ? 3 : 2); i++){
                String stepText = SSJSONUtils.getStringValue(widget.getParams(), "step_text_" + i);

                if(stepText.length() > 0){
                    // Each step row is horizontal with a 20dp top margin and holds a large number,
                    // a thin yellow divider and the step text.
                    LinearLayout linearLayout0 = new LinearLayout(activity);
                    LinearLayout.LayoutParams linearLayoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams0.setMargins(0, SSUtils.getValueInDP(activity, 20), 0, 0);
                    linearLayout0.setLayoutParams(linearLayoutParams0);
                    linearLayout0.setBaselineAligned(false);
                    linearLayout0.setOrientation(LinearLayout.HORIZONTAL);
                    parrainageStepsLayout.addView(linearLayout0);

                    SSHelveticaNeueTextView helveticaNeueTextView0 = new SSHelveticaNeueTextView(activity);
                    // The number column is a fixed 90dp wide with 70sp text centred both ways.
                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams1.setMargins(SSUtils.getValueInDP(activity, 20), 0, 0, 0);
                    helveticaNeueTextView0.setLayoutParams(linearLayoutParams1);
                    helveticaNeueTextView0.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    helveticaNeueTextView0.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
                    helveticaNeueTextView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 70);
                    helveticaNeueTextView0.setText(String.valueOf(i));
                    linearLayout0.addView(helveticaNeueTextView0);

                    View view0 = new View(activity);
                    LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, .5f), SSUtils.getValueInDP(activity, 60));
                    linearLayoutParams2.setMargins(0, SSUtils.getValueInDP(activity, 12), 0, 0);
                    view0.setLayoutParams(linearLayoutParams2);
                    view0.setBackgroundColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
                    linearLayout0.addView(view0);

                    SSHelveticaNeueTextView helveticaNeueTextView1 = new SSHelveticaNeueTextView(activity);
                    // Zero width with weight 1 lets the step text take all the width left after
                    // the number and divider.
                    LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    linearLayoutParams3.setMargins(SSUtils.getValueInDP(activity, 15), SSUtils.getValueInDP(activity, 10), 0, 0);
                    helveticaNeueTextView1.setLayoutParams(linearLayoutParams3);
                    helveticaNeueTextView1.setGravity(Gravity.START);
                    helveticaNeueTextView1.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_yellow));
                    helveticaNeueTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    helveticaNeueTextView1.setText(Html.fromHtml(stepText));
                    linearLayout0.addView(helveticaNeueTextView1);
                }
            }

            // The eligible layout shows the code; the non-eligible layout gets the strate 3 title,
            // subtitle and button label, each overwritten only when non-empty.
            if(eligible) {
                parrainageEligibleLayout.setVisibility(View.VISIBLE);
                parrainageNonEligibleLayout.setVisibility(View.GONE);
                parrainageCodeTextView.setText(codePromo);
            }
            else {
                parrainageEligibleLayout.setVisibility(View.GONE);
                parrainageNonEligibleLayout.setVisibility(View.VISIBLE);

                String strate3Title = SSJSONUtils.getStringValue(widget.getParams(), "strate_3_title");
                if(strate3Title.length() > 0){
                    parrainageStrate3TitleTextView.setText(Html.fromHtml(strate3Title));
                }

                String strate3Subtitle = SSJSONUtils.getStringValue(widget.getParams(), "strate_3_subtitle");
                if(strate3Subtitle.length() > 0){
                    parrainageStrate3SubtitleTextView.setText(Html.fromHtml(strate3Subtitle));
                }

                String buttonText = SSJSONUtils.getStringValue(widget.getParams(), "button_text");
                if(buttonText.length() > 0){
                    parrainageCtaButton.setText(Html.fromHtml(buttonText));
                }
            }

            // Legals are set in both cases, again only when non-empty.
            String legals = SSJSONUtils.getStringValue(widget.getParams(), "legals");
            if(legals.length() > 0){
                parrainageLegalsTextView.setText(Html.fromHtml(legals));
            }
        }
    }
}
