/*
 * Binds a list of SSActualite items to a list widget, one row per item built from the actualite
 * layout. getView reuses a recycled row when one is passed in. Each row's three child views are
 * looked up once into a ViewHolder kept in the row tag. initializeViews then sets the flag, the
 * title and the picture loaded through Glide.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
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

public class SSProduitActualiteAdapter extends BaseAdapter
{
    private List<SSActualite> actualites;
    private Context context;
    private LayoutInflater layoutInflater;

    protected class ViewHolder
    {
        private ImageView actualiteImageView;
        private TextView actualiteFlagTextView;
        private TextView actualiteTitleTextView;

        public ViewHolder(View view)
        {
            this.actualiteImageView = view.findViewById(R.id.actualiteImageView);
            this.actualiteFlagTextView = view.findViewById(R.id.actualiteFlagTextView);
            this.actualiteTitleTextView = view.findViewById(R.id.actualiteTitleTextView);
        }
    }

    public SSProduitActualiteAdapter(Context context, List<SSActualite> actualites)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.actualites = actualites;
    }

    @Override
    public int getCount()
    {
        return this.actualites.size();
    }

    @Override
    public SSActualite getItem(int position)
    {
        return this.actualites.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = this.layoutInflater.inflate(R.layout.adapter_actualite, viewGroup, false);
            // The tag is the only link from a recycled row to its holder; getView casts it back on
            // every bind.
            view.setTag(new ViewHolder(view));
        }

        initializeViews(getItem(position), (ViewHolder) view.getTag());

        return view;
    }

    private void initializeViews(SSActualite actualite, ViewHolder holder)
    {
        // A null item leaves the row untouched, so a recycled row keeps the text and picture of
        // the item it showed before.
        if (actualite != null)
        {
            holder.actualiteFlagTextView.setText(actualite.getFlag());
            holder.actualiteTitleTextView.setText(actualite.getTitle());

            Glide.with(this.context)
                    .load(actualite.picture2URL(this.context, SSPictureType.actualiteHome))
                    .into(holder.actualiteImageView);
        }
    }
}
