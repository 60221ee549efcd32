/*
 * Gives typed access to the three children of the view_avantage_item layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout without attaching it, add it to parent
 * only on request, and pass the root to bind. bind finds the label, the picto text view and the
 * separator in that order. A binding is built only when all three are present; otherwise a
 * NullPointerException names the first id not found.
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
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

public final class ViewAvantageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView avantageLabelTextView;

  @NonNull
  public final SSIcomoonTextView avantagePictoTextView;

  /**
   * The separator is typed as plain View, so any view class placed under this id satisfies the
   * lookup.
   */
  @NonNull
  public final View avantageSeparatorView;

  private ViewAvantageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView avantageLabelTextView,
      @NonNull SSIcomoonTextView avantagePictoTextView, @NonNull View avantageSeparatorView) {
    this.rootView = rootView;
    this.avantageLabelTextView = avantageLabelTextView;
    this.avantagePictoTextView = avantagePictoTextView;
    this.avantageSeparatorView = avantageSeparatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvantageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvantageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag ensures that the returned view is the layout's own root. parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_avantage_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvantageItemBinding bind(@NonNull View rootView) {
    // Holding the current id outside the block lets the code after it report whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.avantageLabelTextView;
      SSHelveticaNeueTextView avantageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantageLabelTextView == null) {
        break missingId;
      }

      id = R.id.avantagePictoTextView;
      SSIcomoonTextView avantagePictoTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePictoTextView == null) {
        break missingId;
      }

      // If only the separator is missing, both text views found earlier are dropped, and the
      // message names avantageSeparatorView.
      id = R.id.avantageSeparatorView;
      View avantageSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (avantageSeparatorView == null) {
        break missingId;
      }

      // This is reached only with all three views non-null. A root that is not a RelativeLayout
      // throws ClassCastException.
      return new ViewAvantageItemBinding((RelativeLayout) rootView, avantageLabelTextView,
          avantagePictoTextView, avantageSeparatorView);
    }
    // getResourceName maps the failed numeric id to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
