/*
 * Wraps the fragment_consentement layout so callers get typed, non-null references to its views
 * instead of repeated view lookups. The layout is a ConstraintLayout root holding one text view
 * and three buttons. Either inflate call builds the view tree from the layout resource and hands
 * it to bind. bind looks up each child by ID and builds the object only when all four are found;
 * otherwise it throws. getRoot then returns the root, for a fragment or activity to display.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentConsentementBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, and reached through getRoot, which narrows the return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton consentementAccepterButton;

  @NonNull
  public final SofiaProTextView consentementContentTextView;

  @NonNull
  public final SofiaProButton consentementPersonalizeButton;

  @NonNull
  public final SofiaProButton consentementRefuseButton;

  private FragmentConsentementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton consentementAccepterButton,
      @NonNull SofiaProTextView consentementContentTextView,
      @NonNull SofiaProButton consentementPersonalizeButton,
      @NonNull SofiaProButton consentementRefuseButton) {
    this.rootView = rootView;
    this.consentementAccepterButton = consentementAccepterButton;
    this.consentementContentTextView = consentementContentTextView;
    this.consentementPersonalizeButton = consentementPersonalizeButton;
    this.consentementRefuseButton = consentementRefuseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater, and attaching happens afterwards
   * through addView. So attachToParent true needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentConsentementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consentement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentementBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup breaks out of the labelled
    // block, the error below therefore names exactly the first absent view, and later views are
    // not checked.
    int id;
    missingId: {
      id = R.id.consentementAccepterButton;
      SofiaProButton consentementAccepterButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementAccepterButton == null) {
        break missingId;
      }

      id = R.id.consentementContentTextView;
      SofiaProTextView consentementContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementContentTextView == null) {
        break missingId;
      }

      id = R.id.consentementPersonalizeButton;
      SofiaProButton consentementPersonalizeButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementPersonalizeButton == null) {
        break missingId;
      }

      id = R.id.consentementRefuseButton;
      SofiaProButton consentementRefuseButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementRefuseButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new FragmentConsentementBinding((ConstraintLayout) rootView,
          consentementAccepterButton, consentementContentTextView, consentementPersonalizeButton,
          consentementRefuseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
