/*
 * Fills a ViewPager of testimonials that appears endless, wrapping each position onto the
 * SSTemoignage list. Each page shows a picture loaded by Glide, a title, a short description and a
 * longer description rendered from HTML. An empty list gives pages whose views are all blank
 * instead of indexing into the list.
 */
package com.ixdavan.common.adapter.menu.recrutement;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSTemoignage;
import com.ixdavan.common.models.commons.SSPictureType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SSTemoignagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<SSTemoignage> temoignages;

    public SSTemoignagePagerAdapter(Context context, List<SSTemoignage> temoignages){
        this.context = context;
        this.temoignages = temoignages;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_temoignage, container, false);

        CircleImageView temoignagePictureImageView = layout.findViewById(R.id.temoignagePictureImageView);
        TextView temoignageNomTextView = layout.findViewById(R.id.temoignageNomTextView);
        TextView temoignagePosteTextView = layout.findViewById(R.id.temoignagePosteTextView);
        TextView temoignageDescriptionTextView = layout.findViewById(R.id.temoignageDescriptionTextView);

        // This check comes before the modulo below, which would divide by zero on an empty list.
        // With no testimonials, every page is cleared but still attached and returned.
        if (this.temoignages.size() > 0)
        {
            // With five testimonials, position 12 shows index 12 % 5 = 2.
            SSTemoignage temoignage = this.temoignages.get(position % this.temoignages.size());
            // Glide loads the URL from SSTemoignage.pictureURL for the temoignage picture type and
            // sets the image into the circular view once it is fetched.
            Glide.with(context)
                 .load(temoignage.pictureURL(context, SSPictureType.temoignage))
                 .into(temoignagePictureImageView);
            temoignageNomTextView.setText(temoignage.getTitle());
            temoignagePosteTextView.setText(temoignage.getDescriptionShort());
            // Html.fromHtml turns the description's markup into styled text, so tags in the stored
            // text are rendered rather than shown.
            temoignageDescriptionTextView.setText(Html.fromHtml(temoignage.getDescription()));
        } else {
            temoignagePictureImageView.setImageDrawable(null);
            temoignageNomTextView.setText("");
            temoignagePosteTextView.setText("");
            temoignageDescriptionTextView.setText("");
        }

        container.addView(layout);
        return layout;
    }
}
