/*
 * Holds typed references to the five views of the payment-mode layout, whose root is a
 * ConstraintLayout. The two inflate overloads build the tree from R.layout.fragment_payment_mode
 * and pass its root to bind; callers holding an already inflated root call bind directly. bind
 * constructs an instance only after every lookup has succeeded, so no public field of a returned
 * binding is null. A layout missing any of the ids fails fast with an exception naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentPaymentModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final RecyclerView paymentModeRecyclerView;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this; keep the argument order matching the fields when editing, since two
   * parameters share the View supertype chain and a swap can compile.
   */
  private FragmentPaymentModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull RecyclerView paymentModeRecyclerView,
      @NonNull SofiaProButton saveButton, @NonNull View separatorView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.paymentModeRecyclerView = paymentModeRecyclerView;
    this.saveButton = saveButton;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attaching; the root has no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, not the parent;
    // attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_payment_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentModeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, if saveButton
    // is missing, backImageButton and paymentModeRecyclerView are found, id becomes
    // R.id.saveButton, and separatorView and titleTextView are not checked.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.paymentModeRecyclerView;
      RecyclerView paymentModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all five views were found; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new FragmentPaymentModeBinding((ConstraintLayout) rootView, backImageButton,
          paymentModeRecyclerView, saveButton, separatorView, titleTextView);
    }
    // id still names the view whose lookup failed; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
