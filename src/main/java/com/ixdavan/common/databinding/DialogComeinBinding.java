/*
 * Binds the dialog_comein layout, whose LinearLayout root holds back and close image buttons,
 * title and description text views, a next button, a page control container and a ViewPager.
 * Callers use either inflate method, which inflates unattached, optionally adds the tree to a
 * parent and calls bind, or call bind on an existing tree. bind fetches each required view by id
 * in a fixed order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class DialogComeinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton comeInBackButton;

  @NonNull
  public final ImageButton comeInCloseButton;

  @NonNull
  public final SSHelveticaNeueTextView comeInDescriptionTextView;

  /**
   * Same object as the root returned by getRoot; bind sets it with a cast, not an id lookup.
   */
  @NonNull
  public final LinearLayout comeInLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton comeInNextButton;

  @NonNull
  public final LinearLayout comeInPageControlLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView comeInTitleTextView;

  @NonNull
  public final ViewPager comeInViewPager;

  private DialogComeinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton comeInBackButton, @NonNull ImageButton comeInCloseButton,
      @NonNull SSHelveticaNeueTextView comeInDescriptionTextView,
      @NonNull LinearLayout comeInLayout, @NonNull SSHelveticaNeueBoldButton comeInNextButton,
      @NonNull LinearLayout comeInPageControlLayout,
      @NonNull SSHelveticaNeueBoldTextView comeInTitleTextView,
      @NonNull ViewPager comeInViewPager) {
    this.rootView = rootView;
    this.comeInBackButton = comeInBackButton;
    this.comeInCloseButton = comeInCloseButton;
    this.comeInDescriptionTextView = comeInDescriptionTextView;
    this.comeInLayout = comeInLayout;
    this.comeInNextButton = comeInNextButton;
    this.comeInPageControlLayout = comeInPageControlLayout;
    this.comeInTitleTextView = comeInTitleTextView;
    this.comeInViewPager = comeInViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComeinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the dialog's top view. parent is used only for layout params
    // and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_comein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComeinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.comeInBackButton;
      ImageButton comeInBackButton = ViewBindings.findChildViewById(rootView, id);
      if (comeInBackButton == null) {
        break missingId;
      }

      id = R.id.comeInCloseButton;
      ImageButton comeInCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (comeInCloseButton == null) {
        break missingId;
      }

      id = R.id.comeInDescriptionTextView;
      SSHelveticaNeueTextView comeInDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInDescriptionTextView == null) {
        break missingId;
      }

      // Cast without a lookup: it throws ClassCastException if the root is not a LinearLayout.
      // Because it comes after the description lookup, a missing description id is still reported
      // first.
      LinearLayout comeInLayout = (LinearLayout) rootView;

      id = R.id.comeInNextButton;
      SSHelveticaNeueBoldButton comeInNextButton = ViewBindings.findChildViewById(rootView, id);
      if (comeInNextButton == null) {
        break missingId;
      }

      id = R.id.comeInPageControlLayout;
      // This is a child LinearLayout separate from the root. findChildViewById searches only below
      // the root, so the root's own id cannot match here.
      LinearLayout comeInPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInPageControlLayout == null) {
        break missingId;
      }

      id = R.id.comeInTitleTextView;
      SSHelveticaNeueBoldTextView comeInTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeInTitleTextView == null) {
        break missingId;
      }

      id = R.id.comeInViewPager;
      ViewPager comeInViewPager = ViewBindings.findChildViewById(rootView, id);
      if (comeInViewPager == null) {
        break missingId;
      }

      // The root and comeInLayout receive the same LinearLayout instance.
      return new DialogComeinBinding((LinearLayout) rootView, comeInBackButton, comeInCloseButton,
          comeInDescriptionTextView, comeInLayout, comeInNextButton, comeInPageControlLayout,
          comeInTitleTextView, comeInViewPager);
    }
    // Example: if only the ViewPager is missing, the earlier lookups succeed, id ends as
    // R.id.comeInViewPager, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
