/*
 * Gives typed access to one tutorial page: a LinearLayout root holding a description label, a
 * caption label, an image and a pager control view. Both inflate overloads turn the layout
 * resource into a view tree and defer to bind. bind resolves each child by ID in declaration order
 * and either returns a complete binding or throws NullPointerException naming the first missing
 * ID. fragmentPageRootview is the root itself, not a separate child.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSPagerControlView;

/**
 * View binding for the {@code fragment_tutoriel} layout.
 */
public final class FragmentTutorielBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SSHelveticaNeueTextView descriptionLabel;

    /**
     * Holds the same reference as rootView, taken from the cast in bind.
     */
    @NonNull
    public final LinearLayout fragmentPageRootview;

    @NonNull
    public final SSHelveticaNeueLightTextView legendeLabel;

    @NonNull
    public final ImageView tutorielImageView;

    @NonNull
    public final SSPagerControlView tutorielsPagerControl;

    private FragmentTutorielBinding(
        @NonNull LinearLayout rootView,
        @NonNull SSHelveticaNeueTextView descriptionLabel,
        @NonNull LinearLayout fragmentPageRootview,
        @NonNull SSHelveticaNeueLightTextView legendeLabel,
        @NonNull ImageView tutorielImageView,
        @NonNull SSPagerControlView tutorielsPagerControl
    ) {
        this.rootView = rootView;
        this.descriptionLabel = descriptionLabel;
        this.fragmentPageRootview = fragmentPageRootview;
        this.legendeLabel = legendeLabel;
        this.tutorielImageView = tutorielImageView;
        this.tutorielsPagerControl = tutorielsPagerControl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTutorielBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the returned root has no parent
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorielBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_tutoriel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTutorielBinding bind(@NonNull View rootView) {
        // Set before each lookup so the message after a break names the view that failed. For
        // example, with descriptionLabel present but legendeLabel absent, the error names
        // legendeLabel.
        int id;
        missingId:
        {
            id = R.id.descriptionLabel;
            SSHelveticaNeueTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) break missingId;

            // The root view itself is the page root layout.
            LinearLayout fragmentPageRootview = (LinearLayout) rootView;

            id = R.id.legendeLabel;
            SSHelveticaNeueLightTextView legendeLabel = ViewBindings.findChildViewById(rootView, id);
            if (legendeLabel == null) break missingId;

            id = R.id.tutorielImageView;
            ImageView tutorielImageView = ViewBindings.findChildViewById(rootView, id);
            if (tutorielImageView == null) break missingId;

            id = R.id.tutorielsPagerControl;
            SSPagerControlView tutorielsPagerControl = ViewBindings.findChildViewById(rootView, id);
            if (tutorielsPagerControl == null) break missingId;

            // The root is cast to LinearLayout here and also where fragmentPageRootview is set. A
            // root of another type therefore throws ClassCastException as soon as descriptionLabel
            // has been found.
            return new FragmentTutorielBinding(
                (LinearLayout) rootView,
                descriptionLabel,
                fragmentPageRootview,
                legendeLabel,
                tutorielImageView,
                tutorielsPagerControl
            );
        }
        // Only reached via break. The resource name gives the full ID form: the package prefix,
        // the type id and the entry name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
