/*
 * Binds the order help article detail layout to typed references: a header view, back and close
 * image buttons, a WebView body, and two text views. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by id and builds the binding through the private
 * constructor. The references are final and belong to the single inflation they came from. If any
 * of the six ids is missing, bind throws rather than returning.
 */
package com.ixdavan.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
public final class FragmentOrderHelpArticleDetailBinding implements ViewBinding {
    /**
     * The inflated root, exposed through getRoot. bind casts to ConstraintLayout, so any other
     * root type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OrderHelpArticleHeaderView articleHeader;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final WebView bodyWebView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Despite its name, this is typed as a text view, so callers get text view methods and not
     * Button ones.
     */
    @NonNull
    public final SofiaProTextView formButton;

    @NonNull
    public final SofiaProTextView titleTextView;

    /**
     * Only bind calls this, after all six lookups have come back non-null.
     */
    private FragmentOrderHelpArticleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull OrderHelpArticleHeaderView articleHeader,
            @NonNull ImageButton backButton, @NonNull WebView bodyWebView,
            @NonNull ImageButton closeButton, @NonNull SofiaProTextView formButton,
            @NonNull SofiaProTextView titleTextView) {
        this.rootView = rootView;
        this.articleHeader = articleHeader;
        this.backButton = backButton;
        this.bodyWebView = bodyWebView;
        this.closeButton = closeButton;
        this.formButton = formButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a container.
     */
    @NonNull
    public static FragmentOrderHelpArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderHelpArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater. The parent only shapes layout params, and
        // addView below attaches by hand, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_order_help_article_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderHelpArticleDetailBinding bind(@NonNull View rootView) {
        
        int id;
        // Lookups run in alphabetical order of their ids. The first null breaks out with id still
        // set to it, and any later views go unchecked.
        missingId: {
            id = R.id.articleHeader;
            OrderHelpArticleHeaderView articleHeader = ViewBindings.findChildViewById(rootView, id);
            if (articleHeader == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bodyWebView;
            WebView bodyWebView = ViewBindings.findChildViewById(rootView, id);
            if (bodyWebView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.formButton;
            SofiaProTextView formButton = ViewBindings.findChildViewById(rootView, id);
            if (formButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentOrderHelpArticleDetailBinding((ConstraintLayout) rootView,
                    articleHeader, backButton, bodyWebView, closeButton, formButton, titleTextView);
        }
        // The numeric id becomes a package:id/entry name for the message. For example, a missing
        // WebView makes the third check break and the message name bodyWebView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
