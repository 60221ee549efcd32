/*
 * Supplies a ViewPager with four fixed tutorial pages. Each page is the same inflated layout, with
 * its image set from a drawable chosen by the page position. The view returned for a page is also
 * its key, which isViewFromObject checks by identity and destroyItem removes.
 */
package com.ixdavan.common.adapter.actualites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixdavan.common.R;

public class SSCustomBoxTutoPagerAdapter extends PagerAdapter {
    private final Context context;

    public SSCustomBoxTutoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Must equal the number of switch cases below. A position with no case keeps the layout's
        // default image.
        return 4;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_custombox_tuto, container, false);

        ImageView customBoxTutoImageView = layout.findViewById(R.id.customBoxTutoImageView);

        // Positions 0 to 3 map one to one onto tutorial drawables 0 to 3.
        switch (position) {
            case 0:
                customBoxTutoImageView.setImageResource(R.drawable.ss_tuto_cbox_0);
                break;
            case 1:
                customBoxTutoImageView.setImageResource(R.drawable.ss_tuto_cbox_1);
                break;
            case 2:
                customBoxTutoImageView.setImageResource(R.drawable.ss_tuto_cbox_2);
                break;
            case 3:
                customBoxTutoImageView.setImageResource(R.drawable.ss_tuto_cbox_3);
                break;
        }

        // Adding the page here and returning it lets destroyItem later remove exactly this view.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
