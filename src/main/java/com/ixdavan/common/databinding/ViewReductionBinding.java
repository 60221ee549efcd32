/*
 * Binds the view_reduction layout: a root LinearLayout holding reductionEditText and
 * reductionValiderButton. Each inflate method builds the tree and passes its root to bind. bind
 * looks up both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;

public final class ViewReductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueEditText reductionEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton reductionValiderButton;

  private ViewReductionBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueEditText reductionEditText,
      @NonNull SSHelveticaNeueBoldButton reductionValiderButton) {
    this.rootView = rootView;
    this.reductionEditText = reductionEditText;
    this.reductionValiderButton = reductionValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without a parent, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. Attaching, when asked for,
    // is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_reduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reductionEditText is checked first, so when both children are absent the error names it.
      id = R.id.reductionEditText;
      SSHelveticaNeueEditText reductionEditText = ViewBindings.findChildViewById(rootView, id);
      if (reductionEditText == null) {
        break missingId;
      }

      id = R.id.reductionValiderButton;
      SSHelveticaNeueBoldButton reductionValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (reductionValiderButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new ViewReductionBinding((LinearLayout) rootView, reductionEditText,
          reductionValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
