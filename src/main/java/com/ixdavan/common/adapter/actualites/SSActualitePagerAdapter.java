/*
 * Builds the pages of a ViewPager, one page per news item, each with an image and a title at a
 * fixed size. instantiateItem inflates the page, sizes it with the dimensions given to the
 * constructor, fills it, adds it to the container and returns the page view itself.
 * isViewFromObject compares by identity and destroyItem removes the view, so those two depend on
 * that returned key.
 */
package com.ixdavan.common.adapter.actualites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.commons.SSPictureType;

import java.util.List;

public class SSActualitePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<SSActualite> actualites;
    /**
     * Assigned directly to layout params, so it is read in pixels. The title gets the same width
     * so that it lines up with the image.
     */
    private final int imageWidth;
    private final int imageHeight;
    private final boolean landscape;

    public SSActualitePagerAdapter(Context context, List<SSActualite> actualites, int width, int height, boolean landscape) {
        this.context = context;
        this.actualites = actualites;
        this.imageWidth = width;
        this.imageHeight = height;
        // Chooses the picture type: detail pictures in landscape, home pictures otherwise.
        this.landscape = landscape;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.actualites.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached on inflate because the page is added to the container explicitly just
        // before it is returned.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_actualite, container, false);

        ImageView imageView = layout.findViewById(R.id.actualitesImageView);
        TextView titleTextView = layout.findViewById(R.id.titleActualiteTextView);

        titleTextView.getLayoutParams().width = this.imageWidth;
        imageView.getLayoutParams().width = this.imageWidth;
        imageView.getLayoutParams().height = this.imageHeight;

        SSActualite actualite = this.actualites.get(position);
        String title = actualite.getTitle();
        // A null title is shown as an empty string, so a page reused for another item never keeps
        // stale text.
        titleTextView.setText((title == null) ? "" : title);

        String url = actualite.pictureURL(
                this.context,
                this.landscape ? SSPictureType.actualiteDetail : SSPictureType.actualiteHome
        );
        // With a null or empty URL no load starts, and the image view keeps what the layout gives
        // it.
        if (url != null && !"".equals(url)) {
            Glide.with(this.context)
                    .load(url)
                    .into(imageView);
        }

        // The pager expects the page to be in the container when this returns, and it uses the
        // returned view as the key that later reaches destroyItem.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
