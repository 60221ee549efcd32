/*
 * Binds a list of SSCompteItem entries to rows inflated from adapter_compte, each with a tinted
 * icon, a label, a separator and an optional count badge. getView recycles rows through a
 * ViewHolder kept in the view's tag and passes each item with its position to initializeViews. The
 * position decides the styling: the final row is drawn in the light colour without a separator,
 * every other row in white with one. A separate orderings count, set through setOrderingsCount,
 * feeds the badge on the row whose label matches the mes_commandes string.
 */
package com.ixdavan.common.adapter.compte;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.compte.SSCompteItem;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSCompteAdapter extends BaseAdapter {

    /**
     * Holds the row's child views, looked up once at inflation; textViewImageView is the label
     * text view.
     */
    protected class ViewHolder {

        private ImageView compteItemImageView;
        private TextView  textViewImageView;
        private TextView compteItemBadgeTextView;
        private View      viewSeparator;

        public ViewHolder(View view) {
            // init views
            this.compteItemImageView  = (ImageView)view.findViewById(R.id.compteItemImageView);
            this.textViewImageView = (TextView) view.findViewById(R.id.textViewImageView);
            this.compteItemBadgeTextView = (TextView)view.findViewById(R.id.compteItemBadgeTextView);
            this.viewSeparator    = view.findViewById(R.id.viewSeparator);
        }

    }

    private Context                    context;
    private LayoutInflater             layoutInflater;

    private List<SSCompteItem>         objects;
    /**
     * Starts at 0, which keeps the badge hidden until a positive count is set.
     */
    private int orderingsCount = 0;

    public SSCompteAdapter(Context context, List<SSCompteItem> objects) {
        // class members
        this.context        = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects        = objects;
    }

    // get/set
    public void setOrderingsCount(int orderingsCount) {
        // Only stores the value; rows already on screen keep their old badge until they are
        // rebound, for instance after notifyDataSetChanged.
        this.orderingsCount = orderingsCount;
    }

    // BaseAdapter
    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public SSCompteItem getItem(int position) {
        return this.objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_compte, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // layout
        this.initializeViews(this.getItem(position),(ViewHolder) view.getTag(),position);
        return view;
    }

    // Private
    private void initializeViews(SSCompteItem item, ViewHolder holder, int index) {
        // icone et libelle
        holder.compteItemImageView.setImageDrawable(this.context.getResources().getDrawable(item.getImageRessource()));
        holder.textViewImageView.setText(item.getLibelle());

        // Last-row check against getCount: with 5 items only index 4 takes this branch. Both
        // branches set text colour, icon tint and separator visibility, since a recycled row keeps
        // whatever the previous item left.
        if(index == (this.getCount() - 1)) {
            holder.textViewImageView.setTextColor(this.context.getResources().getColor(R.color.ss_color_light));
            holder.compteItemImageView.setColorFilter( ContextCompat.getColor(this.context, R.color.ss_color_light), android.graphics.PorterDuff.Mode.SRC_IN);

            // separateur
            holder.viewSeparator.setVisibility(View.GONE);
        }
        else {
            holder.textViewImageView.setTextColor(this.context.getResources().getColor(android.R.color.white));
            holder.compteItemImageView.setColorFilter( ContextCompat.getColor(this.context, android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

            // separateur
            holder.viewSeparator.setVisibility(View.VISIBLE);
        }
        // A new rounded shape filled with ss_color_medium is built on every bind; its corner
        // radius comes from passing 10 to SSUtils.getValueInDP.
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setColor(ContextCompat.getColor(this.context,R.color.ss_color_medium));
        backgroundShape.setCornerRadius(SSUtils.getValueInDP(this.context,10));
        holder.compteItemBadgeTextView.setBackgroundDrawable(backgroundShape);

        // The badge row is found by comparing the label with the localized mes_commandes string,
        // so it matches only while item labels come from the same resources; a count of 0 or less
        // hides the badge, as does any other label.
        if (item.getLibelle().contentEquals(this.context.getString(R.string.mes_commandes)) && this.orderingsCount > 0) {
            holder.compteItemBadgeTextView.setVisibility(View.VISIBLE);
            holder.compteItemBadgeTextView.setText(String.valueOf(this.orderingsCount));
        } else {
            holder.compteItemBadgeTextView.setVisibility(View.GONE);
        }
    }
}
