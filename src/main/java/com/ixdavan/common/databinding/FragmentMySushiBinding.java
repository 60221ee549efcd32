/*
 * Binds the fragment_my_sushi layout: a ConstraintLayout root holding an ImageButton, a
 * RecyclerView and a SofiaProTextView. bind looks up the three ids in field order under the given
 * root. Only when all are found does it build the binding through the private constructor. The
 * inflate overloads just build the tree and call bind, and getRoot hands back the root.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentMySushiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backImageButton;

    @NonNull
    public final RecyclerView mySushiRecyclerView;

    @NonNull
    public final SofiaProTextView titleTextView;

    private FragmentMySushiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backImageButton,
            @NonNull RecyclerView mySushiRecyclerView, @NonNull SofiaProTextView titleTextView) {
        this.rootView = rootView;
        this.backImageButton = backImageButton;
        this.mySushiRecyclerView = mySushiRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMySushiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, leaving the root unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMySushiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false so the returned view is the layout root. parent, if given,
        // only supplies layout params unless attachToParent adds it afterwards, which then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_my_sushi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySushiBinding bind(@NonNull View rootView) {
        int id;
        // Example: if backImageButton is found but mySushiRecyclerView is not, the break leaves id
        // at R.id.mySushiRecyclerView. titleTextView is never looked up, and the exception names
        // the recycler's id.
        missingId: {
            id = R.id.backImageButton;
            ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
            if (backImageButton == null) {
                break missingId;
            }

            id = R.id.mySushiRecyclerView;
            RecyclerView mySushiRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups succeed, so a root
            // of another type throws ClassCastException here.
            return new FragmentMySushiBinding((ConstraintLayout) rootView, backImageButton, mySushiRecyclerView,
                    titleTextView);
        }
        // Reached only through a break; getResourceName converts id to its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
