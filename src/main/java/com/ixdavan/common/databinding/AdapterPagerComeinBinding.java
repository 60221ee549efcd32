/*
 * Binds the adapter_pager_comein layout to two SSHelveticaNeueBoldTextViews and an ImageView under
 * a RelativeLayout root. inflate creates the layout and passes its root to bind; bind may also be
 * called on an existing root. bind looks up the three IDs in field order and constructs the
 * binding only when all are found. A missing ID stops the search and raises a NullPointerException
 * naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;

public final class AdapterPagerComeinBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldTextView comeInCagnottagePercentageTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView comeInCagnottageTextView;

  @NonNull
  public final ImageView comeInImageView;

  /**
   * Private; only bind creates instances, after confirming all three children exist.
   */
  private AdapterPagerComeinBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldTextView comeInCagnottagePercentageTextView,
      @NonNull SSHelveticaNeueBoldTextView comeInCagnottageTextView,
      @NonNull ImageView comeInImageView) {
    this.rootView = rootView;
    this.comeInCagnottagePercentageTextView = comeInCagnottagePercentageTextView;
    this.comeInCagnottageTextView = comeInCagnottageTextView;
    this.comeInImageView = comeInImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerComeinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerComeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind requires; the parent only
    // supplies layout params, and the next step attaches.
    View root = inflater.inflate(R.layout.adapter_pager_comein, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerComeinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being sought, so the message names the first failure. If both text views
    // are missing, only comeInCagnottagePercentageTextView is reported, because it is checked
    // first.
    missingId: {
      id = R.id.comeInCagnottagePercentageTextView;
      SSHelveticaNeueBoldTextView comeInCagnottagePercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInCagnottagePercentageTextView == null) {
        break missingId;
      }

      id = R.id.comeInCagnottageTextView;
      SSHelveticaNeueBoldTextView comeInCagnottageTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInCagnottageTextView == null) {
        break missingId;
      }

      id = R.id.comeInImageView;
      ImageView comeInImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeInImageView == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a RelativeLayout.
      return new AdapterPagerComeinBinding((RelativeLayout) rootView,
          comeInCagnottagePercentageTextView, comeInCagnottageTextView, comeInImageView);
    }
    // Reached only by a break; getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
