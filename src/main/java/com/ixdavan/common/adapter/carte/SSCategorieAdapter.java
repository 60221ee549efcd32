/*
 * Binds SSCategorie items to rows that show the category name and, when the category has a
 * picture, a banner loaded by Glide with center crop. getView recycles rows through a ViewHolder
 * stored in the view tag and hands the item and holder to initializeViews.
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
import com.bumptech.glide.request.RequestOptions;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.commons.SSPictureType;

import java.util.List;

public class SSCategorieAdapter extends BaseAdapter
{
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<SSCategorie> objects;

    public SSCategorieAdapter(Context context, List<SSCategorie> objects)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount()
    {
        return this.objects.size();
    }

    @Override
    public SSCategorie getItem(int position)
    {
        return this.objects.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Passing the parent with false applies the row layout's own layout params but leaves
            // attaching the row to the list.
            convertView = layoutInflater.inflate(R.layout.adapter_categorie, parent, false);
            convertView.setTag(new ViewHolder((convertView)));
        }

        SSCategorie object = this.getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        this.initializeViews(object, holder);

        return convertView;
    }

    private void initializeViews(SSCategorie categorie, ViewHolder holder)
    {
        holder.categorieLabelTextView.setText(categorie.getNom());

        // A picture value of 0 means the category has no image, and the view is cleared so that a
        // recycled row does not keep an earlier category's banner.
        if (categorie.getPicture() != 0)
        {
            String url = categorie.pictureURL(context, SSPictureType.categorieBanner);
            // The URL is built for the categorieBanner picture type, and Glide loads it
            // asynchronously into the image view.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().centerCrop()).load(url).into(holder.categorieImageView);
        }
        else
        {
            holder.categorieImageView.setImageBitmap(null);
        }
    }

    /**
     * Caches the two child views, looked up once for each inflated row.
     */
    protected static class ViewHolder
    {
        private final TextView categorieLabelTextView;
        private final ImageView categorieImageView;

        public ViewHolder(View view)
        {
            this.categorieLabelTextView = view.findViewById(R.id.categorieLabelTextView);
            this.categorieImageView = view.findViewById(R.id.categorieImageView);
        }
    }
}
