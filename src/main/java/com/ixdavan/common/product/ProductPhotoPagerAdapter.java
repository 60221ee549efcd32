/*
 * A RecyclerView adapter that pages through product media. Photo pages load an image when bound.
 * Video pages share one lazily built ExoPlayer that is muted and loops, and only the page in
 * playingHolder is bound to it. When a bind finds the player held by another page, it leaves the
 * new page empty. The scroll listener then moves the player once a video page settles fully in
 * view. Recycling the holding page frees the player for the next one. pausePlayer, resumePlayer
 * and release let the host follow its own lifecycle, and release frees the player.
 */
package com.ixdavan.common.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class ProductPhotoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_VIDEO = 1;

    private final Context context;
    private final List<ProductMediaItem> items;
    /**
     * A single player serves every video page; the video page holding it has it bound to its
     * PlayerView and its media set.
     */
    private ExoPlayer sharedPlayer;
    /** The video page currently holding the shared player, or null. */
    private VideoViewHolder playingHolder;
    /**
     * Fires on every scroll-state change, but acts only when scrolling stops under a
     * LinearLayoutManager.
     */
    private final RecyclerView.OnScrollListener pageSettleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // NO_POSITION while no page is fully visible; then nothing moves.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                RecyclerView.ViewHolder current = position == RecyclerView.NO_POSITION ? null : recyclerView.findViewHolderForAdapterPosition(position);
                // Settling on a photo page leaves the player with the last video page, and
                // settling on the holding page changes nothing.
                if (current instanceof VideoViewHolder && current != playingHolder) {
                    if (playingHolder != null) {
                        playingHolder.playerView.setPlayer(null);
                    }
                    // playingHolder is cleared before the rebind so the guard in onBindViewHolder
                    // lets the settled page take the player.
                    playingHolder = null;
                    onBindViewHolder(current, position);
                }
            }
        }
    };

    public ProductPhotoPagerAdapter(Context context, List<ProductMediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-VIDEO entry, PHOTO included, uses the photo view type.
        return items.get(position).getType() == ProductMediaItem.Type.VIDEO ? TYPE_VIDEO : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pager_video, parent, false);
            return new VideoViewHolder(view);
        } else {
            // Photo pages are plain ImageViews built in code that fill the page and crop to
            // centre; no layout file is inflated.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PhotoViewHolder(imageView);
        }
    }

    @Override
    @OptIn(markerClass = UnstableApi.class)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductMediaItem item = items.get(position);

        if (holder instanceof PhotoViewHolder) {
            ImageView imageView = ((PhotoViewHolder) holder).imageView;
            // The view's current width is passed as the size; the photo id is converted to a
            // string for the image lookup.
            SSImageUtils.setImage(context, imageView, String.valueOf(item.getPhotoId()), imageView.getWidth(), 0, 0,true,"90");
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            if (playingHolder != null && playingHolder != videoHolder) {
                // Another video page holds the player; it moves here once this page is settled on.
                return;
            }
            playingHolder = videoHolder;
            // The player is built on the first video bind, or again after release; it is muted and
            // repeats one item.
            if (sharedPlayer == null) {
                sharedPlayer = new ExoPlayer.Builder(context).build();
                sharedPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                sharedPlayer.setVolume(0f);
            }
            videoHolder.playerView.setPlayer(sharedPlayer);

            // Taking the player swaps the media of the one shared player, so only the video page
            // holding it plays.
            MediaItem mediaItem = MediaItem.fromUri(SSUtils.getVideoUrl(context, item.getVideo().getSlug()));            sharedPlayer.setMediaItem(mediaItem);
            // Each bind of the holding page sets the media again, so the video restarts; playback
            // begins once it is prepared.
            sharedPlayer.prepare();
            sharedPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).playerView.setPlayer(null); // détache le player
            // Freeing the slot lets the next video page that is bound or settled on take the
            // player.
            if (holder == playingHolder) {
                playingHolder = null;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added on attach and removed on detach, so the listener lives only as long as the adapter
        // is attached to this RecyclerView.
        recyclerView.addOnScrollListener(pageSettleListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(pageSettleListener);
    }

    /**
     * After release, the next video bind builds a fresh player.
     */
    public void release() {
        if (sharedPlayer != null) {
            sharedPlayer.release();
            sharedPlayer = null;
            playingHolder = null;
        }
    }

    public void pausePlayer() {
        if (sharedPlayer != null) {
            // The player, its media and playingHolder are kept, so playback can resume at the same
            // place.
            sharedPlayer.setPlayWhenReady(false);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public void resumePlayer(PlayerView playerView) {
        if (sharedPlayer != null) {
            // The player is bound to the given view, which may differ from playingHolder's view;
            // playingHolder is not changed.
            playerView.setPlayer(sharedPlayer);
            sharedPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return items != null ? items.size() : 0;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // This cast holds because onCreateViewHolder builds photo pages as bare ImageViews.
            this.imageView = (ImageView) itemView;
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final PlayerView playerView;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.playerView = itemView.findViewById(R.id.playerView);
        }
    }
}
