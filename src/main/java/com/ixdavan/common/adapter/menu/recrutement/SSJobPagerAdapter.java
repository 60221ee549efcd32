/*
 * Builds pages for a ViewPager of jobs that appears endless, with Integer.MAX_VALUE as the count
 * and each position wrapped onto the job list. Each page shows a short picto text inside a rounded
 * outline, next to the job name, and is tagged with its SSJob. Tapping a page passes that job,
 * with this adapter, to the OnJobPagerAdapterListener if one has been set through its setter.
 */
package com.ixdavan.common.adapter.menu.recrutement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSJob;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSJobPagerAdapter extends PagerAdapter {

    private Context context;
    private List<SSJob> jobs;

    private OnJobPagerAdapterListener onJobPagerAdapterListener;

    public void setOnJobPagerAdapterListener(OnJobPagerAdapterListener onJobPagerAdapterListener) {
        this.onJobPagerAdapterListener = onJobPagerAdapterListener;
    }

    public SSJobPagerAdapter(Context context, List<SSJob> jobs)
    {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_job, container, false);
        // The job is read from the tag at click time. The tag is set further down in this method,
        // before the page is added and can be tapped.
        layout.setOnClickListener(view -> {
            SSJob job = (SSJob) view.getTag();
            if (this.onJobPagerAdapterListener != null)
            {
                this.onJobPagerAdapterListener.selectJob(this, job);
            }
        });
        TextView jobPictoTextView = layout.findViewById(R.id.jobPictoTextView);
        TextView jobLabelTextView = layout.findViewById(R.id.jobLabelTextView);

        // Outline for the picto: a transparent fill, a 50dp corner radius and a 1dp mid-gray
        // stroke, with each size converted to pixels by SSUtils.getValueInDP.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 50));
        gradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_mid_gray));
        jobPictoTextView.setBackgroundDrawable(gradientDrawable);
        // With four jobs, position 10 maps to index 10 % 4 = 2. An empty list would make the
        // modulo divide by zero.
        SSJob job = this.jobs.get(position % this.jobs.size());
        layout.setTag(job);
        jobPictoTextView.setText(job.pictoText());
        jobLabelTextView.setText(job.getNom());

        container.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnJobPagerAdapterListener
    {
        void selectJob(SSJobPagerAdapter adapter, SSJob job);
    }
}
