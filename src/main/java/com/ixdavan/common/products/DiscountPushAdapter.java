/*
 * Feeds a RecyclerView with one row per product of a discount, followed by a single footer row, so
 * the item count is the product count plus one. Each product row shows a picture, a macaron badge,
 * prices, a piece count and either an add button or a quantity stepper. Their visibility follows
 * availability, the date and hour windows, and the VAE/VAD mode read from the shared
 * SSGeolocation. Taps look up the product's accompaniments through SSCarteDAO and pass the product
 * and list to the registered listener. The adapter never edits products itself, so new quantities
 * or adding state appear only when a row is bound again.
 */
package com.ixdavan.common.products;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterDiscountPushFooterBinding;
import com.ixdavan.common.databinding.AdapterDiscountPushItemBinding;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

public class DiscountPushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Product rows use this type; the footer type is returned only for the position just past the
     * last product.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_FOOTER = 1;

    // Context
    private final Context context;

    // Discount
    private final SSDiscount discount;

    // Products
    private final List<SSProduit> products;

    // Listener
    public interface OnDiscountPushAdapterListener {
        void addButtonSelected(SSProduit product, List<SSAccompagnement> accompagnements);
        void removeButtonSelected(SSProduit product, List<SSAccompagnement> accompagnements);
    }
    /**
     * Optional; when it is null, taps still run the accompaniment query but nobody is notified.
     */
    private OnDiscountPushAdapterListener onDiscountPushAdapterListener;

    public void setOnDiscountPushAdapterListener(OnDiscountPushAdapterListener onDiscountPushAdapterListener) {
        this.onDiscountPushAdapterListener = onDiscountPushAdapterListener;
    }

    public DiscountPushAdapter(Context context, SSDiscount discount, List<SSProduit> products) {
        this.context = context;
        this.discount = discount;
        // Adapter positions map directly onto this list, so changes the caller makes to it show up
        // only after the adapter is notified.
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer and product rows inflate different bindings, both with attachToParent false
        // because RecyclerView attaches the item view itself.
        if (viewType == TYPE_FOOTER) {
            // Footer
            AdapterDiscountPushFooterBinding footerBinding = AdapterDiscountPushFooterBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new DiscountFooterViewHolder(footerBinding);
        } else {
            // Product
            AdapterDiscountPushItemBinding rowBinding = AdapterDiscountPushItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );

            return new DiscountProductViewHolder(rowBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);

        // The footer binding has no data to fill, so binding stops here.
        if (itemType == TYPE_FOOTER) {
            return;
        }

        DiscountProductViewHolder vh = (DiscountProductViewHolder) holder;
        SSProduit product = products.get(position);

        // Set product tag
        vh.binding.addButton.setTag(product);
        // The listeners below read the product from the tag of the clicked view, which is set here
        // for all three buttons.
        vh.binding.quantityMinusButton.setTag(product);
        vh.binding.quantityPlusButton.setTag(product);

        // Callbacks
        View.OnClickListener removeListener = view -> {
            SSProduit produit = (SSProduit)view.getTag();
            // Day, hour, date and VAE flag for the accompaniment query are read when the button is
            // tapped, not when the row is bound.
            int jour = SSGeolocation.shared().currentJour(context);
            int heure = SSGeolocation.shared().currentHeure(context);
            Date date = SSGeolocation.shared().currentDate(context);
            boolean vae = SSGeolocation.shared().isVae();

            // Data
            List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, vae);

            if (onDiscountPushAdapterListener != null) {
                onDiscountPushAdapterListener.removeButtonSelected(produit, accompagnements);
            }
        };
        View.OnClickListener addListener = view -> {
            SSProduit produit = (SSProduit)view.getTag();
            int jour = SSGeolocation.shared().currentJour(context);
            int heure = SSGeolocation.shared().currentHeure(context);
            Date date = SSGeolocation.shared().currentDate(context);
            boolean vae = SSGeolocation.shared().isVae();

            // Data
            List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, vae);

            if (onDiscountPushAdapterListener != null) {
                onDiscountPushAdapterListener.addButtonSelected(produit, accompagnements);
            }
        };

        // Set listeners
        vh.binding.addButton.setOnClickListener(addListener);
        // Minus sends a remove, while plus and the standalone add button share the add listener.
        vh.binding.quantityMinusButton.setOnClickListener(removeListener);
        vh.binding.quantityPlusButton.setOnClickListener(addListener);

        // Set image
        SSImageUtils.setImage(context, vh.binding.illustrationImageView, String.valueOf(product.getPicture()), vh.binding.illustrationImageView.getWidth(), 0, 0, true, "90");

        // Set macaron background
        try {
            // The background colour comes from the product's own KXM discount, while the text
            // colour below comes from the adapter's discount. An unparsable colour or a null value
            // throws and is swallowed, leaving whatever styling the view already had, which may
            // belong to the row previously bound to this holder.
            SSUtils.setCustomBackground(vh.binding.macaronTextView, Color.parseColor(product.getDiscountKxm().getMacaronColor()), SSUtils.getValueInDP(context, 3));
        } catch (Exception ignored) {}

        // Set macaron color
        try {
            vh.binding.macaronTextView.setTextColor(Color.parseColor(discount.getMacaronTextColor()));
        } catch (Exception ignored) {}

        // Set macaron text
        vh.binding.macaronTextView.setText(discount.getMacaronName().toUpperCase());
        // Posted so the measurement runs after layout, when the picture's width is known.
        vh.binding.macaronTextView.post(() -> {
            int maxWidth = vh.binding.illustrationImageView.getWidth();
            float textWidth = vh.binding.macaronTextView.getPaint().measureText(vh.binding.macaronTextView.getText().toString());
            int margins = vh.binding.macaronTextView.getPaddingStart() + vh.binding.macaronTextView.getPaddingEnd() + SSUtils.getValueInDP(context, 8);

            // The width is the text plus horizontal padding, capped at the picture width minus
            // padding and 8dp. Example: 90px of text, 12px padding on each side, a 300px picture
            // and 8dp = 24px give min(114, 300 - 48) = 114.
            int targetWidth = (int) (Math.min(textWidth + vh.binding.macaronTextView.getPaddingLeft() + vh.binding.macaronTextView.getPaddingRight(), maxWidth - margins));
            vh.binding.macaronTextView.setWidth(targetWidth);
        });

        // Set product label
        vh.binding.nameTextView.setText(product.getNom());

        // Set product price
        String prix = SSFormatters.prix(product.prix());
        double prixBarre = product.prixBarre();

        // A struck-through old price is added only when prixBarre is positive.
        if (prixBarre > 0) {
            String prixBarreText = SSFormatters.prix(prixBarre);
            // Two spaces separate the prices, so the second part starts at prix.length() + 2; with
            // a 6-character prix, the struck span runs from index 8 to the end.
            String fullText = prix + "  " + prixBarreText;

            // Vérifier si la deuxième partie est valide
            if (fullText.length() >= (prix.length() + 2 + prixBarreText.length())) {
                // Any failure while building the spans falls back to the plain current price.
                try {
                    SpannableString spannable = new SpannableString(fullText);
                    // Couleur pour la première partie (prix actuel)
                    spannable.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_default)),
                            0, prix.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // Couleur pour la deuxième partie (prix barré)
                    spannable.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)),
                            prix.length() + 2, fullText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // Barre sur la deuxième partie
                    spannable.setSpan(
                            new StrikethroughSpan(),
                            prix.length() + 2, fullText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    vh.binding.priceTextView.setText(spannable);
                } catch (Exception e) {
                    vh.binding.priceTextView.setText(prix);
                }
            } else {
                // Bascule vers texte simple si problème de format
                vh.binding.priceTextView.setText(prix);
            }
        } else {
            vh.binding.priceTextView.setText(prix);
        }

        // The price stays hidden until the cart is prepared.
        vh.binding.priceTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

        // Set pieces
        vh.binding.nbPiecesTextView.setText("");
        // The text is cleared just above so a recycled row never keeps old text. A single piece
        // shows a deposit surcharge when there is one. Several pieces show the count, prefixed
        // with a bullet when the price is shown.
        if (product.getQuantity() == 1) {
            if (product.getDeposit() > 0) {
                String text = "+" + SSFormatters.prix(product.getDeposit());
                vh.binding.nbPiecesTextView.setText(text);
            }
        } else if (product.getQuantity() > 1) {
            String text = (SSGeolocation.shared().isCartPrepared() ? "• " : "") + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(product.getQuantity()));
            vh.binding.nbPiecesTextView.setText(text);
        }

        // Set availability
        boolean unavailable = SSGeolocation.shared().getUnavailableProducts().contains(product.getIdProduit());
        // The current date and hour feed the visibility cascade below; every branch that hides the
        // product hides the add button, its icon and the stepper together.
        Date date = SSGeolocation.shared().currentDate(context);
        int heure = SSGeolocation.shared().currentHeure(context);

        // The checks run in order: the unavailable list first, then the date window, then the hour
        // window with the VAE/VAD eligibility checks.
        if (unavailable) {
            vh.binding.addButton.setVisibility(View.GONE);
            vh.binding.addImageView.setVisibility(View.GONE);
            vh.binding.quantityLayout.setVisibility(View.GONE);
        } else if ((date.getTime() < product.getDateFrom().getTime() && product.getPreorderType() == SSProduit.SSPreorderType.NONE) || (date.getTime() > product.getDateTo().getTime())) { // filtrer par dates
            // Reached when today is before dateFrom for a product without preorder, or after
            // dateTo whatever the preorder type, so a preorder product can still be added before
            // its start date.
            vh.binding.addButton.setVisibility(View.GONE);
            vh.binding.addImageView.setVisibility(View.GONE);
            vh.binding.quantityLayout.setVisibility(View.GONE);
        } else if ((heure >= product.getVisibiliteFrom() && heure <= product.getVisibiliteTo()) || product.getPreorderType() != SSProduit.SSPreorderType.NONE) { // dans la marge de visibilité
            // Preorder products bypass the hour window. In VAE mode a product must enable VAE,
            // otherwise it must enable VAD.
            if (!product.isEnableVae() && SSGeolocation.shared().isVae()) { // ce n'est pas un produit éligible s'il n'est pas en vae et nous sommes en vae
                vh.binding.addButton.setVisibility(View.GONE);
                vh.binding.addImageView.setVisibility(View.GONE);
                vh.binding.quantityLayout.setVisibility(View.GONE);
            } else if (!product.isEnableVad() && !SSGeolocation.shared().isVae()) { // ce n'est pas un produit éligible s'il n'est pas en vad et nous sommes en vad
                vh.binding.addButton.setVisibility(View.GONE);
                vh.binding.addImageView.setVisibility(View.GONE);
                vh.binding.quantityLayout.setVisibility(View.GONE);
            } else {
                // With a cart quantity, the stepper replaces the add button; while an add is in
                // progress, a progress view replaces the count, and INVISIBLE keeps the count's
                // space so the stepper does not shift.
                if (product.getCartQuantity() > 0) { // afficher une quantité
                    vh.binding.addButton.setVisibility(View.GONE);
                    vh.binding.quantityLayout.setVisibility(View.VISIBLE);
                    vh.binding.addImageView.setVisibility(View.GONE);

                    vh.binding.quantityTextView.setText(String.valueOf(product.getCartQuantity()));

                    if (product.isAdding()) {
                        vh.binding.addProgressView.setVisibility(View.VISIBLE);
                        vh.binding.quantityTextView.setVisibility(View.INVISIBLE);
                    } else {
                        vh.binding.addProgressView.setVisibility(View.GONE);
                        vh.binding.quantityTextView.setVisibility(View.VISIBLE);
                    }
                } else { // afficher le bouton +
                    vh.binding.addButton.setVisibility(View.VISIBLE);
                    vh.binding.quantityLayout.setVisibility(View.GONE);

                    // Without a cart quantity, the add icon swaps with the progress view while an
                    // add is in progress.
                    if (product.isAdding()) {
                        vh.binding.addProgressView.setVisibility(View.VISIBLE);
                        vh.binding.addImageView.setVisibility(View.GONE);
                        vh.binding.quantityTextView.setVisibility(View.INVISIBLE);
                    } else {
                        vh.binding.addProgressView.setVisibility(View.GONE);
                        vh.binding.addImageView.setVisibility(View.VISIBLE);
                        vh.binding.quantityTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else { // ce n'est pas dans la marge de visibilité
            // Reached for a product without preorder when the current hour is outside its
            // visibility window.
            vh.binding.addButton.setVisibility(View.GONE);
            vh.binding.addImageView.setVisibility(View.GONE);
            vh.binding.quantityLayout.setVisibility(View.GONE);
        }

        // Progress margin
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vh.binding.addProgressView.getLayoutParams();
        // The progress view sits 41dp from the end when the stepper is shown (cart quantity above
        // 0), otherwise 10dp.
        lp.setMarginEnd(SSUtils.getValueInDP(context, product.getCartQuantity() > 0 ? 41 : 10));
        vh.binding.addProgressView.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // Footer on the last row
        if (position == products.size()) {
            return TYPE_FOOTER;
        }

        return TYPE_PRODUCT;
    }

    @Override
    public int getItemCount() {
        // Add footer
        return products.size() + 1;
    }

    /**
     * Keeps the item binding so binding code reaches the row's views directly.
     */
    public static class DiscountProductViewHolder extends RecyclerView.ViewHolder {
        AdapterDiscountPushItemBinding binding;

        public DiscountProductViewHolder(AdapterDiscountPushItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class DiscountFooterViewHolder extends RecyclerView.ViewHolder {
        AdapterDiscountPushFooterBinding binding;

        public DiscountFooterViewHolder(AdapterDiscountPushFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
