/*
 * Binds the views of the fragment_livraison layout to typed, final fields so callers reach them
 * without lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required id below that root in a fixed order and passes the results to
 * the private constructor; the root itself also fills livraisonLayout. The first missing id ends
 * bind with a NullPointerException naming that id, so a built binding has every field set. The
 * object holds only these view references, and getRoot hands back the root for display.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomHorizontalPagingScrollView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentLivraisonBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the given view to LinearLayout, so a layout whose root is
     * another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor fills the fields below once and they are never reassigned; each holds the
     * view that bind found for the id of the same name.
     */
    @NonNull
    public final ListView livraisonAdressesListView;

    @NonNull
    public final LinearLayout livraisonCagnotteLayout;

    @NonNull
    public final SSHelveticaNeueMediumTextView livraisonCagnotteTextView;

    @NonNull
    public final SSHelveticaNeueEditText livraisonChooseShopEditText;

    @NonNull
    public final LinearLayout livraisonChooseShopLayout;

    @NonNull
    public final SSHelveticaNeueTextView livraisonHoraireLabelTextView;

    @NonNull
    public final LinearLayout livraisonHoraireLayout;

    @NonNull
    public final SSHelveticaNeueMediumTextView livraisonHoraireTitleTextView;

    /**
     * This is the same object as rootView, stored under the id the root carries. bind takes it
     * straight from the root instead of running a lookup, so it has no null check.
     */
    @NonNull
    public final LinearLayout livraisonLayout;

    @NonNull
    public final RelativeLayout livraisonLivraisonContentLayout;

    @NonNull
    public final ImageView livraisonLivraisonImageView;

    @NonNull
    public final LinearLayout livraisonLivraisonLayout;

    @NonNull
    public final SSHelveticaNeueTextView livraisonLivraisonTextView;

    @NonNull
    public final LinearLayout livraisonShopContentLayout;

    @NonNull
    public final ImageView livraisonShopImageView;

    @NonNull
    public final LinearLayout livraisonShopLayout;

    @NonNull
    public final SSHelveticaNeueTextView livraisonShopTextView;

    @NonNull
    public final LinearLayout livraisonShopsContentLayout;

    /**
     * Typed as the custom paging scroll view class, so bind's lookup must find that exact class,
     * or a subclass, under this id.
     */
    @NonNull
    public final SSCustomHorizontalPagingScrollView livraisonShopsHorizontalScrollView;

    @NonNull
    public final FrameLayout livraisonSpikeLayout;

    @NonNull
    public final ImageView livraisonSpikeLeftImageView;

    /**
     * Held only as a TextView, so callers see TextView methods on it whatever subclass the layout
     * declares.
     */
    @NonNull
    public final TextView livraisonValidateButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentLivraisonBinding(@NonNull LinearLayout rootView, @NonNull ListView livraisonAdressesListView,
            @NonNull LinearLayout livraisonCagnotteLayout,
            @NonNull SSHelveticaNeueMediumTextView livraisonCagnotteTextView,
            @NonNull SSHelveticaNeueEditText livraisonChooseShopEditText, @NonNull LinearLayout livraisonChooseShopLayout,
            @NonNull SSHelveticaNeueTextView livraisonHoraireLabelTextView,
            @NonNull LinearLayout livraisonHoraireLayout,
            @NonNull SSHelveticaNeueMediumTextView livraisonHoraireTitleTextView,
            @NonNull LinearLayout livraisonLayout,
            @NonNull RelativeLayout livraisonLivraisonContentLayout,
            @NonNull ImageView livraisonLivraisonImageView, @NonNull LinearLayout livraisonLivraisonLayout,
            @NonNull SSHelveticaNeueTextView livraisonLivraisonTextView,
            @NonNull LinearLayout livraisonShopContentLayout, @NonNull ImageView livraisonShopImageView,
            @NonNull LinearLayout livraisonShopLayout, @NonNull SSHelveticaNeueTextView livraisonShopTextView,
            @NonNull LinearLayout livraisonShopsContentLayout,
            @NonNull SSCustomHorizontalPagingScrollView livraisonShopsHorizontalScrollView,
            @NonNull FrameLayout livraisonSpikeLayout, @NonNull ImageView livraisonSpikeLeftImageView,
            @NonNull TextView livraisonValidateButton) {
        this.rootView = rootView;
        this.livraisonAdressesListView = livraisonAdressesListView;
        this.livraisonCagnotteLayout = livraisonCagnotteLayout;
        this.livraisonCagnotteTextView = livraisonCagnotteTextView;
        this.livraisonChooseShopEditText = livraisonChooseShopEditText;
        this.livraisonChooseShopLayout = livraisonChooseShopLayout;
        this.livraisonHoraireLabelTextView = livraisonHoraireLabelTextView;
        this.livraisonHoraireLayout = livraisonHoraireLayout;
        this.livraisonHoraireTitleTextView = livraisonHoraireTitleTextView;
        this.livraisonLayout = livraisonLayout;
        this.livraisonLivraisonContentLayout = livraisonLivraisonContentLayout;
        this.livraisonLivraisonImageView = livraisonLivraisonImageView;
        this.livraisonLivraisonLayout = livraisonLivraisonLayout;
        this.livraisonLivraisonTextView = livraisonLivraisonTextView;
        this.livraisonShopContentLayout = livraisonShopContentLayout;
        this.livraisonShopImageView = livraisonShopImageView;
        this.livraisonShopLayout = livraisonShopLayout;
        this.livraisonShopTextView = livraisonShopTextView;
        this.livraisonShopsContentLayout = livraisonShopsContentLayout;
        this.livraisonShopsHorizontalScrollView = livraisonShopsHorizontalScrollView;
        this.livraisonSpikeLayout = livraisonSpikeLayout;
        this.livraisonSpikeLeftImageView = livraisonSpikeLeftImageView;
        this.livraisonValidateButton = livraisonValidateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that livraisonLayout also holds.
        return rootView;
    }

    @NonNull
    public static FragmentLivraisonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a parent and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivraisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true. The call therefore
        // returns the layout's own root rather than parent, which bind needs; a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_livraison, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so a missing id still leaves
        // it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree carries the expected ids, whether it came from inflate or
     * was inflated elsewhere.
     */
    @NonNull
    public static FragmentLivraisonBinding bind(@NonNull View rootView) {
        // id is written before each lookup so that after a break it still names the view that was
        // not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and only a full
        // pass reaches the return inside it. Example: if the first seven views exist but
        // livraisonHoraireTitleTextView is missing, the break leaves id at
        // R.id.livraisonHoraireTitleTextView and the message names it.
        missingId: {
            id = R.id.livraisonAdressesListView;
            // findChildViewById is generic, so its result is cast to the local's type on
            // assignment. A view of another class under this id throws ClassCastException here
            // instead of being reported as missing.
            ListView livraisonAdressesListView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonAdressesListView == null) {
                break missingId;
            }

            id = R.id.livraisonCagnotteLayout;
            LinearLayout livraisonCagnotteLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonCagnotteLayout == null) {
                break missingId;
            }

            id = R.id.livraisonCagnotteTextView;
            SSHelveticaNeueMediumTextView livraisonCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonCagnotteTextView == null) {
                break missingId;
            }

            id = R.id.livraisonChooseShopEditText;
            SSHelveticaNeueEditText livraisonChooseShopEditText = ViewBindings.findChildViewById(rootView, id);
            if (livraisonChooseShopEditText == null) {
                break missingId;
            }

            id = R.id.livraisonChooseShopLayout;
            LinearLayout livraisonChooseShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonChooseShopLayout == null) {
                break missingId;
            }

            id = R.id.livraisonHoraireLabelTextView;
            SSHelveticaNeueTextView livraisonHoraireLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonHoraireLabelTextView == null) {
                break missingId;
            }

            id = R.id.livraisonHoraireLayout;
            LinearLayout livraisonHoraireLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonHoraireLayout == null) {
                break missingId;
            }

            id = R.id.livraisonHoraireTitleTextView;
            SSHelveticaNeueMediumTextView livraisonHoraireTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonHoraireTitleTextView == null) {
                break missingId;
            }

            // This cast runs after the first eight lookups, so a root that is not a LinearLayout
            // is only caught once those views have been found. id is not updated here because
            // nothing at this step can fail through the break.
            LinearLayout livraisonLayout = (LinearLayout) rootView;

            id = R.id.livraisonLivraisonContentLayout;
            RelativeLayout livraisonLivraisonContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonLivraisonContentLayout == null) {
                break missingId;
            }

            id = R.id.livraisonLivraisonImageView;
            ImageView livraisonLivraisonImageView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonLivraisonImageView == null) {
                break missingId;
            }

            id = R.id.livraisonLivraisonLayout;
            LinearLayout livraisonLivraisonLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonLivraisonLayout == null) {
                break missingId;
            }

            id = R.id.livraisonLivraisonTextView;
            SSHelveticaNeueTextView livraisonLivraisonTextView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonLivraisonTextView == null) {
                break missingId;
            }

            id = R.id.livraisonShopContentLayout;
            LinearLayout livraisonShopContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopContentLayout == null) {
                break missingId;
            }

            id = R.id.livraisonShopImageView;
            ImageView livraisonShopImageView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopImageView == null) {
                break missingId;
            }

            id = R.id.livraisonShopLayout;
            LinearLayout livraisonShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopLayout == null) {
                break missingId;
            }

            id = R.id.livraisonShopTextView;
            SSHelveticaNeueTextView livraisonShopTextView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopTextView == null) {
                break missingId;
            }

            id = R.id.livraisonShopsContentLayout;
            LinearLayout livraisonShopsContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopsContentLayout == null) {
                break missingId;
            }

            id = R.id.livraisonShopsHorizontalScrollView;
            SSCustomHorizontalPagingScrollView livraisonShopsHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonShopsHorizontalScrollView == null) {
                break missingId;
            }

            id = R.id.livraisonSpikeLayout;
            FrameLayout livraisonSpikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (livraisonSpikeLayout == null) {
                break missingId;
            }

            id = R.id.livraisonSpikeLeftImageView;
            ImageView livraisonSpikeLeftImageView = ViewBindings.findChildViewById(rootView, id);
            if (livraisonSpikeLeftImageView == null) {
                break missingId;
            }

            // Last required lookup; passing this check means all twenty-one looked-up views are
            // non-null.
            id = R.id.livraisonValidateButton;
            TextView livraisonValidateButton = ViewBindings.findChildViewById(rootView, id);
            if (livraisonValidateButton == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list. Many neighbours share a
            // type (LinearLayout, ImageView, the text view classes), so a swap would still
            // compile.
            return new FragmentLivraisonBinding(
                    (LinearLayout) rootView,
                    livraisonAdressesListView,
                    livraisonCagnotteLayout,
                    livraisonCagnotteTextView,
                    livraisonChooseShopEditText,
                    livraisonChooseShopLayout,
                    livraisonHoraireLabelTextView,
                    livraisonHoraireLayout,
                    livraisonHoraireTitleTextView,
                    livraisonLayout,
                    livraisonLivraisonContentLayout,
                    livraisonLivraisonImageView,
                    livraisonLivraisonLayout,
                    livraisonLivraisonTextView,
                    livraisonShopContentLayout,
                    livraisonShopImageView,
                    livraisonShopLayout,
                    livraisonShopTextView,
                    livraisonShopsContentLayout,
                    livraisonShopsHorizontalScrollView,
                    livraisonSpikeLayout,
                    livraisonSpikeLeftImageView,
                    livraisonValidateButton);
        }
        // Reached only by a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable. This String shares the label's name,
        // which Java allows because labels use a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null means callers never hold a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
