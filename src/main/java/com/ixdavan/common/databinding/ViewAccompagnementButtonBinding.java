/*
 * Holds typed references to the four child views of the view_accompagnement_button layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and bind can also wrap a root that
 * was inflated elsewhere. bind resolves every id before it builds the object, so a returned
 * binding never holds a null field. The first id it cannot find stops the process with a
 * NullPointerException that names that resource. getRoot returns the same view that bind received.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;

public final class ViewAccompagnementButtonBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. It is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accompagnementImageView;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementLabelTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementPlusLabelTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView accompagnementPlusTextView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ViewAccompagnementButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accompagnementImageView,
      @NonNull SSHelveticaNeueBoldTextView accompagnementLabelTextView,
      @NonNull SSHelveticaNeueBoldTextView accompagnementPlusLabelTextView,
      @NonNull SSHelveticaNeueBoldTextView accompagnementPlusTextView) {
    this.rootView = rootView;
    this.accompagnementImageView = accompagnementImageView;
    this.accompagnementLabelTextView = accompagnementLabelTextView;
    this.accompagnementPlusLabelTextView = accompagnementPlusLabelTextView;
    this.accompagnementPlusTextView = accompagnementPlusTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccompagnementButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccompagnementButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params for the root, and
    // attaching happens separately below. Inflating with attachToRoot true would return the parent
    // rather than the layout's own root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.view_accompagnement_button, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccompagnementButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds exactly the id that failed.
      // For example, if the label view is absent, id equals R.id.accompagnementLabelTextView, and
      // the image view already found is simply discarded.
      id = R.id.accompagnementImageView;
      ImageView accompagnementImageView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementImageView == null) {
        break missingId;
      }

      id = R.id.accompagnementLabelTextView;
      SSHelveticaNeueBoldTextView accompagnementLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementLabelTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementPlusLabelTextView;
      SSHelveticaNeueBoldTextView accompagnementPlusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementPlusLabelTextView == null) {
        break missingId;
      }

      id = R.id.accompagnementPlusTextView;
      SSHelveticaNeueBoldTextView accompagnementPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementPlusTextView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ViewAccompagnementButtonBinding((LinearLayout) rootView, accompagnementImageView,
          accompagnementLabelTextView, accompagnementPlusLabelTextView, accompagnementPlusTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
