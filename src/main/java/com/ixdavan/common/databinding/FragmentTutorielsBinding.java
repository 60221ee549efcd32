/*
 * Gives typed access to a tutorials screen: a RelativeLayout root holding a LinearLayout, a text
 * label and a ViewPager. The inflate overloads build the tree from the layout and pass it to bind.
 * bind resolves the three children by ID and throws NullPointerException naming the first missing
 * one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * View binding for the {@code fragment_tutoriels} layout.
 */
public final class FragmentTutorielsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SSHelveticaNeueTextView ignorerLabel;

    /**
     * Typed as LinearLayout, so the view with this ID in the layout must be a LinearLayout or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout tutorielsIgnorerButton;

    @NonNull
    public final ViewPager tutorielsViewpager;

    private FragmentTutorielsBinding(
        @NonNull RelativeLayout rootView,
        @NonNull SSHelveticaNeueTextView ignorerLabel,
        @NonNull LinearLayout tutorielsIgnorerButton,
        @NonNull ViewPager tutorielsViewpager
    ) {
        this.rootView = rootView;
        this.ignorerLabel = ignorerLabel;
        this.tutorielsIgnorerButton = tutorielsIgnorerButton;
        this.tutorielsViewpager = tutorielsViewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutorielsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorielsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_tutoriels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTutorielsBinding bind(@NonNull View rootView) {
        // Records the current lookup's ID so the exception after the block names the view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.ignorerLabel;
            SSHelveticaNeueTextView ignorerLabel = ViewBindings.findChildViewById(rootView, id);
            if (ignorerLabel == null) break missingId;

            id = R.id.tutorielsIgnorerButton;
            LinearLayout tutorielsIgnorerButton = ViewBindings.findChildViewById(rootView, id);
            if (tutorielsIgnorerButton == null) break missingId;

            // Looked up last, so if both earlier views exist but this one is absent, the error
            // names tutoriels_viewpager.
            id = R.id.tutoriels_viewpager;
            ViewPager tutorielsViewpager = ViewBindings.findChildViewById(rootView, id);
            if (tutorielsViewpager == null) break missingId;

            return new FragmentTutorielsBinding(
                (RelativeLayout) rootView,
                ignorerLabel,
                tutorielsIgnorerButton,
                tutorielsViewpager
            );
        }
        // Only reached through a break, since the successful path returns inside the block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
