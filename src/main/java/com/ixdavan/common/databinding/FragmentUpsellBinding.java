/*
 * Gives typed access to an upsell screen: a ConstraintLayout root holding a back button, a
 * continue button, a RecyclerView of products and a title label. Both inflate overloads create the
 * tree from the layout resource and pass it to bind, which finds each of the four children by ID
 * in turn. It returns a binding only when all four are present and otherwise throws
 * NullPointerException naming the first missing ID. Every public field is a distinct child of the
 * root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * View binding for the {@code fragment_upsell} layout.
 */
public final class FragmentUpsellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backImageButton;

    @NonNull
    public final SofiaProButton continueButton;

    /**
     * A RecyclerView still needs a layout manager and an adapter set by the caller before it shows
     * items; the binding only holds the reference.
     */
    @NonNull
    public final RecyclerView productsRecyclerView;

    @NonNull
    public final SofiaProTextView titleTextView;

    private FragmentUpsellBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton backImageButton,
        @NonNull SofiaProButton continueButton,
        @NonNull RecyclerView productsRecyclerView,
        @NonNull SofiaProTextView titleTextView
    ) {
        this.rootView = rootView;
        this.backImageButton = backImageButton;
        this.continueButton = continueButton;
        this.productsRecyclerView = productsRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpsellBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attach set to false, then adding the view by hand, keeps the parent's
        // layout parameters while leaving attachment to the caller's flag. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpsellBinding bind(@NonNull View rootView) {
        // Carries the ID of the lookup in progress, and a null result breaks out of the block with
        // this value. For example, if the back and continue buttons are found but the list is not,
        // the error names productsRecyclerView.
        int id;
        missingId:
        {
            id = R.id.backImageButton;
            ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
            if (backImageButton == null) break missingId;

            id = R.id.continueButton;
            SofiaProButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) break missingId;

            id = R.id.productsRecyclerView;
            RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productsRecyclerView == null) break missingId;

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) break missingId;

            return new FragmentUpsellBinding(
                (ConstraintLayout) rootView,
                backImageButton,
                continueButton,
                productsRecyclerView,
                titleTextView
            );
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
