/*
 * Binds a payment row layout, a ConstraintLayout with account, credit and message text views, an
 * image, a nested ConstraintLayout, a text button for another account, an image button and a top
 * separator. inflate creates the row and passes the root to bind, while callers that already hold
 * an inflated root call bind directly. bind resolves the eight children one by one in field order
 * and either constructs the binding or throws, naming the first absent id. Fields are final and
 * public, so the same view objects stay reachable for the binding's lifetime.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentEdenredOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView accountTextView;

  @NonNull
  public final SofiaProTextView creditTextView;

  @NonNull
  public final ImageView edenredImageView;

  @NonNull
  public final ConstraintLayout edenredLayout;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProButton otherAccountButton;

  @NonNull
  public final ImageButton switchImageButton;

  @NonNull
  public final View topSeparatorView;

  /**
   * Stores each view as given, with no checks of its own; bind is what guarantees that none is
   * null.
   */
  private AdapterPaymentEdenredOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView accountTextView, @NonNull SofiaProTextView creditTextView,
      @NonNull ImageView edenredImageView, @NonNull ConstraintLayout edenredLayout,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProButton otherAccountButton,
      @NonNull ImageButton switchImageButton, @NonNull View topSeparatorView) {
    this.rootView = rootView;
    this.accountTextView = accountTextView;
    this.creditTextView = creditTextView;
    this.edenredImageView = edenredImageView;
    this.edenredLayout = edenredLayout;
    this.messageTextView = messageTextView;
    this.otherAccountButton = otherAccountButton;
    this.switchImageButton = switchImageButton;
    this.topSeparatorView = topSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentEdenredOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout params from the XML are not applied, since there
    // is no parent to build them from, and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentEdenredOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the row itself; attaching here would make inflate
    // return parent instead of the row that bind expects.
    View root = inflater.inflate(R.layout.adapter_payment_edenred_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentEdenredOnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Eight sequential checks with id updated before each, so if otherAccountButton and
      // switchImageButton are both absent, the exception names otherAccountButton.
      id = R.id.accountTextView;
      SofiaProTextView accountTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.creditTextView;
      SofiaProTextView creditTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.edenredImageView;
      ImageView edenredImageView = ViewBindings.findChildViewById(rootView, id);
      if (edenredImageView == null) {
        break missingId;
      }

      id = R.id.edenredLayout;
      ConstraintLayout edenredLayout = ViewBindings.findChildViewById(rootView, id);
      if (edenredLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.otherAccountButton;
      // The lookup is typed as the font button class; a view with this id of another type fails
      // with a ClassCastException, not with the missing-id message.
      SofiaProButton otherAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAccountButton == null) {
        break missingId;
      }

      id = R.id.switchImageButton;
      ImageButton switchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchImageButton == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      return new AdapterPaymentEdenredOnBinding((ConstraintLayout) rootView, accountTextView,
          creditTextView, edenredImageView, edenredLayout, messageTextView, otherAccountButton,
          switchImageButton, topSeparatorView);
    }
    // Only a break reaches this line, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
