/*
 * Renders a vertically scrolling landing page from a mixed list of item objects, mapping each
 * item's class to one of eight view types and binding it into a matching view holder. Most holders
 * read their text, media paths and links from the item's instance parameters, format a price and
 * piece count, and report taps back through a listener interface supplied by the host. Two holders
 * create a muted, looping player on bind when a video path is set, and the adapter releases it
 * when they are recycled. Holders with animations start them on window attach and stop them on
 * detach. One holder embeds a nested pager whose adapter reports a huge item count so its slides
 * wrap around in both directions.
 */
package com.ixdavan.common.landingpage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotAboutBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotFooterBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotHeaderBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotHighlightBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotInnovationsBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotSignatureBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotTitleBinding;
import com.ixdavan.common.databinding.AdapterLandingPageAdrienCachotVideoSliderBinding;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Triple;

/**
 * Item order and content come entirely from the list passed in. The view type constants, holder
 * creation, binding and the window and recycle hooks all dispatch on the same eight item and
 * holder classes, so adding a section means touching each of those methods.
 */
public class LandingPageAdrienCachotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each
     * value must stay distinct because RecyclerView pools holders by this number.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_HIGHLIGHT = 1;
    public static final int TYPE_INNOVATION = 2;
    public static final int TYPE_SIGNATURE = 3;
    public static final int TYPE_VIDEO_SLIDER = 4;
    public static final int TYPE_ABOUT = 5;
    public static final int TYPE_FOOTER = 6;
    public static final int TYPE_TITLE = 7;

    /**
     * The header arrow calls headerNextSelected, the CTA buttons of the highlight, innovation and
     * signature sections call ctaSelected, and the footer CTA calls carteSelected. In ctaSelected
     * the highlight and signature sections pass their instance with a null innovation, while the
     * innovation section passes a null instance with its innovation, so the receiver can tell the
     * sources apart by which argument is null.
     */
    public interface OnLandingPageAdrienCachotAdapterListener {
        void headerNextSelected();
        void ctaSelected(SSInstance instance, SSProduit p, LandingPageAdrienCachotFragment.Innovation innovation);
        void carteSelected();
    }

    /**
     * Stored by reference; if the caller changes this list it must also notify the adapter, since
     * counts, types and items are read from it on every call.
     */
    private final List<Object> datas;
    private final OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener;

    public LandingPageAdrienCachotAdapter(List<Object> datas, OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
        this.datas = datas;
        this.onLandingPageAdrienCachotAdapterListener = onLandingPageAdrienCachotAdapterListener;
    }

    /**
     * Inflates the binding for the requested type without attaching it to the parent, which
     * RecyclerView does later, and hands the listener only to holders that have clickable actions.
     * Any code outside the eight constants falls through to a header holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            return new LandingPageAdrienCachotHeaderViewHolder(
                    AdapterLandingPageAdrienCachotHeaderBinding.inflate(inflater, parent, false),
                    onLandingPageAdrienCachotAdapterListener);
        } else if (viewType == TYPE_HIGHLIGHT) {
            return new LandingPageAdrienCachotHighlightViewHolder(
                    AdapterLandingPageAdrienCachotHighlightBinding.inflate(inflater, parent, false),
                    onLandingPageAdrienCachotAdapterListener);
        } else if (viewType == TYPE_INNOVATION) {
            return new LandingPageAdrienCachotInnovationsViewHolder(
                    AdapterLandingPageAdrienCachotInnovationsBinding.inflate(inflater, parent, false),
                    onLandingPageAdrienCachotAdapterListener);
        } else if (viewType == TYPE_SIGNATURE) {
            return new LandingPageAdrienCachotSignatureViewHolder(
                    AdapterLandingPageAdrienCachotSignatureBinding.inflate(inflater, parent, false),
                    onLandingPageAdrienCachotAdapterListener);
        } else if (viewType == TYPE_VIDEO_SLIDER) {
            return new LandingPageAdrienCachotVideoSliderViewHolder(
                    AdapterLandingPageAdrienCachotVideoSliderBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_ABOUT) {
            return new LandingPageAdrienCachotAboutViewHolder(
                    AdapterLandingPageAdrienCachotAboutBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new LandingPageAdrienCachotFooterViewHolder(
                    AdapterLandingPageAdrienCachotFooterBinding.inflate(inflater, parent, false),
                    onLandingPageAdrienCachotAdapterListener);
        } else if (viewType == TYPE_TITLE) {
            return new LandingPageAdrienCachotTitleViewHolder(
                    AdapterLandingPageAdrienCachotTitleBinding.inflate(inflater, parent, false));
        }

        // Fallback (just in case)
        return new LandingPageAdrienCachotHeaderViewHolder(
                AdapterLandingPageAdrienCachotHeaderBinding.inflate(inflater, parent, false),
                onLandingPageAdrienCachotAdapterListener);
    }

    /**
     * Binds only when both the holder class and the item class belong to the same section; if they
     * disagree nothing is bound and the holder keeps whatever it showed before. They normally
     * agree because the holder was created from getItemViewType for an item of the same class.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Object data = datas.get(position);

        if (holder instanceof LandingPageAdrienCachotHeaderViewHolder &&
                data instanceof LandingPageAdrienCachotHeaderItem) {
            ((LandingPageAdrienCachotHeaderViewHolder) holder).bindData((LandingPageAdrienCachotHeaderItem) data);
        } else if (holder instanceof LandingPageAdrienCachotHighlightViewHolder &&
                data instanceof LandingPageAdrienCachotHighlightItem) {
            ((LandingPageAdrienCachotHighlightViewHolder) holder).bindData((LandingPageAdrienCachotHighlightItem) data);
        } else if (holder instanceof LandingPageAdrienCachotInnovationsViewHolder &&
                data instanceof LandingPageAdrienCachotInnovationItem) {
            ((LandingPageAdrienCachotInnovationsViewHolder) holder).bindData((LandingPageAdrienCachotInnovationItem) data);
        } else if (holder instanceof LandingPageAdrienCachotSignatureViewHolder &&
                data instanceof LandingPageAdrienCachotSignatureItem) {
            ((LandingPageAdrienCachotSignatureViewHolder) holder).bindData((LandingPageAdrienCachotSignatureItem) data);
        } else if (holder instanceof LandingPageAdrienCachotVideoSliderViewHolder &&
                data instanceof LandingPageAdrienCachotVideoSliderItem) {
            ((LandingPageAdrienCachotVideoSliderViewHolder) holder).bindData((LandingPageAdrienCachotVideoSliderItem) data);
        } else if (holder instanceof LandingPageAdrienCachotAboutViewHolder &&
                data instanceof LandingPageAdrienCachotAboutItem) {
            ((LandingPageAdrienCachotAboutViewHolder) holder).bindData((LandingPageAdrienCachotAboutItem) data);
        } else if (holder instanceof LandingPageAdrienCachotFooterViewHolder &&
                data instanceof LandingPageAdrienCachotFooterItem) {
            ((LandingPageAdrienCachotFooterViewHolder) holder).bindData((LandingPageAdrienCachotFooterItem) data);
        } else if (holder instanceof LandingPageAdrienCachotTitleViewHolder &&
                data instanceof LandingPageAdrienCachotTitleItem) {
            ((LandingPageAdrienCachotTitleViewHolder) holder).bindData((LandingPageAdrienCachotTitleItem) data);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Classifies by instanceof in a fixed order, so if one item class ever extended another, the
     * earlier check would win.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = datas.get(position);
        if (item instanceof LandingPageAdrienCachotHeaderItem) {
            return TYPE_HEADER;
        } else if (item instanceof LandingPageAdrienCachotHighlightItem) {
            return TYPE_HIGHLIGHT;
        } else if (item instanceof LandingPageAdrienCachotInnovationItem) {
            return TYPE_INNOVATION;
        } else if (item instanceof LandingPageAdrienCachotSignatureItem) {
            return TYPE_SIGNATURE;
        } else if (item instanceof LandingPageAdrienCachotVideoSliderItem) {
            return TYPE_VIDEO_SLIDER;
        } else if (item instanceof LandingPageAdrienCachotAboutItem) {
            return TYPE_ABOUT;
        } else if (item instanceof LandingPageAdrienCachotFooterItem) {
            return TYPE_FOOTER;
        } else if (item instanceof LandingPageAdrienCachotTitleItem) {
            return TYPE_TITLE;
        }
        // Any object in the list outside the eight item classes makes layout fail here with an
        // exception rather than showing a blank row.
        throw new IllegalArgumentException("Unsupported item type");
    }

    /**
     * Only the innovation and signature holders own an ExoPlayer; releasing it when the holder
     * returns to the pool frees the player's resources and stops playback for a row no longer
     * shown. Players are not released on detach, so a row scrolled off screen but not yet recycled
     * keeps its player.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof LandingPageAdrienCachotInnovationsViewHolder) {
            ((LandingPageAdrienCachotInnovationsViewHolder) holder).releasePlayer();
        } else if (holder instanceof LandingPageAdrienCachotSignatureViewHolder) {
            ((LandingPageAdrienCachotSignatureViewHolder) holder).releasePlayer();
        }
    }

    /**
     * Starts per-holder animations only while the row is on screen: the header bounces its arrow,
     * and the highlight and footer start their border drawable.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LandingPageAdrienCachotHeaderViewHolder) {
            ((LandingPageAdrienCachotHeaderViewHolder) holder).onAttached();
        } else if (holder instanceof LandingPageAdrienCachotHighlightViewHolder) {
            ((LandingPageAdrienCachotHighlightViewHolder) holder).onAttached();
        } else if (holder instanceof LandingPageAdrienCachotFooterViewHolder) {
            ((LandingPageAdrienCachotFooterViewHolder) holder).onAttached();
        }
    }

    /**
     * Mirror of onViewAttachedToWindow: each holder class started there is stopped here, so these
     * animations do not keep running for rows off screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LandingPageAdrienCachotHeaderViewHolder) {
            ((LandingPageAdrienCachotHeaderViewHolder) holder).onDetached();
        } else if (holder instanceof LandingPageAdrienCachotHighlightViewHolder) {
            ((LandingPageAdrienCachotHighlightViewHolder) holder).onDetached();
        } else if (holder instanceof LandingPageAdrienCachotFooterViewHolder) {
            ((LandingPageAdrienCachotFooterViewHolder) holder).onDetached();
        }
    }

    /**
     * Common base giving each section holder a typed bindData; the adapter still casts explicitly
     * because RecyclerView hands it the raw holder type.
     */
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    /**
     * Header section: the app name title, a one-shot animation gated by an instance flag, and a
     * bouncing arrow that asks the host to move on.
     */
    public static class LandingPageAdrienCachotHeaderViewHolder extends BaseViewHolder<LandingPageAdrienCachotHeaderItem> {

        private final AdapterLandingPageAdrienCachotHeaderBinding binding;
        private final Context context;
        private ObjectAnimator bounceAnimator;
        /**
         * Set the first time the animation plays so later binds of this same holder do not restart
         * it; a different holder instance starts at false and may play it again.
         */
        private boolean hasAnimationPlayed = false;

        public LandingPageAdrienCachotHeaderViewHolder(@NonNull AdapterLandingPageAdrienCachotHeaderBinding binding,
                                                       LandingPageAdrienCachotAdapter.OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            // The animation runs once and stops at 90 percent of its progress rather than at its
            // last frame.
            binding.lottieView.setRepeatCount(0);
            binding.lottieView.setMaxProgress(0.9f);

            // The arrow forwards taps to the host without reading any bound data, so it works even
            // before the first bind.
            binding.arrowImageButton.setOnClickListener(v -> onLandingPageAdrienCachotAdapterListener.headerNextSelected());

            setupBounceAnimation();
        }

        /**
         * Builds the animator once per holder: the arrow moves down 10 dp over 700 ms, reverses
         * back up, and repeats forever, eased at both ends. It is only built here; onAttached
         * starts it.
         */
        private void setupBounceAnimation() {
            float bounceDistance = SSUtils.getValueInDP(context, 10);

            bounceAnimator = ObjectAnimator.ofFloat(binding.arrowImageButton, "translationY", 0, bounceDistance);
            bounceAnimator.setDuration(700);
            bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
            bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            bounceAnimator.setInterpolator(new FastOutSlowInInterpolator());
        }

        public void onAttached() {
            // The isRunning check keeps a repeated attach from restarting the cycle mid-bounce.
            if (bounceAnimator != null && !bounceAnimator.isRunning()) {
                bounceAnimator.start();
            }
        }

        public void onDetached() {
            if (bounceAnimator != null) {
                // Canceling leaves the arrow wherever the animation stopped, so its offset is
                // reset to zero and the next start begins from rest instead of jumping.
                bounceAnimator.cancel();
                binding.arrowImageButton.setTranslationY(0f);
            }
        }

        @Override
        public void bindData(LandingPageAdrienCachotHeaderItem data) {
            SSInstance instance = data.getInstance();

            // The title is the app name string, a newline and a literal X; nothing from the item
            // is used for it.
            String _title = context.getString(R.string.app_name) + "\nX";
            binding.titleTextView.setText(_title);

            // The animation plays only when the display_signature parameter equals exactly the
            // string 1; any other value leaves it unplayed.
            String display_signature = SSJSONUtils.getStringValue(instance.getInstanceParams(), "display_signature");
            if (display_signature.contentEquals("1")) {
                if (!hasAnimationPlayed) {
                    hasAnimationPlayed = true;
                    binding.lottieView.playAnimation();
                }
            }
        }
    }

    /**
     * Highlight section: a featured product over a screen-blended mask and an enlarged, offset
     * background, with a list of box contents, price, piece count and a CTA with an animated
     * border.
     */
    public static class LandingPageAdrienCachotHighlightViewHolder extends BaseViewHolder<LandingPageAdrienCachotHighlightItem> {

        private final AdapterLandingPageAdrienCachotHighlightBinding binding;
        private final Context context;
        private final AnimatedGradientBorderDrawable gradientDrawable;

        public LandingPageAdrienCachotHighlightViewHolder(@NonNull AdapterLandingPageAdrienCachotHighlightBinding binding,
                                                          LandingPageAdrienCachotAdapter.OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            // The mask starts fully transparent; setMaskAlpha is the only shown way it becomes
            // visible.
            binding.maskImageView.setAlpha(0f);

            // The mask is drawn into its own hardware layer, and the layer paint's SCREEN transfer
            // mode composites that layer onto what lies beneath, so dark parts of the mask leave
            // the background almost unchanged and light parts brighten it.
            binding.maskImageView.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);

            Paint paint = new Paint();
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
            paint.setXfermode(porterDuffXfermode);
            binding.maskImageView.setLayerPaint(paint);

            // The background is scaled to 160 percent around its pivot and shifted 40 dp right, so
            // only part of the image shows and it sits off centre.
            binding.backgroundImageView.setScaleX(1.6f);
            binding.backgroundImageView.setScaleY(1.6f);
            binding.backgroundImageView.setTranslationX(SSUtils.getValueInDP(context, 40));

            // One drawable per holder, built from 21 dp and 1 dp values, serves as the CTA
            // background and is also bound to the button's text; its animation is driven by
            // onAttached and onDetached.
            gradientDrawable = new AnimatedGradientBorderDrawable(
                    SSUtils.getValueInDP(context, 21),
                    SSUtils.getValueInDP(context, 1));

            binding.ctaButton.setBackground(gradientDrawable);

            gradientDrawable.bindTextView(binding.ctaButton);

            // Reads the triple that bindData stores as the button tag; in this section it carries
            // the instance and product with a null innovation.
            binding.ctaButton.setOnClickListener(v -> {
                Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = (Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation>) v.getTag();
                if (onLandingPageAdrienCachotAdapterListener != null) {
                    onLandingPageAdrienCachotAdapterListener.ctaSelected(t.getFirst(), t.getSecond(), t.getThird());
                }
            });
        }

        /**
         * Public hook for a caller to fade the screen-blended mask in or out; values follow
         * View.setAlpha, from 0 for transparent to 1 for opaque.
         */
        public void setMaskAlpha(float alpha) {
            binding.maskImageView.setAlpha(alpha);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(LandingPageAdrienCachotHighlightItem data) {
            SSInstance instance = data.getInstance();
            SSProduit p = data.getProduct();
            List<SSProduit> products = data.getProducts();

            // The load is posted so it runs after layout, when getWidth returns the laid-out width
            // passed as the target width; the height argument is 0.
            String product_image = SSJSONUtils.getStringValue(instance.getInstanceParams(), "product_image");
            if (!product_image.isEmpty()) {
                binding.backgroundImageView.post(() -> {
                    SSImageUtils.setImage(context,
                            binding.backgroundImageView,
                            product_image,
                            binding.backgroundImageView.getWidth(),
                            0,
                            0,
                            true, "90");
                });
            } else {
                // With no image path the background becomes solid black, replacing any image left
                // from an earlier bind of this holder.
                binding.backgroundImageView.setImageResource(android.R.color.black);
            }

            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title");
            binding.titleTextView.setText(title);

            String description = SSJSONUtils.getStringValue(instance.getInstanceParams(), "description");
            // The description is parsed as legacy-mode HTML and then passed through trimHtmlText
            // before display.
            Spanned styledDescription = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            binding.descriptionTextView.setText(SSUtils.trimHtmlText(styledDescription));

            // Builds one line per product, prefixing the name with the entry at the same index of
            // box_products_itemnbr after all spaces are removed and it is split on commas. For
            // example "2, 3" with products A, B and C gives the lines "2 A", "3 B" and "C";
            // entries beyond the product count are ignored. An empty parameter splits into one
            // empty entry, so the first line then starts with a single space.
            StringBuilder products_string = new StringBuilder();
            String box_products_itemnbr = SSJSONUtils.getStringValue(instance.getInstanceParams(), "box_products_itemnbr");
            List<String> box_products_itemnbr_array = Arrays.asList(box_products_itemnbr.replace(" ", "").split(","));
            for (int i = 0; i < products.size(); i++) {
                SSProduit pp = products.get(i);

                // A newline is added only once something has been written, so the text has no
                // leading or trailing newline.
                if (products_string.length() > 0) {
                    products_string.append("\n");
                }

                if (i < box_products_itemnbr_array.size()) {
                    products_string.append(box_products_itemnbr_array.get(i)).append(" ");
                }

                products_string.append(pp.getNom());
            }
            binding.productsTextView.setText(products_string);

            // The price and piece count come from the single product on the item, not from the
            // product list above.
            binding.priceTextView.setText(SSFormatters.prix(p.prix()));

            // A quantity of exactly 1 uses the singular string; any other value, 0 included,
            // replaces the {{0}} placeholder in the plural string, so a quantity of 6 shows a
            // slash followed by that string with 6 in it.
            if(p.getQuantity() == 1) {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.une_piece));
            } else {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(p.getQuantity())));
            }

            // Built with a raw Triple constructor, so the generic types are not checked here; the
            // click listener casts the tag back.
            Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = new Triple(instance, p, null);
            binding.ctaButton.setTag(t);

            String cta_label = SSJSONUtils.getStringValue(instance.getInstanceParams(), "cta_label");
            binding.ctaButton.setText(cta_label);
        }

        public void onAttached() {
            gradientDrawable.startAnimation();
        }

        public void onDetached() {
            gradientDrawable.stopAnimation();
        }
    }

    /**
     * Innovation section: a cover image, an optional looping muted video clipped to rounded
     * corners, the innovation's text, and a CTA carrying the product and innovation.
     */
    public static class LandingPageAdrienCachotInnovationsViewHolder extends BaseViewHolder<LandingPageAdrienCachotInnovationItem> {

        private final AdapterLandingPageAdrienCachotInnovationsBinding binding;
        private final Context context;
        /**
         * Non-null only between a bind that found a video slug and the next releasePlayer; each
         * bind replaces it.
         */
        private ExoPlayer player;

        public LandingPageAdrienCachotInnovationsViewHolder(@NonNull AdapterLandingPageAdrienCachotInnovationsBinding binding,
                                                            OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            // The outline is recomputed from the view's current size whenever it is requested,
            // giving 8 dp rounded corners; setClipToOutline then clips the video surface to that
            // shape.
            binding.playerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(
                            0,
                            0,
                            view.getWidth(),
                            view.getHeight(),
                            SSUtils.getValueInDP(context, 8)
                    );
                }
            });

            binding.playerView.setClipToOutline(true);

            // The tag set in bindData carries a null instance with the product and innovation.
            binding.ctaButton.setOnClickListener(v -> {
                Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = (Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation>) v.getTag();
                if (onLandingPageAdrienCachotAdapterListener != null) {
                    onLandingPageAdrienCachotAdapterListener.ctaSelected(t.getFirst(), t.getSecond(), t.getThird());
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(LandingPageAdrienCachotInnovationItem data) {
            LandingPageAdrienCachotFragment.Innovation innovation = data.getInnovation();
            SSProduit p = data.getProduct();

            // The cover is requested with both the laid-out width and height and an 8 dp value,
            // where the instance-driven sections pass 0 for the last two sizes.
            if (!innovation.image.isEmpty()) {
                binding.backgroundImageView.post(() -> {
                    SSImageUtils.setImage(
                            context,
                            binding.backgroundImageView,
                            innovation.image,
                            binding.backgroundImageView.getWidth(),
                            binding.backgroundImageView.getHeight(),
                            SSUtils.getValueInDP(context, 8),
                            true, "90");
                });
            } else {
                binding.backgroundImageView.setImageResource(android.R.color.black);
            }

            // Any player from an earlier bind is released before a new one is built, so rebinding
            // the holder never leaves two players alive; this also hides the player view until a
            // video is confirmed.
            releasePlayer();

            // An empty slug leaves the player view hidden and creates no player.
            if (!innovation.videoSlug.isEmpty()) {

                String video_full_url = SSUtils.getVideoUrl(context, innovation.videoSlug);

                // A fresh player per bind: the slug becomes a full URL through getVideoUrl, is set
                // as the only media item, loops with REPEAT_MODE_ONE and is muted with volume 0.
                // prepare starts loading and play marks it to start as soon as media is ready.
                player = new ExoPlayer.Builder(context).build();

                binding.playerView.setPlayer(player);
                binding.playerView.setVisibility(View.VISIBLE);

                MediaItem mediaItem = MediaItem.fromUri(video_full_url);

                player.setMediaItem(mediaItem);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setVolume(0f);

                player.prepare();
                player.play();
            } else {
                binding.playerView.setVisibility(View.GONE);
            }

            binding.titleTextView.setText(innovation.name);

            Spanned styledDescription = Html.fromHtml(innovation.description, Html.FROM_HTML_MODE_LEGACY);
            binding.descriptionTextView.setText(SSUtils.trimHtmlText(styledDescription));

            binding.priceTextView.setText(SSFormatters.prix(p.prix()));

            if(p.getQuantity() == 1) {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.une_piece));
            } else {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(p.getQuantity())));
            }

            // The instance slot is null for this section, which is how the receiver of ctaSelected
            // can tell an innovation CTA from the others.
            Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = new Triple(null, p, innovation);
            binding.ctaButton.setTag(t);
        }

        /**
         * Called from bindData and from the adapter's onViewRecycled; it can run repeatedly
         * because a null player is skipped, and the view is hidden either way.
         */
        private void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
            binding.playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Signature section: video and CTA work as in the innovation section, but every text, image
     * and video path comes from the instance parameters, and a second product image is shown.
     */
    public static class LandingPageAdrienCachotSignatureViewHolder extends BaseViewHolder<LandingPageAdrienCachotSignatureItem> {

        private final AdapterLandingPageAdrienCachotSignatureBinding binding;
        private final Context context;
        private ExoPlayer player;

        public LandingPageAdrienCachotSignatureViewHolder(@NonNull AdapterLandingPageAdrienCachotSignatureBinding binding,
                                                          OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.playerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(
                            0,
                            0,
                            view.getWidth(),
                            view.getHeight(),
                            SSUtils.getValueInDP(context, 8)
                    );
                }
            });

            binding.playerView.setClipToOutline(true);

            binding.ctaButton.setOnClickListener(v -> {
                Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = (Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation>) v.getTag();
                if (onLandingPageAdrienCachotAdapterListener != null) {
                    onLandingPageAdrienCachotAdapterListener.ctaSelected(t.getFirst(), t.getSecond(), t.getThird());
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(LandingPageAdrienCachotSignatureItem data) {
            SSInstance instance = data.getInstance();
            SSProduit p = data.getProduct();

            // The old player is released before deciding whether a new one is needed, as in the
            // innovation section.
            releasePlayer();

            // The video path comes from video_mobile; when it is empty no player is made and the
            // view stays hidden.
            String video_mobile = SSJSONUtils.getStringValue(instance.getInstanceParams(), "video_mobile");
            if (!video_mobile.isEmpty()) {

                String video_full_url = SSUtils.getVideoUrl(context, video_mobile);

                player = new ExoPlayer.Builder(context).build();

                binding.playerView.setPlayer(player);
                binding.playerView.setVisibility(View.VISIBLE);

                MediaItem mediaItem = MediaItem.fromUri(video_full_url);

                player.setMediaItem(mediaItem);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setVolume(0f);

                player.prepare();
                player.play();
            } else {
                binding.playerView.setVisibility(View.GONE);
            }

            String product_image = SSJSONUtils.getStringValue(instance.getInstanceParams(), "product_image");
            if (!product_image.isEmpty()) {
                binding.backgroundImageView.post(() -> {
                    SSImageUtils.setImage(context,
                            binding.backgroundImageView,
                            product_image,
                            binding.backgroundImageView.getWidth(),
                            0,
                            0,
                            true, "90");
                });
            } else {
                binding.backgroundImageView.setImageResource(android.R.color.black);
            }

            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title");
            binding.titleTextView.setText(title);

            // The product image is loaded after layout at the laid-out width with 0 height and an
            // 8 dp value; with no path a black placeholder replaces any earlier image.
            String image_mobile = SSJSONUtils.getStringValue(instance.getInstanceParams(), "image_mobile");
            if (!image_mobile.isEmpty()) {
                binding.productImageView.post(() -> {
                    SSImageUtils.setImage(context,
                            binding.productImageView,
                            image_mobile,
                            binding.productImageView.getWidth(),
                            0,
                            SSUtils.getValueInDP(context, 8),
                            true,
                            "90");
                });
            } else {
                binding.productImageView.setImageResource(android.R.color.black);
            }

            String tag = SSJSONUtils.getStringValue(instance.getInstanceParams(), "tag");
            // The tag parameter is uppercased with the default locale before display.
            binding.infoTextView.setText(tag.toUpperCase());

            String name = SSJSONUtils.getStringValue(instance.getInstanceParams(), "name");
            binding.productTitleTextView.setText(name);

            String description = SSJSONUtils.getStringValue(instance.getInstanceParams(), "description");
            Spanned styled_description = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            binding.descriptionTextView.setText(SSUtils.trimHtmlText(styled_description));

            binding.priceTextView.setText(SSFormatters.prix(p.prix()));

            if(p.getQuantity() == 1) {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.une_piece));
            } else {
                binding.nbPiecesTextView.setText("/ " + context.getString(R.string.n_pieces).replace("{{0}}", String.valueOf(p.getQuantity())));
            }

            // Same tag shape as the highlight section: instance and product with a null
            // innovation.
            Triple<SSInstance, SSProduit, LandingPageAdrienCachotFragment.Innovation> t = new Triple(instance, p, null);
            binding.ctaButton.setTag(t);
        }

        private void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
            binding.playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Video slider section: a title and a ViewPager2 of up to three slides that wraps around by
     * reporting a very large page count and starting near its middle.
     */
    public static class LandingPageAdrienCachotVideoSliderViewHolder extends BaseViewHolder<LandingPageAdrienCachotVideoSliderItem> {

        private final AdapterLandingPageAdrienCachotVideoSliderBinding binding;

        public LandingPageAdrienCachotVideoSliderViewHolder(@NonNull AdapterLandingPageAdrienCachotVideoSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(LandingPageAdrienCachotVideoSliderItem data) {
            SSInstance instance = data.getInstance();

            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "section_title");
            binding.titleTextView.setText(title);

            // A new pager adapter is made on each bind, so the slides always reflect the latest
            // instance; the transformer and offscreen limit are set again each time.
            List<VideoSlideData> slides = buildSlides(instance);
            VideoSliderPagerAdapter pagerAdapter = new VideoSliderPagerAdapter(slides);

            binding.videoSliderViewPager.setAdapter(pagerAdapter);
            binding.videoSliderViewPager.setPageTransformer(new SliderScaleTransformer());
            // Keeps one page on each side of the current one created, so neighbouring slides are
            // already laid out and scaled before they slide in.
            binding.videoSliderViewPager.setOffscreenPageLimit(1);

            // Start in the middle so we can swipe both directions infinitely
            if (!slides.isEmpty()) {
                // Starting near Integer.MAX_VALUE / 2 leaves about a billion pages each way.
                // Subtracting the remainder makes the start a multiple of the slide count, so the
                // first page shows slide 0: with 2 slides 1073741823 becomes 1073741822, and with
                // 3 slides it is already a multiple and stays 1073741823.
                int startItem = (Integer.MAX_VALUE / 2);
                startItem -= startItem % slides.size();
                binding.videoSliderViewPager.setCurrentItem(startItem, false);
            }
        }

        /**
         * Reads three fixed parameter groups with suffixes 1 to 3 and keeps a group only if it has
         * a cover or a title, so the result holds 0 to 3 slides in suffix order; a group with only
         * a video or a date is dropped.
         */
        private List<VideoSlideData> buildSlides(SSInstance instance) {
            List<VideoSlideData> slides = new ArrayList<>();

            for (int i = 1; i <= 3; i++) {
                String coverUrl = SSJSONUtils.getStringValue(instance.getInstanceParams(), "cover_" + i);
                String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title_" + i);
                String subtitle = SSJSONUtils.getStringValue(instance.getInstanceParams(), "subtitle_" + i);
                String videoSlug = SSJSONUtils.getStringValue(instance.getInstanceParams(), "video_src_mobile_" + i);
                String availableDate = SSJSONUtils.getStringValue(instance.getInstanceParams(), "available_date_" + i);

                if (!coverUrl.isEmpty() || !title.isEmpty()) {
                    slides.add(new VideoSlideData(
                            coverUrl,
                            title,
                            subtitle,
                            videoSlug,
                            availableDate
                    ));
                }
            }

            return slides;
        }

        /**
         * Values for one slide, stored as returned by getStringValue.
         */
        public static class VideoSlideData {
            public final String coverUrl;
            public final String title;
            public final String subtitle;
            public final String videoSlug;
            public final String availableDate;

            public VideoSlideData(String _coverUrl,
                                  String _title,
                                  String _subtitle,
                                  String _videoSlug,
                                  String _availableDate) {
                coverUrl = _coverUrl;
                title = _title;
                subtitle = _subtitle;
                videoSlug = _videoSlug;
                availableDate = _availableDate;
            }
        }

        /**
         * Reports Integer.MAX_VALUE items and maps each position back onto the real list by
         * modulo, which is what lets the pager wrap.
         */
        private static class VideoSliderPagerAdapter extends RecyclerView.Adapter<VideoSliderPagerAdapter.SlideViewHolder> {

            private final List<VideoSlideData> slides;

            public VideoSliderPagerAdapter(List<VideoSlideData> slides) {
                this.slides = slides;
            }

            @NonNull
            @Override
            public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_video_slider_slide, parent, false);
                return new SlideViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
                // Position 7 with 3 slides binds slide 1; the modulo never meets an empty list
                // because the count is then 0.
                holder.bind(slides.get(position % slides.size()));
            }

            @Override
            public int getItemCount() {
                return slides.isEmpty() ? 0 : Integer.MAX_VALUE;
            }

            /**
             * Views are looked up by id once, and the bound slide is kept as the root layout's tag
             * for the click handler.
             */
            private static class SlideViewHolder extends RecyclerView.ViewHolder {

                private final ConstraintLayout rootLayout;
                private final ShapeableImageView imageView;
                private final TextView titleTextView;
                private final TextView availabilityTextView;
                private final TextView subtitleTextView;

                SlideViewHolder(@NonNull View itemView) {
                    super(itemView);

                    rootLayout = itemView.findViewById(R.id.rootLayout);
                    imageView = itemView.findViewById(R.id.slideImageView);
                    titleTextView = itemView.findViewById(R.id.titleTextView);
                    availabilityTextView = itemView.findViewById(R.id.availabilityTextView);
                    subtitleTextView = itemView.findViewById(R.id.subtitleTextView);

                    // A tap offers the slide's video to any app that can view video, through the
                    // system chooser. It does nothing when the tag is null, which bind sets for
                    // slides not yet available, or when the slide has no video slug.
                    rootLayout.setOnClickListener(v -> {
                        VideoSlideData data = (VideoSlideData) rootLayout.getTag();
                        if (data != null && !data.videoSlug.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri videoUri = Uri.parse(SSUtils.getVideoUrl(v.getContext(), data.videoSlug));

                            intent.setDataAndType(videoUri, "video/*");
                            // NEW_TASK lets startActivity run even when the view's context is not
                            // an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            v.getContext().startActivity(Intent.createChooser(intent, null));
                        }
                    });
                }

                @SuppressLint("SetTextI18n")
                void bind(VideoSlideData data) {
                    Context context = itemView.getContext();

                    // The cover is loaded after layout at the laid-out width; slides without a
                    // cover show a dark gray color instead.
                    if (!data.coverUrl.isEmpty()) {
                        imageView.post(() -> {
                            SSImageUtils.setImage(
                                    context,
                                    imageView,
                                    data.coverUrl,
                                    imageView.getWidth(),
                                    0,
                                    0,
                                    true,
                                    "90"
                            );
                        });
                    } else {
                        imageView.setImageResource(android.R.color.darker_gray);
                    }

                    titleTextView.setText(data.title);

                    // Defaults to the watch-now string, shown underlined with the slide tappable.
                    String regarder_des_maintenant = context.getString(R.string.regarder_des_maintenant);
                    String availabilityText = regarder_des_maintenant;

                    rootLayout.setTag(data);

                    // An available_date parsed with the yyyyMMddHHmmss template that lies after
                    // the current time switches the text to the next-episode string, with {{0}}
                    // replaced by the date in dMMMMyyyy form, and clears the tag so the slide
                    // cannot be tapped. A date that parses to null or lies in the past keeps the
                    // default.
                    if (!data.availableDate.isEmpty()) {
                        Date date = SSFormatters.date(context, data.availableDate, SSFormattersTemplate.yyyyMMddHHmmss, true);

                        if (date != null && date.after(new Date())) {
                            availabilityText = context.getString(R.string.nouvel_episode_le_x).replace("{{0}}", SSFormatters.string(context, date, SSFormattersTemplate.dMMMMyyyy));
                            rootLayout.setTag(null);
                        }
                    }

                    // The underline span covers the whole text but is shown only while the tag is
                    // still set; a locked slide gets the same text without an underline.
                    SpannableString content = new SpannableString(availabilityText);
                    content.setSpan(new UnderlineSpan(), 0, availabilityText.length(), 0);

                    availabilityTextView.setText(rootLayout.getTag()!=null ? content : availabilityText);

                    subtitleTextView.setText(data.subtitle);
                }
            }
        }

        /**
         * Scales pages by distance from the centre: full size at position 0, falling linearly to
         * 0.88 at one page away and staying there beyond.
         */
        public static class SliderScaleTransformer implements ViewPager2.PageTransformer {

            private static final float MIN_SCALE = 0.88f;
            private static final float MAX_SCALE = 1.0f;

            @Override
            public void transformPage(@NonNull View page, float position) {
                float absPosition = Math.abs(position);

                // For example position -0.5 gives 1.0 - 0.5 * 0.12 = 0.94, and position 2 is
                // clamped to 1 so it gives 0.88.
                float scale = MAX_SCALE - Math.min(1f, absPosition) * (MAX_SCALE - MIN_SCALE);

                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    /**
     * About section: a title and an HTML description, shown as parsed without the trimHtmlText
     * step the other sections apply.
     */
    public static class LandingPageAdrienCachotAboutViewHolder extends BaseViewHolder<LandingPageAdrienCachotAboutItem> {

        private final AdapterLandingPageAdrienCachotAboutBinding binding;

        public LandingPageAdrienCachotAboutViewHolder(@NonNull AdapterLandingPageAdrienCachotAboutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(LandingPageAdrienCachotAboutItem data) {
            SSInstance instance = data.getInstance();

            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title");
            binding.titleTextView.setText(title);

            String description = SSJSONUtils.getStringValue(instance.getInstanceParams(), "description");
            Spanned styled_description = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            binding.descriptionTextView.setText(styled_description);
        }
    }

    /**
     * Footer section: a background image, a CTA with the animated border that calls carteSelected,
     * two overlay images bound to the same drawable, and three social buttons that open their
     * links in a web screen.
     */
    public static class LandingPageAdrienCachotFooterViewHolder extends BaseViewHolder<LandingPageAdrienCachotFooterItem> {

        private final AdapterLandingPageAdrienCachotFooterBinding binding;
        private final Context context;
        private final AnimatedGradientBorderDrawable gradientDrawable;

        public LandingPageAdrienCachotFooterViewHolder(@NonNull AdapterLandingPageAdrienCachotFooterBinding binding,
                                                       LandingPageAdrienCachotAdapter.OnLandingPageAdrienCachotAdapterListener onLandingPageAdrienCachotAdapterListener) {
            super(binding.getRoot());

            this.binding = binding;
            this.context = binding.getRoot().getContext();

            gradientDrawable = new AnimatedGradientBorderDrawable(
                    SSUtils.getValueInDP(context, 21),
                    SSUtils.getValueInDP(context, 1));

            binding.ctaButton.setBackground(gradientDrawable);

            gradientDrawable.bindTextView(binding.ctaButton);

            binding.ctaButton.setOnClickListener(v -> {
                if (onLandingPageAdrienCachotAdapterListener != null) {
                    onLandingPageAdrienCachotAdapterListener.carteSelected();
                }
            });

            // Both overlay images are fixed resources set once in the constructor, before being
            // bound to the gradient drawable.
            binding.ixdaVanGradientOverlay.setImageResource(R.drawable.ixdavan_adrien_cachot);

            gradientDrawable.bindIxdaVanImageOverlay(binding.ixdaVanGradientOverlay);

            binding.socialGradientOverlay.setImageResource(R.drawable.adrien_cachot_social_buttons);

            gradientDrawable.bindSocialImageOverlay(binding.socialGradientOverlay);

            // One listener serves all three buttons; each reads its URL from its own tag and
            // passes it to SSWebActivity as the urlString extra.
            View.OnClickListener _onSocialClick = (v) -> {
                String url = (String) v.getTag();
                Intent intent = new Intent(v.getContext(), SSWebActivity.class);
                intent.putExtra("urlString", url);
                v.getContext().startActivity(intent);
            };

            binding.facebookButton.setOnClickListener(_onSocialClick);
            binding.instagramButton.setOnClickListener(_onSocialClick);
            binding.tiktokButton.setOnClickListener(_onSocialClick);
        }

        @Override
        public void bindData(LandingPageAdrienCachotFooterItem data) {
            SSInstance instance = data.getInstance();

            // The background comes from background_media_mobile, loaded after layout at the
            // laid-out width, with black as the fallback.
            String background_media_mobile = SSJSONUtils.getStringValue(instance.getInstanceParams(), "background_media_mobile");
            if (!background_media_mobile.isEmpty()) {
                binding.backgroundImageView.post(() -> {
                    SSImageUtils.setImage(context,
                            binding.backgroundImageView,
                            background_media_mobile,
                            binding.backgroundImageView.getWidth(),
                            0,
                            0,
                            true, "90");
                });
            } else {
                binding.backgroundImageView.setImageResource(android.R.color.black);
            }

            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title");
            binding.titleTextView.setText(title);

            String socialText = SSJSONUtils.getStringValue(instance.getInstanceParams(), "social_text");
            binding.socialTextView.setText(socialText);

            String footerText = SSJSONUtils.getStringValue(instance.getInstanceParams(), "footer_text");
            binding.legalsTextView.setText(footerText);

            // These tags feed the shared social listener, so they must be set before any tap; an
            // empty parameter is passed through unchanged.
            binding.facebookButton.setTag(SSJSONUtils.getStringValue(instance.getInstanceParams(), "facebook_link"));
            binding.instagramButton.setTag(SSJSONUtils.getStringValue(instance.getInstanceParams(), "instagram_link"));
            binding.tiktokButton.setTag(SSJSONUtils.getStringValue(instance.getInstanceParams(), "tiktok_link"));
        }

        /**
         * Runs the border animation only while the row is attached, paired with onDetached through
         * the adapter's window callbacks.
         */
        public void onAttached() {
            gradientDrawable.startAnimation();
        }

        public void onDetached() {
            gradientDrawable.stopAnimation();
        }
    }

    /**
     * Title section: shows only the item's title text and takes no listener.
     */
    public static class LandingPageAdrienCachotTitleViewHolder extends BaseViewHolder<LandingPageAdrienCachotTitleItem> {

        private final AdapterLandingPageAdrienCachotTitleBinding binding;

        public LandingPageAdrienCachotTitleViewHolder(@NonNull AdapterLandingPageAdrienCachotTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(LandingPageAdrienCachotTitleItem data) {
            binding.titleTextView.setText(data.getTitle());
        }
    }
}
