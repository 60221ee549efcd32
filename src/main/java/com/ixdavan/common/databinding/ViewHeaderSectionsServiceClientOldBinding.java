/*
 * Binds the view_header_sections_service_client_old layout: a LinearLayout root holding a single
 * required SSHelveticaNeueTextView exposed as titleLabel. Both inflate overloads build the tree
 * from that resource and pass its root to bind. bind looks up titleLabel by id and builds the
 * binding only when it is present, otherwise throwing with the id's resource name.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewHeaderSectionsServiceClientOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor and never null, since bind fails before construction if the lookup
   * returns null.
   */
  @NonNull
  public final SSHelveticaNeueTextView titleLabel;

  private ViewHeaderSectionsServiceClientOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView titleLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderSectionsServiceClientOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderSectionsServiceClientOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; a non-null parent only shapes the root's layout
    // params, and the explicit addView follows.
    View root = inflater.inflate(R.layout.view_header_sections_service_client_old, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderSectionsServiceClientOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleLabel;
      SSHelveticaNeueTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other class throws
      // ClassCastException.
      return new ViewHeaderSectionsServiceClientOldBinding((LinearLayout) rootView, titleLabel);
    }
    // Reached only through the break above, so the name reported is always that of titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
