/*
 * Binds the view_delete_advantage_product layout: a root LinearLayout with cancel and delete
 * buttons and two text views. inflate builds the tree and bind resolves all four children by ID.
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first child it could not locate.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * The constructor is private and called from bind alone, so callers cannot build a partial binding
 * by hand.
 */
public final class ViewDeleteAdvantageProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancelButton and deleteButton are both SofiaProButton, so nothing but their IDs keeps the two
   * actions from being swapped.
   */
  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final SofiaProButton deleteButton;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView monnaieTitleTextView;

  private ViewDeleteAdvantageProductBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProButton cancelButton, @NonNull SofiaProButton deleteButton,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView monnaieTitleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.messageTextView = messageTextView;
    this.monnaieTitleTextView = monnaieTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteAdvantageProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAdvantageProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is added to parent
    // only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_delete_advantage_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteAdvantageProductBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run cancel, delete, message, monnaie title. With the delete button and message
      // both missing, the cancel lookup succeeds, the delete lookup fails, and the delete button's
      // ID is reported while the message is never checked.
      id = R.id.cancelButton;
      SofiaProButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      SofiaProButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.monnaieTitleTextView;
      SofiaProTextView monnaieTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monnaieTitleTextView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ViewDeleteAdvantageProductBinding((LinearLayout) rootView, cancelButton,
          deleteButton, messageTextView, monnaieTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
