/*
 * Wraps the shop-list layout, a LinearLayout root holding one ListView, so callers reach both
 * views through typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind locates the list by its ID and throws an exception naming that
 * ID if the list is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

/**
 * View binding for the {@code fragment_shops} layout.
 */
public final class FragmentShopsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listViewShop;

    private FragmentShopsBinding(
        @NonNull LinearLayout rootView,
        @NonNull ListView listViewShop
    ) {
        this.rootView = rootView;
        this.listViewShop = listViewShop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing the parent with false lets the inflater size the root from the parent's layout
        // parameters without attaching it. Attaching happens below only on request, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shops, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.listViewShop;
            ListView listViewShop = ViewBindings.findChildViewById(rootView, id);
            if (listViewShop == null) {
                break missingId;
            }
            return new FragmentShopsBinding((LinearLayout) rootView, listViewShop);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
