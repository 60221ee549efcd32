/*
 * Holds typed references to the six child views of the view_multiple_accompagnement layout
 * together with its LinearLayout root. Both inflate overloads build the view tree and pass its
 * root to bind, which also accepts a tree inflated elsewhere. bind fetches each child by id in a
 * fixed order and calls the private constructor only after all six are found. The first id it
 * cannot find instead produces a NullPointerException that names that id. Nothing is reassigned
 * after construction, so the fields always point into the tree returned by getRoot.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewMultipleAccompagnementBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to LinearLayout by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView multipleAccompagnementImageView;

  @NonNull
  public final SSHelveticaNeueBoldTextView multipleAccompagnementMoinsTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView multipleAccompagnementPlusTextView;

  @NonNull
  public final SSHelveticaNeueTextView multipleAccompagnementPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView multipleAccompagnementQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView multipleAccompagnementTitleTextView;

  private ViewMultipleAccompagnementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView multipleAccompagnementImageView,
      @NonNull SSHelveticaNeueBoldTextView multipleAccompagnementMoinsTextView,
      @NonNull SSHelveticaNeueBoldTextView multipleAccompagnementPlusTextView,
      @NonNull SSHelveticaNeueTextView multipleAccompagnementPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView multipleAccompagnementQuantiteTextView,
      @NonNull SSHelveticaNeueBoldTextView multipleAccompagnementTitleTextView) {
    this.rootView = rootView;
    this.multipleAccompagnementImageView = multipleAccompagnementImageView;
    this.multipleAccompagnementMoinsTextView = multipleAccompagnementMoinsTextView;
    this.multipleAccompagnementPlusTextView = multipleAccompagnementPlusTextView;
    this.multipleAccompagnementPrixTextView = multipleAccompagnementPrixTextView;
    this.multipleAccompagnementQuantiteTextView = multipleAccompagnementQuantiteTextView;
    this.multipleAccompagnementTitleTextView = multipleAccompagnementTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root produce no LayoutParams until the view
   * is added to a container.
   */
  @NonNull
  public static ViewMultipleAccompagnementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleAccompagnementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attach stays
    // false so the call returns the layout's own root, which bind expects, rather than the parent.
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_multiple_accompagnement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView's children at any depth but never matches rootView itself.
   * A rootView that is not a ViewGroup makes the first lookup return null.
   */
  @NonNull
  public static ViewMultipleAccompagnementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.multipleAccompagnementImageView;
      ImageView multipleAccompagnementImageView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementImageView == null) {
        // Breaking leaves id set to this lookup and skips the later ones, so only the first
        // missing view in this order is named.
        break missingId;
      }

      id = R.id.multipleAccompagnementMoinsTextView;
      SSHelveticaNeueBoldTextView multipleAccompagnementMoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementMoinsTextView == null) {
        break missingId;
      }

      id = R.id.multipleAccompagnementPlusTextView;
      SSHelveticaNeueBoldTextView multipleAccompagnementPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementPlusTextView == null) {
        break missingId;
      }

      id = R.id.multipleAccompagnementPrixTextView;
      SSHelveticaNeueTextView multipleAccompagnementPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementPrixTextView == null) {
        break missingId;
      }

      id = R.id.multipleAccompagnementQuantiteTextView;
      SSHelveticaNeueBoldTextView multipleAccompagnementQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.multipleAccompagnementTitleTextView;
      SSHelveticaNeueBoldTextView multipleAccompagnementTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccompagnementTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new ViewMultipleAccompagnementBinding((LinearLayout) rootView,
          multipleAccompagnementImageView, multipleAccompagnementMoinsTextView,
          multipleAccompagnementPlusTextView, multipleAccompagnementPrixTextView,
          multipleAccompagnementQuantiteTextView, multipleAccompagnementTitleTextView);
    }
    // getResourceName gives the package:type/entry form of the failing id and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
