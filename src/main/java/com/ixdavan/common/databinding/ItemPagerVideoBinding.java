/*
 * Gives typed access to item_pager_video, whose root view is itself the player view. bind
 * therefore does no child lookup: it casts the root and stores it twice.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class ItemPagerVideoBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;
    /**
     * The same object as rootView. It is exposed under this name so callers can reach the player
     * directly.
     */
    @NonNull
    public final PlayerView playerView;

    private ItemPagerVideoBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

@NonNull
public static ItemPagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pager_video, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemPagerVideoBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so this check is what stops a null root from producing
    // an instance with null fields.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root that is not a PlayerView fails on this cast with a ClassCastException.
    PlayerView playerView = (PlayerView) rootView;

    return new ItemPagerVideoBinding((PlayerView) rootView, playerView);
}
}
