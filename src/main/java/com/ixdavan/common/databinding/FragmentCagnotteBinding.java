/*
 * Exposes the nine children of the fragment_cagnotte layout as typed final fields, among them an
 * edit text, a save button, a switch image button and a nested ConstraintLayout. inflate creates
 * the tree and passes the root to bind. bind resolves the ids in declaration order and either
 * builds the binding or throws on the first absent one, so a caller never receives a binding with
 * a null field.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentCagnotteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind only assigns it after all nine children were found and the root
   * passed the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProEditText cagnotteEditText;

  @NonNull
  public final SofiaProTextView cagnotteTextView;

  @NonNull
  public final SofiaProTextView cagnotteTitleTextView;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final ImageButton switchImageButton;

  /**
   * A separate ConstraintLayout found below the root by id; it is not the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProTextView useAllTextView;

  /**
   * Private, so bind is the single entry that creates instances. Argument order matches field
   * order, and the call in bind must keep it, since several parameters share a type and a swap
   * would still compile.
   */
  private FragmentCagnotteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProEditText cagnotteEditText,
      @NonNull SofiaProTextView cagnotteTextView, @NonNull SofiaProTextView cagnotteTitleTextView,
      @NonNull SofiaProButton saveButton, @NonNull ImageButton switchImageButton,
      @NonNull ConstraintLayout switchLayout, @NonNull SofiaProTextView titleTextView,
      @NonNull SofiaProTextView useAllTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.cagnotteEditText = cagnotteEditText;
    this.cagnotteTextView = cagnotteTextView;
    this.cagnotteTitleTextView = cagnotteTitleTextView;
    this.saveButton = saveButton;
    this.switchImageButton = switchImageButton;
    this.switchLayout = switchLayout;
    this.titleTextView = titleTextView;
    this.useAllTextView = useAllTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root receives no
   * parent-derived layout params and stays detached.
   */
  @NonNull
  public static FragmentCagnotteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCagnotteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps root equal to the layout's top view for bind;
    // attaching, when asked, is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cagnotte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCagnotteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // Nine checks run in the order the fields are declared; id always holds the id being checked,
    // so a break leaves it on the failing one.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.cagnotteEditText;
      SofiaProEditText cagnotteEditText = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteEditText == null) {
        break missingId;
      }

      id = R.id.cagnotteTextView;
      SofiaProTextView cagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteTextView == null) {
        break missingId;
      }

      id = R.id.cagnotteTitleTextView;
      SofiaProTextView cagnotteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteTitleTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.switchImageButton;
      ImageButton switchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchImageButton == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Final check, so reaching the return below means all nine ids resolved. For example, a
      // layout without useAllTextView passes eight lookups and then reports R.id.useAllTextView.
      id = R.id.useAllTextView;
      SofiaProTextView useAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (useAllTextView == null) {
        break missingId;
      }

      return new FragmentCagnotteBinding((ConstraintLayout) rootView, backImageButton,
          cagnotteEditText, cagnotteTextView, cagnotteTitleTextView, saveButton, switchImageButton,
          switchLayout, titleTextView, useAllTextView);
    }
    // Resolves the failing id through the root's Resources to its full name, so the error names
    // the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
