/*
 * Supplies four fixed pages to a ViewPager, each a newly inflated layout with an info image. Every
 * page fills a percentage label, read from the setup configuration, and an amount label formatted
 * from the cagnottage given to the constructor, then shows at most one of them depending on its
 * position. instantiateItem adds each page to the container and destroyItem removes it, and the
 * returned layout is itself the page key, which isViewFromObject compares by identity.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdavan.common.R;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSUtils;

public class SSComeInPagerAdapter extends PagerAdapter
{
    private final Context context;
    private final double cagnottage;

    public SSComeInPagerAdapter(Context context, double cagnottage)
    {
        this.context = context;
        this.cagnottage = cagnottage;
    }

    @Override
    public int getCount()
    {
        // The fixed count matches the four cases handled by the switch in instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view)
    {
        collection.removeView((View)view);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.adapter_pager_comein, collection, false);

        ImageView imageView = layout.findViewById(R.id.comeInImageView);
        TextView percentageTextView = layout.findViewById(R.id.comeInCagnottagePercentageTextView);
        TextView cagnottageTextView = layout.findViewById(R.id.comeInCagnottageTextView);

        SSUtils.setCustomBackground(percentageTextView, Color.BLACK, SSUtils.getValueInDP(this.context, 20));
        // The configured value is parsed as a double and then truncated toward zero, so "12.7" is
        // shown as "12%". A value that does not parse as a number throws NumberFormatException.
        int pourcentage = (int) Double.parseDouble(SSSetupDAO.configuration(this.context, "_COMEIN_RECUP_VALUE_"));
        percentageTextView.setText(pourcentage + "%");

        SSUtils.setCustomBackground(cagnottageTextView, Color.BLACK, SSUtils.getValueInDP(this.context, 15));
        cagnottageTextView.setText(SSFormatters.prix(this.cagnottage));

        // Page 1 shows only the percentage and page 2 only the amount, while pages 0 and 3 show
        // just the image.
        switch (position) {
            case 0: {
                imageView.setImageResource(R.drawable.comein_info_0);
                percentageTextView.setVisibility(View.GONE);
                cagnottageTextView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                imageView.setImageResource(R.drawable.comein_info_1);
                percentageTextView.setVisibility(View.VISIBLE);
                cagnottageTextView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                imageView.setImageResource(R.drawable.comein_info_2);
                percentageTextView.setVisibility(View.GONE);
                cagnottageTextView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                imageView.setImageResource(R.drawable.comein_info_3);
                percentageTextView.setVisibility(View.GONE);
                cagnottageTextView.setVisibility(View.GONE);
                break;
            }
        }

        // The page is attached to the container here, and destroyItem later removes the same view
        // that is returned as the key.
        collection.addView(layout);
        return layout;
    }
}
