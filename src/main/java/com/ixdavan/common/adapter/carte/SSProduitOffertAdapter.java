/*
 * Lists products in a list widget. Each row shows the picture, the name and a round selection
 * button, with separators marking the end of a section. getView reuses recycled rows through a
 * ViewHolder kept in the row tag, and initializeViews binds one SSProduit. The button is hidden
 * when the product is outside its date range or visibility hours, or is not enabled for the
 * current Vae or Vad mode. Its colours and text follow isSelected. No click handling is attached
 * here.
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

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

public class SSProduitOffertAdapter extends BaseAdapter
{
    /**
     * Caches the row's child views once per inflated row, so binds on recycled rows skip the
     * lookups.
     */
    protected class ViewHolder
    {
        private ImageView produitOffertImageView;
        private TextView produitOffertLabelTextView;
        private TextView produitOffertPlusTextView;
        private View produitOffertSeparatorView;
        private View produitOffertSectionSeparatorView;

        public ViewHolder(View view)
        {
            this.produitOffertImageView = view.findViewById(R.id.produitOffertImageView);
            this.produitOffertLabelTextView = view.findViewById(R.id.produitOffertLabelTextView);
            this.produitOffertPlusTextView = view.findViewById(R.id.produitOffertPlusTextView);
            this.produitOffertSeparatorView = view.findViewById(R.id.produitOffertSeparatorView);
            this.produitOffertSectionSeparatorView = view.findViewById(R.id.produitOffertSectionSeparatorView);
        }
    }

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SSProduit> produits;

    public SSProduitOffertAdapter(Context context, List<SSProduit> produits)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.produits = produits;
    }

    @Override
    public int getCount()
    {
        return produits.size();
    }

    @Override
    public SSProduit getItem(int position)
    {
        return produits.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they do not stay attached to a product when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = this.layoutInflater.inflate(R.layout.adapter_produit_offert_old, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }

        initializeViews(getItem(position), (ViewHolder) view.getTag());

        return view;
    }

    /**
     * The product must not be null, because its picture URL, name and dates are read with no null
     * check.
     */
    private void initializeViews(SSProduit produit, ViewHolder holder)
    {
        String photo = produit.pictureURL(this.context, SSPictureType.produitListe);
        Glide.with(this.context)
                .load(photo)
                .into(holder.produitOffertImageView);
        holder.produitOffertLabelTextView.setText(produit.getNom());

        Date currentDate = SSGeolocation.shared().currentDate(context);
        int currentHeure = SSGeolocation.shared().currentHeure(context);

        // Si le produit offert n'est plus valide au moment T, masquer l'onglet de sélection
        if (currentDate.getTime() < produit.getDateFrom().getTime() || currentDate.getTime() > produit.getDateTo().getTime())
        {
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        } else
        if ((currentHeure < produit.getVisibiliteFrom()) || (currentHeure > produit.getVisibiliteTo()))
        {
            // The hour check includes both ends: with visibility 8 to 20, hours 8 and 20 keep the
            // button while 7 and 21 hide it. Unlike the product list, none of these checks makes
            // an exception for preorders.
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        }
        else
        if (!produit.isEnableVae() && SSGeolocation.shared().isVae())
        {
            // Vae mode needs isEnableVae, and any other mode needs isEnableVad.
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        }
        else
        if (!produit.isEnableVad() && !SSGeolocation.shared().isVae())
        {
            holder.produitOffertPlusTextView.setVisibility(View.GONE);
        }
        else
        {
            holder.produitOffertPlusTextView.setVisibility(View.VISIBLE);
        }

        // A selected product gets a medium-coloured pill with a black "1", and an unselected one a
        // black pill with a light "+". Both use a corner radius of 18 passed through getValueInDP.
        // A new GradientDrawable is built on each bind, so rows never share one mutable
        // background.
        if (produit.isSelected())
        {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(ContextCompat.getColor(this.context, R.color.ss_color_medium));
            gd.setCornerRadius(SSUtils.getValueInDP(this.context, 18));
            holder.produitOffertPlusTextView.setBackground(gd);
            holder.produitOffertPlusTextView.setTextColor(Color.BLACK);
            holder.produitOffertPlusTextView.setText("1");
        }
        else
        {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.BLACK);
            gd.setCornerRadius(SSUtils.getValueInDP(this.context, 18));
            holder.produitOffertPlusTextView.setBackground(gd);
            holder.produitOffertPlusTextView.setTextColor(ContextCompat.getColor(this.context, R.color.ss_color_light));
            holder.produitOffertPlusTextView.setText("+");
        }

        // The last product of a section swaps the plain separator for the section separator.
        final boolean bootomSeparatorVisible = produit.isLastOfSection();

        if(bootomSeparatorVisible)
        {
            holder.produitOffertSeparatorView.setVisibility(View.GONE);
            holder.produitOffertSectionSeparatorView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.produitOffertSeparatorView.setVisibility(View.VISIBLE);
            holder.produitOffertSectionSeparatorView.setVisibility(View.GONE);
        }
    }
}
