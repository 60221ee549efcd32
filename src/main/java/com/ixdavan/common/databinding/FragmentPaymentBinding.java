/*
 * Holds typed references to the views of the payment layout, so a screen can reach them without
 * doing its own lookups. A caller gets an instance from either inflate overload, which builds the
 * tree from R.layout.fragment_payment and hands its root to bind, or by calling bind on a root it
 * already has. bind finds all seven child views by id before it calls the private constructor. As
 * a result, every public field of an existing instance is set and non-null. The root must be a
 * ConstraintLayout.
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

import com.google.android.gms.wallet.button.PayButton;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * This is the Google Pay wallet button from Play services, so the layout must declare that exact
   * type under this id.
   */
  @NonNull
  public final PayButton googlePayButton;

  @NonNull
  public final SofiaProButton orderButton;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Arguments are positional: rootView and footerLayout are both ConstraintLayout, so the compiler
   * will not catch a swap between them when a view is added or reordered.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ConstraintLayout footerLayout,
      @NonNull PayButton googlePayButton, @NonNull SofiaProButton orderButton,
      @NonNull RecyclerView paymentRecyclerView, @NonNull View separatorView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.footerLayout = footerLayout;
    this.googlePayButton = googlePayButton;
    this.orderButton = orderButton;
    this.paymentRecyclerView = paymentRecyclerView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left detached;
    // the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is the view bind expects; the parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if orderButton is absent, the first three lookups pass, id is R.id.orderButton, and
    // the last three views are never searched.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      PayButton googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.orderButton;
      SofiaProButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, backImageButton,
          footerLayout, googlePayButton, orderButton, paymentRecyclerView, separatorView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
