/*
 * Gives typed access to the views of a single-image splash screen. The ConstraintLayout root holds
 * an action button, a banner image, a close button, a content area and a mentions label. Inflation
 * goes through the two inflate overloads into bind, which checks each required child by ID and
 * throws NullPointerException naming the first one absent. banniereConstraintLayout is not a
 * lookup but an alias of the root, so both fields refer to one view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * View binding for the {@code fragment_splashscreens} layout.
 */
public final class FragmentSplashscreensBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SofiaProButton actionButton;

    /**
     * Same object as rootView; it is set from the root cast in bind rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout banniereConstraintLayout;

    @NonNull
    public final ImageView banniereImageView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SofiaProTextView mentionsTextView;

    private FragmentSplashscreensBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SofiaProButton actionButton,
        @NonNull ConstraintLayout banniereConstraintLayout,
        @NonNull ImageView banniereImageView,
        @NonNull ImageButton closeButton,
        @NonNull ConstraintLayout contentLayout,
        @NonNull SofiaProTextView mentionsTextView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.banniereConstraintLayout = banniereConstraintLayout;
        this.banniereImageView = banniereImageView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.mentionsTextView = mentionsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashscreensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashscreensBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is given only to derive layout parameters. With attachToParent true it must
        // be non-null, since the view is then added to it directly and a null parent would throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_splashscreens, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashscreensBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break out of the labeled block, it still
        // holds the ID of the view that was not found.
        int id;
        missingId:
        {
            id = R.id.actionButton;
            SofiaProButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            // The root view itself is the banner layout.
            ConstraintLayout banniereConstraintLayout = (ConstraintLayout) rootView;

            // Looked up after the root is aliased. A missing banner image stops binding here, and
            // the error reports banniereImageView rather than any later view.
            id = R.id.banniereImageView;
            ImageView banniereImageView = ViewBindings.findChildViewById(rootView, id);
            if (banniereImageView == null) break missingId;

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;

            id = R.id.mentionsTextView;
            SofiaProTextView mentionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (mentionsTextView == null) break missingId;

            // Reached only when all five lookups succeeded. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentSplashscreensBinding(
                (ConstraintLayout) rootView,
                actionButton,
                banniereConstraintLayout,
                banniereImageView,
                closeButton,
                contentLayout,
                mentionsTextView
            );
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
