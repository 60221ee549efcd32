/*
 * Binds the view_monnaie layout, a LinearLayout root with five child views typed with SofiaPro
 * classes and an AppCompatImageButton. inflate builds the layout from R.layout.view_monnaie and
 * passes it to bind, which finds each child by id in a set order and throws with the name of the
 * first one missing. The private constructor is reached only with all five found.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewMonnaieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton monnaieCloseButton;

  @NonNull
  public final SofiaProEditText monnaieEditText;

  @NonNull
  public final SofiaProButton monnaieNoMonnaieButton;

  @NonNull
  public final SofiaProTextView monnaieTitleTextView;

  @NonNull
  public final SofiaProButton monnaieValiderButton;

  private ViewMonnaieBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton monnaieCloseButton, @NonNull SofiaProEditText monnaieEditText,
      @NonNull SofiaProButton monnaieNoMonnaieButton,
      @NonNull SofiaProTextView monnaieTitleTextView,
      @NonNull SofiaProButton monnaieValiderButton) {
    this.rootView = rootView;
    this.monnaieCloseButton = monnaieCloseButton;
    this.monnaieEditText = monnaieEditText;
    this.monnaieNoMonnaieButton = monnaieNoMonnaieButton;
    this.monnaieTitleTextView = monnaieTitleTextView;
    this.monnaieValiderButton = monnaieValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonnaieBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonnaieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not the parent; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_monnaie, parent, false);
    if (attachToParent) {
      // Called directly on parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonnaieBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.monnaieCloseButton;
      AppCompatImageButton monnaieCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieCloseButton == null) {
        break missingId;
      }

      id = R.id.monnaieEditText;
      // Typed as SofiaProEditText; a view with this id but of another class fails with
      // ClassCastException at this assignment rather than giving null.
      SofiaProEditText monnaieEditText = ViewBindings.findChildViewById(rootView, id);
      if (monnaieEditText == null) {
        break missingId;
      }

      id = R.id.monnaieNoMonnaieButton;
      SofiaProButton monnaieNoMonnaieButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieNoMonnaieButton == null) {
        break missingId;
      }

      id = R.id.monnaieTitleTextView;
      SofiaProTextView monnaieTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monnaieTitleTextView == null) {
        break missingId;
      }

      id = R.id.monnaieValiderButton;
      SofiaProButton monnaieValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieValiderButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ViewMonnaieBinding((LinearLayout) rootView, monnaieCloseButton, monnaieEditText,
          monnaieNoMonnaieButton, monnaieTitleTextView, monnaieValiderButton);
    }
    // id holds the id from the last step reached, e.g. R.id.monnaieValiderButton if only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
