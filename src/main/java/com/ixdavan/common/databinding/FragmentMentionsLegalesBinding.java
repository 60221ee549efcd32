/*
 * Binds the fragment_mentions_legales layout to its ConstraintLayout root and its one required
 * child, navigationBarModale of type SSNavigationBarView. inflate builds the tree and passes it to
 * bind, which looks the child up below the root and throws NullPointerException naming the id if
 * it is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class FragmentMentionsLegalesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SSNavigationBarView navigationBarModale;

    private FragmentMentionsLegalesBinding(@NonNull ConstraintLayout rootView,
            @NonNull SSNavigationBarView navigationBarModale) {
        this.rootView = rootView;
        this.navigationBarModale = navigationBarModale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMentionsLegalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMentionsLegalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the layout's own root comes back; attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_mentions_legales, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMentionsLegalesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, this is the only value id can hold when the error path runs.
            id = R.id.navigationBarModale;
            SSNavigationBarView navigationBarModale = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarModale == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the lookup succeeds, so a root of
            // another type surfaces as ClassCastException here.
            return new FragmentMentionsLegalesBinding((ConstraintLayout) rootView, navigationBarModale);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
