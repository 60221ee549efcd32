/*
 * Binds the view_description layout, a root RelativeLayout around one SSHelveticaNeueTextView,
 * exposed as descriptionLabel. inflate creates the tree and bind checks the single child,
 * returning a binding or throwing with that child's resource name.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * The binding holds two references and no other state. getRoot gives the container and
 * descriptionLabel the text view inside it.
 */
public final class ViewDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView descriptionLabel;

  private ViewDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView descriptionLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here; adding the view happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDescriptionBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // With one required child, a failed lookup always reports this ID.
      id = R.id.descriptionLabel;
      SSHelveticaNeueTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails at this cast.
      return new ViewDescriptionBinding((RelativeLayout) rootView, descriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
