/*
 * Wraps the adapter_product_legal_mentions layout, a ConstraintLayout root with one text view,
 * mentionsTextView. inflate builds the layout and passes its root to bind, which finds that view
 * by id and throws, naming it, if it is absent.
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

public final class AdapterProductLegalMentionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView mentionsTextView;

  private AdapterProductLegalMentionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView mentionsTextView) {
    this.rootView = rootView;
    this.mentionsTextView = mentionsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductLegalMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductLegalMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the layout's own root is returned; the parent only supplies
    // layout params, and a true attachToParent then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_product_legal_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductLegalMentionsBinding bind(@NonNull View rootView) {
    // Only one view is needed, so the id is checked directly and the exception is raised inline
    // rather than through a labeled block.
    int id = R.id.mentionsTextView;
    SofiaProTextView mentionsTextView = ViewBindings.findChildViewById(rootView, id);
    if (mentionsTextView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
    // throws ClassCastException.
    return new AdapterProductLegalMentionsBinding((ConstraintLayout) rootView, mentionsTextView);
  }
}
