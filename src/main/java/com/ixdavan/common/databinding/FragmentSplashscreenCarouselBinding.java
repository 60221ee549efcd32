/*
 * Gives typed access to the views of a splash carousel screen. The ConstraintLayout root holds
 * action, close and sound buttons, a content area, a mentions label, a page indicator row and a
 * ViewPager2. The inflate overloads create the tree from the layout resource and pass it to bind,
 * which looks up each child by ID in a fixed order. A binding is built only once every one of
 * those children is found. The banner field is not looked up; it is the same object as the root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * View binding for the {@code fragment_splashscreen_carousel} layout.
 */
public final class FragmentSplashscreenCarouselBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as the ViewBinding root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SofiaProButton actionButton;

    @NonNull
    public final ConstraintLayout banniereConstraintLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SofiaProTextView mentionsTextView;

    @NonNull
    public final LinearLayout pageIndicator;

    @NonNull
    public final ImageButton soundButton;

    @NonNull
    public final ViewPager2 videoPager;

    private FragmentSplashscreenCarouselBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SofiaProButton actionButton,
        @NonNull ConstraintLayout banniereConstraintLayout,
        @NonNull ImageButton closeButton,
        @NonNull ConstraintLayout contentLayout,
        @NonNull SofiaProTextView mentionsTextView,
        @NonNull LinearLayout pageIndicator,
        @NonNull ImageButton soundButton,
        @NonNull ViewPager2 videoPager
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.banniereConstraintLayout = banniereConstraintLayout;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.mentionsTextView = mentionsTextView;
        this.pageIndicator = pageIndicator;
        this.soundButton = soundButton;
        this.videoPager = videoPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashscreenCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root's layout parameters come only
        // from the layout file and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashscreenCarouselBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_splashscreen_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashscreenCarouselBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so when a lookup fails and the block is left,
        // the message below names exactly that view. The order of lookups decides which missing
        // view is reported: if both closeButton and videoPager are absent, only closeButton is
        // named.
        int id;
        missingId:
        {
            id = R.id.actionButton;
            SofiaProButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            // The root view itself is the banner layout.
            ConstraintLayout banniereConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;

            id = R.id.mentionsTextView;
            SofiaProTextView mentionsTextView = ViewBindings.findChildViewById(rootView, id);
            if (mentionsTextView == null) break missingId;

            id = R.id.pageIndicator;
            LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) break missingId;

            id = R.id.soundButton;
            ImageButton soundButton = ViewBindings.findChildViewById(rootView, id);
            if (soundButton == null) break missingId;

            id = R.id.videoPager;
            ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
            if (videoPager == null) break missingId;

            // Casting the root throws ClassCastException if the layout's top element is not a
            // ConstraintLayout. The same reference is passed twice, as root and as banner layout.
            return new FragmentSplashscreenCarouselBinding(
                (ConstraintLayout) rootView,
                actionButton,
                banniereConstraintLayout,
                closeButton,
                contentLayout,
                mentionsTextView,
                pageIndicator,
                soundButton,
                videoPager
            );
        }
        // getResourceName yields the full package:id/name form of the ID. This line is reached
        // only through a break, because the path where every view is found returns inside the
        // block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
