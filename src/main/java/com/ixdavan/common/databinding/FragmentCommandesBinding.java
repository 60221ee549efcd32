/*
 * Binds the fragment_commandes layout, whose root is a RelativeLayout, to typed references for two
 * list views, an empty-state text view and a segmented view. The inflate overloads build the tree
 * and pass it to bind. bind resolves the four ids in order and either returns a binding holding
 * all four or throws a NullPointerException naming the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSSegmentedView;

public final class FragmentCommandesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This field and commandesEncoursListView are both ListView but come from different ids, so
   * swapping those ids in the layout would still bind without any error.
   */
  public final ListView commandesCommandesListView;

  public final SSHelveticaNeueTextView commandesEmptyTextView;

  public final ListView commandesEncoursListView;

  public final SSSegmentedView commandesSegmentedView;

  private FragmentCommandesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView commandesCommandesListView,
      @NonNull SSHelveticaNeueTextView commandesEmptyTextView,
      @NonNull ListView commandesEncoursListView,
      @NonNull SSSegmentedView commandesSegmentedView) {
    this.rootView = rootView;
    this.commandesCommandesListView = commandesCommandesListView;
    this.commandesEmptyTextView = commandesEmptyTextView;
    this.commandesEncoursListView = commandesEncoursListView;
    this.commandesSegmentedView = commandesSegmentedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommandesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_commandes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommandesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the missing view, and the error
    // message is built after the block.
    missingId: {
      id = R.id.commandesCommandesListView;
      ListView commandesCommandesListView = ViewBindings.findChildViewById(rootView, id);
      if (commandesCommandesListView == null) {
        break missingId;
      }

      id = R.id.commandesEmptyTextView;
      SSHelveticaNeueTextView commandesEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandesEmptyTextView == null) {
        break missingId;
      }

      id = R.id.commandesEncoursListView;
      ListView commandesEncoursListView = ViewBindings.findChildViewById(rootView, id);
      if (commandesEncoursListView == null) {
        break missingId;
      }

      id = R.id.commandesSegmentedView;
      SSSegmentedView commandesSegmentedView = ViewBindings.findChildViewById(rootView, id);
      if (commandesSegmentedView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all four children are found, so a root of another
      // class throws ClassCastException, not the missing-view error.
      return new FragmentCommandesBinding((RelativeLayout) rootView, commandesCommandesListView,
          commandesEmptyTextView, commandesEncoursListView, commandesSegmentedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
