/*
 * Binds the view_date_heure layout, whose root ConstraintLayout contains a close button, an inner
 * content ConstraintLayout, two WheelViews, a validate button, a title text view and a titles row.
 * inflate creates the tree and passes it to bind. bind walks the seven IDs in a fixed order,
 * keeping the current ID so a gap can be reported by name. Only when all seven resolve does it
 * construct the binding, so code that reads the wheels or buttons can rely on every field being
 * set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Each public field points at a view inside getRoot(). The binding keeps no other state, so it is
 * as valid as the view tree it wraps.
 */
public final class ViewDateHeureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeImageButton;

  /**
   * contentLayout is a separate ConstraintLayout nested under the root, distinct from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The two WheelView fields share a type, so only the ID tells them apart. Swapping their IDs in
   * the layout would bind each wheel to the other field without any error.
   */
  @NonNull
  public final WheelView dateHeureHeureWheelView;

  @NonNull
  public final WheelView dateHeureJourWheelView;

  @NonNull
  public final SofiaProButton dateHeureValiderButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final LinearLayout titlesLayout;

  private ViewDateHeureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeImageButton, @NonNull ConstraintLayout contentLayout,
      @NonNull WheelView dateHeureHeureWheelView, @NonNull WheelView dateHeureJourWheelView,
      @NonNull SofiaProButton dateHeureValiderButton, @NonNull SofiaProTextView titleTextView,
      @NonNull LinearLayout titlesLayout) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.contentLayout = contentLayout;
    this.dateHeureHeureWheelView = dateHeureHeureWheelView;
    this.dateHeureJourWheelView = dateHeureJourWheelView;
    this.dateHeureValiderButton = dateHeureValiderButton;
    this.titleTextView = titleTextView;
    this.titlesLayout = titlesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateHeureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to be set by whoever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateHeureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never adds the view itself; attachToParent decides
    // that below, and a true value with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.view_date_heure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateHeureBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run close button, content layout, hour wheel, day wheel, validate button, title,
      // titles layout. For example, if only dateHeureValiderButton is absent, four lookups succeed
      // and the fifth breaks out with id set to that button's ID.
      id = R.id.closeImageButton;
      AppCompatImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateHeureHeureWheelView;
      // A view of another class under this ID makes the generic lookup's assignment throw a
      // ClassCastException before the null check.
      WheelView dateHeureHeureWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureHeureWheelView == null) {
        break missingId;
      }

      id = R.id.dateHeureJourWheelView;
      WheelView dateHeureJourWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureJourWheelView == null) {
        break missingId;
      }

      id = R.id.dateHeureValiderButton;
      SofiaProButton dateHeureValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (dateHeureValiderButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlesLayout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
        break missingId;
      }

      // The seven views are passed to the constructor in the same order as its parameters. The
      // root must be a ConstraintLayout or this cast throws.
      return new ViewDateHeureBinding((ConstraintLayout) rootView, closeImageButton, contentLayout,
          dateHeureHeureWheelView, dateHeureJourWheelView, dateHeureValiderButton, titleTextView,
          titlesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
