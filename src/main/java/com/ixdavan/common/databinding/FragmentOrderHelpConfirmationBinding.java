/*
 * Binds the order help confirmation layout to typed references for five child views: a header
 * view, a close image button and three text views under a ConstraintLayout root. Each inflate
 * overload inflates the layout and passes the root to bind. bind looks up every id and builds the
 * binding through the private constructor. The fields are final and tied to one inflation. If any
 * id is missing, bind throws, naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrderHelp.Common.OrderHelpArticleHeaderView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

@SuppressLint("NonConstantResourceId")
public final class FragmentOrderHelpConfirmationBinding implements ViewBinding {
    /**
     * The inflated root, available through getRoot. bind requires it to be a ConstraintLayout and
     * casts it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OrderHelpArticleHeaderView articleHeader;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Typed as a text view even though its name ends in Button, so callers get text view methods
     * here.
     */
    @NonNull
    public final SofiaProTextView fermerButton;

    @NonNull
    public final SofiaProTextView messageTextView;

    @NonNull
    public final SofiaProTextView titleTextView;

    /**
     * Only bind calls this, after every one of the five lookups has succeeded.
     */
    private FragmentOrderHelpConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull OrderHelpArticleHeaderView articleHeader,
            @NonNull ImageButton closeButton, @NonNull SofiaProTextView fermerButton,
            @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
        this.rootView = rootView;
        this.articleHeader = articleHeader;
        this.closeButton = closeButton;
        this.fermerButton = fermerButton;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with null and false, leaving the root unattached and without layout params from a
     * container.
     */
    @NonNull
    public static FragmentOrderHelpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderHelpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. The parent is used only for layout params,
        // and addView below attaches, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_order_help_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderHelpConfirmationBinding bind(@NonNull View rootView) {
        
        int id;
        // Lookups run in alphabetical order of their ids, and the first null breaks out. For
        // example, if fermerButton is absent, three lookups run and messageTextView and
        // titleTextView are never checked.
        missingId: {
            id = R.id.articleHeader;
            OrderHelpArticleHeaderView articleHeader = ViewBindings.findChildViewById(rootView, id);
            if (articleHeader == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fermerButton;
            SofiaProTextView fermerButton = ViewBindings.findChildViewById(rootView, id);
            if (fermerButton == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentOrderHelpConfirmationBinding((ConstraintLayout) rootView,
                    articleHeader, closeButton, fermerButton, messageTextView, titleTextView);
        }
        // Turns the id left from the failed lookup into its package:id/entry name so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
