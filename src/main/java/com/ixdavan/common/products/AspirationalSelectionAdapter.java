/*
 * Displays a mixed list of product rows and category footer rows in a RecyclerView.
 * getItemViewType maps each element's class to TYPE_PRODUCT or TYPE_FOOTER, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the element to that holder's bindData.
 * ProductViewHolder registers its click listeners once at construction and reads the product from
 * view tags that each bindData call refreshes, so a recycled row reports the product it currently
 * shows; taps go out through OnProductsAdapterListener. Price text, availability messages and
 * button visibility depend on shared SSGeolocation state: cart prepared, VAE mode, unavailable
 * ids, and the current date and hour.
 */
package com.ixdavan.common.products;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterAspirationalFooterBinding;
import com.ixdavan.common.databinding.AdapterCarteProductBinding;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * Rows are typed by the runtime class of each list element, so the list may mix ProductItem and
 * AspirationalFooterItem in any order.
 */
public class AspirationalSelectionAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two constants are the only values getItemViewType returns.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_FOOTER = 1;

    /**
     * The list is kept by reference, not copied, so changes the caller makes show up in
     * getItemCount and binding; the caller must notify the adapter after changing it.
     */
    private final List<Object> datas;
    /**
     * Shared by every ProductViewHolder this adapter creates; footer holders don't use it.
     */
    private final OnProductsAdapterListener onProductsAdapterListener;

    public AspirationalSelectionAdapter(List<Object> datas,
                                        OnProductsAdapterListener listener) {
        this.datas = datas;
        this.onProductsAdapterListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_PRODUCT) {
            AdapterCarteProductBinding productBinding =
                    AdapterCarteProductBinding.inflate(inflater, parent, false);
            return new ProductViewHolder(productBinding, onProductsAdapterListener);
        } else if (viewType == TYPE_FOOTER) {
            AdapterAspirationalFooterBinding footerBinding =
                    AdapterAspirationalFooterBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(footerBinding);
        }

        // Any view type other than the two constants falls back to a product row.
        AdapterCarteProductBinding productBinding =
                AdapterCarteProductBinding.inflate(inflater, parent, false);
        return new ProductViewHolder(productBinding, onProductsAdapterListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = datas.get(position);

        // Both the holder class and the element class are checked, so a holder paired with the
        // wrong element type is left unbound instead of throwing a ClassCastException.
        if (holder instanceof ProductViewHolder && data instanceof ProductItem) {
            ((ProductViewHolder) holder).bindData((ProductItem) data);
        } else if (holder instanceof FooterViewHolder
                && data instanceof AspirationalFooterItem) {
            ((FooterViewHolder) holder).bindData((AspirationalFooterItem) data);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);

        if (data instanceof ProductItem) {
            return TYPE_PRODUCT;
        } else if (data instanceof AspirationalFooterItem) {
            return TYPE_FOOTER;
        }

        // Any element that is neither a ProductItem nor an AspirationalFooterItem, for example a
        // BannerItem, ends up here, so such items must not be put in this adapter's list.
        throw new IllegalArgumentException("Unsupported item type");
    }

    /**
     * Product row whose listeners are fixed in the constructor while all displayed state is
     * rewritten on each bindData call.
     */
    public static class ProductViewHolder extends BaseViewHolder<ProductItem> {

        private final Context context;
        private final AdapterCarteProductBinding binding;

        public ProductViewHolder(AdapterCarteProductBinding binding,
                                 OnProductsAdapterListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // This context serves string and color lookups, Glide loads and the accompaniment
            // queries.
            this.context = binding.getRoot().getContext();

            // The tag is read at click time, not captured here, because bindData replaces it
            // whenever the holder is reused for another product.
            binding.getRoot().setOnClickListener(v
                    -> listener.productSelected((SSProduit) v.getTag()));

            // The favorite tag carries the product together with its favorite flag, but only the
            // product is passed on to the listener.
            binding.favoriteImageButton.setOnClickListener(v -> {
                Pair<SSProduit, Boolean> pair =
                        (Pair<SSProduit, Boolean>) v.getTag();
                listener.favoriteSelected(pair.first);
            });

            // Accompaniments are queried at tap time with the current day, hour, date and VAE flag
            // from SSGeolocation, so the list matches the moment of the tap rather than the moment
            // of binding; the add listener below runs the same query.
            View.OnClickListener removeListener = v -> {
                SSProduit produit = (SSProduit) v.getTag();
                int currentJour = SSGeolocation.shared().currentJour(context);
                int currentHeure = SSGeolocation.shared().currentHeure(context);
                Date currentDate = SSGeolocation.shared().currentDate(context);
                boolean isVae = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements =
                        SSCarteDAO.accompagnements(
                                context,
                                produit.getIdProduit(),
                                0,
                                currentJour,
                                currentHeure,
                                currentDate,
                                isVae
                        );
                listener.removeButtonSelected(produit, accompagnements);
            };
            binding.quantityMinusButton.setOnClickListener(removeListener);

            // One listener serves both the first-add button and the plus button of the quantity
            // stepper, so both report addButtonSelected with the same accompaniment query.
            View.OnClickListener addListener = v -> {
                SSProduit produit = (SSProduit) v.getTag();
                int currentJour = SSGeolocation.shared().currentJour(context);
                int currentHeure = SSGeolocation.shared().currentHeure(context);
                Date currentDate = SSGeolocation.shared().currentDate(context);
                boolean isVae = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements =
                        SSCarteDAO.accompagnements(
                                context,
                                produit.getIdProduit(),
                                0,
                                currentJour,
                                currentHeure,
                                currentDate,
                                isVae
                        );
                listener.addButtonSelected(produit, accompagnements);
            };
            binding.addButton.setOnClickListener(addListener);
            binding.quantityPlusButton.setOnClickListener(addListener);
        }

        @Override
        public void bindData(ProductItem item) {
            SSProduit produit = item.getProduct();
            // A null favorite means the heart button is hidden for this product.
            Boolean favorite = item.getFavorite();
            SSMacaron macaron = produit.getMacaronOrDiscount();
            String urlImage = produit.pictureURL(context, SSPictureType.produitListe);

            // These tags are what the constructor's listeners read; each bind overwrites them so
            // recycled views point at the current product.
            binding.getRoot().setTag(produit);
            binding.favoriteImageButton.setTag(new Pair<>(produit, favorite));
            binding.addButton.setTag(produit);
            binding.quantityMinusButton.setTag(produit);
            binding.quantityPlusButton.setTag(produit);

            // The layout's borders and footer text are never used in this list, so they are hidden
            // on every bind.
            binding.topBorderView.setVisibility(View.GONE);
            binding.leftBorderView.setVisibility(View.GONE);
            binding.rightBorderView.setVisibility(View.GONE);
            binding.footerTextView.setVisibility(View.GONE);

            // Clearing the drawable when there is no URL keeps a recycled row from showing the
            // previous product's image.
            if (urlImage != null && !urlImage.isEmpty()) {
                Glide.with(context)
                        .load(urlImage)
                        .into(binding.illustrationImageView);
            } else {
                binding.illustrationImageView.setImageDrawable(null);
            }

            // When favorite is null the heart is hidden, and the icon is still reset so a recycled
            // view doesn't keep the "on" image.
            if (favorite != null) {
                binding.favoriteImageButton.setVisibility(View.VISIBLE);
                binding.favoriteImageButton.setImageResource(
                        favorite ? R.drawable.ic_favorite_on
                                : R.drawable.ic_favorite
                );
            } else {
                binding.favoriteImageButton.setVisibility(View.GONE);
                binding.favoriteImageButton.setImageResource(R.drawable.ic_favorite);
            }

            // getMacaronOrDiscount is dereferenced without a null check, so it must return an
            // object for every product bound here.
            binding.infoTextView.setText(macaron.getNom().toUpperCase());
            binding.nameTextView.setText(produit.getNom());

            // Quantity 1 with a positive deposit gives "+" followed by the formatted deposit;
            // quantity above 1 fills {{0}} in R.string.n_pieces, e.g. 6 for a six-piece product,
            // with " • " in front only when a price precedes it; quantity 0 or below leaves the
            // suffix empty.
            String suffix = "";
            if (produit.getQuantity() == 1) {
                if (produit.getDeposit() > 0) {
                    suffix = "+" + SSFormatters.prix(produit.getDeposit());
                }
            } else if (produit.getQuantity() > 1) {
                String prefix = SSGeolocation.shared().isCartPrepared() ? " • " : "";
                suffix = prefix + context.getString(R.string.n_pieces)
                        .replace("{{0}}", String.valueOf(produit.getQuantity()));
            }

            String prix = SSFormatters.prix(produit.prix());
            double prixBarre = produit.prixBarre();
            // The two leading spaces separate the crossed-out price from the current one; the
            // string is built even when it isn't shown.
            String strikeThroughPrice = "  " + SSFormatters.prix(prixBarre);

            // Text is built as price, crossed-out price, suffix, with the prices only when the
            // cart is prepared; the span offsets below follow this order. Example: a 5-character
            // price and 5-character crossed-out price give 12 characters before the suffix, so the
            // price spans 0 to 5, the crossed-out part 5 to 12, and the suffix starts at 12.
            String text = "";
            if (SSGeolocation.shared().isCartPrepared()) {
                text += prix;
                if (prixBarre > 0) {
                    text += strikeThroughPrice;
                }
            }
            text += suffix;

            try {
                SpannableString spannableString = new SpannableString(text);

                if (SSGeolocation.shared().isCartPrepared()) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context,
                                    R.color.text_default)),
                            0,
                            prix.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // The length check keeps the crossed-out span's end offset inside the text.
                    if (prixBarre > 0 && prix.length() + strikeThroughPrice.length() <= text.length()) {
                        int startTag = prix.length();
                        spannableString.setSpan(
                                new ForegroundColorSpan(ContextCompat.getColor(context,
                                        R.color.strike_through)),
                                startTag,
                                startTag + strikeThroughPrice.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        spannableString.setSpan(
                                new StrikethroughSpan(),
                                startTag,
                                startTag + strikeThroughPrice.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }

                // startSuffix repeats the length arithmetic used to build text; if one changes the
                // other must change too, or the secondary color lands on the wrong characters.
                int startSuffix = 0;
                if (SSGeolocation.shared().isCartPrepared()) {
                    startSuffix = prix.length();
                    if (prixBarre > 0) {
                        startSuffix += strikeThroughPrice.length();
                    }
                }

                // An empty suffix yields a zero-length span at the end of the text.
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context,
                                R.color.text_secondary)),
                        startSuffix,
                        startSuffix + suffix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                binding.priceTextView.setText(spannableString);
            } catch (Exception e) {
                // If any span fails, the row falls back to the plain formatted price with no
                // suffix or crossed-out price.
                binding.priceTextView.setText(prix);
            }

            // Products in SSGeolocation's unavailable set take precedence over every date, hour
            // and mode check, for both the message and the cart controls.
            boolean unavailable = SSGeolocation.shared().getUnavailableProducts()
                    .contains(produit.getIdProduit());
            Date currentDate = SSGeolocation.shared().currentDate(context);
            int currentHeure = SSGeolocation.shared().currentHeure(context);

            // Hidden first so each branch below only needs to show it; paths that set nothing
            // leave no stale message from a previous bind.
            binding.unavailableTextView.setVisibility(View.GONE);

            if (unavailable) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(
                        context.getString(R.string.victime_de_son_succes));
            } else {
                // Inside the date range, with both date and hour bounds inclusive, the ordering
                // mode decides: a product not enabled for VAE while in VAE mode is flagged unless
                // its preorder type is VADONLY, and one not enabled for VAD outside VAE mode is
                // flagged unless it is VAEONLY.
                if (currentDate.getTime() >= produit.getDateFrom().getTime()
                        && currentDate.getTime() <= produit.getDateTo().getTime()) {
                    if (currentHeure >= produit.getVisibiliteFrom()
                            && currentHeure <= produit.getVisibiliteTo()) {
                        if (!produit.isEnableVae()
                                && SSGeolocation.shared().isVae()) {
                            if (produit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                                binding.unavailableTextView.setVisibility(View.VISIBLE);
                                binding.unavailableTextView.setText(
                                        context.getString(R.string.produit_non_disponible));
                            }
                        } else if (!produit.isEnableVad()
                                && !SSGeolocation.shared().isVae()) {
                            if (produit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY) {
                                binding.unavailableTextView.setVisibility(View.VISIBLE);
                                binding.unavailableTextView.setText(
                                        context.getString(R.string.produit_non_disponible));
                            }
                        }
                    } else {
                        // Outside the hour window only products without a preorder type are
                        // flagged.
                        if (produit.getPreorderType()
                                == SSProduit.SSPreorderType.NONE) {
                            binding.unavailableTextView.setVisibility(View.VISIBLE);
                            binding.unavailableTextView.setText(
                                    context.getString(R.string.produit_non_disponible));
                        }
                    }
                } else if (currentDate.getTime() >= produit.getDateFrom().getTime()
                        || produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                    // Reached outside the date range: the message shows once the start date has
                    // passed, which here means after the end date, or whenever the product has no
                    // preorder type; a future product with a preorder type shows none.
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(
                            context.getString(R.string.produit_non_disponible));
                }
            }

            // Cart controls follow their own first-match chain: unavailable, not started without
            // preorder, past the end date whatever the preorder type, outside hours without
            // preorder, and a mode mismatch whatever the preorder type all hide every control;
            // otherwise a positive cart quantity shows the stepper and zero shows the add button.
            if (unavailable) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else {
                if (currentDate.getTime() < produit.getDateFrom().getTime()
                        && produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                    binding.addButton.setVisibility(View.GONE);
                    binding.addImageView.setVisibility(View.GONE);
                    binding.quantityLayout.setVisibility(View.GONE);
                } else if (currentDate.getTime() > produit.getDateTo().getTime()) {
                    binding.addButton.setVisibility(View.GONE);
                    binding.addImageView.setVisibility(View.GONE);
                    binding.quantityLayout.setVisibility(View.GONE);
                } else if (!(currentHeure >= produit.getVisibiliteFrom()
                        && currentHeure <= produit.getVisibiliteTo())
                        && produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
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

                    // While an add is in progress the spinner replaces the count; INVISIBLE keeps
                    // the count's space so the stepper keeps its size.
                    if (produit.isAdding()) {
                        binding.addProgressView.setVisibility(View.VISIBLE);
                        binding.quantityTextView.setVisibility(View.INVISIBLE);
                    } else {
                        binding.addProgressView.setVisibility(View.GONE);
                        binding.quantityTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.addButton.setVisibility(View.VISIBLE);
                    binding.quantityLayout.setVisibility(View.GONE);

                    if (produit.isAdding()) {
                        binding.addProgressView.setVisibility(View.VISIBLE);
                        binding.addImageView.setVisibility(View.GONE);
                        binding.quantityTextView.setVisibility(View.INVISIBLE);
                    } else {
                        binding.addProgressView.setVisibility(View.GONE);
                        binding.addImageView.setVisibility(View.VISIBLE);
                        binding.quantityTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The spinner's end margin is reset on every bind: 51 dp when the product is in the
            // cart and 20 dp otherwise, converted to pixels by SSUtils.getValueInDP. It depends
            // only on cart quantity, not on which controls the chain above left visible.
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams)
                            binding.addProgressView.getLayoutParams();
            layoutParams.setMarginEnd(
                    SSUtils.getValueInDP(
                            context,
                            produit.getCartQuantity() > 0 ? 51 : 20
                    )
            );
            binding.addProgressView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Footer row that renders a category's SEO text as HTML with tappable links.
     */
    public static class FooterViewHolder extends BaseViewHolder<AspirationalFooterItem> {

        private final Context context;
        private final AdapterAspirationalFooterBinding binding;

        public FooterViewHolder(AdapterAspirationalFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            Linkify.addLinks(binding.aspirationalFooterTextView, Linkify.ALL);
            binding.aspirationalFooterTextView.setMovementMethod(
                    BetterLinkMovementMethod.getInstance()
            );

            // Tapped links are opened with ACTION_VIEW after stripping double quotes and
            // backslashes; the pdf test looks at the raw url, case-insensitively, and adds an
            // application/pdf type to the intent. Long presses are consumed without doing
            // anything.
            BetterLinkMovementMethod.linkify(Linkify.ALL, binding.aspirationalFooterTextView)
                    .setOnLinkClickListener((tv, url) -> {
                        String cleanedUrl = url.replace("\"", "");
                        cleanedUrl = cleanedUrl.replace("\\", "");

                        try {
                            final Intent i = new Intent(Intent.ACTION_VIEW);
                            Uri dataUri = Uri.parse(cleanedUrl);
                            if (url.toLowerCase().endsWith("pdf")) {
                                i.setDataAndType(dataUri, "application/pdf");
                            } else {
                                i.setData(dataUri);
                            }
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Any failure here, such as no app able to handle the URI, is
                            // swallowed, and the tap is still reported as handled.
                            context.startActivity(i);
                        } catch (final Exception e) {
                        }
                        return true;
                    })
                    .setOnLinkLongClickListener((textView, url) -> true);
        }

        @Override
        public void bindData(AspirationalFooterItem item) {
            SSCategorie category = item.getCategory();
            // Backslashes are removed before the text is parsed as HTML in legacy mode;
            // getFooterSeo must not return null.
            String footerSeo = category.getFooterSeo().replace("\\", "");
            binding.aspirationalFooterTextView.setText(
                    HtmlCompat.fromHtml(footerSeo, HtmlCompat.FROM_HTML_MODE_LEGACY)
            );
        }
    }

    /**
     * Gives each holder a typed bindData, which onBindViewHolder calls after checking the
     * element's class.
     */
    private static abstract class BaseViewHolder<T>
            extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T item);
    }

    /**
     * Implemented by the host screen; the add and remove callbacks receive accompaniments queried
     * at the moment of the tap.
     */
    public interface OnProductsAdapterListener {
        void productSelected(SSProduit produit);

        void removeButtonSelected(SSProduit produit, List<SSAccompagnement> listeAccompagnements);

        void addButtonSelected(SSProduit produit, List<SSAccompagnement> listeAccompagnements);

        void favoriteSelected(SSProduit produit);
    }
}
