/*
 * Displays one job offer passed in through setJob: a round outlined badge holding the job's picto
 * text, the title, and an HTML-rendered description. construct binds the three views, styles the
 * badge, then fills all three from the job. setJob must therefore be called before construct runs.
 */
package com.ixdavan.common.fragments.menu.recrutement;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSJob;
import com.ixdavan.common.utils.SSUtils;

public class SSJobFragment extends SSFragmentParent {
    /**
     * Supplied by setJob; reloadDatas reads it with no null check.
     */
    private SSJob job;

    public void setJob(SSJob job) {
        this.job = job;
    }

    private TextView jobPictoTextView;
    private TextView jobTitleTextView;
    private TextView jobDescriptionTextView;

    protected int getViewLayout() {
        return R.layout.fragment_job;
    }

    protected String getNavigationBarTitle() {
        return activity.getResources().getString(R.string.recrutement);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job, container, false);
    }

    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        jobPictoTextView = getView().findViewById(R.id.jobPictoTextView);
        jobTitleTextView = getView().findViewById(R.id.jobTitleTextView);
        jobDescriptionTextView = getView().findViewById(R.id.jobDescriptionTextView);

        // A transparent fill with a 1 dp mid-gray stroke and a 50 dp corner radius draws an
        // outline around the picto text, which looks round on a small badge.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 50));
        gradientDrawable.setStroke(SSUtils.getValueInDP(activity, 1), ContextCompat.getColor(activity, R.color.ss_mid_gray));
        jobPictoTextView.setBackground(gradientDrawable);

        reloadDatas();
    }

    public void onResume() {
        super.onResume();
        // No title is set on resume; only the bar's visibility, the menu and the footer are
        // adjusted.
        activity.showNavigationBar(true);
        activity.getNavigationBar().hideMenu();
        activity.showFooter(false);
    }

    private void reloadDatas() {
        // The picto and title are plain text, while the description is parsed as HTML.
        jobPictoTextView.setText(job.pictoText());
        jobTitleTextView.setText(job.getNom());
        jobDescriptionTextView.setText(Html.fromHtml(job.getDescription()));
    }

    public boolean isChildren() {
        return true;
    }
}
