/*
 * Gives typed access to the views of the news screen layout, whose top view is a RelativeLayout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind reuses that root as
 * one of the fields and finds the other thirteen children in a fixed order. It either returns the
 * filled binding or throws, naming the first child it cannot find. Because the root also serves as
 * actualitesBackgroundImageView, getRoot and that field return the same object.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSPagerControlView;
import com.ixdavan.common.view.SSSegmentedView;

public final class FragmentActualitesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as actualitesBackgroundImageView, since bind casts
   * the root once and uses it for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once by the private constructor. Thirteen come from
   * checked lookups, and one is the root itself, so none is null on a returned binding.
   */
  @NonNull
  public final SSHelveticaNeueLightTextView actualitesAccountTextView;

  @NonNull
  public final LinearLayout actualitesActualitesLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView actualitesActualitesTextView;

  @NonNull
  public final ImageView actualitesBackground0ImageView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field is always the same view
   * as getRoot. It can therefore never be reported missing.
   */
  @NonNull
  public final RelativeLayout actualitesBackgroundImageView;

  @NonNull
  public final SSHelveticaNeueBoldTextView actualitesCagnotteTextView;

  @NonNull
  public final LinearLayout actualitesInstagramsContentLayout;

  @NonNull
  public final ScrollView actualitesInstagramsScrollView;

  @NonNull
  public final ImageButton actualitesMenuButton;

  /**
   * Despite its name, this field holds a FrameLayout, not a ViewPager. The pager is
   * actualitesViewPaper.
   */
  @NonNull
  public final FrameLayout actualitesOverlayViewPager;

  @NonNull
  public final SSPagerControlView actualitesPagerControlView;

  @NonNull
  public final SSSegmentedView actualitesSegmentedView;

  @NonNull
  public final SSHelveticaNeueTextView actualitesStatutTextView;

  @NonNull
  public final ViewPager actualitesViewPaper;

  private FragmentActualitesBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueLightTextView actualitesAccountTextView,
      @NonNull LinearLayout actualitesActualitesLayout,
      @NonNull SSHelveticaNeueMediumTextView actualitesActualitesTextView,
      @NonNull ImageView actualitesBackground0ImageView,
      @NonNull RelativeLayout actualitesBackgroundImageView,
      @NonNull SSHelveticaNeueBoldTextView actualitesCagnotteTextView,
      @NonNull LinearLayout actualitesInstagramsContentLayout,
      @NonNull ScrollView actualitesInstagramsScrollView,
      @NonNull ImageButton actualitesMenuButton,
      @NonNull FrameLayout actualitesOverlayViewPager,
      @NonNull SSPagerControlView actualitesPagerControlView,
      @NonNull SSSegmentedView actualitesSegmentedView,
      @NonNull SSHelveticaNeueTextView actualitesStatutTextView,
      @NonNull ViewPager actualitesViewPaper) {
    this.rootView = rootView;
    this.actualitesAccountTextView = actualitesAccountTextView;
    this.actualitesActualitesLayout = actualitesActualitesLayout;
    this.actualitesActualitesTextView = actualitesActualitesTextView;
    this.actualitesBackground0ImageView = actualitesBackground0ImageView;
    this.actualitesBackgroundImageView = actualitesBackgroundImageView;
    this.actualitesCagnotteTextView = actualitesCagnotteTextView;
    this.actualitesInstagramsContentLayout = actualitesInstagramsContentLayout;
    this.actualitesInstagramsScrollView = actualitesInstagramsScrollView;
    this.actualitesMenuButton = actualitesMenuButton;
    this.actualitesOverlayViewPager = actualitesOverlayViewPager;
    this.actualitesPagerControlView = actualitesPagerControlView;
    this.actualitesSegmentedView = actualitesSegmentedView;
    this.actualitesStatutTextView = actualitesStatutTextView;
    this.actualitesViewPaper = actualitesViewPaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualitesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own RelativeLayout. With true, the
    // inflater would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_actualites, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualitesBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The checks run in this order and stop at the first null. For example, if
      // actualitesMenuButton is absent, id is R.id.actualitesMenuButton at the break, so the
      // message names it, and the four lookups after it are skipped.
      id = R.id.actualitesAccountTextView;
      SSHelveticaNeueLightTextView actualitesAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesAccountTextView == null) {
        break missingId;
      }

      id = R.id.actualitesActualitesLayout;
      LinearLayout actualitesActualitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualitesActualitesLayout == null) {
        break missingId;
      }

      id = R.id.actualitesActualitesTextView;
      SSHelveticaNeueMediumTextView actualitesActualitesTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesActualitesTextView == null) {
        break missingId;
      }

      id = R.id.actualitesBackground0ImageView;
      ImageView actualitesBackground0ImageView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesBackground0ImageView == null) {
        break missingId;
      }

      // No id is assigned here, because the root is cast and reused instead of searched for. If
      // the root is not a RelativeLayout, ClassCastException is thrown at this point, before the
      // nine lookups that follow.
      RelativeLayout actualitesBackgroundImageView = (RelativeLayout) rootView;

      id = R.id.actualitesCagnotteTextView;
      SSHelveticaNeueBoldTextView actualitesCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.actualitesInstagramsContentLayout;
      LinearLayout actualitesInstagramsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualitesInstagramsContentLayout == null) {
        break missingId;
      }

      id = R.id.actualitesInstagramsScrollView;
      ScrollView actualitesInstagramsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesInstagramsScrollView == null) {
        break missingId;
      }

      id = R.id.actualitesMenuButton;
      ImageButton actualitesMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (actualitesMenuButton == null) {
        break missingId;
      }

      id = R.id.actualitesOverlayViewPager;
      FrameLayout actualitesOverlayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (actualitesOverlayViewPager == null) {
        break missingId;
      }

      id = R.id.actualitesPagerControlView;
      SSPagerControlView actualitesPagerControlView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesPagerControlView == null) {
        break missingId;
      }

      id = R.id.actualitesSegmentedView;
      SSSegmentedView actualitesSegmentedView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesSegmentedView == null) {
        break missingId;
      }

      id = R.id.actualitesStatutTextView;
      SSHelveticaNeueTextView actualitesStatutTextView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesStatutTextView == null) {
        break missingId;
      }

      id = R.id.actualitesViewPaper;
      ViewPager actualitesViewPaper = ViewBindings.findChildViewById(rootView, id);
      if (actualitesViewPaper == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the same object fills both rootView and
      // actualitesBackgroundImageView.
      return new FragmentActualitesBinding((RelativeLayout) rootView, actualitesAccountTextView,
          actualitesActualitesLayout, actualitesActualitesTextView, actualitesBackground0ImageView,
          actualitesBackgroundImageView, actualitesCagnotteTextView,
          actualitesInstagramsContentLayout, actualitesInstagramsScrollView, actualitesMenuButton,
          actualitesOverlayViewPager, actualitesPagerControlView, actualitesSegmentedView,
          actualitesStatutTextView, actualitesViewPaper);
    }
    // Only reached through a break, so id holds the id of the last view searched for, which is the
    // one missing. getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
