/*
 * Binds the fragment_district layout, whose root is a ScrollView, giving typed access to its edit
 * text and its predictions container. inflate builds the tree and calls bind, which finds both
 * children by id and throws naming the first one that is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public final class FragmentDistrictBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to ScrollView, so the layout's root must be that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSEditText districtEditText;

  @NonNull
  public final LinearLayout districtPredictionsLayout;

  /**
   * Reached only through bind, after both lookups succeeded.
   */
  private FragmentDistrictBinding(@NonNull ScrollView rootView,
      @NonNull SSEditText districtEditText, @NonNull LinearLayout districtPredictionsLayout) {
    this.rootView = rootView;
    this.districtEditText = districtEditText;
    this.districtPredictionsLayout = districtPredictionsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind receives the layout's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_district, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistrictBinding bind(@NonNull View rootView) {
    int id;
    // If districtEditText is missing, the lookup for districtPredictionsLayout is skipped and only
    // the edit text's id is reported.
    missingId: {
      id = R.id.districtEditText;
      SSEditText districtEditText = ViewBindings.findChildViewById(rootView, id);
      if (districtEditText == null) {
        break missingId;
      }

      id = R.id.districtPredictionsLayout;
      LinearLayout districtPredictionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (districtPredictionsLayout == null) {
        break missingId;
      }

      return new FragmentDistrictBinding((ScrollView) rootView, districtEditText,
          districtPredictionsLayout);
    }
    // Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
