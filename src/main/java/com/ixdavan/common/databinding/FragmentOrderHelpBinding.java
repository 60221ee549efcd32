/*
 * Binds the order help list layout to typed references for a RecyclerView, a close image button
 * and a title text view under a ConstraintLayout root. Both inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the three ids and constructs the binding. A missing id
 * makes bind throw, naming that view.
 */
package com.ixdavan.common.databinding;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public final class FragmentOrderHelpBinding implements ViewBinding {
    /**
     * Exposed through getRoot. The cast in bind requires the root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView articlesRecyclerView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final SofiaProTextView titleTextView;

    /**
     * Reached only from bind, once all three views are found.
     */
    private FragmentOrderHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView articlesRecyclerView, @NonNull ImageButton closeButton,
            @NonNull SofiaProTextView titleTextView) {
        this.rootView = rootView;
        this.articlesRecyclerView = articlesRecyclerView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The parent only supplies layout params, and attaching
        // happens by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderHelpBinding bind(@NonNull View rootView) {
        
        int id;
        // The three lookups run in alphabetical order of their ids and stop at the first null. For
        // example, with articlesRecyclerView present and closeButton absent, id is left at
        // closeButton and titleTextView is never looked up.
        missingId: {
            id = R.id.articlesRecyclerView;
            RecyclerView articlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (articlesRecyclerView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentOrderHelpBinding((ConstraintLayout) rootView, articlesRecyclerView,
                    closeButton, titleTextView);
        }
        // getResourceName turns the stored id into package:id/entry text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
