/*
 * Lists delivery addresses held as JSONObjects, reading the description, alias, type and selected
 * keys through SSJSONUtils. Each bind sets the two texts and hides the empty ones, then takes the
 * picto from SSAliasType using the stored type as an index. The selected flag styles the row: a
 * selected address gets a rounded medium-coloured badge behind a white icon and a medium-weight
 * alias font, and any other address gets a half-gray icon, a regular font and a hidden badge. Rows
 * are recycled through a ViewHolder in the tag.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

import org.json.JSONObject;

public class SSLivraisonAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each address is read by key only; the adapter keeps the caller's list and never modifies it.
     */
    private List<JSONObject> adresses;

    public SSLivraisonAdapter(Context context, List<JSONObject> adresses)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.adresses = adresses;
    }

    @Override
    public int getCount()
    {
        return this.adresses.size();
    }

    @Override
    public JSONObject getItem(int position)
    {
        return this.adresses.get(position);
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
            convertView = this.layoutInflater.inflate(R.layout.adapter_livraison, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        JSONObject object = this.getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        this.initializeViews(object, holder);

        return convertView;
    }

    private void initializeViews(JSONObject adresse, ViewHolder holder)
    {
        String description = SSJSONUtils.getStringValue(adresse, "description");
        holder.livraisonDescriptionLabel.setText(description);
        // An empty description hides the label with GONE, so it takes no room in the row.
        holder.livraisonDescriptionLabel.setVisibility(description.length() > 0 ? View.VISIBLE : View.GONE);

        String alias = SSJSONUtils.getStringValue(adresse, "alias");
        holder.livraisonAliasTextView.setText(alias);
        // The alias label follows the same rule: it is hidden when the string is empty.
        holder.livraisonAliasTextView.setVisibility(alias.length() > 0 ? View.VISIBLE : View.GONE);

        // A new rounded drawable is built on every bind, with the corner radius that getValueInDP
        // returns for 15, and is set as the badge background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
        background.setCornerRadius(SSUtils.getValueInDP(this.context, 15));
        holder.livraisonTypeView.setBackgroundDrawable(background);

        int aliasId = SSJSONUtils.getIntValue(adresse, "type");
        // The type value is used as an ordinal into SSAliasType.values(), so it must lie between 0
        // and the number of constants minus one, and any other value throws
        // ArrayIndexOutOfBoundsException. For example, type 2 selects the third constant.
        SSAliasType type = SSAliasType.values()[aliasId];
        holder.livraisonTypeImageView.setImageDrawable(type.getPicto(this.context));

        boolean selected = SSJSONUtils.getBooleanValue(adresse, "selected");

        // Both branches set the same four properties, so a recycled row never keeps the colours,
        // font or badge of the address it showed before.
        if (selected)
        {
            holder.livraisonAliasTextView.setTextColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
            holder.livraisonAliasTextView.setTypeface(SSFonts.getHelveticaneueMedium(this.context));
            holder.livraisonTypeImageView.setColorFilter(Color.WHITE);
            holder.livraisonTypeView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.livraisonAliasTextView.setTextColor(ContextCompat.getColor(this.context, R.color.ss_color_half_gray));
            holder.livraisonAliasTextView.setTypeface(SSFonts.getHelveticaneue(this.context));
            holder.livraisonTypeImageView.setColorFilter(ContextCompat.getColor(this.context, R.color.ss_color_half_gray));
            holder.livraisonTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the four child views of an inflated row.
     */
    protected class ViewHolder
    {
        private View livraisonTypeView;
        private ImageView livraisonTypeImageView;
        private TextView livraisonAliasTextView;
        private TextView livraisonDescriptionLabel;

        public ViewHolder(View view)
        {
            this.livraisonTypeView = view.findViewById(R.id.livraisonTypeView);
            this.livraisonTypeImageView = view.findViewById(R.id.livraisonTypeImageView);
            this.livraisonAliasTextView = view.findViewById(R.id.livraisonAliasTextView);
            this.livraisonDescriptionLabel = view.findViewById(R.id.livraisonDescriptionLabel);
        }
    }
}
