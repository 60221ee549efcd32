/*
 * Shows one page per entry in the photo id list, each built from the pager photo layout with one
 * product picture. instantiateItem inflates the page, sets its image height, loads the product's
 * picture URL for that id through Glide, adds the page to the container and returns the page
 * itself as the key. isViewFromObject compares that key by identity, and destroyItem removes it.
 * The height starts as 350 passed through SSUtils.getValueInDP and can be replaced with
 * setImageHeight.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSPhotoPagerAdapter extends PagerAdapter
{
    private Context context;
    private SSProduit produit;
    private List<Integer> photos;
    private int imageHeight = 0;

    public SSPhotoPagerAdapter(Context context, SSProduit produit, List<Integer> photos)
    {
        this.context = context;
        this.produit = produit;
        this.photos = photos;

        this.imageHeight = SSUtils.getValueInDP(context, 350);
    }

    //--------------------------------------------------------------------------------------------
    // GETTERS AND SETTERS
    //--------------------------------------------------------------------------------------------
    public void setImageHeight(int imageHeight)
    {
        // Only pages instantiated after this call use the new height; pages already built keep the
        // height they were given.
        this.imageHeight = imageHeight;
    }

    //--------------------------------------------------------------------------------------------
    // IMPLEMENTS INTERFACE
    //--------------------------------------------------------------------------------------------
    @Override
    public int getCount()
    {
        return this.photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.adapter_pager_photo, container, false);

        ImageView photoImageView = layout.findViewById(R.id.photoImageView);


        int photoId = this.photos.get(position);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  photoImageView.getLayoutParams();
        // This changes the inflated image view's own params in place, and the cast expects that
        // view's parent in the layout to be a RelativeLayout.
        params.height = imageHeight;

        // A photo id of 0 skips Glide and clears the image, so the page stays blank.
        if (photoId != 0)
        {
            String photo = this.produit.pictureURL(this.context, SSPictureType.produitFiche, photoId);

            Glide.with(this.context)
                    .load(photo)
                    .fitCenter()
                    .into(photoImageView);
        }
        else
        {
            photoImageView.setImageBitmap(null);
        }

        // The page was inflated with attachToRoot false, so it has to be added here for the pager
        // to show it.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
