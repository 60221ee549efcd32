/*
 * Binds the view_header_sections_service_client layout: a LinearLayout root with one required
 * SSHelveticaNeueTextView, titleLabel. inflate builds the tree and passes its root to bind. bind
 * looks up titleLabel and then either constructs the binding or throws with the missing id's name.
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

public final class ViewHeaderSectionsServiceClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a constructed binding, because bind calls the constructor only after this lookup
   * succeeds.
   */
  @NonNull
  public final SSHelveticaNeueTextView titleLabel;

  private ViewHeaderSectionsServiceClientBinding(@NonNull LinearLayout rootView,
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
  public static ViewHeaderSectionsServiceClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderSectionsServiceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params, and addView below does the attach,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_header_sections_service_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderSectionsServiceClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleLabel;
      SSHelveticaNeueTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new ViewHeaderSectionsServiceClientBinding((LinearLayout) rootView, titleLabel);
    }
    // Only reached when titleLabel is absent, so id here is always R.id.titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
