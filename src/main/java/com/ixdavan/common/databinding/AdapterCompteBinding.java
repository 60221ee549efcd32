/*
 * Binds the adapter_compte layout, a LinearLayout root with four required child views, into one
 * object with a final field per view. inflate builds the tree with attachToRoot false, adds it to
 * parent on request, then calls bind. bind looks the four views up in field order and throws a
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class AdapterCompteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldTextView compteItemBadgeTextView;

  @NonNull
  public final AppCompatImageView compteItemImageView;

  /**
   * Holds an SSHelveticaNeueLightTextView found under the textViewImageView ID; it is third in the
   * lookup order.
   */
  @NonNull
  public final SSHelveticaNeueLightTextView textViewImageView;

  @NonNull
  public final View viewSeparator;

  private AdapterCompteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueBoldTextView compteItemBadgeTextView,
      @NonNull AppCompatImageView compteItemImageView,
      @NonNull SSHelveticaNeueLightTextView textViewImageView, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.compteItemBadgeTextView = compteItemBadgeTextView;
    this.compteItemImageView = compteItemImageView;
    this.textViewImageView = textViewImageView;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root rather than parent, which
    // is what bind expects; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_compte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompteBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID when leaving the block.
    int id;
    // The four lookups stop at the first null, so if compteItemImageView and viewSeparator are
    // both absent, only compteItemImageView appears in the exception.
    missingId: {
      id = R.id.compteItemBadgeTextView;
      SSHelveticaNeueBoldTextView compteItemBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteItemBadgeTextView == null) {
        break missingId;
      }

      id = R.id.compteItemImageView;
      AppCompatImageView compteItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (compteItemImageView == null) {
        break missingId;
      }

      id = R.id.textViewImageView;
      SSHelveticaNeueLightTextView textViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageView == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class fails this cast with
      // ClassCastException even after every lookup has passed.
      return new AdapterCompteBinding((LinearLayout) rootView, compteItemBadgeTextView,
          compteItemImageView, textViewImageView, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
