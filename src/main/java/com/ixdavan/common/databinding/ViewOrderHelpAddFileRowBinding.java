/*
 * Inflates the add-file row layout directly into a required parent, then binds the add button,
 * file icon and title label found under that parent. Here the parent itself becomes the binding's
 * root, so getRoot returns the container that was passed in. bind checks the three views in order
 * and throws on the first one that is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewOrderHelpAddFileRowBinding implements ViewBinding {
  /**
   * Declared as a plain View because it is whichever container was bound, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout addFileButton;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final SofiaProTextView titleLabel;

  private ViewOrderHelpAddFileRowBinding(@NonNull View rootView,
      @NonNull LinearLayout addFileButton, @NonNull ImageView fileImageView,
      @NonNull SofiaProTextView titleLabel) {
    this.rootView = rootView;
    this.addFileButton = addFileButton;
    this.fileImageView = fileImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHelpAddFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check backs the annotation. A null parent produces a NullPointerException
    // whose message is just the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind then runs on parent
    // rather than on a returned view, so the lookups search everything parent holds.
    inflater.inflate(R.layout.view_order_help_add_file_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderHelpAddFileRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addFileButton;
      LinearLayout addFileButton = ViewBindings.findChildViewById(rootView, id);
      if (addFileButton == null) {
        break missingId;
      }

      id = R.id.fileImageView;
      ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      SofiaProTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ViewOrderHelpAddFileRowBinding(rootView, addFileButton, fileImageView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
