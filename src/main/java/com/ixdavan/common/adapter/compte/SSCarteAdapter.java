/*
 * Binds a list of card JSONObjects to rows inflated from adapter_carte, each showing a brand logo,
 * a formatted card number and a fixed expiration label. getView reuses a recycled row when one is
 * handed back, creating and tagging a ViewHolder only on first inflation, then initializeViews
 * fills that holder. The brand for each card comes from the cardsMarques map supplied with the
 * list, so the map and the list must describe the same card objects.
 */
package com.ixdavan.common.adapter.compte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SSCarteAdapter extends BaseAdapter {

    /**
     * Caches the three child views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    protected class ViewHolder {

        private ImageView carteMarqueImageView;
        private TextView  carteNumeroTextView;
        private TextView  carteExpirationTextView;

        public ViewHolder(View view) {
            // init views
            this.carteMarqueImageView     = (ImageView)view.findViewById(R.id.carteMarqueImageView);
            this.carteNumeroTextView      = (TextView)view.findViewById(R.id.carteNumeroTextView);
            this.carteExpirationTextView  = (TextView)view.findViewById(R.id.carteExpirationTextView);
        }

    }

    private Context                    context;
    private LayoutInflater             layoutInflater;

    // Array de JSONObject contenant les informations des cartes
    private List<JSONObject>           cards;

    // HashMap associant JSONObject (de type carte) à SSMarque associé, contenant l'identifiant et le logo de la marque
    private HashMap<JSONObject,SSMarque> cardsMarques;

    /**
     * Keeps the given list and map references; getCount and getView read them on every call.
     */
    public SSCarteAdapter(Context     context,
                          List<JSONObject>  cards,
                          HashMap<JSONObject,SSMarque> cardsMarques) {
        // class members
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        this.cards = cards;

        this.cardsMarques = cardsMarques;

    }

    // BaseAdapter
    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only a freshly inflated row gets a ViewHolder; a recycled convertView already carries
        // one in its tag, which the cast below relies on.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_carte, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // layout
        this.initializeViews(this.getItem(position),(ViewHolder) view.getTag());
        return view;
    }

    // Private
    private void initializeViews(JSONObject card, ViewHolder holder) {
        // The lookup is by the card object itself: org.json.JSONObject keeps Object's identity
        // equals, so the key must be the same instance held in cards, not an equal copy, or marque
        // is null.
        SSMarque marque = this.cardsMarques.get(card);

        if (marque != null) {
            String pictureUrl = marque.pictureURL(this.context, SSPictureType.carte);
            Glide.with(this.context).load(pictureUrl).into(holder.carteMarqueImageView);
        }
        else {
            // Clearing the image is needed because a recycled row may still show the logo of the
            // card it displayed before.
            holder.carteMarqueImageView.setImageDrawable(null);
        }

        String cardNum = SSJSONUtils.getStringValue(card,"cardNum");
        cardNum = SSFormatters.creditCard(cardNum);
        holder.carteNumeroTextView.setText(cardNum);
        holder.carteExpirationTextView.setText("EXPIRATION" +" "+"XX/XX");
    }
}
