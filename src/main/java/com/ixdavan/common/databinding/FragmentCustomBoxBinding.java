/*
 * Wraps the fragment_custom_box layout so callers reach its ten required child views through typed
 * public fields instead of repeated id lookups. Both inflate variants build the view tree and hand
 * its root to bind. bind resolves every child id in a fixed sequence, then either passes all of
 * them with the root to the private constructor or throws, naming the first id it could not find.
 * All fields are final and set once, so the binding reflects the tree as it was at bind time.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.SSSegmentedMultipleView;
import com.ixdavan.common.view.carte.custombox.SSCustomBoxView;

public final class FragmentCustomBoxBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton addButton;

  @NonNull
  public final ImageButton closeImageButton;

  /**
   * The scroll view and the cross-selling layout are bound as two separate fields, so code can
   * reach either one without walking the hierarchy.
   */
  @NonNull
  public final HorizontalScrollView crossSellingsScrollView;

  @NonNull
  public final LinearLayout customBoxCrossSellingsLayout;

  @NonNull
  public final RelativeLayout customBoxLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton customBoxRandomButton;

  @NonNull
  public final SSSegmentedMultipleView customBoxSegmentedMultipleView;

  @NonNull
  public final SSCustomBoxView customBoxView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private, so the only way to get an instance is bind, which calls this after every lookup has
   * returned non-null; that is what makes the NonNull annotations on the public fields hold.
   */
  private FragmentCustomBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton addButton, @NonNull ImageButton closeImageButton,
      @NonNull HorizontalScrollView crossSellingsScrollView,
      @NonNull LinearLayout customBoxCrossSellingsLayout,
      @NonNull RelativeLayout customBoxLayout,
      @NonNull SSHelveticaNeueBoldButton customBoxRandomButton,
      @NonNull SSSegmentedMultipleView customBoxSegmentedMultipleView,
      @NonNull SSCustomBoxView customBoxView, @NonNull View separatorView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeImageButton = closeImageButton;
    this.crossSellingsScrollView = crossSellingsScrollView;
    this.customBoxCrossSellingsLayout = customBoxCrossSellingsLayout;
    this.customBoxLayout = customBoxLayout;
    this.customBoxRandomButton = customBoxRandomButton;
    this.customBoxSegmentedMultipleView = customBoxSegmentedMultipleView;
    this.customBoxView = customBoxView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML are not
   * resolved against any container and the view is left detached.
   */
  @NonNull
  public static FragmentCustomBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the view returned is the
    // layout's own root and not the parent; the parent is still passed so the root gets layout
    // params for that container type.
    View root = inflater.inflate(R.layout.fragment_custom_box, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBoxBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the block is left with id still
    // naming that view, which the code after the block turns into the error message.
    int id;
    // Labelled block: each failed lookup breaks out to the throw and skips the later lookups and
    // the constructor. The order matters for the message: if both addButton and titleTextView are
    // absent, the break happens at addButton, so only that id is reported.
    missingId: {
      id = R.id.addButton;
      SofiaProButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.crossSellingsScrollView;
      HorizontalScrollView crossSellingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellingsScrollView == null) {
        break missingId;
      }

      id = R.id.customBoxCrossSellingsLayout;
      LinearLayout customBoxCrossSellingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxCrossSellingsLayout == null) {
        break missingId;
      }

      id = R.id.customBoxLayout;
      RelativeLayout customBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxLayout == null) {
        break missingId;
      }

      id = R.id.customBoxRandomButton;
      SSHelveticaNeueBoldButton customBoxRandomButton = ViewBindings.findChildViewById(rootView, id);
      if (customBoxRandomButton == null) {
        break missingId;
      }

      id = R.id.customBoxSegmentedMultipleView;
      SSSegmentedMultipleView customBoxSegmentedMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxSegmentedMultipleView == null) {
        break missingId;
      }

      id = R.id.customBoxView;
      SSCustomBoxView customBoxView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxView == null) {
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

      // Reached only when all ten lookups found a view; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentCustomBoxBinding((ConstraintLayout) rootView, addButton, closeImageButton,
          crossSellingsScrollView, customBoxCrossSellingsLayout, customBoxLayout,
          customBoxRandomButton, customBoxSegmentedMultipleView, customBoxView, separatorView,
          titleTextView);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message points to
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout lacking a required id fails at bind time
    // instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
