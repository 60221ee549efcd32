/*
 * Pages a ViewPager through a list of card JSON objects, inflating one page per card that shows
 * the brand logo and name, the card number and a delete control. The adapter keeps the caller's
 * list reference as is, so changes to that list appear once notifyDataSetChanged is called. Since
 * getItemPosition always answers POSITION_NONE, each such notification destroys and rebuilds every
 * live page. Delete clicks only reach the registered listener, which must change the list and
 * notify the adapter itself.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

import org.json.JSONObject;

public class SSCartePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    private List<JSONObject> cartes;
    private Context context;
    /**
     * Read only while a page is inflated, so a change through setPaytabs reaches pages already
     * shown only when they are rebuilt after notifyDataSetChanged.
     */
    private boolean isPaytabs = false;

    /**
     * Receives the adapter and the card whose delete control was clicked; the adapter removes
     * nothing itself, so the listener has to update the list and notify the adapter.
     */
    public interface OnCartePagerAdapterListener {
        void delete(SSCartePagerAdapter adapter, JSONObject selectedCarte);
    }

    private OnCartePagerAdapterListener onCartePagerAdapterListener;

    public SSCartePagerAdapter(Context context, List<JSONObject> carteData, boolean isPaytabs) {
        this.context = context;
        this.cartes = carteData;
        this.isPaytabs = isPaytabs;
    }

    public void setPaytabs(boolean paytabs) {
        this.isPaytabs = paytabs;
    }

    public void setOnCartePagerAdapterListener(OnCartePagerAdapterListener listener) {
        onCartePagerAdapterListener = listener;
    }

    @Override
    public int getCount() {
        return cartes.size();
    }

    /**
     * Holds the views looked up for one page; a new holder is made on each instantiateItem call
     * and is not attached to the view, so it only groups lookups within that call.
     */
    static class ViewHolder {
        ImageView carteMarqueImageView;
        TextView carteMarqueTextView;
        TextView carteNumeroTextView;
        RelativeLayout carteDeleteLayout;
        TextView carteDeleteTextView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return null;
        }

        View view = layoutInflater.inflate(R.layout.adapter_pager_carte, container, false);
        ViewHolder pagerViewHolder = new ViewHolder();

        pagerViewHolder.carteMarqueImageView = view.findViewById(R.id.carteMarqueImageView);
        pagerViewHolder.carteMarqueTextView = view.findViewById(R.id.carteMarqueTextView);
        pagerViewHolder.carteNumeroTextView = view.findViewById(R.id.carteNumeroTextView);
        pagerViewHolder.carteDeleteLayout = view.findViewById(R.id.carteDeleteLayout);

        // When isPaytabs is true the delete control is hidden, so no delete callback can fire for
        // pages built in that state.
        pagerViewHolder.carteDeleteLayout.setVisibility(isPaytabs ? View.GONE : View.VISIBLE);

        // The card is read from the view tag, which is set further down before the page is added,
        // so the listener gets the card the page was built for rather than one found by position.
        pagerViewHolder.carteDeleteLayout.setOnClickListener(view1 -> {
            Object object = view1.getTag();
            // Nothing happens without a registered listener or when the tag is not a JSONObject.
            if (object instanceof JSONObject && onCartePagerAdapterListener != null) {
                JSONObject selectedCarte = (JSONObject) object;
                onCartePagerAdapterListener.delete(SSCartePagerAdapter.this, selectedCarte);
            }
        });

        pagerViewHolder.carteDeleteTextView = view.findViewById(R.id.carteDeleteTextView);
        pagerViewHolder.carteDeleteTextView.setText("x");

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        // Black rounded background, with the corner radius taken from
        // SSUtils.getValueInDP(context, 9).
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 9));
        pagerViewHolder.carteDeleteTextView.setBackground(gradientDrawable);

        JSONObject carte = cartes.get(position);
        pagerViewHolder.carteDeleteLayout.setTag(carte);

        SSMarque marque = null;

        // "marque" must hold an SSMarque object put into the JSONObject in memory; a missing key
        // throws a JSONException, which is swallowed here, and any other value type also leaves
        // marque null.
        Object object = null;
        try {
            object = carte.get("marque");
        } catch (Exception ignored) {
        }

        if (object instanceof SSMarque) {
            marque = (SSMarque) object;
        }

        if (marque != null) {
            String pictureId = marque.pictureURL(context, SSPictureType.carte);
            Glide.with(context)
                    .load(pictureId)
                    .into(pagerViewHolder.carteMarqueImageView);

            pagerViewHolder.carteMarqueTextView.setText(marque.getNom());
        } else {
            // Without a brand the logo and name are blanked, so only the card number shows.
            pagerViewHolder.carteMarqueImageView.setImageDrawable(null);
            pagerViewHolder.carteMarqueTextView.setText("");
        }

        String cardNum = SSJSONUtils.getStringValue(carte, "cardNum");
        pagerViewHolder.carteNumeroTextView.setText(cardNum);

        // Index 0 places the new page first among the container's children; the pager tracks pages
        // through isViewFromObject, not child order.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to drop and re-instantiate every page on notifyDataSetChanged, so
        // deletions and isPaytabs changes show, at the cost of re-inflating each live page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {

    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so pages are rebuilt from the list after restoration.
        return null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
