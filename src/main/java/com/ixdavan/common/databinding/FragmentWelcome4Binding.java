/*
 * Inflates or wraps the fragment_welcome4 layout and holds its root ConstraintLayout with eight
 * child views. The children are four page item views, title and subtitle text, an understand
 * button and an ImageView. Both inflate overloads create the tree and pass it to bind. bind
 * resolves every child by id in a fixed sequence and builds the binding through the private
 * constructor only when all of them exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id, so a live binding never has an empty field.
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

public final class FragmentWelcome4Binding implements ViewBinding {
  /**
   * The top of the layout, handed out only by getRoot. Its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View welcome4PageItem1View;

  @NonNull
  public final View welcome4PageItem2View;

  @NonNull
  public final View welcome4PageItem3View;

  @NonNull
  public final View welcome4PageItem4View;

  @NonNull
  public final SofiaProTextView welcome4SubtitleTextView;

  @NonNull
  public final SofiaProTextView welcome4TitleTextView;

  @NonNull
  public final SofiaProButton welcome4UnderstandButton;

  @NonNull
  public final ImageView welcome4WidgetImageView;

  private FragmentWelcome4Binding(@NonNull ConstraintLayout rootView,
      @NonNull View welcome4PageItem1View, @NonNull View welcome4PageItem2View,
      @NonNull View welcome4PageItem3View, @NonNull View welcome4PageItem4View,
      @NonNull SofiaProTextView welcome4SubtitleTextView,
      @NonNull SofiaProTextView welcome4TitleTextView,
      @NonNull SofiaProButton welcome4UnderstandButton,
      @NonNull ImageView welcome4WidgetImageView) {
    this.rootView = rootView;
    this.welcome4PageItem1View = welcome4PageItem1View;
    this.welcome4PageItem2View = welcome4PageItem2View;
    this.welcome4PageItem3View = welcome4PageItem3View;
    this.welcome4PageItem4View = welcome4PageItem4View;
    this.welcome4SubtitleTextView = welcome4SubtitleTextView;
    this.welcome4TitleTextView = welcome4TitleTextView;
    this.welcome4UnderstandButton = welcome4UnderstandButton;
    this.welcome4WidgetImageView = welcome4WidgetImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout parameters even though the inflater does not
    // attach it. Attachment happens only through addView when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome4Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // This layout has four page item views, where the other welcome screens have three. All four
      // must be present, in this order, before the text, button and image lookups run.
      id = R.id.welcome4PageItem1View;
      View welcome4PageItem1View = ViewBindings.findChildViewById(rootView, id);
      if (welcome4PageItem1View == null) {
        break missingId;
      }

      id = R.id.welcome4PageItem2View;
      View welcome4PageItem2View = ViewBindings.findChildViewById(rootView, id);
      if (welcome4PageItem2View == null) {
        break missingId;
      }

      id = R.id.welcome4PageItem3View;
      View welcome4PageItem3View = ViewBindings.findChildViewById(rootView, id);
      if (welcome4PageItem3View == null) {
        break missingId;
      }

      id = R.id.welcome4PageItem4View;
      // A layout that still has only three page items stops here. id is left at
      // R.id.welcome4PageItem4View, and that name is reported.
      View welcome4PageItem4View = ViewBindings.findChildViewById(rootView, id);
      if (welcome4PageItem4View == null) {
        break missingId;
      }

      id = R.id.welcome4SubtitleTextView;
      SofiaProTextView welcome4SubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome4SubtitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome4TitleTextView;
      SofiaProTextView welcome4TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome4TitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome4UnderstandButton;
      SofiaProButton welcome4UnderstandButton = ViewBindings.findChildViewById(rootView, id);
      if (welcome4UnderstandButton == null) {
        break missingId;
      }

      id = R.id.welcome4WidgetImageView;
      ImageView welcome4WidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcome4WidgetImageView == null) {
        break missingId;
      }

      // All eight views were found, so every constructor argument is non-null. The root cast
      // throws a ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentWelcome4Binding((ConstraintLayout) rootView, welcome4PageItem1View,
          welcome4PageItem2View, welcome4PageItem3View, welcome4PageItem4View,
          welcome4SubtitleTextView, welcome4TitleTextView, welcome4UnderstandButton,
          welcome4WidgetImageView);
    }
    // The reported name is the full package:type/entry string, taken from the resources of the
    // view being bound. For example, with welcome4UnderstandButton absent, six lookups succeed,
    // the seventh breaks out, and the image view is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
