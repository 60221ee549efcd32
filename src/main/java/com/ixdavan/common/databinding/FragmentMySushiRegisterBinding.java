/*
 * Binds the fragment_my_sushi_register layout to typed fields. The layout has a ConstraintLayout
 * root holding an ImageButton, a ScrollView, three numbered image and text pairs, a logo image,
 * title and info texts, and two SofiaProButton controls. inflate builds the tree and hands its
 * root to bind, which resolves the thirteen ids in a fixed order and passes them to the private
 * constructor. The first missing id ends bind with a NullPointerException naming it, so every
 * field of a built binding is non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentMySushiRegisterBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the passed view to ConstraintLayout only at its return, after
     * all thirteen lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton mySushiRegisterCloseImageButton;

    @NonNull
    public final ScrollView mySushiRegisterContentScrollView;

    @NonNull
    public final SofiaProTextView mySushiRegisterInfoTextView;

    /**
     * The numbered image and text fields come in pairs from 1 to 3, and each has its own id. A
     * layout change must keep all six present or bind fails on the first one missing.
     */
    @NonNull
    public final ImageView mySushiRegisterItem1ImageView;

    @NonNull
    public final SofiaProTextView mySushiRegisterItem1TextView;

    @NonNull
    public final ImageView mySushiRegisterItem2ImageView;

    @NonNull
    public final SofiaProTextView mySushiRegisterItem2TextView;

    @NonNull
    public final ImageView mySushiRegisterItem3ImageView;

    @NonNull
    public final SofiaProTextView mySushiRegisterItem3TextView;

    @NonNull
    public final ImageView mySushiRegisterLogoImageView;

    @NonNull
    public final SofiaProButton mySushiRegisterMoreButton;

    @NonNull
    public final SofiaProTextView mySushiRegisterTitleTextView;

    @NonNull
    public final SofiaProButton mySushiRegisterValidateButton;

    /**
     * Private: only bind calls it, with arguments it has already null-checked. Five parameters are
     * SofiaProTextView, four are ImageView and two are SofiaProButton, so arguments must follow
     * this order exactly; a swap within a type still compiles.
     */
    private FragmentMySushiRegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton mySushiRegisterCloseImageButton,
            @NonNull ScrollView mySushiRegisterContentScrollView,
            @NonNull SofiaProTextView mySushiRegisterInfoTextView,
            @NonNull ImageView mySushiRegisterItem1ImageView,
            @NonNull SofiaProTextView mySushiRegisterItem1TextView,
            @NonNull ImageView mySushiRegisterItem2ImageView,
            @NonNull SofiaProTextView mySushiRegisterItem2TextView,
            @NonNull ImageView mySushiRegisterItem3ImageView,
            @NonNull SofiaProTextView mySushiRegisterItem3TextView,
            @NonNull ImageView mySushiRegisterLogoImageView, @NonNull SofiaProButton mySushiRegisterMoreButton,
            @NonNull SofiaProTextView mySushiRegisterTitleTextView,
            @NonNull SofiaProButton mySushiRegisterValidateButton) {
        this.rootView = rootView;
        this.mySushiRegisterCloseImageButton = mySushiRegisterCloseImageButton;
        this.mySushiRegisterContentScrollView = mySushiRegisterContentScrollView;
        this.mySushiRegisterInfoTextView = mySushiRegisterInfoTextView;
        this.mySushiRegisterItem1ImageView = mySushiRegisterItem1ImageView;
        this.mySushiRegisterItem1TextView = mySushiRegisterItem1TextView;
        this.mySushiRegisterItem2ImageView = mySushiRegisterItem2ImageView;
        this.mySushiRegisterItem2TextView = mySushiRegisterItem2TextView;
        this.mySushiRegisterItem3ImageView = mySushiRegisterItem3ImageView;
        this.mySushiRegisterItem3TextView = mySushiRegisterItem3TextView;
        this.mySushiRegisterLogoImageView = mySushiRegisterLogoImageView;
        this.mySushiRegisterMoreButton = mySushiRegisterMoreButton;
        this.mySushiRegisterTitleTextView = mySushiRegisterTitleTextView;
        this.mySushiRegisterValidateButton = mySushiRegisterValidateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root, which is the view to add to a container when inflate
        // ran with attachToParent false.
        return rootView;
    }

    @NonNull
    public static FragmentMySushiRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root takes no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMySushiRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind needs; attaching
        // to parent is done by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_my_sushi_register, parent, false);
        // parent must be non-null here when attachToParent is true, or addView throws
        // NullPointerException. The add comes before bind, so a bind failure still leaves the view
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySushiRegisterBinding bind(@NonNull View rootView) {
        // id is written before every lookup and read only on the error path, where it names the
        // view that was missing.
        int id;
        // Example: with the first eight views present and mySushiRegisterItem3TextView absent, the
        // break leaves id at R.id.mySushiRegisterItem3TextView. The remaining four ids are never
        // searched, and the exception names that id.
        missingId: {
            id = R.id.mySushiRegisterCloseImageButton;
            // The generic lookup casts to ImageButton on assignment. A view of another class under
            // this id throws ClassCastException instead of reaching the missing-id path.
            ImageButton mySushiRegisterCloseImageButton = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterCloseImageButton == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterContentScrollView;
            ScrollView mySushiRegisterContentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterContentScrollView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterInfoTextView;
            SofiaProTextView mySushiRegisterInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterInfoTextView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem1ImageView;
            ImageView mySushiRegisterItem1ImageView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem1ImageView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem1TextView;
            SofiaProTextView mySushiRegisterItem1TextView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem1TextView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem2ImageView;
            ImageView mySushiRegisterItem2ImageView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem2ImageView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem2TextView;
            SofiaProTextView mySushiRegisterItem2TextView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem2TextView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem3ImageView;
            ImageView mySushiRegisterItem3ImageView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem3ImageView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterItem3TextView;
            SofiaProTextView mySushiRegisterItem3TextView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterItem3TextView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterLogoImageView;
            ImageView mySushiRegisterLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterLogoImageView == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterMoreButton;
            SofiaProButton mySushiRegisterMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterMoreButton == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterTitleTextView;
            SofiaProTextView mySushiRegisterTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterTitleTextView == null) {
                break missingId;
            }

            // Last lookup; once past its check, all thirteen views are non-null.
            id = R.id.mySushiRegisterValidateButton;
            SofiaProButton mySushiRegisterValidateButton = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterValidateButton == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, so a root of another type surfaces
            // as ClassCastException after every child was found.
            return new FragmentMySushiRegisterBinding(
                    (ConstraintLayout) rootView,
                    mySushiRegisterCloseImageButton,
                    mySushiRegisterContentScrollView,
                    mySushiRegisterInfoTextView,
                    mySushiRegisterItem1ImageView,
                    mySushiRegisterItem1TextView,
                    mySushiRegisterItem2ImageView,
                    mySushiRegisterItem2TextView,
                    mySushiRegisterItem3ImageView,
                    mySushiRegisterItem3TextView,
                    mySushiRegisterLogoImageView,
                    mySushiRegisterMoreButton,
                    mySushiRegisterTitleTextView,
                    mySushiRegisterValidateButton);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // The local String and the block label share a name without clashing because labels use a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never hold a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
