/*
 * Drives a RecyclerView list that mixes product cards, several banner layouts, listing-push
 * carousels, category titles and fixed spacers, all taken from one list of mixed item objects.
 * getItemViewType maps each item's class to a view-type constant, and onCreateViewHolder inflates
 * the matching binding. onBindViewHolder calls a holder's bindData only when both the holder class
 * and the item class agree. Holders attach their click listeners once, at creation, and read the
 * bound model back from view tags, so a recycled holder always reports the item it currently shows
 * to the one shared listener. Product cards read the shared SSGeolocation state at bind time
 * (date, hour, VAE mode, cart readiness, sold-out ids) to build the price text, the unavailability
 * label and the visible cart controls. The four explore-style banners share applyInstance for
 * colours, texts and button styling.
 */
package com.ixdavan.common.products;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.AdapterCarteBannerBinding;
import com.ixdavan.common.databinding.AdapterCarteListingPushBinding;
import com.ixdavan.common.databinding.AdapterCarteProductBinding;
import com.ixdavan.common.databinding.AdapterCarteProductLargeBinding;
import com.ixdavan.common.databinding.AdapterCategoryTitleBinding;
import com.ixdavan.common.databinding.AdapterExploreSquareBottomBinding;
import com.ixdavan.common.databinding.AdapterExploreSquareTopBinding;
import com.ixdavan.common.databinding.AdapterExploreThemeBinding;
import com.ixdavan.common.databinding.AdapterExploreTwoSideBinding;
import com.ixdavan.common.models.carte.MarginItem;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSMacaron;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

/**
 * Holds no state of its own beyond the item list and the listener it is given. Every view type and
 * every bind decision is recomputed from the item object at each position.
 */
