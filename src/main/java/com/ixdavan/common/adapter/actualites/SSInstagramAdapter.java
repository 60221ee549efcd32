/*
 * Shows Instagram posts as rows in a list view in the same way as the news list. getView reuses a
 * recycled row or inflates one with a ViewHolder tag, and initializeViews fills it. Each row gets
 * the post's large image, a fixed "INSTAGRAM" flag and a caption. The caption is the presentation
 * text when there is one, or else the first product. Each item's id is its position.
 */
package com.ixdavan.common.adapter.actualites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSInstagram;

import java.util.List;

public class SSInstagramAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SSInstagram> instagrams;

    public SSInstagramAdapter(Context context, List<SSInstagram> instagrams) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.instagrams = instagrams;
    }

    @Override
    public int getCount() {
        return this.instagrams.size();
    }

    @Override
    public SSInstagram getItem(int position) {
        return this.instagrams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only newly inflated rows get a holder, and recycled rows reuse the one stored in their
        // tag.
        if (convertView == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_instagram, parent, false);
            // on stocke les vues du row dans le holder
            view.setTag(new ViewHolder(view));
        }
        SSInstagram instagram = this.getItem(position);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        this.initializeViews(instagram, viewHolder);
        return view;
    }

    private void initializeViews(SSInstagram instagram, ViewHolder viewHolder) {
        // When the large image is null or empty the drawable is cleared, so a recycled row does
        // not keep showing the previous post's picture.
        if (instagram.getImageLarge() != null && instagram.getImageLarge().length() > 0) {
            Glide.with(this.context)
                    .load(instagram.getImageLarge())
                    .into(viewHolder.instagramImageView);
        } else {
            viewHolder.instagramImageView.setImageDrawable(null);
        }
        // The flag text is the same for every row, unlike the per-item flag in the news list.
        viewHolder.instagramFlagTextView.setText("INSTAGRAM");
        // A null or empty presentation falls back to the first product. Setting text in both
        // branches overwrites any caption left on a recycled row.
        if (instagram.getPresentation() != null && instagram.getPresentation().length() > 0) {
            viewHolder.instagramTitleTextView.setText(instagram.getPresentation());
        } else {
            viewHolder.instagramTitleTextView.setText(instagram.getPremierProduit());
        }
    }

    /**
     * Caches the image and two text views of one row so that rebinding skips findViewById.
     */
    protected class ViewHolder {
        private ImageView instagramImageView;
        private TextView instagramFlagTextView;
        private TextView instagramTitleTextView;

        public ViewHolder(View view) {
            this.instagramImageView = (ImageView) view.findViewById(R.id.instagramImageView);
            this.instagramFlagTextView = (TextView) view.findViewById(R.id.instagramFlagTextView);
            this.instagramTitleTextView = (TextView) view.findViewById(R.id.instagramTitleTextView);
        }
    }
}
