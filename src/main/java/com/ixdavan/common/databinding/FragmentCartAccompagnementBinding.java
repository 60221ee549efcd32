/*
 * Gives typed access to the views of the fragment_cart_accompagnement layout, so callers do not
 * repeat id lookups. Both inflate methods end in bind, and a caller that already has an inflated
 * root can call bind directly. bind looks up six child views by id in a fixed order and throws at
 * the first one that is absent. If all six are found, it passes them and the root to the private
 * constructor. The references are final, so they never change after construction.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentCartAccompagnementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the root of the
   * layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SofiaProButton orderButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the public
   * fields is null.
   */
  private FragmentCartAccompagnementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull LinearLayout contentLayout,
      @NonNull SofiaProButton orderButton, @NonNull ScrollView scrollView,
      @NonNull View separatorView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.contentLayout = contentLayout;
    this.orderButton = orderButton;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards lets the parent supply
    // layout params without attaching the view twice; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_cart_accompagnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartAccompagnementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.orderButton;
      SofiaProButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
      // children were found.
      return new FragmentCartAccompagnementBinding((ConstraintLayout) rootView, backImageButton,
          contentLayout, orderButton, scrollView, separatorView, titleTextView);
    }
    // Only a break reaches this line, so id holds the first missing view in lookup order; for
    // example, if backImageButton is found but contentLayout is not, the message ends with
    // contentLayout's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
