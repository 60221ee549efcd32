/*
 * Binds the direct card form layout to typed references for its twenty-one child views. These are
 * edit texts with matching error text views, month and year inputs each bound both as a Button and
 * as an edit text, a nested co-brands ConstraintLayout with its own button and title, a checkbox,
 * and back and validate buttons. Each inflate overload inflates the layout and calls bind. bind
 * resolves every id in turn and hands the views to the private constructor. The result is an
 * immutable set of references for one inflation. A layout lacking any of the twenty-one ids makes
 * bind throw, naming the first one missing.
 */
package com.ixdavan.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

@SuppressLint("NonConstantResourceId")
public final class FragmentOgoneDirectBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed through getRoot. It is a different object from
     * coBrandsLayout, although both are ConstraintLayouts.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backImageButton;

    @NonNull
    public final LinearLayout brandsContentLayout;

    @NonNull
    public final SofiaProEditText cardEditText;

    @NonNull
    public final SofiaProTextView cardErrorTextView;

    /**
     * Typed as AppCompatImageView rather than plain ImageView, so the view with this id in the
     * layout must be of that type or a subclass for the assignment in bind to hold.
     */
    @NonNull
    public final AppCompatImageView cardImageView;

    @NonNull
    public final LinearLayout coBrandsContentLayout;

    /**
     * A ConstraintLayout nested inside the root. coBrandsContentLayout, coBrandsShowButton and
     * coBrandsTitleTextView are looked up from the root like every other view, not from inside
     * this layout.
     */
    @NonNull
    public final ConstraintLayout coBrandsLayout;

    @NonNull
    public final SofiaProButton coBrandsShowButton;

    @NonNull
    public final SofiaProTextView coBrandsTitleTextView;

    @NonNull
    public final SofiaProEditText cvcEditText;

    @NonNull
    public final SofiaProTextView cvcErrorTextView;

    @NonNull
    public final SofiaProTextView expirationErrorTextView;

    /**
     * Month and year each have a Button and an edit text under separate ids. Both of each pair are
     * required, and bind fails if either one is absent.
     */
    @NonNull
    public final Button expirationMonthButton;

    @NonNull
    public final SofiaProEditText expirationMonthEditText;

    @NonNull
    public final Button expirationYearButton;

    @NonNull
    public final SofiaProEditText expirationYearEditText;

    @NonNull
    public final SofiaProEditText nameEditText;

    @NonNull
    public final SofiaProTextView nameErrorTextView;

    /**
     * A plain platform CheckBox, unlike the custom text widgets around it. Its checked state lives
     * in the view, and the binding does not track it.
     */
    @NonNull
    public final CheckBox rememberCheckBox;

    @NonNull
    public final SofiaProTextView titleTextView;

    @NonNull
    public final SofiaProButton validateButton;

    /**
     * Called only from bind, once all twenty-one lookups have succeeded. The argument order
     * follows the alphabetical lookup order, so a new view must be added in the same position in
     * the fields, this parameter list, the assignments and the call in bind.
     */
    private FragmentOgoneDirectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backImageButton,
            @NonNull LinearLayout brandsContentLayout,
            @NonNull SofiaProEditText cardEditText,
            @NonNull SofiaProTextView cardErrorTextView,
            @NonNull AppCompatImageView cardImageView,
            @NonNull LinearLayout coBrandsContentLayout,
            @NonNull ConstraintLayout coBrandsLayout,
            @NonNull SofiaProButton coBrandsShowButton,
            @NonNull SofiaProTextView coBrandsTitleTextView,
            @NonNull SofiaProEditText cvcEditText,
            @NonNull SofiaProTextView cvcErrorTextView,
            @NonNull SofiaProTextView expirationErrorTextView,
            @NonNull Button expirationMonthButton,
            @NonNull SofiaProEditText expirationMonthEditText,
            @NonNull Button expirationYearButton,
            @NonNull SofiaProEditText expirationYearEditText,
            @NonNull SofiaProEditText nameEditText,
            @NonNull SofiaProTextView nameErrorTextView,
            @NonNull CheckBox rememberCheckBox,
            @NonNull SofiaProTextView titleTextView,
            @NonNull SofiaProButton validateButton) {
        this.rootView = rootView;
        this.backImageButton = backImageButton;
        this.brandsContentLayout = brandsContentLayout;
        this.cardEditText = cardEditText;
        this.cardErrorTextView = cardErrorTextView;
        this.cardImageView = cardImageView;
        this.coBrandsContentLayout = coBrandsContentLayout;
        this.coBrandsLayout = coBrandsLayout;
        this.coBrandsShowButton = coBrandsShowButton;
        this.coBrandsTitleTextView = coBrandsTitleTextView;
        this.cvcEditText = cvcEditText;
        this.cvcErrorTextView = cvcErrorTextView;
        this.expirationErrorTextView = expirationErrorTextView;
        this.expirationMonthButton = expirationMonthButton;
        this.expirationMonthEditText = expirationMonthEditText;
        this.expirationYearButton = expirationYearButton;
        this.expirationYearEditText = expirationYearEditText;
        this.nameEditText = nameEditText;
        this.nameErrorTextView = nameErrorTextView;
        this.rememberCheckBox = rememberCheckBox;
        this.titleTextView = titleTextView;
        this.validateButton = validateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root has no container layout params until
     * it is added somewhere.
     */
    @NonNull
    public static FragmentOgoneDirectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOgoneDirectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. The parent is used only to build layout
        // params, and the manual addView below does the attaching. Passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_ogone_direct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOgoneDirectBinding bind(@NonNull View rootView) {
        
        // Still holds the id being looked up when a break happens, which is how the failure path
        // knows which view was absent.
        int id;
        // Each lookup stops the block at the first null, so later ids are never checked. For
        // example, if everything up to expirationYearButton exists but that view does not, fifteen
        // lookups run and the remaining six are skipped.
        missingId: {
            id = R.id.backImageButton;
            ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
            if (backImageButton == null) {
                break missingId;
            }

            id = R.id.brandsContentLayout;
            LinearLayout brandsContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandsContentLayout == null) {
                break missingId;
            }

            id = R.id.cardEditText;
            SofiaProEditText cardEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardEditText == null) {
                break missingId;
            }

            id = R.id.cardErrorTextView;
            SofiaProTextView cardErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (cardErrorTextView == null) {
                break missingId;
            }

            id = R.id.cardImageView;
            AppCompatImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
            if (cardImageView == null) {
                break missingId;
            }

            id = R.id.coBrandsContentLayout;
            LinearLayout coBrandsContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (coBrandsContentLayout == null) {
                break missingId;
            }

            id = R.id.coBrandsLayout;
            ConstraintLayout coBrandsLayout = ViewBindings.findChildViewById(rootView, id);
            if (coBrandsLayout == null) {
                break missingId;
            }

            id = R.id.coBrandsShowButton;
            SofiaProButton coBrandsShowButton = ViewBindings.findChildViewById(rootView, id);
            if (coBrandsShowButton == null) {
                break missingId;
            }

            id = R.id.coBrandsTitleTextView;
            SofiaProTextView coBrandsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (coBrandsTitleTextView == null) {
                break missingId;
            }

            id = R.id.cvcEditText;
            SofiaProEditText cvcEditText = ViewBindings.findChildViewById(rootView, id);
            if (cvcEditText == null) {
                break missingId;
            }

            id = R.id.cvcErrorTextView;
            SofiaProTextView cvcErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (cvcErrorTextView == null) {
                break missingId;
            }

            id = R.id.expirationErrorTextView;
            SofiaProTextView expirationErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (expirationErrorTextView == null) {
                break missingId;
            }

            id = R.id.expirationMonthButton;
            Button expirationMonthButton = ViewBindings.findChildViewById(rootView, id);
            if (expirationMonthButton == null) {
                break missingId;
            }

            id = R.id.expirationMonthEditText;
            SofiaProEditText expirationMonthEditText = ViewBindings.findChildViewById(rootView, id);
            if (expirationMonthEditText == null) {
                break missingId;
            }

            id = R.id.expirationYearButton;
            Button expirationYearButton = ViewBindings.findChildViewById(rootView, id);
            if (expirationYearButton == null) {
                break missingId;
            }

            id = R.id.expirationYearEditText;
            SofiaProEditText expirationYearEditText = ViewBindings.findChildViewById(rootView, id);
            if (expirationYearEditText == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            SofiaProEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.nameErrorTextView;
            SofiaProTextView nameErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameErrorTextView == null) {
                break missingId;
            }

            id = R.id.rememberCheckBox;
            CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rememberCheckBox == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.validateButton;
            SofiaProButton validateButton = ViewBindings.findChildViewById(rootView, id);
            if (validateButton == null) {
                break missingId;
            }

            // Reached only when every local is non-null. The cast of rootView is the one step here
            // that can still fail, if the root is not a ConstraintLayout.
            return new FragmentOgoneDirectBinding((ConstraintLayout) rootView, backImageButton,
                    brandsContentLayout, cardEditText, cardErrorTextView, cardImageView,
                    coBrandsContentLayout, coBrandsLayout, coBrandsShowButton, coBrandsTitleTextView,
                    cvcEditText, cvcErrorTextView, expirationErrorTextView, expirationMonthButton,
                    expirationMonthEditText, expirationYearButton, expirationYearEditText,
                    nameEditText, nameErrorTextView, rememberCheckBox, titleTextView, validateButton);
        }
        // getResourceName turns the stored int into package:id/entry text. The
        // NullPointerException therefore names the view by its layout id rather than by its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
