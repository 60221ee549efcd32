/*
 * Binds the register confirmation layout to typed references for its six child views: a close
 * image button, two buttons, two image views and a title text view, all under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and hand the result to bind. bind looks up each
 * child by id and passes them all to the private constructor. The object holds only final
 * references, so it reflects one inflation and is never refilled. If any of the six ids is missing
 * from the layout, bind throws instead of returning a partial binding.
 */
package com.ixdavan.common.databinding;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public final class FragmentMySushiRegisterConfirmationBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot. bind casts the passed view to
     * ConstraintLayout, so a root of any other type fails there with a ClassCastException before
     * any field is set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton mySushiRegisterCloseImageButton;

    @NonNull
    public final SofiaProButton mySushiRegisterContinueButton;

    @NonNull
    public final ImageView mySushiRegisterIllustrationImageView;

    @NonNull
    public final ImageView mySushiRegisterLogoImageView;

    @NonNull
    public final SofiaProButton mySushiRegisterMoreButton;

    @NonNull
    public final SofiaProTextView mySushiRegisterTitleTextView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, which
     * is what lets each field carry NonNull.
     */
    private FragmentMySushiRegisterConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton mySushiRegisterCloseImageButton,
            @NonNull SofiaProButton mySushiRegisterContinueButton,
            @NonNull ImageView mySushiRegisterIllustrationImageView,
            @NonNull ImageView mySushiRegisterLogoImageView,
            @NonNull SofiaProButton mySushiRegisterMoreButton,
            @NonNull SofiaProTextView mySushiRegisterTitleTextView) {
        this.rootView = rootView;
        this.mySushiRegisterCloseImageButton = mySushiRegisterCloseImageButton;
        this.mySushiRegisterContinueButton = mySushiRegisterContinueButton;
        this.mySushiRegisterIllustrationImageView = mySushiRegisterIllustrationImageView;
        this.mySushiRegisterLogoImageView = mySushiRegisterLogoImageView;
        this.mySushiRegisterMoreButton = mySushiRegisterMoreButton;
        this.mySushiRegisterTitleTextView = mySushiRegisterTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, passing null and false, so the root gets no layout params from a
     * container and is attached nowhere.
     */
    @NonNull
    public static FragmentMySushiRegisterConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMySushiRegisterConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The parent only lets the root get layout
        // params that suit it, and attaching is done by hand just below. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_my_sushi_register_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySushiRegisterConfirmationBinding bind(@NonNull View rootView) {
        
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Lookups run in alphabetical order of their ids inside this labelled block. The first
        // null breaks out and skips the constructor, so only one missing id is reported even when
        // several are absent.
        missingId: {
            id = R.id.mySushiRegisterCloseImageButton;
            ImageButton mySushiRegisterCloseImageButton = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterCloseImageButton == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterContinueButton;
            SofiaProButton mySushiRegisterContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterContinueButton == null) {
                break missingId;
            }

            id = R.id.mySushiRegisterIllustrationImageView;
            ImageView mySushiRegisterIllustrationImageView = ViewBindings.findChildViewById(rootView, id);
            if (mySushiRegisterIllustrationImageView == null) {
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

            return new FragmentMySushiRegisterConfirmationBinding((ConstraintLayout) rootView,
                    mySushiRegisterCloseImageButton, mySushiRegisterContinueButton,
                    mySushiRegisterIllustrationImageView, mySushiRegisterLogoImageView,
                    mySushiRegisterMoreButton, mySushiRegisterTitleTextView);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // message is readable. For example, if only the logo lookup fails, the fourth check breaks
        // out and the message ends with the entry name mySushiRegisterLogoImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
