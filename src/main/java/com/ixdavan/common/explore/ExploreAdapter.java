/*
 * Renders a mixed list of explore cards in a RecyclerView, choosing the layout for each position
 * from the runtime class of its list element. getItemViewType maps that class to a TYPE_ constant,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder hands the
 * element to that holder's bindData. Most holders pass their views to applyInstance, which styles
 * text, button and background from the SSInstance parameters. The fullscreen and both square
 * holders also own an ExoPlayer, which is released before each rebind and again in onViewRecycled.
 * Call-to-action clicks read the bound item back from the button's tag and report its SSInstance
 * to the listener.
 */
package com.ixdavan.common.explore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.AdapterExploreCategoriesBinding;
import com.ixdavan.common.databinding.AdapterExploreFullscreenBinding;
import com.ixdavan.common.databinding.AdapterExploreSquareBottomBinding;
import com.ixdavan.common.databinding.AdapterExploreSquareTopBinding;
import com.ixdavan.common.databinding.AdapterExploreThemeBinding;
import com.ixdavan.common.databinding.AdapterExploreTwoSideBinding;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each element of datas must be one of the six Explore*Item classes; any other class makes
 * getItemViewType throw.
 */
public class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region Interface
    public interface OnExploreAdapterListener {
        /**
         * Receives the SSInstance of the card whose call-to-action button was tapped; the holders
         * call it only when a listener was supplied.
         */
        void ctaSelected(SSInstance instance);
        /**
         * Receives the JSONObject built by ExploreCategoriesViewHolder for the tapped category,
         * holding the keys idCategory, titleCategory and imageCategory.
         */
        void categorySelected(JSONObject item);
    }
    // endregion

    //region Variables
    private final List<Object> datas;

    /**
     * May be null; every click handler checks for null before calling it, so a null listener just
     * makes taps do nothing.
     */
    private final OnExploreAdapterListener onExploreAdapterListener;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must stay in step when a type is added.
     */
    public static final int TYPE_THEME = 0;
    public static final int TYPE_SQUARE_TOP = 1;
    public static final int TYPE_SQUARE_BOTTOM = 2;
    public static final int TYPE_TWO_SIDE = 3;
    public static final int TYPE_CATEGORIES = 4;
    public static final int TYPE_FULLSCREEN = 5;
    // endregion

    // region Constructor
    public ExploreAdapter(List<Object> datas, OnExploreAdapterListener onExploreAdapterListener) {
        // The list is kept as the caller passed it, so later changes by the caller show up only
        // after the matching notify call on this adapter.
        this.datas = datas;
        this.onExploreAdapterListener = onExploreAdapterListener;
    }
    // endregion

    // region RecyclerView
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the layout's root params be
        // resolved for the RecyclerView without adding the view to it.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch builds the binding and holder for one TYPE_ constant and gives the listener
        // to the holder, which wires its click handlers in its constructor.
        if (viewType == TYPE_THEME) {
            AdapterExploreThemeBinding binding = AdapterExploreThemeBinding.inflate(inflater, parent, false);
            return new ExploreThemeViewHolder(binding, onExploreAdapterListener);
        }
        else if (viewType == TYPE_SQUARE_TOP) {
            AdapterExploreSquareTopBinding binding = AdapterExploreSquareTopBinding.inflate(inflater, parent, false);
            return new ExploreSquareTopViewHolder(binding, onExploreAdapterListener);
        }
        else if (viewType == TYPE_SQUARE_BOTTOM) {
            AdapterExploreSquareBottomBinding binding = AdapterExploreSquareBottomBinding.inflate(inflater, parent, false);
            return new ExploreSquareBottomViewHolder(binding, onExploreAdapterListener);
        }
        else if (viewType == TYPE_TWO_SIDE) {
            AdapterExploreTwoSideBinding binding = AdapterExploreTwoSideBinding.inflate(inflater, parent, false);
            return new ExploreTwoSideViewHolder(binding, onExploreAdapterListener);
        }
        else if (viewType == TYPE_CATEGORIES) {
            AdapterExploreCategoriesBinding binding = AdapterExploreCategoriesBinding.inflate(inflater, parent, false);
            return new ExploreCategoriesViewHolder(binding, onExploreAdapterListener);
        }
        else if (viewType == TYPE_FULLSCREEN) {
            AdapterExploreFullscreenBinding binding = AdapterExploreFullscreenBinding.inflate(inflater, parent, false);
            return new ExploreFullscreenViewHolder(binding, onExploreAdapterListener);
        }

        // A viewType outside 0 to 5 falls through to the theme layout instead of failing here.
        AdapterExploreThemeBinding binding = AdapterExploreThemeBinding.inflate(inflater, parent, false);
        return new ExploreThemeViewHolder(binding, onExploreAdapterListener);
    }

    /**
     * Binds only when the holder and the item have the matching pair of classes; since
     * getItemViewType derives the type from the same item, the pair normally matches, and a
     * mismatched pair leaves the holder's previous content on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = datas.get(position);

        if (holder instanceof ExploreThemeViewHolder && item instanceof ExploreThemeItem) {
            ((ExploreThemeViewHolder) holder).bindData(((ExploreThemeItem) item));
        }
        else if (holder instanceof ExploreSquareTopViewHolder && item instanceof ExploreSquareTopItem) {
            ((ExploreSquareTopViewHolder) holder).bindData(((ExploreSquareTopItem) item));
        }
        else if (holder instanceof ExploreSquareBottomViewHolder && item instanceof ExploreSquareBottomItem) {
            ((ExploreSquareBottomViewHolder) holder).bindData(((ExploreSquareBottomItem) item));
        }
        else if (holder instanceof ExploreTwoSideViewHolder && item instanceof ExploreTwoSideItem) {
            ((ExploreTwoSideViewHolder) holder).bindData(((ExploreTwoSideItem) item));
        }
        else if (holder instanceof ExploreCategoriesViewHolder && item instanceof ExploreCategoriesItem) {
            ((ExploreCategoriesViewHolder) holder).bindData(((ExploreCategoriesItem) item));
        }
        else if (holder instanceof ExploreFullscreenViewHolder && item instanceof ExploreFullscreenItem) {
            ((ExploreFullscreenViewHolder) holder).bindData((ExploreFullscreenItem) item);
        }
    }

    @Override
    public int getItemCount() {
        // Item count is simply the list size, so an empty list shows no cards.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in a fixed order, so the first matching class decides the
        // type; for example an ExploreTwoSideItem yields TYPE_TWO_SIDE, which is 3.
        Object item = datas.get(position);

        if (item instanceof ExploreThemeItem) {
            return TYPE_THEME;
        }
        else if (item instanceof ExploreSquareTopItem) {
            return TYPE_SQUARE_TOP;
        }
        else if (item instanceof ExploreSquareBottomItem) {
            return TYPE_SQUARE_BOTTOM;
        }
        else if (item instanceof ExploreTwoSideItem) {
            return TYPE_TWO_SIDE;
        }
        else if (item instanceof ExploreCategoriesItem) {
            return TYPE_CATEGORIES;
        }
        else if (item instanceof ExploreFullscreenItem) {
            return TYPE_FULLSCREEN;
        }

        // Reached for any element, including null, that is not one of the six item classes.
        throw new IllegalArgumentException("Unsupported item type");
    }

    /**
     * Frees the video player of holders that can own one, so a recycled card no longer decodes
     * video off screen; the theme, two-side and categories holders hold no player and need nothing
     * here.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Holders that own a video player release it when their view is recycled.
        if (holder instanceof ExploreFullscreenViewHolder) {
            ((ExploreFullscreenViewHolder) holder).releasePlayer();
        }
        else if (holder instanceof ExploreSquareTopViewHolder) {
            ((ExploreSquareTopViewHolder) holder).releasePlayer();
        }
        else if (holder instanceof ExploreSquareBottomViewHolder) {
            ((ExploreSquareBottomViewHolder) holder).releasePlayer();
        }
    }
    // endregion

    // region View Holder
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Each subclass fills its views from one item type; the adapter calls this from
         * onBindViewHolder after casting both holder and item.
         */
        public abstract void bindData(T data);
    }

    /**
     * Shows one themed card: background image, subtitle, title, description and a call-to-action
     * button, all styled by applyInstance.
     */
    public static class ExploreThemeViewHolder extends BaseViewHolder<ExploreThemeItem> {
        private final AdapterExploreThemeBinding binding;

        private final Context context;

        public ExploreThemeViewHolder(AdapterExploreThemeBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            // The listener is attached once per holder, and the item is read from the tag at click
            // time so the tap reports whatever item is bound now; it relies on bindData having set
            // the tag first.
            binding.ctaButton.setOnClickListener(v -> {
                if (onExploreAdapterListener != null) {
                    ExploreThemeItem item = (ExploreThemeItem) binding.ctaButton.getTag();
                    onExploreAdapterListener.ctaSelected(item.getInstance());
                }
            });
        }

        @Override
        public void bindData(ExploreThemeItem data) {
            // Storing the item on the button is what lets the constructor's click handler find the
            // current item after the holder is rebound.
            binding.ctaButton.setTag(data);

            // Uses the overload that rounds the background image corners by 4dp.
            applyInstance(context, data.getInstance(),
                    binding.themeLayout, binding.backgroundImageView, binding.subtitleTextView,
                    binding.titleTextView, binding.descriptionTextView, binding.ctaButton);
        }
    }

    /**
     * Square card with the same text and button styling as the theme card plus an optional muted,
     * looping video.
     */
    public static class ExploreSquareTopViewHolder extends BaseViewHolder<ExploreSquareTopItem> {
        private final AdapterExploreSquareTopBinding binding;

        private final Context context;

        /**
         * Set only while a video is bound; releasePlayer nulls it so a second release does
         * nothing.
         */
        private ExoPlayer player;

        public ExploreSquareTopViewHolder(AdapterExploreSquareTopBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(v -> {
                if (onExploreAdapterListener != null) {
                    ExploreSquareTopItem item = (ExploreSquareTopItem) binding.ctaButton.getTag();
                    onExploreAdapterListener.ctaSelected(item.getInstance());
                }
            });
        }

        @Override
        public void bindData(ExploreSquareTopItem data) {
            binding.ctaButton.setTag(data);

            // Posted so it runs after layout, when getWidth returns the real width; before that
            // the width is 0. Setting height to width makes the card square, e.g. 1080 px wide
            // gives 1080 px high.
            binding.squareTopLayout.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.squareTopLayout.getLayoutParams();
                layoutParams.height = binding.squareTopLayout.getWidth();
                binding.squareTopLayout.requestLayout();
            });

            applyInstance(context, data.getInstance(),
                    binding.squareTopLayout, binding.backgroundImageView, binding.subtitleTextView,
                    binding.titleTextView, binding.descriptionTextView, binding.ctaButton);

            // Video
            String videoUrl = "";
            // The "video" parameter names a file that SSUtils.getVideoUrl turns into a URL; an
            // empty value leaves videoUrl empty and the video view hidden.
            String videoFile = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "video");
            if (!videoFile.isEmpty()) {
                videoUrl = SSUtils.getVideoUrl(context, videoFile);
            }

            // Player
            releasePlayer();
            // releasePlayer runs first so a holder rebound to a new item never keeps playing the
            // old item's video or leaks its player.
            if (!videoUrl.isEmpty()) {
                binding.videoPlayerView.setVisibility(View.VISIBLE);

                // Clipping to an 8dp rounded rectangle gives the video the same corner radius
                // applyInstance gives the card background.
                binding.videoPlayerView.setClipToOutline(true);
                binding.videoPlayerView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0,0, view.getWidth(), view.getHeight(), SSUtils.getValueInDP(context, 8));
                    }
                });

                // A fresh player is built per bind; it is freed again on the next bind or when the
                // view is recycled.
                player = new ExoPlayer.Builder(context).build();

                binding.videoPlayerView.setPlayer(player);

                MediaItem videoMediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
                player.setMediaItem(videoMediaItem);
                // Loops forever with sound off, so the card plays like an animated background.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setVolume(0f);

                player.prepare();
                player.play();
            }
            else {
                binding.videoPlayerView.setVisibility(View.GONE);
            }
        }

        /**
         * Safe to call repeatedly or when no video was bound, since it acts only on a non-null
         * player and clears the field afterwards.
         */
        public void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Same behaviour as the square-top holder, bound to the square-bottom layout; a change to one
     * usually needs the same change here.
     */
    public static class ExploreSquareBottomViewHolder extends BaseViewHolder<ExploreSquareBottomItem> {
        private final AdapterExploreSquareBottomBinding binding;

        private final Context context;

        private ExoPlayer player;

        public ExploreSquareBottomViewHolder(AdapterExploreSquareBottomBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(v -> {
                if (onExploreAdapterListener != null) {
                    ExploreSquareBottomItem item = (ExploreSquareBottomItem) binding.ctaButton.getTag();
                    onExploreAdapterListener.ctaSelected(item.getInstance());
                }
            });
        }

        @Override
        public void bindData(ExploreSquareBottomItem data) {
            binding.ctaButton.setTag(data);

            // Runs after layout for the same reason as the square-top card: the posted block reads
            // the laid-out width and sets the height equal to it.
            binding.squareBottomLayout.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.squareBottomLayout.getLayoutParams();
                layoutParams.height = binding.squareBottomLayout.getWidth();
                binding.squareBottomLayout.requestLayout();
            });

            applyInstance(context, data.getInstance(),
                    binding.squareBottomLayout, binding.backgroundImageView, binding.subtitleTextView,
                    binding.titleTextView, binding.descriptionTextView, binding.ctaButton);

            // Video
            String videoUrl = "";
            // An empty "video" parameter means no URL is built and the player view is hidden
            // below.
            String videoFile = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "video");
            if (!videoFile.isEmpty()) {
                videoUrl = SSUtils.getVideoUrl(context, videoFile);
            }

            // Player
            releasePlayer();
            // The player is built only when a URL exists; releasePlayer above has already freed
            // any player from a previous bind.
            if (!videoUrl.isEmpty()) {
                binding.videoPlayerView.setVisibility(View.VISIBLE);
                binding.videoPlayerView.setClipToOutline(true);
                binding.videoPlayerView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0,0, view.getWidth(), view.getHeight(), SSUtils.getValueInDP(context, 8));
                    }
                });

                player = new ExoPlayer.Builder(context).build();

                binding.videoPlayerView.setPlayer(player);

                MediaItem videoMediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
                player.setMediaItem(videoMediaItem);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setVolume(0f);

                player.prepare();
                player.play();
            }
            else {
                binding.videoPlayerView.setVisibility(View.GONE);
            }
        }

        /**
         * Called both from bindData and from the adapter's onViewRecycled; the null check makes
         * the second call a no-op.
         */
        public void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Card with a filled oval behind its content, in the card's primary colour; it has no title
     * view, so applyInstance gets null for the title.
     */
    public static class ExploreTwoSideViewHolder extends BaseViewHolder<ExploreTwoSideItem> {
        private final AdapterExploreTwoSideBinding binding;

        private final Context context;

        public ExploreTwoSideViewHolder(AdapterExploreTwoSideBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(v -> {
                if (onExploreAdapterListener != null) {
                    ExploreTwoSideItem item = (ExploreTwoSideItem) binding.ctaButton.getTag();
                    onExploreAdapterListener.ctaSelected(item.getInstance());
                }
            });
        }

        @Override
        public void bindData(ExploreTwoSideItem data) {
            binding.ctaButton.setTag(data);

            // Background Arc
            String hexColor = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "primary_color_picker");
            // Black is used when "primary_color_picker" is empty; a non-empty value must be a
            // format Color.parseColor accepts, or it throws IllegalArgumentException.
            int color = Color.BLACK;
            if (!hexColor.isEmpty()) {
                color = Color.parseColor(hexColor);
            }

            // A ShapeDrawable with an OvalShape fills the arc view's whole bounds, so the view's
            // size decides the oval's shape.
            ShapeDrawable oval = new ShapeDrawable(new OvalShape());
            oval.getPaint().setColor(color);
            oval.getPaint().setStyle(Paint.Style.FILL);

            binding.arcView.setBackground(oval);

            // Passing null as the title is allowed because applyInstance checks the title view for
            // null; the tag, description and button views must not be null.
            applyInstance(context, data.getInstance(),
                    binding.twoSideLayout, binding.backgroundImageView, binding.subtitleTextView,
                    null, binding.descriptionTextView, binding.ctaButton);
        }
    }

    /**
     * Builds a horizontal row of up to six category bubbles, each an image with a title below it,
     * directly in code on every bind.
     */
    public static class ExploreCategoriesViewHolder extends BaseViewHolder<ExploreCategoriesItem> {
        private final AdapterExploreCategoriesBinding binding;

        private final Context context;

        /**
         * Kept as a field because the category views are created in bindData, after the
         * constructor has run.
         */
        private final OnExploreAdapterListener onExploreAdapterListener;

        public ExploreCategoriesViewHolder(AdapterExploreCategoriesBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            this.onExploreAdapterListener = onExploreAdapterListener;
        }

        @Override
        public void bindData(ExploreCategoriesItem data) {

            // Categories Instance to array
            List<Object> categories = new ArrayList<>();
            // Reads parameter keys with suffixes 1 through 6, e.g. idcategory1, titlecategory1 and
            // imageDesktopcategory1 on the first pass, so at most six categories appear.
            for (int i = 1; i < 7; i++) {
                String id = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "idcategory" + i);
                String title = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "titlecategory" + i);
                String image = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "imageDesktopcategory" + i);

                // A slot is kept only when id, title and image are all non-empty; a slot missing
                // any one is skipped without leaving a gap.
                if (!id.isEmpty() && !title.isEmpty() && !image.isEmpty()) {
                    JSONObject dataJSON = new JSONObject();
                    SSJSONUtils.setValue(dataJSON, "idCategory", id);
                    SSJSONUtils.setValue(dataJSON, "titleCategory", title);
                    SSJSONUtils.setValue(dataJSON, "imageCategory", image);

                    categories.add(dataJSON);
                }
            }

            // Category click
            View.OnClickListener onClickListener = v -> {
                // The JSONObject set as the view's tag below is what reaches categorySelected, so
                // every bubble shares this one listener.
                if (onExploreAdapterListener != null) {
                    JSONObject item = (JSONObject) v.getTag();
                    onExploreAdapterListener.categorySelected(item);
                }
            };

            // Cleaning Categories Layout
            binding.categoriesLayout.removeAllViews();

            // Load new Categories Layout
            for (int i = 0; i < categories.size(); i++) {
                // The row was emptied just before this loop, so rebinding a recycled holder
                // replaces the old bubbles instead of adding to them.
                JSONObject category = (JSONObject) categories.get(i);

                String id = SSJSONUtils.getStringValue(category, "idCategory");
                String title = SSJSONUtils.getStringValue(category, "titleCategory");
                String image = SSJSONUtils.getStringValue(category, "imageCategory");

                // Every entry already passed the same non-empty check when it was built, so this
                // check skips nothing in practice.
                if (id.isEmpty() || title.isEmpty() || image.isEmpty()) {
                    continue;
                }

                RelativeLayout categoryLayout = new RelativeLayout(context);
                // Each bubble is 70dp wide and as tall as the row.
                LinearLayout.LayoutParams categoryLayoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 70), ViewGroup.LayoutParams.MATCH_PARENT);
                // The first bubble gets a 16dp left margin and the rest 10dp; only the last gets a
                // 10dp right margin. With three categories: index 0 gets left 16 and right 0,
                // index 1 gets left 10 and right 0, index 2 gets left 10 and right 10.
                categoryLayoutParams.setMargins(SSUtils.getValueInDP(context, i == 0 ? 16 : 10), 0, i < categories.size() - 1 ? 0 : SSUtils.getValueInDP(context, 10), 0);
                categoryLayout.setLayoutParams(categoryLayoutParams);
                // The tag carries the category's JSONObject to the shared click listener.
                categoryLayout.setTag(categories.get(i));
                categoryLayout.setOnClickListener(onClickListener);

                binding.categoriesLayout.addView(categoryLayout);

                CircleImageView categoryImage = new CircleImageView(context);
                categoryImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, 70)));
                // Loads the image into a 70 by 70dp circle; the remaining arguments are passed
                // through to SSImageUtils.setImage.
                SSImageUtils.setImage(context, categoryImage, image, SSUtils.getValueInDP(context, 70), SSUtils.getValueInDP(context, 70), 0, true, "90");

                categoryLayout.addView(categoryImage);

                SofiaProTextView categoryTitle = new SofiaProTextView(context);
                LinearLayout.LayoutParams categoryTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(context, 18));
                // A top margin equal to the 70dp image height places the 18dp title line under the
                // image.
                categoryTitleParams.setMargins(0, SSUtils.getValueInDP(context, 70), 0, 0);
                categoryTitle.setLayoutParams(categoryTitleParams);
                categoryTitle.setGravity(Gravity.CENTER);
                categoryTitle.setTypeface(SSFonts.getSofiaPro(context));
                categoryTitle.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                categoryTitle.setMaxLines(1);
                categoryTitle.setEllipsize(TextUtils.TruncateAt.END);
                categoryTitle.setText(title);

                categoryLayout.addView(categoryTitle);
            }
        }
    }

    /**
     * Card whose height is four thirds of its width, with an optional muted looping video and a
     * background image without rounded corners.
     */
    public static class ExploreFullscreenViewHolder extends BaseViewHolder<ExploreFullscreenItem> {
        private final AdapterExploreFullscreenBinding binding;

        private final Context context;

        private ExoPlayer player;

        public ExploreFullscreenViewHolder(AdapterExploreFullscreenBinding binding, OnExploreAdapterListener onExploreAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();

            binding.ctaButton.setOnClickListener(v -> {
                if (onExploreAdapterListener != null) {
                    ExploreFullscreenItem item = (ExploreFullscreenItem) binding.ctaButton.getTag();
                    onExploreAdapterListener.ctaSelected(item.getInstance());
                }
            });
        }

        @Override
        public void bindData(ExploreFullscreenItem data) {
            binding.ctaButton.setTag(data);

            binding.fullscreenLayout.post(() -> {
                ViewGroup.LayoutParams layoutParams = binding.fullscreenLayout.getLayoutParams();
                // Integer maths truncates: a width of 900 px gives 1200 px, and a width of 1000 px
                // gives 4000 / 3 = 1333 px. Posted so the width is the laid-out one, not 0.
                layoutParams.height = binding.fullscreenLayout.getWidth() * 4 / 3;
                binding.fullscreenLayout.requestLayout();
            });

            // The final false sets the background image corner radius to 0 instead of 4dp.
            applyInstance(context, data.getInstance(),
                    binding.fullscreenLayout, binding.backgroundImageView, binding.subtitleTextView,
                    binding.titleTextView, binding.descriptionTextView, binding.ctaButton, false);

            // Video
            String videoUrl = "";
            String videoFile = SSJSONUtils.getStringValue(data.getInstance().getInstanceParams(), "video");
            if (!videoFile.isEmpty()) {
                videoUrl = SSUtils.getVideoUrl(context, videoFile);
            }

            // Player
            releasePlayer();
            if (!videoUrl.isEmpty()) {
                // Unlike the square cards, no rounded outline is set on this video view before
                // attaching the player.
                player = new ExoPlayer.Builder(context).build();

                binding.videoPlayerView.setVisibility(View.VISIBLE);
                binding.videoPlayerView.setPlayer(player);

                MediaItem videoMediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
                player.setMediaItem(videoMediaItem);
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.setVolume(0f);

                player.prepare();
                player.play();
            }
            else {
                binding.videoPlayerView.setVisibility(View.GONE);
            }
        }

        /**
         * Releasing and nulling the player keeps it from being released twice when bindData and
         * onViewRecycled both call this.
         */
        public void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
    // endregion

    // region Generic
    private static void applyInstance(Context context, SSInstance instance,
                                      ConstraintLayout layout, ImageView backgroundImageView, TextView tagTextView,
                                      TextView titleTextView, TextView descriptionTextView, Button button) {
        // Keeps rounded background image corners as the default for every holder except the
        // fullscreen one.
        applyInstance(context, instance,
                layout, backgroundImageView, tagTextView,
                titleTextView, descriptionTextView, button, true);
    }

    /**
     * Styles the shared card views from the instance parameters: background image, theme colours,
     * card background, tag, title, description and button. The tag, description and button views
     * and the layout are used without null checks, so callers must pass them; only the image and
     * title views may be null. Each text view is either shown with text or hidden with its text
     * cleared, so a recycled view never shows a previous card's text.
     */
    private static void applyInstance(Context context, SSInstance instance,
                                      ConstraintLayout layout, ImageView backgroundImageView, TextView tagTextView,
                                      TextView titleTextView, TextView descriptionTextView, Button button, boolean value) {
        // Background image, with rounded corners when value is true
        if (backgroundImageView != null) {
            String image = SSJSONUtils.getStringValue(instance.getInstanceParams(), "image");
            // A value of "0" is treated the same as an empty value, and the image view is hidden.
            if (!image.isEmpty() && !image.contentEquals("0")) {
                backgroundImageView.setVisibility(View.VISIBLE);
                // Posted so getWidth is the laid-out width; a height of 0 is passed, and value
                // picks a 4dp corner radius or none.
                backgroundImageView.post(() -> SSImageUtils.setImage(context, backgroundImageView, image,
                        backgroundImageView.getWidth(), 0, value ? SSUtils.getValueInDP(context, 4) : 0, true, "90"));
            }
            else {
                backgroundImageView.setVisibility(View.GONE);
            }
        }

        // Theme
        String theme = SSJSONUtils.getStringValue(instance.getInstanceParams(), "slider3_theme");
        // These defaults apply when "slider3_theme" is empty or matches none of the six cases:
        // white text, the black button drawable and white button text.
        int textColor = Color.WHITE;
        int btnBackground = R.drawable.bg_btn_black_15;
        int btnTextColor = Color.WHITE;
        // Each light theme uses the default text colour and each dark theme white text, while the
        // prefix picks the button drawable: black for main, bordered for mono, champagne for
        // champagne.
        if (theme != null && !theme.isEmpty()) {
            switch (theme) {
                case "main_light":
                    textColor = ContextCompat.getColor(context, R.color.text_default);
                    btnBackground = R.drawable.bg_btn_black_15;
                    btnTextColor = Color.WHITE;
                    break;
                case "main_dark":
                    textColor = Color.WHITE;
                    btnBackground = R.drawable.bg_btn_black_15;
                    btnTextColor = Color.WHITE;
                    break;
                case "mono_light":
                    textColor = ContextCompat.getColor(context, R.color.text_default);
                    btnBackground = R.drawable.bg_btn_clear_bordered_black_15;
                    btnTextColor = ContextCompat.getColor(context, R.color.text_default);
                    break;
                case "mono_dark":
                    textColor = Color.WHITE;
                    btnBackground = R.drawable.bg_btn_clear_bordered_white_15;
                    btnTextColor = Color.WHITE;
                    break;
                case "champagne_light":
                    textColor = ContextCompat.getColor(context, R.color.text_default);
                    btnBackground = R.drawable.bg_btn_champagne_15;
                    btnTextColor = Color.WHITE;
                    break;
                case "champagne_dark":
                    textColor = Color.WHITE;
                    btnBackground = R.drawable.bg_btn_champagne_15;
                    btnTextColor = Color.WHITE;
                    break;
            }
        }

        // Layout
        String hexColor = SSJSONUtils.getStringValue(instance.getInstanceParams(), "primary_color_picker");
        GradientDrawable gradient = new GradientDrawable();
        // An empty "primary_color_picker" gives black; a malformed non-empty value makes
        // Color.parseColor throw. The 8dp corner radius is the one the square videos clip to.
        gradient.setColor(!hexColor.isEmpty() ? Color.parseColor(hexColor) : Color.BLACK);
        gradient.setCornerRadius(SSUtils.getValueInDP(context, 8));
        layout.setBackground(gradient);

        // Tag
        tagTextView.setTextColor(textColor);
        // The tag text is upper-cased with the default locale before display.
        String tag = SSJSONUtils.getStringValue(instance.getInstanceParams(), "tag");
        if (!tag.isEmpty()) {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(tag.toUpperCase());
        }
        else {
            tagTextView.setVisibility(View.GONE);
            // Clearing the text as well as hiding the view keeps stale text from reappearing if
            // some other code shows the view again.
            tagTextView.setText("");
        }

        // -- Title
        if (titleTextView != null) {
            // Skipped entirely for holders that pass null, such as the two-side card.
            titleTextView.setTextColor(textColor);
            String title = SSJSONUtils.getStringValue(instance.getInstanceParams(), "title");
            if (!title.isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
            }
            else {
                titleTextView.setVisibility(View.GONE);
                titleTextView.setText("");
            }
        }

        // -- Description
        descriptionTextView.setTextColor(textColor);
        // The description view shows the "subtitle" parameter, while the view passed as
        // tagTextView shows "tag".
        String description = SSJSONUtils.getStringValue(instance.getInstanceParams(), "subtitle");
        if (!description.isEmpty()) {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }
        else {
            descriptionTextView.setVisibility(View.GONE);
            descriptionTextView.setText("");
        }

        // -- Button
        button.setBackgroundResource(btnBackground);
        button.setTextColor(btnTextColor);
        // An empty "btnlabel" hides the button, which also removes the only target for the
        // ctaSelected callback on that card.
        String button_label = SSJSONUtils.getStringValue(instance.getInstanceParams(), "btnlabel");
        if (!button_label.isEmpty()) {
            button.setVisibility(View.VISIBLE);
            button.setText(button_label);
        }
        else {
            button.setVisibility(View.GONE);
            button.setText("");
        }
    }
    // endregion
}
