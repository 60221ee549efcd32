/*
 * Gives typed access to the five child views of the adapter_category_title layout, whose root is a
 * ConstraintLayout. Inflating runs through inflate into bind, or a caller can pass an existing
 * tree to bind directly. bind resolves each child by ID in a fixed order, stopping at the first
 * one missing with an exception that names it. Otherwise the private constructor stores every view
 * in a final field, and getRoot returns the outer layout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView descriptionTextView;

  @NonNull
  public final ImageView seeMoreImageView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout seeMoreLayout;

  @NonNull
  public final SofiaProTextView seeMoreTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, after all five lookups returned non-null views.
   */
  private AdapterCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView descriptionTextView, @NonNull ImageView seeMoreImageView,
      @NonNull ConstraintLayout seeMoreLayout, @NonNull SofiaProTextView seeMoreTextView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.seeMoreImageView = seeMoreImageView;
    this.seeMoreLayout = seeMoreLayout;
    this.seeMoreTextView = seeMoreTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no container. The root comes back unattached and without container-derived
   * layout parameters.
   */
  @NonNull
  public static AdapterCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout parameters, while the false flag
    // leaves attaching to the addView call below.
    View root = inflater.inflate(R.layout.adapter_category_title, parent, false);
    // A true flag with a null parent fails at addView, so callers must supply parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also throws ClassCastException if rootView is not a ConstraintLayout, because the final step
   * casts it.
   */
  @NonNull
  public static AdapterCategoryTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The lookup order decides which ID is reported. If both seeMoreLayout and titleTextView are
    // absent, id holds R.id.seeMoreLayout at the break, and titleTextView is never checked.
    missingId: {
      id = R.id.descriptionTextView;
      SofiaProTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.seeMoreImageView;
      ImageView seeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreImageView == null) {
        break missingId;
      }

      id = R.id.seeMoreLayout;
      ConstraintLayout seeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLayout == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      SofiaProTextView seeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters, since four of them are text
      // views of the same type and a swap would compile.
      return new AdapterCategoryTitleBinding((ConstraintLayout) rootView, descriptionTextView,
          seeMoreImageView, seeMoreLayout, seeMoreTextView, titleTextView);
    }
    // Converts the failed ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
