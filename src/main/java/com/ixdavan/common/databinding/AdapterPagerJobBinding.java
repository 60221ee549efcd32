/*
 * Binds a pager item layout, exposing its label text view, its pictogram text view and the root
 * layout under typed fields. The inflate overloads build the view and hand it to bind, which looks
 * up the two children and casts the root to LinearLayout. A missing child makes bind throw with
 * the resource name of that child.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

public final class AdapterPagerJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView jobLabelTextView;

  @NonNull
  public final LinearLayout jobLayout;

  @NonNull
  public final SSIcomoonTextView jobPictoTextView;

  private AdapterPagerJobBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView jobLabelTextView,
      @NonNull LinearLayout jobLayout, @NonNull SSIcomoonTextView jobPictoTextView) {
    this.rootView = rootView;
    this.jobLabelTextView = jobLabelTextView;
    this.jobLayout = jobLayout;
    this.jobPictoTextView = jobPictoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout itself, then added to
    // parent only on request; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_pager_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerJobBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.jobLabelTextView;
      SSHelveticaNeueMediumTextView jobLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobLabelTextView == null) {
        break missingId;
      }

      // jobLayout is the root view itself, not a child, so it needs no lookup and can never be the
      // reported missing id; getRoot() and jobLayout return the same object.
      LinearLayout jobLayout = (LinearLayout) rootView;

      id = R.id.jobPictoTextView;
      SSIcomoonTextView jobPictoTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobPictoTextView == null) {
        break missingId;
      }

      return new AdapterPagerJobBinding((LinearLayout) rootView, jobLabelTextView, jobLayout,
          jobPictoTextView);
    }
    // getResourceName gives the package:type/entry form, so a missing pictogram view yields a
    // message ending in :id/jobPictoTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
