/*
 * Binds a testimonial pager item layout, giving typed access to a circular picture view, two
 * medium-weight text views for the name and position, and a description text view. inflate creates
 * the view tree from the layout and passes its root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind checks the four children in order and either returns a complete
 * instance or throws, naming the first child it could not find.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterPagerTemoignageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView temoignageDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView temoignageNomTextView;

  @NonNull
  public final CircleImageView temoignagePictureImageView;

  @NonNull
  public final SSHelveticaNeueMediumTextView temoignagePosteTextView;

  /**
   * All five views are stored as given; the constructor does no checking of its own, so bind is
   * the only place where an absent view is detected.
   */
  private AdapterPagerTemoignageBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView temoignageDescriptionTextView,
      @NonNull SSHelveticaNeueMediumTextView temoignageNomTextView,
      @NonNull CircleImageView temoignagePictureImageView,
      @NonNull SSHelveticaNeueMediumTextView temoignagePosteTextView) {
    this.rootView = rootView;
    this.temoignageDescriptionTextView = temoignageDescriptionTextView;
    this.temoignageNomTextView = temoignageNomTextView;
    this.temoignagePictureImageView = temoignagePictureImageView;
    this.temoignagePosteTextView = temoignagePosteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerTemoignageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerTemoignageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root rather than parent, which is
    // what bind needs; parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.adapter_pager_temoignage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerTemoignageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, description first, so if the description and name views are
      // both absent the exception names temoignageDescriptionTextView only.
      id = R.id.temoignageDescriptionTextView;
      SSHelveticaNeueTextView temoignageDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (temoignageDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.temoignageNomTextView;
      SSHelveticaNeueMediumTextView temoignageNomTextView = ViewBindings.findChildViewById(rootView, id);
      if (temoignageNomTextView == null) {
        break missingId;
      }

      id = R.id.temoignagePictureImageView;
      CircleImageView temoignagePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (temoignagePictureImageView == null) {
        break missingId;
      }

      id = R.id.temoignagePosteTextView;
      SSHelveticaNeueMediumTextView temoignagePosteTextView = ViewBindings.findChildViewById(rootView, id);
      if (temoignagePosteTextView == null) {
        break missingId;
      }

      return new AdapterPagerTemoignageBinding((LinearLayout) rootView,
          temoignageDescriptionTextView, temoignageNomTextView, temoignagePictureImageView,
          temoignagePosteTextView);
    }
    // Reached only through a break, when id still holds the last id tried; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
