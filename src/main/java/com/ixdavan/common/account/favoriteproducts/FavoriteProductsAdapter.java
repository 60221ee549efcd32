/*
 * Renders favorite products in a RecyclerView, one card for each FavoriteProductItem taken from a
 * list that the caller owns and changes. getItemViewType accepts only FavoriteProductItem, so any
 * other object in the list throws when its row is laid out. ProductViewHolder fills the card from
 * the product and from app-wide state read through SSGeolocation.shared(): whether the cart is
 * prepared, VAE mode, the unavailable product ids, and the current date and hour. Clicks reach the
 * listener through view tags written in bindData, so a holder reused for another row reports the
 * product it was last bound to.
 */
package com.ixdavan.common.account.favoriteproducts;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterCarteProductBinding;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;

import java.util.Date;
import java.util.List;

public class FavoriteProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PRODUCT = 0;
    /**
     * Kept by reference rather than copied, so the caller must call a notify method after changing
     * it.
     */
    private final List<Object> datas;
    private final OnFavoriteProductsAdapterListener onFavoriteProductsAdapterListener;

    public FavoriteProductsAdapter(List<Object> datas,
                                   OnFavoriteProductsAdapterListener onFavoriteProductsAdapterListener) {
        this.datas = datas;
        this.onFavoriteProductsAdapterListener = onFavoriteProductsAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every view type gets the same product holder, wired to the single listener passed at
        // construction.
        if (viewType == TYPE_PRODUCT) {
            return new ProductViewHolder(AdapterCarteProductBinding.inflate(inflater, parent, false), onFavoriteProductsAdapterListener);
        }

        return new ProductViewHolder(AdapterCarteProductBinding.inflate(inflater, parent, false), onFavoriteProductsAdapterListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = datas.get(position);

        // Both checks must pass; when the holder and item do not match, the holder keeps showing
        // its previous contents.
        if (holder instanceof ProductViewHolder && data instanceof FavoriteProductItem) {
            ((ProductViewHolder) holder).bindData((FavoriteProductItem) data);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);
        if (data instanceof FavoriteProductItem) {
            return TYPE_PRODUCT;
        } else {
            // Fails fast on anything other than FavoriteProductItem, since no holder exists for
            // other row types.
            throw new IllegalArgumentException("Unsupported item type");
        }
    }

    /**
     * Callbacks receive the product stored in the row's tags at click time, not the product bound
     * when the listener was attached.
     */
    public interface OnFavoriteProductsAdapterListener {
        void productSelected(SSProduit produit);
        void favoriteSelected(SSProduit produit);
    }

    /**
     * Ties a holder to the item type it binds; ProductViewHolder is its only subclass here.
     */
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    public static class ProductViewHolder extends BaseViewHolder<FavoriteProductItem> {

        private final AdapterCarteProductBinding binding;
        private final Context context;

        public ProductViewHolder(AdapterCarteProductBinding binding,
                                 final OnFavoriteProductsAdapterListener onFavoriteProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            // Listeners are set once per holder and read the tags at click time. The root's tag is
            // the product, and the heart button's tag is a product/flag Pair, of which only the
            // product is forwarded.
            binding.getRoot().setOnClickListener(v -> onFavoriteProductsAdapterListener.productSelected((SSProduit) v.getTag()));
            binding.favoriteImageButton.setOnClickListener(v -> onFavoriteProductsAdapterListener.favoriteSelected((SSProduit) ((Pair<?, ?>) v.getTag()).first));
        }

        @Override
        public void bindData(FavoriteProductItem data) {
            SSProduit produit = data.getProduct();
            Boolean favorite = data.getFavorite();

            // Tags are refreshed on every bind so that a recycled holder forwards the product it
            // now shows.
            binding.getRoot().setTag(produit);
            binding.favoriteImageButton.setTag(new Pair<>(produit, favorite));

            // The shared card layout has borders and a footer, and this list hides all of them.
            binding.topBorderView.setVisibility(View.GONE);
            binding.leftBorderView.setVisibility(View.GONE);
            binding.rightBorderView.setVisibility(View.GONE);
            binding.footerTextView.setVisibility(View.GONE);

            String url = produit.pictureURL(context, SSPictureType.produitListe);

            // Clearing the drawable when there is no URL stops a recycled card from keeping the
            // previous product's picture.
            if (url != null && !url.isEmpty()) {
                Glide.with(context).load(url).into(binding.illustrationImageView);
            } else {
                binding.illustrationImageView.setImageDrawable(null);
            }

            // A null flag hides the button, but its icon is still reset; reloadDatas in the
            // fragment only ever passes true.
            if (favorite != null) {
                binding.favoriteImageButton.setVisibility(View.VISIBLE);
                binding.favoriteImageButton.setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
            } else {
                binding.favoriteImageButton.setVisibility(View.GONE);
                binding.favoriteImageButton.setImageResource(R.drawable.ic_favorite);
            }

            binding.infoTextView.setText(produit.getMacaronOrDiscount().getNom().toUpperCase());
            binding.nameTextView.setText(produit.getNom());

            // Suffix shown after the price. For a single piece it is '+' followed by the formatted
            // deposit, and only when the deposit is positive. For several pieces it is the
            // n_pieces string with {{0}} replaced by the count, so a quantity of 6 puts '6' there.
            // That text gets a bullet prefix only when the cart is prepared. A quantity of zero or
            // less leaves the suffix empty.
            String quantity = "";

            if (produit.getQuantity() == 1) {
                if (produit.getDeposit() > 0.0) {
                    quantity = "+" + SSFormatters.prix(produit.getDeposit());
                }
            } else if (produit.getQuantity() > 1) {
                quantity = (SSGeolocation.shared().isCartPrepared() ? " • " : "") +
                        context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity()));
            }

            // Prices appear only when the cart is prepared; otherwise the text is just the
            // quantity suffix. The crossed-out price is appended, after two spaces, only when
            // prixBarre is positive.
            String prix = SSFormatters.prix(produit.prix());
            double prixBarre = produit.prixBarre();
            String prixBarreString = "  " + SSFormatters.prix(prixBarre);
            String totalPrix = "";

            if (SSGeolocation.shared().isCartPrepared()) {
                totalPrix += prix;
                if (prixBarre > 0.0) {
                    totalPrix += prixBarreString;
                }
            }

            totalPrix += quantity;

            // Span ranges follow the order of concatenation (price, crossed-out price, quantity),
            // so they must change together with it.
            try {
                SpannableString spannable = new SpannableString(totalPrix);

                if (SSGeolocation.shared().isCartPrepared()) {
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_default)), 0, prix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (prixBarre > 0.0) {
                        // Applies the strike-through spans only when the whole crossed-out segment
                        // fits inside the text.
                        if (prix.length() + prixBarreString.length() <= totalPrix.length()) {
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)), prix.length(), prix.length() + prixBarreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new StrikethroughSpan(), prix.length(), prix.length() + prixBarreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                // Worked example: with the cart prepared, a 5-character prix and a positive
                // prixBarre whose prixBarreString has 7 characters, the quantity span starts at
                // 12. Without a prepared cart it starts at 0 and covers the whole text.
                int startIndex = 0;

                if (SSGeolocation.shared().isCartPrepared()) {
                    startIndex = prix.length();
                    if (prixBarre > 0.0) {
                        startIndex += prixBarreString.length();
                    }
                }

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_secondary)), startIndex, startIndex + quantity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.priceTextView.setText(spannable);

            } catch (Exception ex) {
                // Any failure while building the spans falls back to the formatted price alone,
                // without the quantity suffix, even when the cart is not prepared.
                binding.priceTextView.setText(prix);
            }

            // Hour bounds are compared inclusively: a product visible from 11 to 14 counts as open
            // at hours 11 through 14.
            boolean isUnavailable = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());
            Date now = SSGeolocation.shared().currentDate(context);
            int heure = SSGeolocation.shared().currentHeure(context);
            // Reset first because holders are recycled; the branches below only ever make the
            // label visible.
            binding.unavailableTextView.setVisibility(View.GONE);

            // Order of precedence for the label: a product in the unavailable list comes first.
            // Inside the date window, the label shows outside the visible hours when there is no
            // preorder. It also shows in VAE mode for a product not enabled for VAE, unless its
            // preorder type is VADONLY. Outside VAE mode it shows for a product not enabled for
            // VAD, unless its preorder type is VAEONLY.
            if (isUnavailable) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.victime_de_son_succes));
            } else if (now.getTime() >= produit.getDateFrom().getTime() && now.getTime() <= produit.getDateTo().getTime()) {
                if (heure < produit.getVisibiliteFrom() || heure > produit.getVisibiliteTo()) {
                    if (produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                        binding.unavailableTextView.setVisibility(View.VISIBLE);
                        binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                    }
                } else {
                    if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                        if (produit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                            binding.unavailableTextView.setVisibility(View.VISIBLE);
                            binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                        }
                    } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                        if (produit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY) {
                            binding.unavailableTextView.setVisibility(View.VISIBLE);
                            binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                        }
                    }
                }
            } else if (now.getTime() >= produit.getDateFrom().getTime() || produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                // Reached outside the date window, where now >= dateFrom means dateTo has passed.
                // So the only product that keeps the label hidden here is one that has not started
                // yet and has a preorder type.
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
            }

            // Similar conditions decide whether the add controls can appear. Here the hour and
            // mode checks run without the date-window test, and a passed dateTo hides the controls
            // even for preorders.
            if (isUnavailable) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((now.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() == SSProduit.SSPreorderType.NONE) ||
                    now.getTime() > produit.getDateTo().getTime()) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((heure < produit.getVisibiliteFrom() || heure > produit.getVisibiliteTo()) && produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if (produit.getCartQuantity() > 0) {
                binding.addButton.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.VISIBLE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityTextView.setText(String.valueOf(produit.getCartQuantity()));

                if (produit.isAdding()) {
                    binding.addProgressView.setVisibility(View.VISIBLE);
                    binding.quantityPlusImageView.setVisibility(View.INVISIBLE);
                } else {
                    binding.addProgressView.setVisibility(View.GONE);
                    binding.quantityPlusImageView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.addButton.setVisibility(View.VISIBLE);
                binding.quantityLayout.setVisibility(View.GONE);

                if (produit.isAdding()) {
                    binding.addProgressView.setVisibility(View.VISIBLE);
                    binding.addImageView.setVisibility(View.GONE);
                    binding.quantityPlusImageView.setVisibility(View.INVISIBLE);
                } else {
                    binding.addProgressView.setVisibility(View.GONE);
                    binding.addImageView.setVisibility(View.VISIBLE);
                    binding.quantityPlusImageView.setVisibility(View.VISIBLE);
                }
            }

            // Runs after every branch, so the add button, add image and quantity layout end up
            // hidden on each bind; only the progress and plus views keep what the branches set.
            binding.addButton.setVisibility(View.GONE);
            binding.addImageView.setVisibility(View.GONE);
            binding.quantityLayout.setVisibility(View.GONE);
        }
    }
}
