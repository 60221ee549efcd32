/*
 * Binds the adapter_order_help_article layout to one SofiaProTextView and two plain separator
 * Views. inflate creates the layout and passes its root to bind; callers holding a root already
 * may call bind directly. bind checks the three IDs in order and builds the binding only if all
 * three are found. A missing one raises a NullPointerException naming it.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterOrderHelpArticleBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView articleTitleTextView;

  @NonNull
  public final View separatorBottomView;

  @NonNull
  public final View separatorView;

  /**
   * Private; only bind calls it, after its null checks, so all three fields are non-null.
   */
  private AdapterOrderHelpArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView articleTitleTextView, @NonNull View separatorBottomView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.articleTitleTextView = articleTitleTextView;
    this.separatorBottomView = separatorBottomView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderHelpArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent-derived layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderHelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, if any, only
    // supplies layout params, and the next step attaches.
    View root = inflater.inflate(R.layout.adapter_order_help_article, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderHelpArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. For
    // example, with separatorBottomView missing, the found title view is dropped and
    // separatorBottomView is reported.
    missingId: {
      id = R.id.articleTitleTextView;
      SofiaProTextView articleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTextView == null) {
        break missingId;
      }

      id = R.id.separatorBottomView;
      View separatorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottomView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new AdapterOrderHelpArticleBinding((ConstraintLayout) rootView, articleTitleTextView,
          separatorBottomView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
