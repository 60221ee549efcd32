/*
 * Shows SSCategorie items as tall image pages, loading each picture with Glide using center
 * inside. Each bind sizes the image container to the display height minus the activity's
 * navigation footer and a 20 dp margin, so one image fills most of the screen. The context must be
 * a BaseActivity, because initializeViews casts it to read the window metrics and the footer
 * height. Rows are recycled through a ViewHolder in the tag.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSCategorieImageAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SSCategorie> objects;

    public SSCategorieImageAdapter(Context context, List<SSCategorie> objects)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount()
    {
        return objects.size();
    }

    @Override
    public SSCategorie getItem(int position)
    {
        return objects.get(position);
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
            convertView = layoutInflater.inflate(R.layout.adapter_categorie_image, parent, false);
            convertView.setTag(new ViewHolder((convertView)));
        }

        SSCategorie object = getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(object, holder);

        return convertView;
    }

    private void initializeViews(SSCategorie categorie, ViewHolder holder)
    {
        // The cast throws ClassCastException if the adapter was built with any other kind of
        // Context.
        BaseActivity baseActivity = (BaseActivity) context;

        DisplayMetrics metrics = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Example: with a 2000 px display height, a 150 px footer and 60 px returned by
        // getValueInDP for 20, the container becomes 1790 px tall.
        holder.categorieImageContentLayout.getLayoutParams().height = metrics.heightPixels - baseActivity.getNavigationFooterHeight() - SSUtils.getValueInDP(context, 20);

        // A picture value of 0 clears the image, so a recycled page does not show the previous
        // category's picture.
        if (categorie.getPicture() != 0)
        {
            String url = categorie.pictureURL(context, SSPictureType.categorieListe);
            // The URL uses the categorieListe picture type, unlike the banner type used for plain
            // category rows.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().centerInside()).load(url).into(holder.categorieImageView);
        }
        else
        {
            holder.categorieImageView.setImageBitmap(null);
        }
    }

    protected class ViewHolder
    {
        private RelativeLayout categorieImageContentLayout;
        private ImageView categorieImageView;

        public ViewHolder(View view)
        {
            this.categorieImageContentLayout = view.findViewById(R.id.categorieImageContentLayout);
            this.categorieImageView = view.findViewById(R.id.categorieImageView);
        }
    }
}
