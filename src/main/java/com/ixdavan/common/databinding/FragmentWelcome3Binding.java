/*
 * Inflates or wraps the fragment_welcome3 layout and keeps typed handles to its root
 * ConstraintLayout and seven children. The children are three page item views, title and subtitle
 * text, an understand button and an ImageView. Control always runs inflate, then bind, then the
 * private constructor. bind looks up each child by id under the root, and the first absent id
 * aborts with an exception naming it. A returned binding therefore always has all seven fields
 * filled, and none of them can be reassigned afterwards.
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

public final class FragmentWelcome3Binding implements ViewBinding {
  /**
   * The layout root. Callers get it only through getRoot, for example to hand the inflated tree to
   * a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View welcome3PageItem1View;

  @NonNull
  public final View welcome3PageItem2View;

  @NonNull
  public final View welcome3PageItem3View;

  @NonNull
  public final SofiaProTextView welcome3SubtitleTextView;

  @NonNull
  public final SofiaProTextView welcome3TitleTextView;

  @NonNull
  public final SofiaProButton welcome3UnderstandButton;

  @NonNull
  public final ImageView welcome3WidgetImageView;

  private FragmentWelcome3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View welcome3PageItem1View, @NonNull View welcome3PageItem2View,
      @NonNull View welcome3PageItem3View, @NonNull SofiaProTextView welcome3SubtitleTextView,
      @NonNull SofiaProTextView welcome3TitleTextView,
      @NonNull SofiaProButton welcome3UnderstandButton,
      @NonNull ImageView welcome3WidgetImageView) {
    this.rootView = rootView;
    this.welcome3PageItem1View = welcome3PageItem1View;
    this.welcome3PageItem2View = welcome3PageItem2View;
    this.welcome3PageItem3View = welcome3PageItem3View;
    this.welcome3SubtitleTextView = welcome3SubtitleTextView;
    this.welcome3TitleTextView = welcome3TitleTextView;
    this.welcome3UnderstandButton = welcome3UnderstandButton;
    this.welcome3WidgetImageView = welcome3WidgetImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. No container takes part in inflation,
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below instead of the inflater, so both paths return the
    // binding for the freshly inflated root. Passing true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome3Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.welcome3PageItem1View;
      // The search runs below rootView, so the root's own id is not matched. The generic result is
      // cast to the local's type on assignment, and a wrong widget class under a right id throws
      // ClassCastException.
      View welcome3PageItem1View = ViewBindings.findChildViewById(rootView, id);
      if (welcome3PageItem1View == null) {
        break missingId;
      }

      id = R.id.welcome3PageItem2View;
      View welcome3PageItem2View = ViewBindings.findChildViewById(rootView, id);
      if (welcome3PageItem2View == null) {
        break missingId;
      }

      id = R.id.welcome3PageItem3View;
      View welcome3PageItem3View = ViewBindings.findChildViewById(rootView, id);
      if (welcome3PageItem3View == null) {
        break missingId;
      }

      id = R.id.welcome3SubtitleTextView;
      SofiaProTextView welcome3SubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome3SubtitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome3TitleTextView;
      SofiaProTextView welcome3TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcome3TitleTextView == null) {
        break missingId;
      }

      id = R.id.welcome3UnderstandButton;
      SofiaProButton welcome3UnderstandButton = ViewBindings.findChildViewById(rootView, id);
      if (welcome3UnderstandButton == null) {
        break missingId;
      }

      id = R.id.welcome3WidgetImageView;
      ImageView welcome3WidgetImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcome3WidgetImageView == null) {
        break missingId;
      }

      // Only reached once all seven lookups found their views. The root is cast to
      // ConstraintLayout, so binding a tree whose top view is of another type throws a
      // ClassCastException.
      return new FragmentWelcome3Binding((ConstraintLayout) rootView, welcome3PageItem1View,
          welcome3PageItem2View, welcome3PageItem3View, welcome3SubtitleTextView,
          welcome3TitleTextView, welcome3UnderstandButton, welcome3WidgetImageView);
    }
    // id holds whichever lookup failed first. If welcome3SubtitleTextView is missing, the three
    // page item views are found, then the subtitle lookup breaks out, and its resource name goes
    // into the NullPointerException message. The title, button and image lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
