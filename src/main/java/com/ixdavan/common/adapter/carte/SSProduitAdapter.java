/*
 * Fills a product list in which each SSProduitCellModel becomes either a product row or a banner
 * row, both drawn from one inflated layout. getView recycles rows through a ViewHolder kept in the
 * row tag, and initializeViews picks the branch. A product sets the picture, name, macaron, price
 * with an optional struck-through old price, quantity or deposit, reviews, the add button and the
 * separators. A banner hides the product part and sizes the banner image from screenWidth. Shared
 * state from SSGeolocation.shared() is read on every bind, and add-button taps go to the
 * OnProduitAdapterListener if one is set.
 */
package com.ixdavan.common.adapter.carte;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSProduitCellModel;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSAvisView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SSProduitAdapter extends BaseAdapter
{
    /**
     * Holds the child views of both row kinds, the product part and the banner image, because a
     * recycled row can switch from one kind to the other.
     */
    protected static class ViewHolder
    {
        private final LinearLayout produitLayout;
        private final ImageView produitImageView;
        private final SSHelveticaNeueTextView produitLabelTextView;
        private final SSHelveticaNeueBoldTextView produitMacaronTextView;
        private final SSHelveticaNeueTextView produitPrixTextView;
        private final SSHelveticaNeueBoldTextView produitQuantiteTextView;
        private final SSAvisView produitAvisView;
        private final RelativeLayout produitPlusLayout;
        private final SSHelveticaNeueBoldTextView produitPlusTextView;
        private final ProgressBar produitLoader;
        private final SSHelveticaNeueBoldTextView produitBadgeTextView;
        private final View produitSeparatorView;
        private final View produitSectionSeparatorView;

        private final ImageView produitBanniereImageView;

        public ViewHolder(View view)
        {
            this.produitLayout = view.findViewById(R.id.produitLayout);
            this.produitImageView = view.findViewById(R.id.produitImageView);
            this.produitLabelTextView = view.findViewById(R.id.produitLabelTextView);
            this.produitMacaronTextView = view.findViewById(R.id.produitMacaronTextView);
            this.produitPrixTextView = view.findViewById(R.id.produitPrixTextView);
            this.produitQuantiteTextView = view.findViewById(R.id.produitQuantiteTextView);
            this.produitAvisView = view.findViewById(R.id.produitAvisView);
            this.produitPlusLayout = view.findViewById(R.id.produitPlusLayout);
            this.produitPlusTextView = view.findViewById(R.id.produitPlusTextView);
            this.produitLoader = view.findViewById(R.id.produitLoader);
            this.produitBadgeTextView = view.findViewById(R.id.produitBadgeTextView);
            this.produitSeparatorView = view.findViewById(R.id.produitSeparatorView);
            this.produitSectionSeparatorView = view.findViewById(R.id.produitSectionSeparatorView);
            this.produitBanniereImageView = view.findViewById(R.id.produitBanniereImageView);
        }
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<SSProduitCellModel> produitCells;
    /**
     * In pixels. The banner branch converts it to dp before applying the height formula.
     */
    private final int screenWidth;
    /**
     * May be null. The add button still gets a click listener, but taps then do nothing.
     */
    private OnProduitAdapterListener onProduitAdapterListener;

    /**
     * Gets this adapter and the product read from the tapped button's tag.
     */
    public interface OnProduitAdapterListener
    {
        void addProduit(SSProduitAdapter produitAdapter, SSProduit produit);
    }

    public SSProduitAdapter(Context context, List<SSProduitCellModel> produitCells, int screenWidth)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.produitCells = produitCells;
        this.screenWidth = screenWidth;
    }

    public void setOnProduitAdapterListener(OnProduitAdapterListener onProduitAdapterListener)
    {
        this.onProduitAdapterListener = onProduitAdapterListener;
    }

    @Override
    public int getCount()
    {
        return produitCells.size();
    }

    @Override
    public SSProduitCellModel getItem(int position)
    {
        return produitCells.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they do not stay attached to a cell when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = layoutInflater.inflate(R.layout.adapter_carte_produit, viewGroup, false);
            // The holder is created once per inflated row and found again through the tag whenever
            // the row is recycled.
            view.setTag(new SSProduitAdapter.ViewHolder(view));
        }

        initializeViews(getItem(position), (SSProduitAdapter.ViewHolder) view.getTag());

        return view;
    }

    /**
     * The product wins: a cell with both a product and a banner is drawn as a product, and a cell
     * with neither leaves the recycled row as it was. Each branch sets the visibility of both
     * parts because recycled rows can change kind.
     */
    private void initializeViews(SSProduitCellModel produitCell, ViewHolder viewHolder)
    {
        SSProduit produit = produitCell.getProduit();
        SSBanniere banniere = produitCell.getBanniere();
        int bannierHeight = 0;

        if (produit != null)
        {
            // The date and hour are read once per bind and compared further down with the
            // product's date range and visibility hours.
            Date currentDate = SSGeolocation.shared().currentDate(context);
            int currentHeure = SSGeolocation.shared().currentHeure(context);

            viewHolder.produitLayout.setVisibility(View.VISIBLE);
            viewHolder.produitBanniereImageView.setVisibility(View.GONE);

            String photo = produit.pictureURL(context, SSPictureType.produitListe);
            // A null or empty URL clears the image, so a recycled row does not keep the previous
            // product's picture.
            if (photo == null || photo.isEmpty())
            {
                viewHolder.produitImageView.setImageDrawable(null);
            }
            else
            {
                Glide.with(context)
                        .load(photo)
                        .fitCenter()
                        .into(viewHolder.produitImageView);
            }

            viewHolder.produitLabelTextView.setText(produit.getNom());

            // Availability is checked by product id against the shared unavailable set. An
            // unavailable product always shows the macaron, with the victime_de_son_succes text in
            // place of the macaron name, and always gets a disabled add button. Otherwise the
            // macaron shows only for an id above 0, so getMacaronOrDiscount must not return null
            // for any product.
            boolean isUnavailable = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());
            boolean isShowMacaron = isUnavailable || (produit.getMacaronOrDiscount().getIdMacaron() > 0);

            if (isShowMacaron)
            {
                viewHolder.produitMacaronTextView.setVisibility(View.VISIBLE);
                viewHolder.produitMacaronTextView.setText(produit.getMacaronOrDiscount().getNom().toUpperCase(Locale.getDefault()));

                if (isUnavailable)
				{
					viewHolder.produitMacaronTextView.setText(context.getString(R.string.victime_de_son_succes));
				}
				else
				{
					viewHolder.produitMacaronTextView.setText(produit.getMacaronOrDiscount().getNom().toUpperCase(Locale.getDefault()));
				}
            }
            else
            {
                viewHolder.produitMacaronTextView.setVisibility(View.GONE);
            }

            // Example: with prix 4.5 and prixBarre 6.0, the text is the formatted current price,
            // two spaces, then the formatted old price. The first span colours the current price
            // white. The last two spans give the old price the strike_through colour and a
            // strikethrough, and the two spaces stay unstyled.
            String price = SSFormatters.prix(produit.prix());
            double priceStriked = produit.prixBarre();

            // A prixBarre of zero or less means there is no old price, and only the plain price is
            // shown.
            if(priceStriked > 0){
                String priceStr = SSFormatters.prix(priceStriked);

                String fullPrice = price + "  " + priceStr;
                if (price.length() + 2 + priceStr.length() <= fullPrice.length()) {
                    try {
                        SpannableString ss = new SpannableString(fullPrice);
                        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)), price.length() + 2, fullPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new StrikethroughSpan(), price.length() + 2, fullPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.produitPrixTextView.setText(ss);
                    }catch(Exception e){
                        viewHolder.produitPrixTextView.setText(price);
                    }
                }else{
                    viewHolder.produitPrixTextView.setText(price);
                }
            }else{
                viewHolder.produitPrixTextView.setText(price);
            }
            // The price is written on every bind but is visible only while SSGeolocation reports
            // the cart as prepared.
            viewHolder.produitPrixTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

            // A quantity of 1 shows the deposit with a leading "+" when it is positive, and an
            // empty text otherwise. Any other quantity fills {{0}} in n_pieces; for example,
            // quantity 6 puts 6 in place of {{0}}.
            if (produit.getQuantity() == 1)
            {
                if (produit.getDeposit() > 0)
                {
                    viewHolder.produitQuantiteTextView.setText("+" + SSFormatters.prix(produit.getDeposit()));
                }
                else
                {
                    viewHolder.produitQuantiteTextView.setText("");
                }
            }
            else
            {

                String str = context.getResources().getString(R.string.n_pieces).replace("{{0}}", "" + produit.getQuantity());
                viewHolder.produitQuantiteTextView.setText(str);
            }

            viewHolder.produitAvisView.load(produit, false);

            // Ajouter
            viewHolder.produitPlusLayout.setTag(produit);

            // The listener reads the product from the tapped view's tag instead of capturing it,
            // so it reports whichever product the recycled row shows at tap time.
            View.OnClickListener onClickListener = view ->
            {
                SSProduit produitAdded = (SSProduit) view.getTag();
                if (onProduitAdapterListener != null)
                {
                    onProduitAdapterListener.addProduit(SSProduitAdapter.this, produitAdded);
                }
            };

            // While the product is being added, the plus label is emptied and the loader is shown
            // in its place.
            if (produit.isAdding())
            {
                viewHolder.produitPlusTextView.setText("");
                viewHolder.produitLoader.setVisibility(View.VISIBLE);
            }
            else
			{
				viewHolder.produitPlusTextView.setText(context.getString(R.string.plus));
                viewHolder.produitLoader.setVisibility(View.INVISIBLE);
            }

            // The checks run in order, and the first one that matches disables adding by hiding
            // the plus text and the badge and removing the click listener. The order is:
            // unavailable; before dateFrom with preorder type NONE, or after dateTo with any type;
            // outside the visibility hours with preorder NONE; not enabled for Vae while in Vae
            // mode; not enabled for Vad outside Vae mode.
            if (isUnavailable)
			{
				viewHolder.produitPlusTextView.setVisibility(View.INVISIBLE);
				viewHolder.produitPlusLayout.setOnClickListener(null);
				viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
			}
			else if ((currentDate.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() == SSProduit.SSPreorderType.NONE) || currentDate.getTime() > produit.getDateTo().getTime())
            {
                viewHolder.produitPlusTextView.setVisibility(View.INVISIBLE);
                viewHolder.produitPlusLayout.setOnClickListener(null);
                viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
            }
            else if ((currentHeure < produit.getVisibiliteFrom() || currentHeure > produit.getVisibiliteTo()) && produit.getPreorderType() == SSProduit.SSPreorderType.NONE)
            {
                // Example: with visibility 11 to 14 and preorder NONE, hours 10 and 15 land here,
                // while 11 through 14 pass; any other preorder type skips this check.
                viewHolder.produitPlusTextView.setVisibility(View.INVISIBLE);
                viewHolder.produitPlusLayout.setOnClickListener(null);
                viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
            }
            else if (!produit.isEnableVae() && SSGeolocation.shared().isVae())
            {
                viewHolder.produitPlusTextView.setVisibility(View.INVISIBLE);
                viewHolder.produitPlusLayout.setOnClickListener(null);
                viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
            }
            else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae())
            {
                viewHolder.produitPlusTextView.setVisibility(View.INVISIBLE);
                viewHolder.produitPlusLayout.setOnClickListener(null);
                viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
            }
            else
            {
                viewHolder.produitPlusTextView.setVisibility(View.VISIBLE);
                viewHolder.produitPlusLayout.setOnClickListener(onClickListener);

                // The badge shows the cart quantity only on addable rows that have at least one
                // unit in the cart.
                if (produit.getCartQuantity() > 0)
                {
                    viewHolder.produitBadgeTextView.setVisibility(View.VISIBLE);
                    viewHolder.produitBadgeTextView.setText(String.valueOf(produit.getCartQuantity()));
                }
                else
                {
                    viewHolder.produitBadgeTextView.setVisibility(View.INVISIBLE);
                }
            }

            // The last product of a section swaps the plain separator for the section separator.
            final boolean bootomSeparatorVisible = produit.isLastOfSection();

            if (bootomSeparatorVisible)
            {
                viewHolder.produitSeparatorView.setVisibility(View.GONE);
                viewHolder.produitSectionSeparatorView.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.produitSeparatorView.setVisibility(View.VISIBLE);
                viewHolder.produitSectionSeparatorView.setVisibility(View.GONE);
            }
        }
        else if (banniere != null)
        {
            // These dp values feed the height formula and the margins below; the height is
            // computed in dp and converted to pixels only for the layout params.
            final int SSSearchLayoutPadding = 20;
            final int bannerMarginVerticalInDp = 1;

            final int imageWidth = 640;
            final int imageHeight = 206;
            final int imageHeight2 = 310;

            viewHolder.produitLayout.setVisibility(View.GONE);
            viewHolder.produitBanniereImageView.setVisibility(View.VISIBLE);

            // The height in dp is the screen width in dp, minus 20 on each side, times 206/640 for
            // one row or 310/640 for two rows, using integer arithmetic. Example: a width that
            // converts to 360 dp with one row gives (360 - 40) * 206 / 640 = 65920 / 640 = 103.
            // Any other row count leaves the height at 0.
            if(banniere.getNbRows() == 1){
                bannierHeight = (SSUtils.getValueInDPFromPixels(context, this.screenWidth) - SSSearchLayoutPadding * 2) * imageHeight / imageWidth;
            }else if (banniere.getNbRows() == 2){
                bannierHeight = (SSUtils.getValueInDPFromPixels(context, this.screenWidth) - SSSearchLayoutPadding * 2) * imageHeight2 / imageWidth;
            }

            // The horizontal margins are the same 20 dp that the formula subtracts on each side,
            // and the vertical margins are 1 dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, bannierHeight));
            params.setMargins(SSUtils.getValueInDP(context, SSSearchLayoutPadding), SSUtils.getValueInDP(context, bannerMarginVerticalInDp), SSUtils.getValueInDP(context, SSSearchLayoutPadding), SSUtils.getValueInDP(context, bannerMarginVerticalInDp));
            viewHolder.produitBanniereImageView.setLayoutParams(params);

            String photo = banniere.pictureURL(context);
            // A null or empty URL clears the image, so a recycled row does not show an earlier
            // banner.
            if (photo != null && photo.length() > 0)
            {
                Glide.with(context)
                        .load(photo)
                        .into(viewHolder.produitBanniereImageView);
            }
            else
            {
                viewHolder.produitBanniereImageView.setImageDrawable(null);
            }
        }
    }
}
