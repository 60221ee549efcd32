/*
 * Gives typed access to the four child views of the view_adresse layout, whose root is a
 * RelativeLayout. Inflation through either inflate overload ends in bind, and bind can also wrap a
 * root inflated elsewhere. bind resolves the ids one after another and constructs the binding only
 * after all four are found, so every public field is non-null. The first missing id triggers a
 * NullPointerException that names it.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewAdresseBinding implements ViewBinding {
  /**
   * This is the RelativeLayout passed to bind. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accessoryImageView;

  @NonNull
  public final SSHelveticaNeueMediumTextView aliasLabel;

  @NonNull
  public final SSHelveticaNeueTextView dataLabel;

  @NonNull
  public final SSHelveticaNeueTextView descriptionLabel;

  private ViewAdresseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accessoryImageView,
      @NonNull SSHelveticaNeueMediumTextView aliasLabel,
      @NonNull SSHelveticaNeueTextView dataLabel,
      @NonNull SSHelveticaNeueTextView descriptionLabel) {
    this.rootView = rootView;
    this.accessoryImageView = accessoryImageView;
    this.aliasLabel = aliasLabel;
    this.dataLabel = dataLabel;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdresseBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdresseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root rather than parent.
    // Attaching, if requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.view_adresse, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdresseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Because id is set before each lookup, if aliasLabel is absent the thrown message names
      // aliasLabel, not accessoryImageView, which was found before it.
      id = R.id.accessoryImageView;
      ImageView accessoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessoryImageView == null) {
        break missingId;
      }

      id = R.id.aliasLabel;
      SSHelveticaNeueMediumTextView aliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (aliasLabel == null) {
        break missingId;
      }

      id = R.id.dataLabel;
      // dataLabel and descriptionLabel share a class, so only the id passed at each lookup keeps
      // the two fields apart.
      SSHelveticaNeueTextView dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      SSHelveticaNeueTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // This is reached only when all four views were found. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ViewAdresseBinding((RelativeLayout) rootView, accessoryImageView, aliasLabel,
          dataLabel, descriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
