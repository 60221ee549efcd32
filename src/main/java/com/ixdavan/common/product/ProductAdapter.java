/*
 * Turns a mixed list of item objects into the sections of a product detail screen: a header with
 * media, badges and price, a cart quantity row, ingredient sections, side-option groups and legal
 * mentions. getItemViewType maps each item's class to a view type constant, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder calls that holder's bindData only when both the
 * holder and the item have the expected classes. User actions go back to the screen through one
 * listener object that is shared by all holders. The header holder owns a media pager adapter,
 * which is released on rebind and when the row is recycled.
 */
package com.ixdavan.common.product;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.AdapterProductAccompagnementBinding;
import com.ixdavan.common.databinding.AdapterProductAccompagnementHeaderBinding;
import com.ixdavan.common.databinding.AdapterProductCartQuantityBinding;
import com.ixdavan.common.databinding.AdapterProductHeaderBinding;
import com.ixdavan.common.databinding.AdapterProductIngredientsBinding;
import com.ixdavan.common.databinding.AdapterProductIngredientsDetailsBinding;
import com.ixdavan.common.databinding.AdapterProductIngredientsHeaderBinding;
import com.ixdavan.common.databinding.AdapterProductIngredientsTagsBinding;
import com.ixdavan.common.databinding.AdapterProductLegalMentionsBinding;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.products.ProductItem;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks for user actions in the rows. Every callback is optional at the call site, because
     * each holder checks the listener for null before it calls one. The side-option callbacks
     * receive the group and the product from the item that was last bound to the row.
     */
    public interface OnProductAdapterListener {
        void backSelected(@Nullable SSProduit produit);
        void favoriteSelected(@Nullable SSProduit produit);
        void ingredientsHeaderSelected(int index);
        void allergensSelected();
        void accompagnementProductSelected(@Nullable SSAccompagnement accompagnement, @Nullable SSProduit produit);
        void accompagnementProductMinusSelected(@Nullable SSAccompagnement accompagnement, @Nullable SSProduit produit);
        void accompagnementProductPlusSelected(@Nullable SSAccompagnement accompagnement, @Nullable SSProduit produit);
    }

    /**
     * Passed unchanged to the holders that react to taps. It may be null, in which case taps do
     * nothing.
     */
    private final OnProductAdapterListener onProductAdapterListener;

    /**
     * The caller's list is stored as is, not copied. Any change the caller makes to it must be
     * followed by the matching RecyclerView notify call, or position lookups in getItemViewType
     * and onBindViewHolder will go out of step.
     */
    private final List<Object> datas;

    /**
     * Each constant is paired with exactly one item class in getItemViewType and one holder class
     * in onCreateViewHolder. A new row kind needs all three places updated.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CART_QUANTITY = 1;
    public static final int TYPE_INGREDIENTS_HEADER = 2;
    public static final int TYPE_INGREDIENTS = 3;
    public static final int TYPE_INGREDIENTS_TAGS = 4;
    public static final int TYPE_INGREDIENTS_DETAILS = 5;
    public static final int TYPE_ACCOMPAGNEMENT_HEADER = 6;
    public static final int TYPE_ACCOMPAGNEMENT_PRODUCT = 7;
    public static final int TYPE_LEGAL_MENTIONS = 8;

    public ProductAdapter(@NonNull List<Object> items, OnProductAdapterListener onProductAdapterListener) {
        this.datas = items;
        this.onProductAdapterListener = onProductAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Builds a holder for the view type computed in getItemViewType. Holders that report taps
        // receive the shared listener here, at creation time, so their click handlers are set once
        // and then reused across rebinds.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(AdapterProductHeaderBinding.inflate(inflater, parent, false), onProductAdapterListener);
        } else if (viewType == TYPE_CART_QUANTITY) {
            return new CartQuantityViewHolder(AdapterProductCartQuantityBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_INGREDIENTS_HEADER) {
            return new IngredientsHeaderViewHolder(AdapterProductIngredientsHeaderBinding.inflate(inflater, parent, false), onProductAdapterListener);
        } else if (viewType == TYPE_INGREDIENTS) {
            return new IngredientsViewHolder(AdapterProductIngredientsBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_INGREDIENTS_TAGS) {
            return new IngredientsTagsViewHolder(AdapterProductIngredientsTagsBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_INGREDIENTS_DETAILS) {
            return new IngredientsDetailsViewHolder(AdapterProductIngredientsDetailsBinding.inflate(inflater, parent, false), onProductAdapterListener);
        } else if (viewType == TYPE_ACCOMPAGNEMENT_HEADER) {
            return new AccompagnementHeaderViewHolder(AdapterProductAccompagnementHeaderBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_ACCOMPAGNEMENT_PRODUCT) {
            return new AccompagnementProductViewHolder(AdapterProductAccompagnementBinding.inflate(inflater, parent, false), onProductAdapterListener);
        } else if (viewType == TYPE_LEGAL_MENTIONS) {
            return new ProductLegalMentionsViewHolder(AdapterProductLegalMentionsBinding.inflate(inflater, parent, false));
        }

        // Reached only for a view type outside the constants above. It falls back to a header
        // holder, which onBindViewHolder will then leave unbound unless the item is a ProductItem.
        return new HeaderViewHolder(AdapterProductHeaderBinding.inflate(inflater, parent, false), onProductAdapterListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds only when the holder class and the item class agree. In any other case the row
        // keeps whatever content it last showed, with no error raised.
        Object object = datas.get(position);

        if (holder instanceof HeaderViewHolder && object instanceof ProductItem) {
            ((HeaderViewHolder) holder).bindData((ProductItem) object);
        } else if (holder instanceof CartQuantityViewHolder && object instanceof CartQuantityItem) {
            ((CartQuantityViewHolder) holder).bindData((CartQuantityItem) object);
        } else if (holder instanceof IngredientsHeaderViewHolder && object instanceof IngredientsHeaderItem) {
            ((IngredientsHeaderViewHolder) holder).bindData((IngredientsHeaderItem) object);
        } else if (holder instanceof IngredientsViewHolder && object instanceof IngredientsItem) {
            ((IngredientsViewHolder) holder).bindData((IngredientsItem) object);
        } else if (holder instanceof IngredientsTagsViewHolder && object instanceof IngredientsTagsItem) {
            ((IngredientsTagsViewHolder) holder).bindData((IngredientsTagsItem) object);
        } else if (holder instanceof IngredientsDetailsViewHolder && object instanceof IngredientsDetailsItem) {
            ((IngredientsDetailsViewHolder) holder).bindData((IngredientsDetailsItem) object);
        } else if (holder instanceof AccompagnementHeaderViewHolder && object instanceof AccompagnementHeaderItem) {
            ((AccompagnementHeaderViewHolder) holder).bindData((AccompagnementHeaderItem) object);
        } else if (holder instanceof AccompagnementProductViewHolder && object instanceof AccompagnementProductItem) {
            ((AccompagnementProductViewHolder) holder).bindData((AccompagnementProductItem) object);
        } else if (holder instanceof ProductLegalMentionsViewHolder && object instanceof ProductLegalMentionsItem) {
            ((ProductLegalMentionsViewHolder) holder).bindData((ProductLegalMentionsItem) object);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the view type by checking the item's class in a fixed order. Any object of another
        // class throws IllegalArgumentException, so the list may hold only the nine item classes
        // named here.
        Object item = datas.get(position);

        if (item instanceof ProductItem) {
            return TYPE_HEADER;
        } else if (item instanceof CartQuantityItem) {
            return TYPE_CART_QUANTITY;
        } else if (item instanceof IngredientsHeaderItem) {
            return TYPE_INGREDIENTS_HEADER;
        } else if (item instanceof IngredientsItem) {
            return TYPE_INGREDIENTS;
        } else if (item instanceof IngredientsTagsItem) {
            return TYPE_INGREDIENTS_TAGS;
        } else if (item instanceof IngredientsDetailsItem) {
            return TYPE_INGREDIENTS_DETAILS;
        } else if (item instanceof AccompagnementHeaderItem) {
            return TYPE_ACCOMPAGNEMENT_HEADER;
        } else if (item instanceof AccompagnementProductItem) {
            return TYPE_ACCOMPAGNEMENT_PRODUCT;
        } else if (item instanceof ProductLegalMentionsItem) {
            return TYPE_LEGAL_MENTIONS;
        } else {
            throw new IllegalArgumentException("Unsupported item type");
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Header rows own a media pager adapter. Releasing it when RecyclerView recycles the row
        // lets that adapter free its player resources, instead of keeping them until the next
        // bind.
        super.onViewRecycled(holder);
        if (holder instanceof HeaderViewHolder) {
            var adapter = ((HeaderViewHolder) holder).getPagerAdapter();
            if (adapter != null) {
                adapter.release();
            }
        }
    }

    /**
     * Common base so that every holder exposes a typed bindData, which onBindViewHolder calls
     * after its class checks.
     */
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    /**
     * Binds the top of the screen: a photo or a media pager, the favorite button, the macaron and
     * discount badges, the category, the name, the price, the piece count and the description. It
     * keeps the current pager adapter and page callback so that a rebind can detach the old ones
     * first.
     */
    public static class HeaderViewHolder extends BaseViewHolder<ProductItem> {
        @NonNull
        private final Context context;

        @NonNull
        private final AdapterProductHeaderBinding binding;

        /**
         * Non-null only after a bind that chose the pager. It stays set after a later bind
         * switches to the single image, until onViewRecycled releases it or a new pager bind
         * replaces it.
         */
        private ProductPhotoPagerAdapter currentPagerAdapter;

        @Nullable
        public ProductPhotoPagerAdapter getPagerAdapter() {
            return currentPagerAdapter;
        }

        /**
         * Kept so it can be unregistered before a new callback is added. Otherwise callbacks from
         * earlier binds would pile up and index into stale media lists.
         */
        private ViewPager2.OnPageChangeCallback pageChangeCallback;

        public HeaderViewHolder(@NonNull AdapterProductHeaderBinding binding, OnProductAdapterListener onProductAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            // The close button always reports null as the product. The listener has to rely on its
            // own state to know what to close.
            binding.closeImageButton.setOnClickListener(v -> {
                if (onProductAdapterListener != null) {
                    onProductAdapterListener.backSelected(null);
                }
            });
            // The product comes from the button's tag, a Pair of product and favorite flag set in
            // bindData. This means the click handler, created once, always sees the most recently
            // bound product.
            binding.favoriteImageButton.setOnClickListener(v -> {
                @SuppressWarnings("unchecked")
                var data = (Pair<SSProduit, Boolean>) v.getTag();
                if (onProductAdapterListener != null) {
                    onProductAdapterListener.favoriteSelected(data.first);
                }
            });
        }

        @Override
        public void bindData(@NonNull ProductItem data) {
            var produit = data.getProduct();
            var favorite = data.getFavorite();
            var photos = data.getPhotos();
            // Media order is the photos in the order given, with the optional video inserted at
            // its declared position. The position is clamped to the list end: with two photos, a
            // video position of 0 puts it first, and a position of 5 is clamped to 2, which puts
            // it last.
            var mediaItems = new ArrayList<ProductMediaItem>();

            if (photos != null) {
                for (var index : photos) {
                    mediaItems.add(ProductMediaItem.photo(index));
                }
            }
            if (produit.getProductVideo() != null) {
                mediaItems.add(Math.min(produit.getProductVideo().getPosition(), mediaItems.size()), ProductMediaItem.video(produit.getProductVideo()));
            }

            binding.favoriteImageButton.setTag(new Pair<>(produit, favorite));

            // The pager is used for two or more media, or for a lone video. A single photo, or no
            // media at all, falls back to the plain image view, which loads produit.getPicture()
            // rather than the photo list.
            if (mediaItems.size() > 1 || (mediaItems.size() == 1 && mediaItems.get(0).getType() == ProductMediaItem.Type.VIDEO)) {
                binding.productImageView.setVisibility(View.GONE);
                binding.productViewPager.setVisibility(View.VISIBLE);

                // Old callback and adapter are detached before new ones are created, because the
                // holder may be rebound to a different product without being recycled in between.
                if (pageChangeCallback != null) {
                    binding.productViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                }

                if (currentPagerAdapter != null) {
                    currentPagerAdapter.release();
                }

                currentPagerAdapter = new ProductPhotoPagerAdapter(context, mediaItems);
                binding.productViewPager.setAdapter(currentPagerAdapter);

                // On each page change, a video page resumes playback and any other page pauses it.
                // The lookup is posted because the selected page's holder may not be laid out yet.
                // Child 0 of the ViewPager2 is its inner RecyclerView, which is where page holders
                // are found by adapter position.
                pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        if (mediaItems.get(position).getType() == ProductMediaItem.Type.VIDEO) {
                            binding.productViewPager.post(() -> {
                                var recyclerView = (RecyclerView) binding.productViewPager.getChildAt(0);
                                if (recyclerView == null) return;

                                var holder = recyclerView.findViewHolderForAdapterPosition(position);
                                if (holder instanceof ProductPhotoPagerAdapter.VideoViewHolder) {
                                    var playerView = ((ProductPhotoPagerAdapter.VideoViewHolder) holder).playerView;
                                    currentPagerAdapter.resumePlayer(playerView);
                                }
                            });
                        } else {
                            currentPagerAdapter.pausePlayer();
                        }
                    }
                };

                binding.productViewPager.registerOnPageChangeCallback(pageChangeCallback);
            } else {
                binding.productViewPager.setVisibility(View.GONE);
                binding.productImageView.setVisibility(View.VISIBLE);
                // Posted so that the image view has been laid out and getWidth returns its real
                // width, which is passed on as the requested image width.
                binding.productImageView.post(() -> {
                    SSImageUtils.setImage(context, binding.productImageView, String.valueOf(produit.getPicture()), binding.productImageView.getWidth(), 0, 0, true, "90");
                });
            }

            // Null favorite hides the button. The icon is still reset to the off state, so a
            // recycled row never shows a stale "on" icon when it becomes visible again.
            if (favorite != null) {
                binding.favoriteImageButton.setVisibility(View.VISIBLE);
                binding.favoriteImageButton.setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
            } else {
                binding.favoriteImageButton.setVisibility(View.GONE);
                binding.favoriteImageButton.setImageResource(R.drawable.ic_favorite);
            }

            // An unavailable product takes over the macaron slot. It shows the sold-out string
            // instead of the macaron name, but still uses the macaron's template for colors. A
            // product with a macaron id of 0 or less and that is available gets no badge.
            var unavailable = SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit());
            if (unavailable || produit.getMacaron().getIdMacaron() > 0) {
                binding.macaronTextView.setVisibility(View.VISIBLE);
                binding.macaronTextView.setText(unavailable ? context.getString(R.string.victime_de_son_succes) : produit.getMacaron().getNom().toUpperCase());
                // Only the three color templates read custom colors. A color string that fails to
                // parse is swallowed, which leaves the background or text color from the previous
                // bind or from the layout.
                if (produit.getMacaron().getTemplate().contentEquals("color")
                        || produit.getMacaron().getTemplate().contentEquals("color_and_background")
                        || produit.getMacaron().getTemplate().contentEquals("color_and_border")) {
                    try {
                        SSUtils.setCustomBackground(binding.macaronTextView, Color.parseColor(produit.getMacaron().getColor()), SSUtils.getValueInDP(context, 4));
                    } catch (Exception ignored) {}
                    try {
                        binding.macaronTextView.setTextColor(Color.parseColor(produit.getMacaron().getTextColor()));
                    } catch (Exception ignored) {}
                } else {
                    binding.macaronTextView.setBackgroundResource(R.drawable.bg_btn_brown_form_4);
                    binding.macaronTextView.setTextColor(Color.WHITE);
                }
            } else {
                binding.macaronTextView.setVisibility(View.GONE);
                binding.macaronTextView.setText("");
            }

            if (produit.getDiscountKxm() != null) {
                binding.infoTextView.setVisibility(View.VISIBLE);
                try {
                    SSUtils.setCustomBackground(binding.infoTextView, Color.parseColor(produit.getDiscountKxm().getMacaronColor()), SSUtils.getValueInDP(context, 3));
                } catch (Exception ignored) {}
                try {
                    binding.infoTextView.setTextColor(Color.parseColor(produit.getDiscountKxm().getMacaronTextColor()));
                } catch (Exception ignored) {}

                // An asterisk is added when the discount has conditions text. That text itself is
                // shown with the same leading asterisk by ProductLegalMentionsViewHolder further
                // down the list.
                String name = produit.getDiscountKxm().getMacaronName();
                if (!produit.getDiscountKxm().getConditionsText().isEmpty()) {
                    name += "*";
                }
                binding.infoTextView.setText(name);

                // The progress arc is shown only for discounts that are not BOGO and whose trigger
                // equals the target.
                if (!produit.getDiscountKxm().isBogo() && produit.getDiscountKxm().isTriggerEqTarget()) {
                    binding.discountLayout.setVisibility(View.VISIBLE);

                    // Converts the cart count into progress within the current bundle of nBy
                    // items, where a completed bundle shows as full rather than empty. With nBy =
                    // 3: 0 shows "0/3" and 0.0; 4 gives 4 % 3 = 1, so "1/3" and about 0.33; 6
                    // gives 0, which is turned into 3, so "3/3" and 1.0.
                    int count = SSGeolocation.shared().getCartDiscountQuantity(produit);
                    if (count > 0) {
                        count = count % produit.getDiscountKxm().getnBy();
                        if (count == 0) {
                            count = produit.getDiscountKxm().getnBy();
                        }
                    }

                    String text = count + "/" + produit.getDiscountKxm().getnBy();
                    binding.discountTextView.setText(text);

                    float percent = (float) count / (float) produit.getDiscountKxm().getnBy();
                    binding.discountArcLayout.setPercent(percent);

                    // Like the other color parses here, a malformed macaron color is ignored and
                    // the arc keeps its previous border color.
                    try {
                        binding.discountArcLayout.setBorderColor(Color.parseColor(produit.getDiscountKxm().getMacaronColor()));
                    } catch (Exception ignored) {}
                } else {
                    binding.discountLayout.setVisibility(View.GONE);
                }
            } else {
                binding.infoTextView.setVisibility(View.GONE);
                binding.discountLayout.setVisibility(View.GONE);
            }

            if (produit.getCategory() != null) {
                binding.categoryTextView.setText(produit.getCategory().getNom().toUpperCase());
            } else {
                binding.categoryTextView.setText("");
            }

            binding.nameTextView.setText(produit.getNom());

            // A positive deposit shows "price + deposit" and skips the struck-through former
            // price. Otherwise the former price is appended only when prixBarre is above 0.
            if (produit.getDeposit() > 0) {
                var text = SSFormatters.prix(produit.prix()) + " + ";
                text += SSFormatters.prix(produit.getDeposit());

                binding.priceTextView.setText(text);
            } else {
                var text = SSFormatters.prix(produit.prix());

                double prixBarre = produit.prixBarre();
                if (prixBarre > 0) {
                    String strikeStr = SSFormatters.prix(prixBarre);
                    String priceStr = text + "  " + strikeStr;

                    // The struck part starts after the current price and the two separating
                    // spaces. If text has 6 characters, the span runs from index 8 to the end of
                    // priceStr. The current price gets the default text color, and the old price
                    // gets the strike color plus a strikethrough.
                    int strikeStart = text.length() + 2;
                    if (strikeStart + strikeStr.length() <= priceStr.length()) {
                        try {
                            var spannable = new SpannableString(priceStr);

                            spannable.setSpan(
                                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_default)),
                                    0,
                                    text.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            spannable.setSpan(
                                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)),
                                    strikeStart,
                                    priceStr.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            spannable.setSpan(
                                    new StrikethroughSpan(),
                                    strikeStart,
                                    priceStr.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            binding.priceTextView.setText(spannable);
                        } catch (Exception ignored) {
                            binding.priceTextView.setText(text);
                        }
                    } else {
                        binding.priceTextView.setText(text);
                    }
                } else {
                    binding.priceTextView.setText(text);
                }
            }
            // Price visibility follows isCartPrepared on every bind, whatever text was set above.
            binding.priceTextView.setVisibility(SSGeolocation.shared().isCartPrepared() ? View.VISIBLE : View.GONE);

            // The bullet prefix is added only when the price is visible, matching the visibility
            // rule just above. The n_pieces string has its {{0}} placeholder replaced with the
            // quantity, so 0 and every value other than 1 use that plural string.
            if (produit.getQuantity() == 1) {
                String quantityText = (SSGeolocation.shared().isCartPrepared() ? "• " : "") + context.getString(R.string.une_piece);
                binding.nbPiecesTextView.setText(quantityText);
            } else {
                String quantityText = (SSGeolocation.shared().isCartPrepared() ? "• " : "") + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(produit.getQuantity()));
                binding.nbPiecesTextView.setText(quantityText);
            }

            if (!produit.getDescription().isEmpty()) {
                binding.descriptionTextView.setVisibility(View.VISIBLE);
                binding.descriptionTextView.setText(produit.getDescription());
            } else {
                binding.descriptionTextView.setVisibility(View.GONE);
                binding.descriptionTextView.setText("");
            }
        }
    }

    /**
     * Shows the cart quantity plus the amount the user is about to add.
     */
    public static class CartQuantityViewHolder extends BaseViewHolder<CartQuantityItem> {
        @NonNull
        private final AdapterProductCartQuantityBinding binding;

        public CartQuantityViewHolder(@NonNull AdapterProductCartQuantityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(@NonNull CartQuantityItem data) {
            // The displayed value is always cartQuantity + quantityToAdd. For example, 2 in the
            // cart and 0 to add shows 2, and one tap sets quantityToAdd to 1 and shows 3.
            binding.quantityTextView.setText(String.valueOf(data.getCartQuantity() + data.getQuantityToAdd()));

            // Set on each bind so that the lambda captures the current item. The count is written
            // into the item itself, not into the holder, so it survives scrolling away and
            // rebinding.
            binding.quantityAddButton.setOnClickListener(v -> {
                data.setQuantityToAdd(data.getQuantityToAdd() + 1);
                binding.quantityTextView.setText(String.valueOf(data.getCartQuantity() + data.getQuantityToAdd()));
            });
        }
    }

    /**
     * Collapsible header of one ingredient section. The click handler reads the section index from
     * the root's tag, which bindData sets, so one handler serves every rebind.
     */
    public static class IngredientsHeaderViewHolder extends BaseViewHolder<IngredientsHeaderItem> {
        @NonNull
        private final AdapterProductIngredientsHeaderBinding binding;

        public IngredientsHeaderViewHolder(@NonNull AdapterProductIngredientsHeaderBinding binding, OnProductAdapterListener onProductAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(v -> {
                var index = (int) v.getTag();
                if (onProductAdapterListener != null) {
                    onProductAdapterListener.ingredientsHeaderSelected(index);
                }
            });
        }

        @Override
        public void bindData(@NonNull IngredientsHeaderItem data) {
            binding.getRoot().setTag(data.getIngredientsIndex());
            binding.titleTextView.setText(data.getTitle());
            // The arrow is turned 180 degrees while the section is open. The separator uses
            // INVISIBLE rather than GONE so that the row height stays the same either way.
            binding.arrowImageView.setRotation(data.isShowIngredients() ? 180 : 0);
            binding.bottomSeparatorView.setVisibility(data.isShowBottomSeparator() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static class IngredientsViewHolder extends BaseViewHolder<IngredientsItem> {
        @NonNull
        private final AdapterProductIngredientsBinding binding;

        public IngredientsViewHolder(@NonNull AdapterProductIngredientsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(@NonNull IngredientsItem data) {
            var ingredientsColumn1Builder = new StringBuilder();
            var ingredientsColumn2Builder = new StringBuilder();

            // Splits the names between two columns by alternating index. For [A, B, C], column 1
            // gets "A\nC\n" and column 2 gets "B\n". Each name, including the last, ends with a
            // newline.
            for (int i = 0; i < data.getIngredients().size(); i++) {
                if (i % 2 == 0) {
                    ingredientsColumn1Builder.append(data.getIngredients().get(i).getNom()).append("\n");
                } else {
                    ingredientsColumn2Builder.append(data.getIngredients().get(i).getNom()).append("\n");
                }
            }

            binding.column1TextView.setText(ingredientsColumn1Builder.toString());
            binding.column2TextView.setText(ingredientsColumn2Builder.toString());
        }
    }

    public static class IngredientsTagsViewHolder extends BaseViewHolder<IngredientsTagsItem> {
        @NonNull
        private final AdapterProductIngredientsTagsBinding binding;
        @NonNull
        private final Context context;

        public IngredientsTagsViewHolder(@NonNull AdapterProductIngredientsTagsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(@NonNull IngredientsTagsItem data) {
            // Tags are added as child views, so they are cleared first. A reused row would
            // otherwise keep the previous item's tags.
            binding.tagsLayout.removeAllViews();

            // On first load the layout width is not known yet, so placement is posted until after
            // layout. Later binds lay tags out at once using the width already measured.
            if (data.isFirstLoad()) {
                binding.tagsLayout.post(() -> load(data));
            } else {
                load(data);
            }
        }

        /**
         * Lays tags out left to right and wraps to a new row when the next tag would pass the
         * container width. Each tag's width is its unconstrained measured width. Each tag is
         * placed through both its layout margins and its X and Y coordinates.
         */
        private void load(@NonNull IngredientsTagsItem data) {
            int startX = 0, startY = 0;
            int height = SSUtils.getValueInDP(context, 26);
            int spacing = SSUtils.getValueInDP(context, 8);

            // Available width for wrapping
            int availableWidth = binding.tagsLayout.getWidth();

            for (var tag : data.getTags()) {
                var tagView = new SofiaProTextView(context);
                tagView.setId(View.generateViewId());
                tagView.setBackgroundResource(R.drawable.bg_btn_gray_4);
                tagView.setText(tag.getNom().toUpperCase());
                tagView.setTextColor(ContextCompat.getColor(context, R.color.tag_color));
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                tagView.setPadding(SSUtils.getValueInDP(context, 8), 0, SSUtils.getValueInDP(context, 8), 0);
                tagView.setHeight(height);
                tagView.setGravity(Gravity.CENTER_VERTICAL);
                tagView.setMaxLines(1);

                tagView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                );
                int tagWidth = tagView.getMeasuredWidth();

                // Wrap example with width 300, spacing 8 and tag widths 120, 120 and 100. The
                // first tag goes at x 0 and the second at 128. The third would end at 256 + 100 =
                // 356, which is more than 300, so it starts a new row at x 0, one height plus
                // spacing lower.
                if (startX + tagWidth > availableWidth) {
                    startX = 0; // Reset to left
                    startY += height + spacing; // Move to next line
                }

                var layoutParams = new ConstraintLayout.LayoutParams(tagWidth, height);
                layoutParams.leftMargin = startX;
                layoutParams.topMargin = startY;
                tagView.setLayoutParams(layoutParams);

                binding.tagsLayout.addView(tagView);

                tagView.setX(startX);
                tagView.setY(startY);

                startX += tagWidth + spacing;

            }

            // Force container height to fit the wrapped tags
            var params = binding.tagsLayout.getLayoutParams();
            // The height covers every row placed: the top of the last row plus one tag height,
            // plus 16dp of bottom room. With one row this is height + 16dp, and with no tags it is
            // the same, since startY stays 0.
            params.height = startY + height + SSUtils.getValueInDP(context, 16);
            binding.tagsLayout.setLayoutParams(params);
        }
    }

    /**
     * Shows the energy value and a button that asks the screen to show allergens.
     */
    public static class IngredientsDetailsViewHolder extends BaseViewHolder<IngredientsDetailsItem> {
        @NonNull
        private final Context context;
        @NonNull
        private final AdapterProductIngredientsDetailsBinding binding;

        public IngredientsDetailsViewHolder(@NonNull AdapterProductIngredientsDetailsBinding binding, OnProductAdapterListener onProductAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.allergensButton.setOnClickListener(v -> {
                if (onProductAdapterListener != null) {
                    onProductAdapterListener.allergensSelected();
                }
            });
        }

        @Override
        public void bindData(@NonNull IngredientsDetailsItem data) {
            // The row stays hidden when the value is zero or negative. The kilojoules are put into
            // the n_kcal string as kilocalories (1 kcal = 4.184 kJ), rounded.
            if (data.getProduct().getKilojoules() > 0) {
                binding.energyTextView.setVisibility(View.VISIBLE);
                // For example, 2092 kJ divided by 4.184 gives 500, so {{0}} becomes "500".
                // Math.round rounds a half up to the next whole number.
                binding.energyTextView.setText(context.getString(R.string.n_kcal).replace("{{0}}", String.valueOf(Math.round(data.getProduct().getKilojoules() / 4.184))));
            } else {
                binding.energyTextView.setVisibility(View.GONE);
                binding.energyTextView.setText("");
            }
        }
    }

    /**
     * Title row of a side-option group, with a badge for required groups that can show an error
     * state.
     */
    public static class AccompagnementHeaderViewHolder extends BaseViewHolder<AccompagnementHeaderItem> {
        @NonNull
        private final Context context;
        @NonNull
        private final AdapterProductAccompagnementHeaderBinding binding;

        public AccompagnementHeaderViewHolder(@NonNull AdapterProductAccompagnementHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(@NonNull AccompagnementHeaderItem dataItem) {
            var accompagnement = dataItem.getAccompagnement();

            // For groups that allow several of one product and a maximum above 1, a dimmed,
            // smaller suffix is appended. A group named "Sauces" with maximum 3 reads "Sauces  (3
            // max)", with a non-breaking space before the max word. The spans cover only the
            // suffix, which runs from name.length() to the end.
            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                var name = accompagnement.getNom();
                var after = "  (" + accompagnement.getQuantiteMax() + "\u00A0" + context.getString(R.string.max) + ")";

                var text = name + after;

                try {
                    var spannable = new SpannableString(text);

                    spannable.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_secondary)),
                            name.length(),
                            name.length() + after.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // Size 15 is in density-independent pixels, because the second argument is
                    // true.
                    spannable.setSpan(
                            new AbsoluteSizeSpan(15, true),
                            name.length(),
                            name.length() + after.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    binding.titleTextView.setText(spannable);
                } catch (Exception ignored) {
                    binding.titleTextView.setText(accompagnement.getNom());
                }
            } else {
                binding.titleTextView.setText(accompagnement.getNom());
            }

            // Visibility depends only on isRequired. Background and text color switch to red when
            // the item is flagged as in error, such as a required group left empty.
            binding.requiredTextView.setVisibility(dataItem.getAccompagnement().isRequired() ? View.VISIBLE : View.GONE);
            binding.requiredTextView.setBackgroundResource(dataItem.isError() ? R.drawable.bg_btn_red_light_form_12 : R.drawable.bg_btn_gray_12);
            binding.requiredTextView.setTextColor(ContextCompat.getColor(context, dataItem.isError() ? R.color.red : R.color.text_secondary));
        }
    }

    /**
     * One product inside a side-option group. It shows either a select mark or a quantity stepper,
     * depending on the group's rules.
     */
    public static class AccompagnementProductViewHolder extends BaseViewHolder<AccompagnementProductItem> {
        @NonNull
        private final Context context;
        @NonNull
        private final AdapterProductAccompagnementBinding binding;

        public AccompagnementProductViewHolder(@NonNull AdapterProductAccompagnementBinding binding, OnProductAdapterListener onProductAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            // All three handlers read the item from the root's tag, which bindData sets, so they
            // always act on the current product. Before the first bind the tag is null and taps
            // are ignored.
            binding.getRoot().setOnClickListener(v -> {
                var data = (AccompagnementProductItem) binding.getRoot().getTag();
                if (data != null && onProductAdapterListener != null) {
                    onProductAdapterListener.accompagnementProductSelected(data.getAccompagnement(), data.getProduct());
                }
            });
            binding.quantityMinusButton.setOnClickListener(v -> {
                var data = (AccompagnementProductItem) binding.getRoot().getTag();
                if (data != null && onProductAdapterListener != null) {
                    onProductAdapterListener.accompagnementProductMinusSelected(data.getAccompagnement(), data.getProduct());
                }
            });
            binding.quantityPlusButton.setOnClickListener(v -> {
                var data = (AccompagnementProductItem) binding.getRoot().getTag();
                if (data != null && onProductAdapterListener != null) {
                    onProductAdapterListener.accompagnementProductPlusSelected(data.getAccompagnement(), data.getProduct());
                }
            });
        }

        @Override
        public void bindData(@NonNull AccompagnementProductItem dataItem) {
            var accompagnement = dataItem.getAccompagnement();
            var produit = dataItem.getProduct();

            binding.getRoot().setTag(dataItem);
            binding.quantityMinusButton.setTag(dataItem);
            binding.quantityPlusButton.setTag(dataItem);

            // Display size 1 shows only the image, and 2 adds the short description when there is
            // one. Any other value hides both the image and the description.
            if (accompagnement.getDisplaySize() == 1) {
                binding.accompagnementImageView.setVisibility(View.VISIBLE);
                binding.ingredientsTextView.setVisibility(View.GONE);
            } else if (accompagnement.getDisplaySize() == 2) {
                binding.accompagnementImageView.setVisibility(View.VISIBLE);

                if (!produit.getDescriptionShort().isEmpty()) {
                    binding.ingredientsTextView.setVisibility(View.VISIBLE);
                    binding.ingredientsTextView.setText(produit.getDescriptionShort());
                } else {
                    binding.ingredientsTextView.setVisibility(View.GONE);
                    binding.ingredientsTextView.setText("");
                }
            } else {
                binding.accompagnementImageView.setVisibility(View.GONE);
                binding.ingredientsTextView.setVisibility(View.GONE);
            }

            // The picture still loads when the image view is hidden. With no URL, the drawable is
            // cleared, so a recycled row does not keep the previous product's picture.
            var imageURL = produit.pictureURL(context, SSPictureType.produitListe);
            if (imageURL != null && !imageURL.isEmpty()) {
                Glide.with(context)
                        .load(imageURL)
                        .fitCenter()
                        .into(binding.accompagnementImageView);
            } else {
                binding.accompagnementImageView.setImageDrawable(null);
            }

            binding.nameTextView.setText(produit.getNom());

            // Clickability and the info style are reset first, because the unavailable branch
            // below changes them and rows are reused.
            binding.getRoot().setClickable(true);
            binding.infoTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
            binding.infoTextView.setVisibility(View.VISIBLE);

            // Unavailable takes priority and disables root taps. The "+price" text appears only
            // when the group displays extra prices, the price is positive and the cart is
            // prepared. Otherwise the info line is hidden.
            if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
                binding.getRoot().setClickable(false);
                binding.infoTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                binding.infoTextView.setText(context.getString(R.string.victime_de_son_succes));
            } else if (accompagnement.isDisplayPlus() && produit.prix() > 0 && SSGeolocation.shared().isCartPrepared()) {
                binding.infoTextView.setText(SSFormatters.plusPrix(produit.prix()));
            } else {
                binding.infoTextView.setVisibility(View.GONE);
                binding.infoTextView.setText("");
            }

            // Multi-quantity groups show an add icon at quantity 0, and a stepper with the count
            // once the quantity is above 0. Single-choice groups show a select mark instead.
            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                binding.selectImageView.setVisibility(View.GONE);
                if (produit.getQuantity() > 0) {
                    binding.addImageView.setVisibility(View.GONE);
                    binding.quantityLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.addImageView.setVisibility(View.VISIBLE);
                    binding.quantityLayout.setVisibility(View.GONE);
                }
                binding.quantityTextView.setText(String.valueOf(produit.getQuantity()));
            } else {
                binding.selectImageView.setVisibility(View.VISIBLE);
                binding.addImageView.setVisibility(View.GONE);
                binding.quantityLayout.setVisibility(View.GONE);

                // Selection is stored as indexes in the group's product list, so the product's
                // position is found by id. If the id is missing, the index stays -1 and the select
                // icon keeps whatever image it had before.
                int index = -1;
                for (int i = 0; i < accompagnement.getProduits().size(); i++) {
                    if (accompagnement.getProduits().get(i).getIdProduit() == produit.getIdProduit()) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    binding.selectImageView.setImageResource(accompagnement.getAddedIndex().contains(index) ? R.drawable.ic_select_on : R.drawable.ic_select_off);
                }
            }
        }
    }

    /**
     * Footnote text for the product's discount. Its leading asterisk matches the one added to the
     * badge name in the header.
     */
    public static class ProductLegalMentionsViewHolder extends BaseViewHolder<ProductLegalMentionsItem> {
        @NonNull
        private final Context context;
        @NonNull
        private final AdapterProductLegalMentionsBinding binding;

        public ProductLegalMentionsViewHolder(@NonNull AdapterProductLegalMentionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(@NonNull ProductLegalMentionsItem data) {
            var produit = data.getProduct();
            var builder = new StringBuilder();

            if (produit.getDiscountKxm() != null) {
                // The mixing note is added only when there is more than one trigger product and
                // more than one target product. Target names are joined with ", " and put in place
                // of {{0}} in the string.
                if (produit.getDiscountKxm().getTriggerProductsId().size() > 1 && produit.getDiscountKxm().getTargetProductsId().size() > 1) {
                    var names = SSCarteDAO.produitsNames(context, produit.getDiscountKxm().getTargetProductsId());
                    var namesBuilder = new StringBuilder();
                    for (var name : names) {
                        if (!namesBuilder.toString().isEmpty()) {
                            namesBuilder.append(", ");
                        }
                        namesBuilder.append(name);
                    }

                    builder.append("*").append(context.getString(R.string.panachage_possible_parmi_les_produits_x_promotion_appliquee_sur_le_produit_le_moins_cher).replace("{{0}}", namesBuilder));
                }

                // Conditions text starts with an asterisk when it is the only note, or goes on a
                // new line after the mixing note. With no discount, or with neither note, the text
                // is left empty.
                if (!produit.getDiscountKxm().getConditionsText().isEmpty()) {
                    if (builder.toString().isEmpty()) {
                        builder.append("*");
                    } else {
                        builder.append("\n");
                    }

                    builder.append(produit.getDiscountKxm().getConditionsText());
                }

                binding.mentionsTextView.setText(builder);
            } else {
                binding.mentionsTextView.setText("");
            }
        }
    }
}