public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks go to whoever owns the list. The add and remove callbacks also receive the
     * accompaniments that SSCarteDAO looks up at the moment of the tap, not at bind time.
     */
    public interface OnProductsAdapterListener {
        void productSelected(SSProduit produit);
        void favoriteSelected(SSProduit produit);
        void removeButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements);
        void addButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements);
        void listingPushSelected(SSListingPush listingPush);
        void bannerSelected(SSBanniere banniere);
    }

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. Each value
     * must stay distinct, because RecyclerView pools recycled holders by this id.
     */
    public static final int TYPE_MARGIN = 0;
    public static final int TYPE_LISTING_PUSH = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_PRODUCT_LARGE = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_BANNER_THEME = 5;
    public static final int TYPE_BANNER_SQUARE_BOTTOM = 6;
    public static final int TYPE_BANNER_SQUARE_TOP = 7;
    public static final int TYPE_BANNER_TWO_SIDE = 8;
    public static final int TYPE_CATEGORY_TITLE = 9;

    /**
     * Describes where a product row sits inside a run of rows framed together by a
     * "color_and_border" macaron. SINGLE is a lone framed row, TOP opens a frame, MID continues it
     * and BOTTOM closes it. NONE matches no case in the border switch.
     */
    public static final int TYPE_BORDER_NONE = 0;
    public static final int TYPE_BORDER_SINGLE = 1;
    public static final int TYPE_BORDER_TOP = 2;
    public static final int TYPE_BORDER_MID = 3;
    public static final int TYPE_BORDER_BOTTOM = 4;

    /**
     * Shared with the caller and never copied, so any change made to the list must be followed by
     * a notify call on this adapter for the views to update.
     */
    private final List<Object> datas;
    private final OnProductsAdapterListener onProductsAdapterListener;

    /**
     * The listener is stored unchecked. Some holders guard it against null before use, but the
     * banner, product and large-product click handlers call it directly.
     */
    public ProductsAdapter(List<Object> datas, OnProductsAdapterListener onProductsAdapterListener) {
        this.datas = datas;
        this.onProductsAdapterListener = onProductsAdapterListener;
    }

    /**
     * Builds a holder for the view type chosen by getItemViewType. TYPE_PRODUCT has no explicit
     * branch and reaches the final else, as would any unknown id.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater  = LayoutInflater.from(parent.getContext());

        // Margin rows need no layout file: a bare Space of fixed height is created here. It is
        // never bound afterwards, because onBindViewHolder has no branch for it.
        if (viewType == TYPE_MARGIN) {
            Space space = new Space(parent.getContext());
            // Converts 16dp to pixels by hand, and the cast truncates. At a density of 2.625, 16 ×
            // 2.625 = 42 px; at 1.5 it is 24 px.
            space.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (16f * parent.getContext().getResources().getDisplayMetrics().density))
            );
            return new MarginViewHolder(space);
        } else if (viewType == TYPE_BANNER) {
            AdapterCarteBannerBinding binding = AdapterCarteBannerBinding.inflate(layoutInflater, parent, false);
            return new BannerViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_PRODUCT_LARGE) {
            AdapterCarteProductLargeBinding binding = AdapterCarteProductLargeBinding.inflate(layoutInflater, parent, false);
            return new ProductLargeViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_LISTING_PUSH) {
            AdapterCarteListingPushBinding binding = AdapterCarteListingPushBinding.inflate(layoutInflater, parent, false);
            return new ListingPushViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_BANNER_THEME) {
            AdapterExploreThemeBinding binding = AdapterExploreThemeBinding.inflate(layoutInflater, parent, false);
            return new BannerThemeViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_BANNER_SQUARE_BOTTOM) {
            AdapterExploreSquareBottomBinding binding = AdapterExploreSquareBottomBinding.inflate(layoutInflater, parent, false);
            return new BannerSquareBottomViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_BANNER_SQUARE_TOP) {
            AdapterExploreSquareTopBinding binding = AdapterExploreSquareTopBinding.inflate(layoutInflater, parent, false);
            return new BannerSquareTopViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_BANNER_TWO_SIDE) {
            AdapterExploreTwoSideBinding binding = AdapterExploreTwoSideBinding.inflate(layoutInflater, parent, false);
            return new BannerTwoSideViewHolder(binding, onProductsAdapterListener);
        } else if (viewType == TYPE_CATEGORY_TITLE) {
            AdapterCategoryTitleBinding binding = AdapterCategoryTitleBinding.inflate(layoutInflater, parent, false);
            return new CategoryTitleViewHolder(binding);
        } else {
            // Reached for TYPE_PRODUCT. ProductLargeItem has its own branch above, so only
            // ProductItem rows end up in this standard card.
            AdapterCarteProductBinding binding = AdapterCarteProductBinding.inflate(layoutInflater, parent, false);
            return new ProductViewHolder(binding, onProductsAdapterListener);
        }
    }

    /**
     * Each branch checks both the holder and the item type before casting. A mismatched pair, such
     * as a margin item, falls through all branches and leaves the holder as created, instead of
     * throwing a ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the position RecyclerView passes in, so the list must not change size between the
        // notify call and the bind, or get() can go out of bounds.
        Object data = datas.get(position);
        if ((holder instanceof BannerViewHolder) && (data instanceof BannerItem)) {
            ((BannerViewHolder)holder).bindData((BannerItem)data);
        } else if ((holder instanceof ListingPushViewHolder) && (data instanceof ListingPushItem)) {
            ((ListingPushViewHolder)holder).bindData((ListingPushItem)data);
        } else if ((holder instanceof ProductViewHolder) && (data instanceof ProductItem)) {
            ((ProductViewHolder)holder).bindData((ProductItem)data);
        } else if ((holder instanceof ProductLargeViewHolder) && (data instanceof ProductLargeItem)) {
            ((ProductLargeViewHolder)holder).bindData((ProductLargeItem)data);
        } else if ((holder instanceof BannerThemeViewHolder) && (data instanceof BannerThemeItem)) {
            ((BannerThemeViewHolder)holder).bindData((BannerThemeItem)data);
        } else if ((holder instanceof BannerSquareTopViewHolder) && (data instanceof BannerSquareTopItem)) {
            ((BannerSquareTopViewHolder)holder).bindData((BannerSquareTopItem)data);
        } else if ((holder instanceof BannerSquareBottomViewHolder) && (data instanceof BannerSquareBottomItem)) {
            ((BannerSquareBottomViewHolder)holder).bindData((BannerSquareBottomItem)data);
        } else if ((holder instanceof BannerTwoSideViewHolder) && (data instanceof BannerTwoSideItem)) {
            ((BannerTwoSideViewHolder)holder).bindData((BannerTwoSideItem)data);
        } else if ((holder instanceof CategoryTitleViewHolder) && (data instanceof CategoryTitleItem)) {
            ((CategoryTitleViewHolder)holder).bindData((CategoryTitleItem)data);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The order of instanceof checks fixes the result only if one item were an instance of several
     * of these classes. Each class maps to exactly one constant.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);

        if (data instanceof MarginItem) {
            return TYPE_MARGIN;
        } else if (data instanceof BannerItem) {
            return TYPE_BANNER;
        } else if (data instanceof ListingPushItem) {
            return TYPE_LISTING_PUSH;
        } else if (data instanceof ProductItem) {
            return TYPE_PRODUCT;
        } else if (data instanceof ProductLargeItem) {
            return TYPE_PRODUCT_LARGE;
        } else if (data instanceof BannerThemeItem) {
            return TYPE_BANNER_THEME;
        } else if (data instanceof BannerSquareTopItem) {
            return TYPE_BANNER_SQUARE_TOP;
        } else if (data instanceof BannerSquareBottomItem) {
            return TYPE_BANNER_SQUARE_BOTTOM;
        } else if (data instanceof BannerTwoSideItem) {
            return TYPE_BANNER_TWO_SIDE;
        } else if (data instanceof CategoryTitleItem) {
            return TYPE_CATEGORY_TITLE;
        } else {
            // Any object that is not one of the listed item classes stops the list with an
            // exception while RecyclerView is asking for its view type.
            throw new IllegalArgumentException("Unsupported item type");
        }
    }

    // MARK: ViewHolders

    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Base class for every holder below, typed by the item class it binds, so each subclass
         * exposes a strongly typed bindData.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    /**
     * Typed on String only to satisfy the generic base. The adapter never calls its bindData.
     */
    public static class MarginViewHolder extends BaseViewHolder<String> {
        public MarginViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Nothing to bind: the Space's height is fixed in onCreateViewHolder and never changes.
         */
        public void bindData(String data) {
            // Already configured
        }
    }

    /**
     * Full-width image banner whose height depends on the banner's row count and on the screen
     * width.
     */
    public static class BannerViewHolder extends BaseViewHolder<BannerItem> {

        private final AdapterCarteBannerBinding binding;
        private final Context context;
        public BannerViewHolder(@NonNull AdapterCarteBannerBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();
            // The listener is set once. At tap time it reads the SSBanniere that the latest
            // bindData stored in the root view's tag, so a recycled holder reports its current
            // banner.
            binding.getRoot().setOnClickListener(view -> {
                SSBanniere banniere = (SSBanniere) view.getTag();
                onProductsAdapterListener.bannerSelected(banniere);
            });
        }

        /**
         * Runs in order: tag, background, image height, image load. The height must be set before
         * the posted image load, because that load reads the laid-out width.
         */
        public void bindData(BannerItem data) {
            SSBanniere banner = data.getBanner();
            SSCategorie category = data.getCategory();
            binding.getRoot().setTag(banner);

            // The colour comparison ignores case, so "#FFFFFF" also counts as white and goes to
            // the else branches. A colour string that fails to parse is swallowed, and the root
            // keeps whatever background it had before. A transparent background is used when the
            // category has a mobile background, so that background shows through; otherwise the
            // row is plain white.
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }
            } else if (!category.getBackgroundMobile().isEmpty()) {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }
            // The cast requires that the holder was inflated from a context that is an Activity. A
            // wrapped or application context would throw a ClassCastException here.
            int width = SSUtils.getScreenWidth((Activity)context);

            int height = 0;
            // Integer arithmetic, with the multiplication done first. If getValueInDPFromPixels
            // yields 360 for the screen width, then 360 − 40 = 320, 206 × 320 / 640 = 103 for one
            // row and 310 × 320 / 640 = 155 for two rows. Any other row count leaves height at 0.
            if (banner.getNbRows() == 1) {
                height = 206 * (SSUtils.getValueInDPFromPixels(context, width) - 40) / 640;
            } else if (banner.getNbRows() == 2) {
                height = 310 * (SSUtils.getValueInDPFromPixels(context, width) - 40) / 640;
            }

            // The computed height goes through getValueInDP before it is applied, and the width
            // always matches the parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SSUtils.getValueInDP(context, height));
            binding.bannerImageView.setLayoutParams(params);

            // Posting defers the load until the view has been laid out, so getWidth() returns the
            // real width instead of 0 on a freshly inflated or re-sized view. The 4 passed through
            // getValueInDP is handed to setImage along with the other arguments.
            binding.bannerImageView.post(() -> SSImageUtils.setImage(context, binding.bannerImageView, String.valueOf(banner.getPicture()), binding.bannerImageView.getWidth(), 0, SSUtils.getValueInDP(context, 4), true, "90"));
        }
    }

    /**
     * Standard product card: image, name, macaron badge or border frame, price line, availability
     * label and the add/quantity cart controls.
     */
    public static class ProductViewHolder extends BaseViewHolder<ProductItem> {

        private final AdapterCarteProductBinding binding;
        private final Context context;
        public ProductViewHolder(@NonNull AdapterCarteProductBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            // Like every listener here, it is registered once and reads the current product from
            // the tag, because bindData re-tags each view on every bind.
            binding.getRoot().setOnClickListener(view -> {
                SSProduit produit = (SSProduit) view.getTag();
                onProductsAdapterListener.productSelected(produit);
            });

            // The favourite button's tag is a Pair of product and favourite flag, unlike the other
            // tags. Only the product is forwarded; toggling the state is left to the listener's
            // owner.
            binding.favoriteImageButton.setOnClickListener(view -> {
                Pair<SSProduit, Boolean> data = (Pair<SSProduit, Boolean>)view.getTag();
                SSProduit produit = data.first;
                onProductsAdapterListener.favoriteSelected(produit);
            });

            // Fetches the accompaniments when the tap happens, using the current day, hour, date
            // and VAE mode from SSGeolocation. That way the list passed to the callback reflects
            // the moment of the tap, not the moment of binding.
            View.OnClickListener removeListener = view -> {
                SSProduit produit = (SSProduit) view.getTag();
                int jour = SSGeolocation.shared().currentJour(context);
                int heure = SSGeolocation.shared().currentHeure(context);
                Date date = SSGeolocation.shared().currentDate(context);
                boolean isVAE = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, isVAE);
                onProductsAdapterListener.removeButtonSelected(produit, accompagnements);
            };

            View.OnClickListener addListener = view -> {
                SSProduit produit = (SSProduit) view.getTag();
                int jour = SSGeolocation.shared().currentJour(context);
                int heure = SSGeolocation.shared().currentHeure(context);
                Date date = SSGeolocation.shared().currentDate(context);
                boolean isVAE = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, isVAE);
                onProductsAdapterListener.addButtonSelected(produit, accompagnements);
            };

            // The plus button shares the add listener and the minus button gets the remove
            // listener, so both routes into the cart send the same data as the standalone add
            // button.
            binding.addButton.setOnClickListener(addListener);
            binding.quantityMinusButton.setOnClickListener(removeListener);
            binding.quantityPlusButton.setOnClickListener(addListener);
        }

        /**
         * Every visual property touched here is set on every path, or reset first, because a
         * recycled holder still carries the previous product's state.
         */
        public void bindData(ProductItem data) {
            SSProduit produit = data.getProduct();
            SSCategorie category = data.getCategory();
            Boolean isFavorite = data.getFavorite();
            SSMacaron macaron = produit.getMacaronOrDiscount();

            // These tags are what the constructor's listeners read. They must be refreshed on each
            // bind, or taps would act on the product previously shown in this holder.
            binding.getRoot().setTag(produit);
            binding.favoriteImageButton.setTag(new Pair<>(produit, isFavorite));
            binding.addButton.setTag(produit);
            binding.quantityMinusButton.setTag(produit);
            binding.quantityPlusButton.setTag(produit);

            // A null or empty URL clears the drawable explicitly. Without this, a recycled holder
            // would keep showing the previous product's picture.
            String urlImage = produit.pictureURL(context, SSPictureType.produitListe);
            if (urlImage != null) {
                if (!urlImage.isEmpty()) {
                    Glide.with(context)
                            .load(urlImage)
                            .into(binding.illustrationImageView);
                } else {
                    binding.illustrationImageView.setImageDrawable(null);
                }
            } else {
                binding.illustrationImageView.setImageDrawable(null);
            }

            // A null favourite flag means favourites do not apply, so the button is hidden. Its
            // icon is still reset so it cannot show a stale "on" state if it is shown again later.
            if (isFavorite != null) {
                binding.favoriteImageButton.setVisibility(View.VISIBLE);
                binding.favoriteImageButton.setImageResource(isFavorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
            } else {
                binding.favoriteImageButton.setVisibility(View.GONE);
                binding.favoriteImageButton.setImageResource(R.drawable.ic_favorite);
            }

            // A coloured category paints both the card and the info band. It also switches the add
            // button and quantity pill to white backgrounds so they stand out against the colour.
            // Parse failures leave the previous colours in place.
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }

                try {
                    binding.infoBackgroundView.setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }

                binding.addButton.setBackgroundResource(R.drawable.bg_btn_white_16);
                binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_white_16);
            } else {
                // Same rule as the banner holders: transparent when a mobile background exists,
                // white otherwise. The info band is cleared so a previous coloured bind does not
                // remain.
                binding.getRoot().setBackgroundColor(category.getBackgroundMobile().isEmpty() ? Color.WHITE : Color.TRANSPARENT);
                binding.infoBackgroundView.setBackgroundColor(Color.TRANSPARENT);
                binding.addButton.setBackgroundResource(R.drawable.bg_btn_gray_32);
                binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_gray_quantity_16);
            }

            // Resets the badge to plain text with no padding or background. The template branches
            // below then restyle it only when they apply.
            binding.infoTextView.setPadding(0, 0, 0, 0);
            binding.infoTextView.setBackgroundColor(Color.TRANSPARENT);
            binding.infoTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default));
            binding.infoTextView.setText(macaron.getNom().toUpperCase());
            // The "color" and "color_and_background" templates both turn the badge into a tinted
            // pill. The "color_and_background" template also tints the whole info band.
            if (macaron.getTemplate().contentEquals("color") || macaron.getTemplate().contentEquals("color_and_background")) {
                if (macaron.getTemplate().contentEquals("color_and_background")) {
                    try {
                        // An alpha of 25 out of 255 leaves roughly 10% opacity, so the band is a
                        // faint wash of the macaron colour.
                        int color = ColorUtils.setAlphaComponent(Color.parseColor(macaron.getColor()), 25);
                        binding.infoBackgroundView.setBackgroundColor(color);
                    } catch (Exception ignore) {
                    }

                    binding.addButton.setBackgroundResource(R.drawable.bg_btn_white_16);
                    binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_white_16);
                }

                // The padding is asymmetric, 6dp on the sides, 4dp on top and 2dp at the bottom,
                // and is only applied when the badge gets a background.
                binding.infoTextView.setPadding(SSUtils.getValueInDP(context, 6), SSUtils.getValueInDP(context, 4), SSUtils.getValueInDP(context, 6), SSUtils.getValueInDP(context, 2));

                try {
                    SSUtils.setCustomBackground(binding.infoTextView, Color.parseColor(macaron.getColor()), SSUtils.getValueInDP(context, 3));
                } catch (Exception ignore) {
                }

                try {
                    binding.infoTextView.setTextColor(Color.parseColor(macaron.getTextColor()));
                } catch (Exception ignore) {
                }
            }

            // A border frame is drawn only for a non-empty macaron name. Otherwise the else branch
            // hides every border piece, so an empty name with this template shows nothing.
            if (macaron.getTemplate().contentEquals("color_and_border") && !macaron.getNom().isEmpty()) {
                binding.leftBorderView.setVisibility(View.VISIBLE);
                binding.rightBorderView.setVisibility(View.VISIBLE);
                try {
                    SSUtils.setCustomBackground(binding.topBorderView,
                            Color.TRANSPARENT,
                            SSUtils.getValueInDP(context, 6),
                            SSUtils.getValueInDP(context, 1),
                            Color.parseColor(macaron.getColor())
                    );

                    // Clips the top border view to its height minus 4dp, which cuts off its bottom
                    // edge so only the top and the sides of its stroked, rounded shape remain
                    // visible.
                    binding.topBorderView.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRect( 0, 0, view.getWidth(), view.getHeight() - SSUtils.getValueInDP(context, 4));
                        }
                    });
                    binding.topBorderView.setClipToOutline(true);
                } catch (Exception ignore){
                }

                try {
                    binding.leftBorderView.setBackgroundColor(Color.parseColor(macaron.getColor()));
                } catch (Exception ignore) {
                }
                try {
                    binding.rightBorderView.setBackgroundColor(Color.parseColor(macaron.getColor()));
                } catch (Exception ignore) {
                }

                // These layout params are edited in place and reapplied with setLayoutParams after
                // the switch. Without that reapply call, the edited constraints would not trigger
                // a new layout.
                ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) binding.leftBorderView.getLayoutParams();
                ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) binding.rightBorderView.getLayoutParams();

                GradientDrawable rowProgressDrawable = new GradientDrawable();
                try {
                    rowProgressDrawable.setColor(Color.parseColor(macaron.getColor()));
                } catch (Exception ignore) {
                }
                float radius = SSUtils.getValueInDP(context, 6);
                // GradientDrawable reads the radii as pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so only the two bottom corners of the footer are
                // rounded.
                rowProgressDrawable.setCornerRadii(new float[] {0, 0, 0, 0, radius, radius, radius, radius});
                binding.footerTextView.setBackground(rowProgressDrawable);

                try {
                    binding.footerTextView.setTextColor(Color.parseColor(macaron.getTextColor()));
                } catch (Exception ignore) {
                }

                binding.footerTextView.setText(macaron.getNom().toUpperCase());

                // With a border frame, the macaron name moves to the footer and the inline badge
                // is emptied, so the name is not shown twice.
                binding.infoTextView.setText("");

                // Each case sets which frame pieces show and where the side borders attach. A
                // value of −1 clears a constraint. A side anchored to the footer's top stops above
                // the footer; one anchored to the root's bottom runs to the bottom of the card.
                // TYPE_BORDER_NONE matches no case.
                switch (data.getBorderType()) {
                    case TYPE_BORDER_SINGLE: {
                        binding.topBorderView.setVisibility(View.VISIBLE);
                        binding.footerTextView.setVisibility(View.VISIBLE);

                        // A lone framed row gets the top border, the footer and sides that start
                        // 16dp down and stop above the footer.
                        leftLayoutParams.topMargin = SSUtils.getValueInDP(context, 16);
                        leftLayoutParams.bottomToTop = binding.footerTextView.getId();
                        leftLayoutParams.bottomToBottom = -1;

                        rightLayoutParams.topMargin = SSUtils.getValueInDP(context, 16);
                        rightLayoutParams.bottomToTop = binding.footerTextView.getId();
                        rightLayoutParams.bottomToBottom = -1;
                        break;
                    }

                    // The first row of a frame has a top border but no footer, and its sides run
                    // to the bottom of the card so they join the next row.
                    case TYPE_BORDER_TOP: {
                        binding.topBorderView.setVisibility(View.VISIBLE);
                        binding.footerTextView.setVisibility(View.GONE);

                        leftLayoutParams.topMargin = SSUtils.getValueInDP(context, 16);
                        leftLayoutParams.bottomToTop = -1;
                        leftLayoutParams.bottomToBottom = binding.rootLayout.getId();

                        rightLayoutParams.topMargin = SSUtils.getValueInDP(context, 16);
                        rightLayoutParams.bottomToTop = -1;
                        rightLayoutParams.bottomToBottom = binding.rootLayout.getId();
                        break;
                    }

                    // A middle row shows only the sides, running from the very top to the bottom
                    // so they meet the rows above and below.
                    case TYPE_BORDER_MID: {
                        binding.topBorderView.setVisibility(View.GONE);
                        binding.footerTextView.setVisibility(View.GONE);

                        leftLayoutParams.topMargin = SSUtils.getValueInDP(context, 0);
                        leftLayoutParams.bottomToTop = -1;
                        leftLayoutParams.bottomToBottom = binding.rootLayout.getId();

                        rightLayoutParams.topMargin = SSUtils.getValueInDP(context, 0);
                        rightLayoutParams.bottomToTop = -1;
                        rightLayoutParams.bottomToBottom = binding.rootLayout.getId();
                        break;
                    }

                    // The last row of a frame starts its sides at the top edge and ends them on
                    // the footer, which closes the frame.
                    case TYPE_BORDER_BOTTOM: {
                        binding.topBorderView.setVisibility(View.GONE);
                        binding.footerTextView.setVisibility(View.VISIBLE);

                        leftLayoutParams.topMargin = SSUtils.getValueInDP(context, 0);
                        leftLayoutParams.bottomToTop = binding.footerTextView.getId();
                        leftLayoutParams.bottomToBottom = -1;

                        rightLayoutParams.topMargin = SSUtils.getValueInDP(context, 0);
                        rightLayoutParams.bottomToTop = binding.footerTextView.getId();
                        rightLayoutParams.bottomToBottom = -1;
                        break;
                    }
                }

                binding.leftBorderView.setLayoutParams(leftLayoutParams);
                binding.rightBorderView.setLayoutParams(rightLayoutParams);
            } else {
                // Hides all border pieces so a holder recycled from a framed row does not keep its
                // frame.
                binding.topBorderView.setVisibility(View.GONE);
                binding.leftBorderView.setVisibility(View.GONE);
                binding.rightBorderView.setVisibility(View.GONE);
                binding.footerTextView.setVisibility(View.GONE);
            }

            binding.nameTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default));
            binding.nameTextView.setText(produit.getNom());

            SpannableString spannableString;
            // The strike-through part is prefixed with two spaces, so the span offsets below
            // include those spaces in its length.
            String priceText = SSFormatters.prix(produit.prix());
            String strikeThroughText = "  " + SSFormatters.prix(produit.prixBarre());

            String piecesText = "";

            // 1 pièce seulement, afficher le prix du dépôt
            if (produit.getQuantity() == 1) {
                if (produit.getDeposit() > 0) {
                    piecesText = "+" + SSFormatters.prix(produit.getDeposit());
                }
                // Plusieurs pièces, autre que 1
            } else if (produit.getQuantity() > 1) {
                // The bullet separator is added only when the cart is prepared, because only then
                // does a price come before the piece count.
                piecesText = (SSGeolocation.shared().isCartPrepared() ? " • " : "") + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity()));
            }

            // The line is built as [price][  old price][pieces], where the two price parts appear
            // only when the cart is prepared and the old price only when it is positive. When the
            // cart is not prepared, the text is just the deposit or the piece count.
            String finalText = "";
            if (SSGeolocation.shared().isCartPrepared()) {
                finalText += priceText;
                if (produit.prixBarre() > 0) {
                    finalText += strikeThroughText;
                }
            }
            finalText += piecesText;

            // Example with the cart prepared and a positive old price: if the price text has 6
            // characters, the strike part has 8 and the pieces part has 9, the text is 23
            // characters long. The strike span then covers 6 to 14 and the pieces span covers 14
            // to 23. When the cart is not prepared, the pieces span starts at 0.
            try {
                int strikeThroughStart = priceText.length();
                int strikeThroughEnd = strikeThroughStart + strikeThroughText.length();

                // Mirrors the way finalText was assembled. Without this, the pieces span would
                // start past the end of the text when no price precedes it.
                int piecesStart = 0;
                if (SSGeolocation.shared().isCartPrepared()) {
                    piecesStart = priceText.length() + (produit.prixBarre() > 0 ? strikeThroughText.length() : 0);
                }
                int piecesEnd = piecesStart + piecesText.length();

                spannableString = new SpannableString(finalText);

                if (SSGeolocation.shared().isCartPrepared()) {
                    int priceColor = category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default);
                    spannableString.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The length check keeps setSpan inside the text's bounds. The same range gets
                    // both the colour and the strike line.
                    if (produit.prixBarre() > 0 && strikeThroughEnd <= spannableString.length()) {
                        int strikeThroughColor = category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.strike_through);
                        spannableString.setSpan(new ForegroundColorSpan(strikeThroughColor), strikeThroughStart, strikeThroughEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new StrikethroughSpan(), strikeThroughStart, strikeThroughEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The pieces span is applied in every case, including when piecesText is empty and
                // its start equals its end.
                int textSecondaryColor = category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_secondary);
                spannableString.setSpan(new ForegroundColorSpan(textSecondaryColor), piecesStart, piecesEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.priceTextView.setText(spannableString);
            } catch (Exception exception) {
                binding.priceTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_secondary));
                binding.priceTextView.setText(priceText);
            }

            // "Victime de son succès" products, identified by id in SSGeolocation's unavailable
            // list, take priority over every date, hour and mode rule below.
            boolean produitVictimeSuccess = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());
            Date date = SSGeolocation.shared().currentDate(context);
            int heure = SSGeolocation.shared().currentHeure(context);

            // Hidden first so that when no branch below shows the label, a recycled holder does
            // not keep a previous product's label.
            binding.unavailableTextView.setVisibility(View.GONE);
            if (produitVictimeSuccess) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.victime_de_son_succes));
            } else if (date.getTime() < produit.getDateFrom().getTime() || date.getTime() > produit.getDateTo().getTime()) {
                if (date.getTime() >= produit.getDateFrom().getTime() || (produit.getPreorderType() == SSProduit.SSPreorderType.NONE)) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (heure < produit.getVisibiliteFrom() || heure > produit.getVisibiliteTo()) {
                if (produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                if (produit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae() && (produit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY)) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
            }


            // The cart controls follow their own chain, which is close to the label rules but not
            // identical. Hour and VAE/VAD mismatches here do not look at VADONLY or VAEONLY, so a
            // product can show no label yet have its add controls hidden.
            if (produitVictimeSuccess) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((date.getTime() < produit.getDateFrom().getTime() && (produit.getPreorderType() == SSProduit.SSPreorderType.NONE)) || (date.getTime() > produit.getDateTo().getTime())) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if (!((heure >= produit.getVisibiliteFrom() && heure <= produit.getVisibiliteTo()) || (produit.getPreorderType() != SSProduit.SSPreorderType.NONE))) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((!produit.isEnableVae() && SSGeolocation.shared().isVae()) || (!produit.isEnableVad() && !SSGeolocation.shared().isVae())) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else {
                // A product already in the cart shows the quantity stepper with its count instead
                // of the add button.
                if (produit.getCartQuantity() > 0) {
                    binding.addButton.setVisibility(View.GONE);
                    binding.quantityLayout.setVisibility(View.VISIBLE);
                    binding.addImageView.setVisibility(View.GONE);

                    binding.quantityTextView.setText(String.valueOf(produit.getCartQuantity()));

                    // While an add is in progress, the spinner replaces the count. INVISIBLE
                    // rather than GONE keeps the count's space, so the stepper does not change
                    // width.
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

            // Picks the separator colour from the category theme on every bind, so a recycled
            // holder does not keep the other theme's colour.
            binding.separatorView.setBackgroundResource(category.getTheme().contentEquals("dark") ? R.color.tag_color : R.color.button_gray_background);

            // The progress view's end margin is 59dp when the quantity stepper is shown (cart
            // quantity above 0) and 28dp when the add button is shown.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.addProgressView.getLayoutParams();
            layoutParams.setMarginEnd(SSUtils.getValueInDP(context,(produit.getCartQuantity() > 0) ? 59 : 28));
            binding.addProgressView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A horizontal strip of tappable cards, each an image with a label underneath, rebuilt from
     * scratch on every bind.
     */
    public static class ListingPushViewHolder extends BaseViewHolder<ListingPushItem> {

        private final AdapterCarteListingPushBinding binding;
        private final Context context;
        private final OnProductsAdapterListener onProductsAdapterListener;

        public ListingPushViewHolder(@NonNull AdapterCarteListingPushBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();
            this.onProductsAdapterListener = onProductsAdapterListener;
        }

        /**
         * Unlike the other holders, the click listener is created inside bindData and shared by
         * all cards of this bind. Each card carries its own SSListingPush in its tag.
         */
        public void bindData(ListingPushItem data) {
            List<SSListingPush> listingPushes = data.getListingPushes();
            // Clears the cards from the previous bind. Without this, a recycled holder would
            // append new cards after the old ones.
            binding.listingPushContentLayout.removeAllViews();

            // Both the tag and the listener are checked for null before the callback is made, so a
            // card without a tag does nothing when tapped.
            View.OnClickListener onClickListener = view -> {
                SSListingPush listingPush = (SSListingPush) view.getTag();
                if (listingPush != null && onProductsAdapterListener != null) {
                    onProductsAdapterListener.listingPushSelected(listingPush);
                }
            };

            // Needs an Activity context, as in the banner holder, to read the screen width.
            int screenWidth = SSUtils.getScreenWidth((Activity)context);
            int margin = SSUtils.getValueInDP(context, 8);
            int startMargin = SSUtils.getValueInDP(context, 16);
            // Each card is 80% of the screen width, so the next card peeks in from the edge and
            // signals that the strip scrolls.
            int width = (int)(screenWidth * 0.8);

            for (int i = 0; i < listingPushes.size(); i++) {
                SSListingPush listingPush = listingPushes.get(i);

                RelativeLayout listingPushLayout = new RelativeLayout(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                // The first card gets a 16dp start margin and the others get 8dp, and only the
                // last card gets an 8dp end margin. With three cards the margins are (16, 0, 0,
                // 0), (8, 0, 0, 0) and (8, 0, 8, 0); a single card gets (16, 0, 8, 0).
                int endMargin = i == listingPushes.size() - 1 ? margin : 0;
                params.setMargins(i == 0 ? startMargin : margin, 0, endMargin, 0);
                listingPushLayout.setLayoutParams(params);

                // The card is tagged and given the listener before the image and text are added,
                // so taps anywhere on the card report this listing push.
                listingPushLayout.setTag(listingPush);
                listingPushLayout.setOnClickListener(onClickListener);
                binding.listingPushContentLayout.addView(listingPushLayout);

                // Create ImageView programmatically
                ImageView imageView = new ImageView(context);
                // The image is fixed at 100dp high and centre-cropped. The same 100dp is used as
                // the text's top margin below, which places the label just under the image.
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SSUtils.getValueInDP(context, 100)
                );
                imageView.setLayoutParams(imageParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Set the image
                SSImageUtils.setImage(context, imageView, String.valueOf(listingPush.getIdPicture()), width, SSUtils.getValueInDP(context, 100));
                listingPushLayout.addView(imageView);

                // Create TextView programmatically
                SofiaProTextView textView = new SofiaProTextView(context);
                // The 30dp label row has its top margin set to the image height, because a
                // RelativeLayout without position rules stacks its children at the top-left
                // corner.
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SSUtils.getValueInDP(context, 30)
                );

                // Set the margins for the TextView
                textParams.setMargins(0, SSUtils.getValueInDP(context, 100), 0, 0);

                // Apply layout parameters to the TextView
                textView.setLayoutParams(textParams);

                // Set TextView properties
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); // Set the text size (in scaled pixels)
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));

                // Set TextView content
                textView.setText(listingPush.getLabel());

                // Add the TextView to the listingPushLayout (RelativeLayout)
                listingPushLayout.addView(textView);
            }
        }
    }

    /**
     * Larger product card. Its listeners, macaron styling, availability label and cart-control
     * rules match the standard card, but the price and the piece count go into separate views and
     * it has no border frame.
     */
    public static class ProductLargeViewHolder extends BaseViewHolder<ProductLargeItem> {

        private final AdapterCarteProductLargeBinding binding;
        private final Context context;
        public ProductLargeViewHolder(@NonNull AdapterCarteProductLargeBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.getRoot().setOnClickListener(view -> {
                SSProduit produit = (SSProduit) view.getTag();
                onProductsAdapterListener.productSelected(produit);
            });

            binding.favoriteImageButton.setOnClickListener(view -> {
                Pair<SSProduit, Boolean> data = (Pair<SSProduit, Boolean>)view.getTag();
                SSProduit produit = data.first;
                onProductsAdapterListener.favoriteSelected(produit);
            });

            View.OnClickListener removeListener = view -> {
                SSProduit produit = (SSProduit) view.getTag();
                int jour = SSGeolocation.shared().currentJour(context);
                int heure = SSGeolocation.shared().currentHeure(context);
                Date date = SSGeolocation.shared().currentDate(context);
                boolean isVAE = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, isVAE);
                onProductsAdapterListener.removeButtonSelected(produit, accompagnements);
            };

            View.OnClickListener addListener = view -> {
                SSProduit produit = (SSProduit) view.getTag();
                int jour = SSGeolocation.shared().currentJour(context);
                int heure = SSGeolocation.shared().currentHeure(context);
                Date date = SSGeolocation.shared().currentDate(context);
                boolean isVAE = SSGeolocation.shared().isVae();
                List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(context, produit.getIdProduit(), 0, jour, heure, date, isVAE);
                onProductsAdapterListener.addButtonSelected(produit, accompagnements);
            };

            binding.addButton.setOnClickListener(addListener);
            binding.quantityMinusButton.setOnClickListener(removeListener);
            binding.quantityPlusButton.setOnClickListener(addListener);
        }

        /**
         * Binds in the same order as the standard card, and it too resets every property so
         * recycled holders do not keep stale state.
         */
        public void bindData(ProductLargeItem data) {
            SSProduit produit = data.getProduct();
            SSCategorie category = data.getCategory();
            Boolean isFavorite = data.getFavorite();
            SSMacaron macaron = produit.getMacaronOrDiscount();

            binding.getRoot().setTag(produit);
            binding.favoriteImageButton.setTag(new Pair<>(produit, isFavorite));
            binding.addButton.setTag(produit);
            binding.quantityMinusButton.setTag(produit);
            binding.quantityPlusButton.setTag(produit);

            // Posted so that the image view's laid-out width is known when the image is requested,
            // as in the banner holder.
            binding.illustrationImageView.post(() -> SSImageUtils.setImage(context, binding.illustrationImageView, String.valueOf(produit.getPicture()), binding.illustrationImageView.getWidth(), 0, 0, true, "90"));

            if (isFavorite != null) {
                binding.favoriteImageButton.setVisibility(View.VISIBLE);
                binding.favoriteImageButton.setImageResource(isFavorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
            } else {
                binding.favoriteImageButton.setVisibility(View.GONE);
                binding.favoriteImageButton.setImageResource(R.drawable.ic_favorite);
            }

            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }

                try {
                    binding.infoBackgroundView.setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }

                binding.addButton.setBackgroundResource(R.drawable.bg_btn_white_16);
                binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_white_16);
            } else {
                binding.getRoot().setBackgroundColor(category.getBackgroundMobile().isEmpty() ? Color.WHITE : Color.TRANSPARENT);
                binding.infoBackgroundView.setBackgroundColor(Color.TRANSPARENT);
                binding.addButton.setBackgroundResource(R.drawable.bg_btn_gray_32);
                binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_gray_quantity_16);
            }

            binding.infoTextView.setPadding(0, 0, 0, 0);
            binding.infoTextView.setBackgroundColor(Color.TRANSPARENT);
            binding.infoTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default));
            binding.infoTextView.setText(macaron.getNom().toUpperCase());
            if (macaron.getTemplate().contentEquals("color") || macaron.getTemplate().contentEquals("color_and_background")) {
                if (macaron.getTemplate().contentEquals("color_and_background")) {
                    try {
                        int color = ColorUtils.setAlphaComponent(Color.parseColor(macaron.getColor()), 25);
                        binding.infoBackgroundView.setBackgroundColor(color);
                    } catch (Exception ignore) {
                    }

                    binding.addButton.setBackgroundResource(R.drawable.bg_btn_white_16);
                    binding.quantityLayout.setBackgroundResource(R.drawable.bg_btn_white_16);
                }

                binding.infoTextView.setPadding(SSUtils.getValueInDP(context, 6), SSUtils.getValueInDP(context, 4), SSUtils.getValueInDP(context, 6), SSUtils.getValueInDP(context, 2));

                try {
                    SSUtils.setCustomBackground(binding.infoTextView, Color.parseColor(macaron.getColor()), SSUtils.getValueInDP(context, 3));
                } catch (Exception ignore) {
                }

                try {
                    binding.infoTextView.setTextColor(Color.parseColor(macaron.getTextColor()));
                } catch (Exception ignore) {
                }
            }

            binding.nameTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default));
            binding.nameTextView.setText(produit.getNom());

            // When there is an old price, the text is "[price]  [old price]". The strike-through
            // starts two characters after the price because of the two spaces. Example: with a
            // 6-character price, the spans start at 8 and run to the end of the text.
            String priceText = SSFormatters.prix(produit.prix());
            double prixBarre = produit.prixBarre();

            if (prixBarre > 0) {
                String strikeThroughText = SSFormatters.prix(prixBarre);
                String finalText = priceText + "  " + strikeThroughText;
                int strikeThroughStart = priceText.length() + 2;

                if (strikeThroughStart + strikeThroughText.length() <= finalText.length()) {
                    try {
                        SpannableString spannableString = new SpannableString(finalText);

                        int priceColor = category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_default);
                        spannableString.setSpan(new ForegroundColorSpan(priceColor), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int strikeThroughColor = category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.strike_through);
                        // Here the strike span runs to the end of the text, rather than to a
                        // computed end as in the standard card.
                        spannableString.setSpan(new ForegroundColorSpan(strikeThroughColor), strikeThroughStart, finalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new StrikethroughSpan(), strikeThroughStart, finalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.priceTextView.setText(spannableString);
                    } catch (Exception exception) {
                        // Any failure while styling falls back to the bare price. In the light
                        // theme, the fallback colour is the strike-through colour, the same colour
                        // used when there is no old price.
                        binding.priceTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.strike_through));
                        binding.priceTextView.setText(priceText);
                    }
                } else {
                    binding.priceTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.strike_through));
                    binding.priceTextView.setText(priceText);
                }
            } else {
                binding.priceTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.strike_through));
                binding.priceTextView.setText(priceText);
            }

            // The price view is hidden entirely when the cart is not prepared, whereas the
            // standard card leaves the price out of a shared text line.
            binding.priceTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

            // The piece-count view is cleared first, so a product with no deposit and a quantity
            // of 1 or less shows an empty line rather than stale text.
            binding.nbPiecesTextView.setTextColor(category.getTheme().contentEquals("dark") ? Color.WHITE : ContextCompat.getColor(context, R.color.text_secondary));
            binding.nbPiecesTextView.setText("");

            // 1 pièce seulement, afficher le prix du dépôt
            if (produit.getQuantity() == 1) {
                if (produit.getDeposit() > 0) {
                    String nbPiecesString = "+" + SSFormatters.prix(produit.getDeposit());
                    binding.nbPiecesTextView.setText(nbPiecesString);
                }
            } else if (produit.getQuantity() > 1) {
                // Uses "• " without a leading space because the count sits in its own view. The
                // bullet appears only when the price view is visible.
                String nbPiecesString = (SSGeolocation.shared().isCartPrepared() ? "• " : "") + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity()));
                binding.nbPiecesTextView.setText(nbPiecesString);
            }

            // Same availability and cart-control rules as ProductViewHolder.bindData, applied to
            // this card's views.
            boolean produitVictimeSuccess = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());
            Date date = SSGeolocation.shared().currentDate(context);
            int heure = SSGeolocation.shared().currentHeure(context);

            binding.unavailableTextView.setVisibility(View.GONE);
            if (produitVictimeSuccess) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.victime_de_son_succes));
            } else if (date.getTime() < produit.getDateFrom().getTime() || date.getTime() > produit.getDateTo().getTime()) {
                if (date.getTime() >= produit.getDateFrom().getTime() || (produit.getPreorderType() == SSProduit.SSPreorderType.NONE)) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (heure < produit.getVisibiliteFrom() || heure > produit.getVisibiliteTo()) {
                if (produit.getPreorderType() == SSProduit.SSPreorderType.NONE) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                if (produit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                    binding.unavailableTextView.setVisibility(View.VISIBLE);
                    binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
                }
            } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae() && (produit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY)) {
                binding.unavailableTextView.setVisibility(View.VISIBLE);
                binding.unavailableTextView.setText(context.getString(R.string.produit_non_disponible));
            }


            if (produitVictimeSuccess) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((date.getTime() < produit.getDateFrom().getTime() && (produit.getPreorderType() == SSProduit.SSPreorderType.NONE)) || (date.getTime() > produit.getDateTo().getTime())) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if (!((heure >= produit.getVisibiliteFrom() && heure <= produit.getVisibiliteTo()) || (produit.getPreorderType() != SSProduit.SSPreorderType.NONE))) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else if ((!produit.isEnableVae() && SSGeolocation.shared().isVae()) || (!produit.isEnableVad() && !SSGeolocation.shared().isVae())) {
                binding.addButton.setVisibility(View.GONE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);
            } else {
                if (produit.getCartQuantity() > 0) {
                    binding.addButton.setVisibility(View.GONE);
                    binding.quantityLayout.setVisibility(View.VISIBLE);
                    binding.addImageView.setVisibility(View.GONE);

                    binding.quantityTextView.setText(String.valueOf(produit.getCartQuantity()));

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

            binding.separatorView.setBackgroundResource(category.getTheme().contentEquals("dark") ? R.color.tag_color : R.color.button_gray_background);

            // Moves the progress view over the stepper or over the add button, with the same 59dp
            // and 28dp margins as the standard card.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.addProgressView.getLayoutParams();
            layoutParams.setMarginEnd(SSUtils.getValueInDP(context,(produit.getCartQuantity() > 0) ? 59 : 28));
            binding.addProgressView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Theme banner: a rounded coloured block with optional background image, texts and a
     * call-to-action button, all styled by applyInstance.
     */
    public static class BannerThemeViewHolder extends BaseViewHolder<BannerThemeItem> {

        private final AdapterExploreThemeBinding binding;
        private final Context context;
        public BannerThemeViewHolder(@NonNull AdapterExploreThemeBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            // Only the CTA button is clickable. The item is read from its tag, which bindData
            // sets, and the banner is taken from that item.
            binding.ctaButton.setOnClickListener(view -> {
                if (onProductsAdapterListener != null) {
                    BannerThemeItem item = (BannerThemeItem)binding.ctaButton.getTag();
                    onProductsAdapterListener.bannerSelected(item.getBanner());
                }
            });
        }

        public void bindData(BannerThemeItem data) {
            // The tag must be set before any tap can arrive, so it comes first in the bind.
            binding.ctaButton.setTag(data);

            SSCategorie category = data.getCategory();
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }
            } else if (!category.getBackgroundMobile().isEmpty()) {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }

            // Passes the theme layout so that applyInstance draws the rounded banner background on
            // it, not on the root, which carries the category colour.
            applyInstance(context, data.getBanner(), binding.themeLayout, binding.backgroundImageView, binding.subtitleTextView, binding.titleTextView, binding.descriptionTextView, binding.ctaButton);
        }
    }

    /**
     * Square banner. Its layout's height is forced equal to its width after layout, then it is
     * styled like the other explore banners.
     */
    public static class BannerSquareTopViewHolder extends BaseViewHolder<BannerSquareTopItem> {

        private final AdapterExploreSquareTopBinding binding;
        private final Context context;
        public BannerSquareTopViewHolder(@NonNull AdapterExploreSquareTopBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(view -> {
                if (onProductsAdapterListener != null) {
                    BannerSquareTopItem item = (BannerSquareTopItem)binding.ctaButton.getTag();
                    onProductsAdapterListener.bannerSelected(item.getBanner());
                }
            });
        }

        public void bindData(BannerSquareTopItem data) {
            binding.ctaButton.setTag(data);

            SSCategorie category = data.getCategory();
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }
            } else if (!category.getBackgroundMobile().isEmpty()) {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }

            // The width is only known after layout, so the resizing and styling are posted.
            // applyInstance then runs when the background image view already has a width to pass
            // to setImage.
            binding.squareTopLayout.post(() -> {
                ViewGroup.LayoutParams params = binding.squareTopLayout.getLayoutParams();
                // Setting the height to the current width makes the block square; requestLayout
                // applies the change. Example: a laid-out width of 1000px gives params.height =
                // 1000.
                params.height = binding.squareTopLayout.getWidth();
                binding.squareTopLayout.requestLayout();

                applyInstance(context, data.getBanner(), binding.squareTopLayout, binding.backgroundImageView, binding.subtitleTextView, binding.titleTextView, binding.descriptionTextView, binding.ctaButton);
            });
        }
    }

    /**
     * Same square-sizing and styling as BannerSquareTopViewHolder, bound to the bottom-aligned
     * square layout.
     */
    public static class BannerSquareBottomViewHolder extends BaseViewHolder<BannerSquareBottomItem> {

        private final AdapterExploreSquareBottomBinding binding;
        private final Context context;
        public BannerSquareBottomViewHolder(@NonNull AdapterExploreSquareBottomBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(view -> {
                if (onProductsAdapterListener != null) {
                    BannerSquareBottomItem item = (BannerSquareBottomItem)binding.ctaButton.getTag();
                    onProductsAdapterListener.bannerSelected(item.getBanner());
                }
            });
        }

        public void bindData(BannerSquareBottomItem data) {
            binding.ctaButton.setTag(data);

            SSCategorie category = data.getCategory();
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }
            } else if (!category.getBackgroundMobile().isEmpty()) {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }

            binding.squareBottomLayout.post(() -> {
                ViewGroup.LayoutParams params = binding.squareBottomLayout.getLayoutParams();
                params.height = binding.squareBottomLayout.getWidth();
                binding.squareBottomLayout.requestLayout();

                applyInstance(context, data.getBanner(), binding.squareBottomLayout, binding.backgroundImageView, binding.subtitleTextView, binding.titleTextView, binding.descriptionTextView, binding.ctaButton);
            });
        }
    }

    /**
     * Two-sided banner with an oval accent filled with the banner colour, and no title view.
     */
    public static class BannerTwoSideViewHolder extends BaseViewHolder<BannerTwoSideItem> {

        private final AdapterExploreTwoSideBinding binding;
        private final Context context;
        public BannerTwoSideViewHolder(@NonNull AdapterExploreTwoSideBinding binding, @NonNull OnProductsAdapterListener onProductsAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(view -> {
                if (onProductsAdapterListener != null) {
                    BannerTwoSideItem item = (BannerTwoSideItem)binding.ctaButton.getTag();
                    onProductsAdapterListener.bannerSelected(item.getBanner());
                }
            });
        }

        public void bindData(BannerTwoSideItem data) {
            binding.ctaButton.setTag(data);

            SSCategorie category = data.getCategory();
            if (!category.getBackgroundColor().isEmpty() && !category.getBackgroundColor().toLowerCase().contentEquals("#ffffff")) {
                try {
                    binding.getRoot().setBackgroundColor(Color.parseColor(category.getBackgroundColor()));
                } catch (Exception ignore) {
                }
            } else if (!category.getBackgroundMobile().isEmpty()) {
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }

            SSBanniere banniere = data.getBanner();
            String backgroundColor = banniere.getColor();

            // The oval uses the banner colour, or black when that colour string is empty, and is
            // always filled.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.getPaint().setColor(!backgroundColor.isEmpty() ? Color.parseColor(backgroundColor) : Color.BLACK);
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            binding.arcView.setBackground(shapeDrawable);

            // Passes null for the title, which applyInstance checks for, because this layout has
            // no title view.
            applyInstance(context, data.getBanner(), binding.twoSideLayout, binding.backgroundImageView, binding.subtitleTextView, null, binding.descriptionTextView, binding.ctaButton);
        }
    }

    /**
     * Category header with a name and a short description that collapses to two lines behind a
     * "see more" toggle.
     */
    public static class CategoryTitleViewHolder extends BaseViewHolder<CategoryTitleItem> {

        private final AdapterCategoryTitleBinding binding;
        private final Context context;
        public CategoryTitleViewHolder(@NonNull AdapterCategoryTitleBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            context = binding.getRoot().getContext();

            // Toggles the expanded flag on the SSCategorie itself, not on the holder, so the
            // choice persists when the row is recycled and bound again. The description is then
            // redrawn at once.
            binding.seeMoreLayout.setOnClickListener(view -> {
                SSCategorie categorie = (SSCategorie)view.getTag();
                categorie.setSeeMoreActive(!categorie.isSeeMoreActive());
                reloadDescription(categorie);
            });
        }

        public void bindData(CategoryTitleItem data) {
            SSCategorie categorie = data.getCategory();

            // Title rows use only the mobile background rule, transparent or white, and ignore the
            // category background colour used by the other rows.
            binding.getRoot().setBackgroundColor(categorie.getBackgroundMobile().isEmpty() ? Color.WHITE : Color.TRANSPARENT);

            if (categorie.getTheme().contentEquals("dark")) {
                binding.titleTextView.setTextColor(Color.WHITE);
                binding.descriptionTextView.setTextColor(Color.WHITE);
            } else {
                binding.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                binding.descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            }

            binding.seeMoreLayout.setTag(data.getCategory());
            binding.titleTextView.setText(categorie.getNom());
            reloadDescription(categorie);
        }

        /**
         * An empty short description hides both the text and the toggle.
         */
        private void reloadDescription(SSCategorie categorie) {
            if (!categorie.getDescriptionShort().isEmpty()) {
                binding.descriptionTextView.setVisibility(View.VISIBLE);
                binding.descriptionTextView.setText(categorie.getDescriptionShort());
                // When expanded, the toggle always stays visible so the user can collapse the text
                // again.
                if (categorie.isSeeMoreActive()) {
                    binding.descriptionTextView.setMaxLines(Integer.MAX_VALUE);

                    binding.seeMoreLayout.setVisibility(View.VISIBLE);
                    binding.seeMoreImageView.setImageResource(R.drawable.see_less);
                    binding.seeMoreTextView.setText(context.getString(R.string.voir_moins));
                } else {
                    // When collapsed, the line count is only known after layout, so the decision
                    // is posted. Text of more than two lines is cut to two and the toggle is
                    // shown; shorter text is shown in full and the toggle is hidden.
                    binding.descriptionTextView.post(() -> {
                        if (binding.descriptionTextView.getLayout().getLineCount() > 2) {
                            binding.descriptionTextView.setMaxLines(2);

                            binding.seeMoreLayout.setVisibility(View.VISIBLE);
                            binding.seeMoreImageView.setImageResource(R.drawable.see_more);
                            binding.seeMoreTextView.setText(context.getString(R.string.voir_plus));
                        } else {
                            binding.descriptionTextView.setMaxLines(Integer.MAX_VALUE);

                            binding.seeMoreLayout.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                binding.descriptionTextView.setVisibility(View.GONE);
                binding.seeMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the shared parts of the explore banners. It relies on the getColor, getHeadlineText,
     * getBodyText and getLinkText strings being non-null, since each is tested with isEmpty.
     * titleTextView may be null.
     */
    private static void applyInstance(Context context, SSBanniere banniere, ConstraintLayout layout, ImageView backgroundImageView, TextView subtitleTextView, TextView titleTextView, TextView descriptionTextView, Button ctaButton) {
        int color = Color.WHITE;
        int buttonBackgroundDrawable = R.drawable.bg_btn_black_15;
        int buttonTextColor = Color.WHITE;

        // A picture id of 0 or below hides the background image. The image request uses
        // backgroundImageView.getWidth(), which in the theme and two-side holders is read without
        // a posted layout pass.
        if (banniere.getPicture() > 0) {
            backgroundImageView.setVisibility(View.VISIBLE);
            SSImageUtils.setImage(context, backgroundImageView, String.valueOf(banniere.getPicture()), backgroundImageView.getWidth(), 0, SSUtils.getValueInDP(context, 4));
        } else {
            backgroundImageView.setVisibility(View.GONE);
        }

        String buttonThemeString = banniere.getButtonTheme();
        // Starts from white text and a black button with white text. Each "_light" theme switches
        // the text to the default dark colour; the "mono" and "champagne" themes change the button
        // drawable. An unlisted theme keeps the defaults.
        if (banniere.getButtonTheme() != null && !banniere.getButtonTheme().isEmpty()) {
            switch (buttonThemeString) {
                case "main_dark":
                    buttonBackgroundDrawable = R.drawable.bg_btn_black_15;
                    buttonTextColor = Color.WHITE;
                    break;
                case "main_light":
                    color = ContextCompat.getColor(context, R.color.text_default);
                    buttonBackgroundDrawable = R.drawable.bg_btn_black_15;
                    buttonTextColor = Color.WHITE;
                    break;
                case "mono_dark":
                    buttonBackgroundDrawable = R.drawable.bg_btn_clear_bordered_white_15;
                    buttonTextColor = Color.WHITE;
                    break;
                case "mono_light":
                    color = ContextCompat.getColor(context, R.color.text_default);
                    buttonBackgroundDrawable = R.drawable.bg_btn_clear_bordered_black_15;
                    buttonTextColor = ContextCompat.getColor(context, R.color.text_default);
                    break;
                case "champagne_dark":
                    buttonBackgroundDrawable = R.drawable.bg_btn_champagne_15;
                    buttonTextColor = Color.WHITE;
                    break;
                case "champagne_light":
                    color = ContextCompat.getColor(context, R.color.text_default);
                    buttonBackgroundDrawable = R.drawable.bg_btn_champagne_15;
                    buttonTextColor = Color.WHITE;
                    break;
            }
        }

        // The text colour is read once here and used for the subtitle, title and description
        // alike.
        int finalColor = color;
        String backgroundColorString = banniere.getColor();

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The background falls back to black when the banner colour is empty. The 8dp corner
        // radius is applied to the layout passed in, not to the row's root.
        gradientDrawable.setColor(!backgroundColorString.isEmpty() ? Color.parseColor(backgroundColorString) : Color.BLACK);
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 8));
        layout.setBackground(gradientDrawable);
        subtitleTextView.setTextColor(finalColor);

        String subtitleString = banniere.getHeadlineText();
        if (!subtitleString.isEmpty()) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(subtitleString.toUpperCase());
        } else {
            subtitleTextView.setVisibility(View.GONE);
            subtitleTextView.setText("");
        }

        // Skipped for layouts without a title view, such as the two-sided banner.
        if (titleTextView != null) {
            titleTextView.setTextColor(finalColor);

            String titleString = banniere.getTitleText();
            if (!titleString.isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleString);
            } else {
                titleTextView.setVisibility(View.GONE);
                titleTextView.setText("");
            }
        }

        descriptionTextView.setTextColor(finalColor);

        String descriptionString = banniere.getBodyText();
        if (!descriptionString.isEmpty()) {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(descriptionString);
        } else {
            descriptionTextView.setVisibility(View.GONE);
            descriptionTextView.setText("");
        }

        // The button style is applied even when the button ends up hidden, so it is correct if a
        // later bind shows it. An empty link text hides the button and clears its text.
        ctaButton.setBackgroundResource(buttonBackgroundDrawable);
        ctaButton.setTextColor(buttonTextColor);

        String ctaButtonTextString = banniere.getLinkText();
        if (!ctaButtonTextString.isEmpty()) {
            ctaButton.setVisibility(View.VISIBLE);
            ctaButton.setText(ctaButtonTextString);
        } else {
            ctaButton.setVisibility(View.GONE);
            ctaButton.setText("");
        }
    }
}
