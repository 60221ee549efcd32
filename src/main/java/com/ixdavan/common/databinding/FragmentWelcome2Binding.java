/*
 * Inflates or wraps the fragment_welcome2 layout and holds its root ConstraintLayout with seven
 * child views: a button, three page item views, two text views and an ImageView. inflate only
 * produces the view tree and hands it to bind. bind resolves the children one at a time, stops at
 * the first id it cannot find and turns that id into an error, or builds the binding through the
 * private constructor. Every public field is final and non-null after construction, so callers can
 * use them without checks for as long as they hold the binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentWelcome2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose ConstraintLayout return type relies on the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton welcome2ContinueButton;

  @NonNull
  public final View welcome2PageItem1View;

  @NonNull
  public final View welcome2PageItem2View;

  @NonNull
  public final View welcome2PageItem3View;

  @NonNull
  public final SofiaProTextView welcome2SubtitleTextView;

  @NonNull
  public final SofiaProTextView welcome2TitleTextView;

  @NonNull
  public final ImageView welcome2WidgetImageView;

  private FragmentWelcome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton welcome2ContinueButton, @NonNull View welcome2PageItem1View,
      @NonNull View welcome2PageItem2View, @NonNull View welcome2PageItem3View,
      @NonNull SofiaProTextView welcome2SubtitleTextView,
      @NonNull SofiaProTextView welcome2TitleTextView, @NonNull ImageView welcome2WidgetImageView) {
    this.rootView = rootView;
    this.welcome2ContinueButton = welcome2ContinueButton;
    this.welcome2PageItem1View = welcome2PageItem1View;
    this.welcome2PageItem2View = welcome2PageItem2View;
    this.welcome2PageItem3View = welcome2PageItem3View;
    this.welcome2SubtitleTextView = welcome2SubtitleTextView;
    this.welcome2TitleTextView = welcome2TitleTextView;
    this.welcome2WidgetImageView = welcome2WidgetImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment. The caller
    // must add getRoot to a container itself if the views are to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added at most once, by the addView
    // call below, and only when attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.welcome2ContinueButton;
      // Each lookup writes its id into id before searching, which keeps id pointing at the view
      // that failed. Lookups run in the same order as the constructor parameters.
      SofiaProButton welcome2ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (welcome2ContinueButton == null) {
        break missingId;
      }

      id = R.id.welcome2PageItem1View;
      View welcome2PageItem1View = ViewBindings.findChildViewById(rootView, id);
      if (welcome2PageItem1View == null) {
        break missingId;
      }

      id = R.id.welcome2PageItem2View;
      View welcome2PageItem2View = ViewBindings.findChildViewById(rootView, id);
      if (welcome2PageItem2View == null) {
        break missingId;
      }

      id = R.id.welcome2PageItem3View;
      View welcome2PageItem3View = ViewBindings.findChildViewById(rootView, id);
      if (welcome2PageItem3View == null) {
        break missingId;
      }

      id = R.id.welcome2SubtitleTextView;
      SofiaProTextView welcome2SubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome2SubtitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome2TitleTextView;
      SofiaProTextView welcome2TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome2TitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome2WidgetImageView;
      ImageView welcome2WidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcome2WidgetImageView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must itself be a
      // ConstraintLayout, otherwise the cast throws a ClassCastException.
      return new FragmentWelcome2Binding((ConstraintLayout) rootView, welcome2ContinueButton,
          welcome2PageItem1View, welcome2PageItem2View, welcome2PageItem3View,
          welcome2SubtitleTextView, welcome2TitleTextView, welcome2WidgetImageView);
    }
    // getResourceName gives the full package:type/entry form of the id. For example, if
    // welcome2WidgetImageView is missing, the six earlier lookups succeed, id ends as
    // R.id.welcome2WidgetImageView, and that full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
