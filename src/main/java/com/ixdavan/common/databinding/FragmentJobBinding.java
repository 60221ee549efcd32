/*
 * Binds the fragment_job layout, whose root is a ScrollView, to a description and a title of type
 * SSHelveticaNeueTextView plus an SSIcomoonTextView. inflate builds the view tree and hands it to
 * bind. bind fetches the three text views in order and returns them wrapped, or throws naming the
 * first absent one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

public final class FragmentJobBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSHelveticaNeueTextView jobDescriptionTextView;

  @NonNull
  public final SSIcomoonTextView jobPictoTextView;

  @NonNull
  public final SSHelveticaNeueTextView jobTitleTextView;

  /**
   * Kept private so an instance can only come from bind, where all three text views have been
   * checked against null.
   */
  private FragmentJobBinding(@NonNull ScrollView rootView,
      @NonNull SSHelveticaNeueTextView jobDescriptionTextView,
      @NonNull SSIcomoonTextView jobPictoTextView,
      @NonNull SSHelveticaNeueTextView jobTitleTextView) {
    this.rootView = rootView;
    this.jobDescriptionTextView = jobDescriptionTextView;
    this.jobPictoTextView = jobPictoTextView;
    this.jobTitleTextView = jobTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view on its own. Attachment
    // is done by addView just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      // Lookups run description, then icon, then title. If the description is found but the icon
      // is not, id still holds jobPictoTextView when the block is left.
      id = R.id.jobDescriptionTextView;
      SSHelveticaNeueTextView jobDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.jobPictoTextView;
      SSIcomoonTextView jobPictoTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobPictoTextView == null) {
        break missingId;
      }

      id = R.id.jobTitleTextView;
      SSHelveticaNeueTextView jobTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTextView == null) {
        break missingId;
      }

      return new FragmentJobBinding((ScrollView) rootView, jobDescriptionTextView, jobPictoTextView,
          jobTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
