/*
 * Binds the adapter_pager_actualite layout to an ImageView and an SSHelveticaNeueLightTextView
 * under a LinearLayout root. Callers go through inflate, which creates the layout and hands its
 * root to bind, or call bind on a root they already have. bind finds both children before
 * constructing the binding. The first one that is absent causes a NullPointerException naming its
 * ID.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class AdapterPagerActualiteBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a LinearLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actualitesImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView titleActualiteTextView;

  /**
   * Private, so both public fields are non-null by the time an instance exists.
   */
  private AdapterPagerActualiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actualitesImageView,
      @NonNull SSHelveticaNeueLightTextView titleActualiteTextView) {
    this.rootView = rootView;
    this.actualitesImageView = actualitesImageView;
    this.titleActualiteTextView = titleActualiteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerActualiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerActualiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind gets the layout root itself; the parent only supplies layout params,
    // and the next step attaches.
    View root = inflater.inflate(R.layout.adapter_pager_actualite, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerActualiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break reports the first missing view; if the image
    // is absent, the title is never searched.
    missingId: {
      id = R.id.actualitesImageView;
      ImageView actualitesImageView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesImageView == null) {
        break missingId;
      }

      id = R.id.titleActualiteTextView;
      SSHelveticaNeueLightTextView titleActualiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleActualiteTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise ClassCastException.
      return new AdapterPagerActualiteBinding((LinearLayout) rootView, actualitesImageView,
          titleActualiteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
