/*
 * Binds a message entry layout made of a frame container, an icon, a placeholder label and an edit
 * text, all located under a caller-supplied parent. inflate adds the layout into that parent and
 * binds the parent itself. As a result, the holder's root is the parent, not a view this layout
 * creates. bind resolves the four views in order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewOrderHelpMessageTextViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate, this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final SofiaProTextView placeholderLabel;

  @NonNull
  public final EditText textEditText;

  private ViewOrderHelpMessageTextViewBinding(@NonNull View rootView,
      @NonNull FrameLayout container, @NonNull ImageView iconImageView,
      @NonNull SofiaProTextView placeholderLabel, @NonNull EditText textEditText) {
    this.rootView = rootView;
    this.container = container;
    this.iconImageView = iconImageView;
    this.placeholderLabel = placeholderLabel;
    this.textEditText = textEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHelpMessageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null parent, LayoutInflater returns parent, and
    // parent is what gets bound next.
    inflater.inflate(R.layout.view_order_help_message_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderHelpMessageTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is itself looked up by id under rootView, so it is a descendant of the root, not
      // the root itself.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.placeholderLabel;
      SofiaProTextView placeholderLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLabel == null) {
        break missingId;
      }

      id = R.id.textEditText;
      EditText textEditText = ViewBindings.findChildViewById(rootView, id);
      if (textEditText == null) {
        break missingId;
      }

      return new ViewOrderHelpMessageTextViewBinding(rootView, container, iconImageView,
          placeholderLabel, textEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
