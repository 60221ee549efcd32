/*
 * Shows a list of news items as rows in a list view. getView reuses a recycled row when one is
 * passed in, or else inflates a new row and stores a ViewHolder in its tag. initializeViews then
 * loads that row's image through Glide and sets its underlined upper-case flag and its title. Each
 * item's id is its position.
 */
package com.ixdavan.common.adapter.actualites;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.commons.SSPictureType;

import java.util.List;

public class SSActualiteAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Kept by reference, not copied, so changes made to this list elsewhere appear only after the
     * adapter is told its data changed.
     */
    private final List<SSActualite> actualites;

    public SSActualiteAdapter(Context context, List<SSActualite> actualites) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.actualites = actualites;
    }

    @Override
    public int getCount() {
        return actualites.size();
    }

    @Override
    public SSActualite getItem(int position) {
        return actualites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot and not the item if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already carries the ViewHolder set in this branch, so findViewById runs
        // only once per inflated row.
        if (convertView == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_actualite, parent, false);
            // on stocke les vues du row dans le holder
            view.setTag(new ViewHolder(view));
        }
        SSActualite actualite = this.getItem(position);
        // Safe to cast because every row this adapter hands out got its ViewHolder tag when it was
        // inflated.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        this.initializeViews(actualite, viewHolder);
        return view;
    }

    private void initializeViews(SSActualite actualite, ViewHolder viewHolder) {
        // The detail picture type is used for the row image, and Glide replaces whatever image a
        // recycled row still showed.
        String url = actualite.picture2URL(this.context, SSPictureType.actualiteDetail);
        Glide.with(this.context)
                .load(url)
                .into(viewHolder.actualiteImageView);

        // The span covers the whole upper-cased flag, so a flag "new" becomes an underlined "NEW"
        // from index 0 to 3.
        SpannableString content = new SpannableString(actualite.getFlag().toUpperCase());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        viewHolder.actualiteFlagTextView.setText(content);
        viewHolder.actualiteTitleTextView.setText(actualite.getTitle());
    }

    /**
     * Holds the row's three child views so that binding a reused row needs no new lookups.
     */
    protected static class ViewHolder {

        private final ImageView actualiteImageView;
        private final TextView actualiteFlagTextView;
        private final TextView actualiteTitleTextView;

        public ViewHolder(View view) {
            this.actualiteImageView = view.findViewById(R.id.actualiteImageView);
            this.actualiteFlagTextView = view.findViewById(R.id.actualiteFlagTextView);
            this.actualiteTitleTextView = view.findViewById(R.id.actualiteTitleTextView);
        }
    }
}
