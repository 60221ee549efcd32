/*
 * Plays one video URL in an ExoPlayer tied to the fragment's view, muted by default, and passes
 * taps on the left and right zones and the end of playback to listeners set by the host.
 * onViewCreated builds and prepares the player, and onDestroyView releases it. seekToStart, play,
 * pause and setMuted's volume change do nothing while no player exists, that is, before the view
 * is created or after it is destroyed.
 */
package com.ixdavan.common.connection;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.ixdavan.common.R;

public class VideoItemFragment extends Fragment {

    /**
     * newInstance stores the URL under this key, and onViewCreated reads it through
     * requireArguments, so an instance made without arguments throws there.
     */
    private static final String ARG_URL = "url";

    public interface OnVideoClickListener {
        void onVideoClick();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    private ExoPlayer player;
    private OnVideoClickListener nextListener;
    private OnVideoClickListener prevListener;
    private OnVideoEndedListener endedListener;
    /**
     * Kept apart from the player so a mute choice made before the view exists is applied when the
     * player is built, and can still be read after release.
     */
    private boolean isMuted = true;

    public void setOnVideoClickListener(OnVideoClickListener l) {
        this.nextListener = l;
    }

    public void setOnVideoPrevListener(OnVideoClickListener l) {
        this.prevListener = l;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener l) {
        this.endedListener = l;
    }

    public static VideoItemFragment newInstance(String url) {
        VideoItemFragment frag = new VideoItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String url = requireArguments().getString(ARG_URL);
        PlayerView playerView = view.findViewById(R.id.playerView);

        player = new ExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        player.setMediaItem(mediaItem);
        // With repeat off, playback reaches STATE_ENDED, which is the only path that notifies
        // endedListener.
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        // Volume follows isMuted; prepare buffers but does not start playback until play
        // is called.
        player.setVolume(isMuted ? 0f : 1f);
        player.prepare();

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED && endedListener != null) {
                    endedListener.onVideoEnded();
                }
            }
        });

        // The left zone calls the previous-item listener and the right zone the next-item one;
        // both use OnVideoClickListener and are skipped when unset.
        view.findViewById(R.id.tapZoneLeft).setOnClickListener(v -> {
            if (prevListener != null) prevListener.onVideoClick();
        });

        view.findViewById(R.id.tapZoneRight).setOnClickListener(v -> {
            if (nextListener != null) nextListener.onVideoClick();
        });
    }

    public void seekToStart() {
        if (player != null) {
            // Position is in milliseconds, so 0 rewinds to the start without changing play or
            // pause state.
            player.seekTo(0);
        }
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void setMuted(boolean muted) {
        this.isMuted = muted;
        if (player != null) player.setVolume(muted ? 0f : 1f);
    }

    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Nulling after release turns the control methods into no-ops; a recreated view builds
            // a fresh player in onViewCreated.
            player.release();
            player = null;
        }
    }
}
