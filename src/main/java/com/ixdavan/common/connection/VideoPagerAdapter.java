/*
 * Supplies a ViewPager2 with one fragment per carousel item: a VideoItemFragment for video items
 * and an ImageItemFragment otherwise, each built from the item's resolved URL.
 */
package com.ixdavan.common.connection;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixdavan.common.models.cms.BannerCarouselItem;

import java.util.List;

public class VideoPagerAdapter extends FragmentStateAdapter {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    /**
     * Used as passed, so the count and the fragment chosen at each position follow this list's
     * current contents.
     */
    private final List<BannerCarouselItem> items;

    public VideoPagerAdapter(Fragment fragment, List<BannerCarouselItem> items) {
        super(fragment);
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        BannerCarouselItem item = items.get(position);
        return item.isVideo()
                ? VideoItemFragment.newInstance(item.getResolvedVideoUrl())
                : ImageItemFragment.newInstance(item.getResolvedImageUrl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the choice made in createFragment: 0 for video and 1 for image.
        return items.get(position).isVideo() ? TYPE_VIDEO : TYPE_IMAGE;
    }
}
