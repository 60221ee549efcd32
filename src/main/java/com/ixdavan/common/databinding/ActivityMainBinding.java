/*
 * Holds typed references to every view of the activity_main layout that has an id: cart summary,
 * message banner, loader, content frames, menu, navigation bar and footer, order tracking row,
 * popups and a top spacer view. Callers reach it through inflate, which creates the tree and calls
 * bind, or through bind on an existing tree. bind resolves the children one by one in field-name
 * order and stops at the first miss with a NullPointerException naming that id. mainLayout is not
 * looked up, because it is the root view itself. The constructor therefore receives that root
 * twice, once as rootView and once as mainLayout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SofiaProExpandableTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.footer.SSNavigationFooterView;
import com.ixdavan.common.view.menu.SSMenuView;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the same object that is exposed publicly as
   * mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView cartPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView cartQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView cartTitleTextView;

  @NonNull
  public final SofiaProExpandableTextView expandableMessageTextView;

  @NonNull
  public final LinearLayout loaderAnimationLayout;

  @NonNull
  public final ImageView loaderImageView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final FrameLayout mainFramePopup;

  /**
   * Same instance as rootView. bind assigns it by casting the root, because the layout's root
   * element carries this id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout mainLinearLayout;

  /**
   * Declared as a plain View, so callers get only the View API here unless they cast.
   */
  @NonNull
  public final View menuOpenOverlayView;

  @NonNull
  public final SSMenuView menuView;

  @NonNull
  public final AppCompatImageButton messageCollapseButton;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final SSNavigationBarView navigationBar;

  @NonNull
  public final SSNavigationFooterView navigationFooterView;

  @NonNull
  public final AppCompatImageView orderTrackingArrowImageView;

  @NonNull
  public final LinearLayout orderTrackingContentLayout;

  @NonNull
  public final ConstraintLayout orderTrackingLayout;

  @NonNull
  public final SofiaProTextView orderTrackingStatusTextView;

  @NonNull
  public final RelativeLayout popup2Layout;

  @NonNull
  public final RelativeLayout popupBackgroundLayout;

  /**
   * Like menuOpenOverlayView and topSafeAreaView, this is typed View. Its lookup succeeds for
   * whatever view class the XML uses under this id.
   */
  @NonNull
  public final View popupBackgroundView;

  @NonNull
  public final RelativeLayout popupContentLayout;

  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final View topSafeAreaView;

  /**
   * Takes the root plus 28 views. Several parameters share a type, such as the eight
   * RelativeLayouts and three plain Views, so swapping two arguments in a call would still compile
   * and bind fields to the wrong views.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartLayout, @NonNull SSHelveticaNeueBoldTextView cartPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView cartQuantiteTextView,
      @NonNull SSHelveticaNeueBoldTextView cartTitleTextView,
      @NonNull SofiaProExpandableTextView expandableMessageTextView,
      @NonNull LinearLayout loaderAnimationLayout, @NonNull ImageView loaderImageView,
      @NonNull LinearLayout mainContentLayout, @NonNull FrameLayout mainFrame,
      @NonNull FrameLayout mainFramePopup, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout mainLinearLayout, @NonNull View menuOpenOverlayView,
      @NonNull SSMenuView menuView, @NonNull AppCompatImageButton messageCollapseButton,
      @NonNull RelativeLayout messageLayout, @NonNull SSNavigationBarView navigationBar,
      @NonNull SSNavigationFooterView navigationFooterView,
      @NonNull AppCompatImageView orderTrackingArrowImageView,
      @NonNull LinearLayout orderTrackingContentLayout,
      @NonNull ConstraintLayout orderTrackingLayout,
      @NonNull SofiaProTextView orderTrackingStatusTextView,
      @NonNull RelativeLayout popup2Layout, @NonNull RelativeLayout popupBackgroundLayout,
      @NonNull View popupBackgroundView, @NonNull RelativeLayout popupContentLayout,
      @NonNull RelativeLayout popupLayout, @NonNull View topSafeAreaView) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.cartPrixTextView = cartPrixTextView;
    this.cartQuantiteTextView = cartQuantiteTextView;
    this.cartTitleTextView = cartTitleTextView;
    this.expandableMessageTextView = expandableMessageTextView;
    this.loaderAnimationLayout = loaderAnimationLayout;
    this.loaderImageView = loaderImageView;
    this.mainContentLayout = mainContentLayout;
    this.mainFrame = mainFrame;
    this.mainFramePopup = mainFramePopup;
    this.mainLayout = mainLayout;
    this.mainLinearLayout = mainLinearLayout;
    this.menuOpenOverlayView = menuOpenOverlayView;
    this.menuView = menuView;
    this.messageCollapseButton = messageCollapseButton;
    this.messageLayout = messageLayout;
    this.navigationBar = navigationBar;
    this.navigationFooterView = navigationFooterView;
    this.orderTrackingArrowImageView = orderTrackingArrowImageView;
    this.orderTrackingContentLayout = orderTrackingContentLayout;
    this.orderTrackingLayout = orderTrackingLayout;
    this.orderTrackingStatusTextView = orderTrackingStatusTextView;
    this.popup2Layout = popup2Layout;
    this.popupBackgroundLayout = popupBackgroundLayout;
    this.popupBackgroundView = popupBackgroundView;
    this.popupContentLayout = popupContentLayout;
    this.popupLayout = popupLayout;
    this.topSafeAreaView = topSafeAreaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root: the caller must attach the returned getRoot(), for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root and
    // not the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to that lookup. The
    // constructor call at the end runs only if no break happened.
    missingId: {
      // Lookups follow field-name order. If both cartLayout and topSafeAreaView were missing, the
      // exception would name cartLayout, since the search stops at the first miss.
      id = R.id.cartLayout;
      // The generic return is cast to the declared type on assignment. A view of a different class
      // under this id throws ClassCastException instead of taking the missing-view path.
      RelativeLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.cartPrixTextView;
      SSHelveticaNeueBoldTextView cartPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartPrixTextView == null) {
        break missingId;
      }

      id = R.id.cartQuantiteTextView;
      SSHelveticaNeueBoldTextView cartQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.cartTitleTextView;
      SSHelveticaNeueBoldTextView cartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleTextView == null) {
        break missingId;
      }

      id = R.id.expandableMessageTextView;
      SofiaProExpandableTextView expandableMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableMessageTextView == null) {
        break missingId;
      }

      id = R.id.loaderAnimationLayout;
      LinearLayout loaderAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimationLayout == null) {
        break missingId;
      }

      id = R.id.loaderImageView;
      ImageView loaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageView == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.mainFramePopup;
      FrameLayout mainFramePopup = ViewBindings.findChildViewById(rootView, id);
      if (mainFramePopup == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so looking up the root's own id would
      // return null. The root is taken by cast, and id is not changed for this step.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.menuOpenOverlayView;
      View menuOpenOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (menuOpenOverlayView == null) {
        break missingId;
      }

      id = R.id.menuView;
      SSMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.messageCollapseButton;
      AppCompatImageButton messageCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (messageCollapseButton == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      SSNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigationFooterView;
      SSNavigationFooterView navigationFooterView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterView == null) {
        break missingId;
      }

      id = R.id.orderTrackingArrowImageView;
      AppCompatImageView orderTrackingArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingArrowImageView == null) {
        break missingId;
      }

      id = R.id.orderTrackingContentLayout;
      LinearLayout orderTrackingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingContentLayout == null) {
        break missingId;
      }

      id = R.id.orderTrackingLayout;
      // Needs the XML element under this id to be a ConstraintLayout or a subclass, or the
      // assignment throws ClassCastException.
      ConstraintLayout orderTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingLayout == null) {
        break missingId;
      }

      id = R.id.orderTrackingStatusTextView;
      SofiaProTextView orderTrackingStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingStatusTextView == null) {
        break missingId;
      }

      id = R.id.popup2Layout;
      RelativeLayout popup2Layout = ViewBindings.findChildViewById(rootView, id);
      if (popup2Layout == null) {
        break missingId;
      }

      id = R.id.popupBackgroundLayout;
      RelativeLayout popupBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.popupBackgroundView;
      View popupBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (popupBackgroundView == null) {
        break missingId;
      }

      id = R.id.popupContentLayout;
      RelativeLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupContentLayout == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every one of the 27 looked-up views is non-null.
      id = R.id.topSafeAreaView;
      View topSafeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (topSafeAreaView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The root is cast again
      // for rootView, so rootView and mainLayout end up as the same object.
      return new ActivityMainBinding((RelativeLayout) rootView, cartLayout, cartPrixTextView,
          cartQuantiteTextView, cartTitleTextView, expandableMessageTextView, loaderAnimationLayout,
          loaderImageView, mainContentLayout, mainFrame, mainFramePopup, mainLayout, mainLinearLayout,
          menuOpenOverlayView, menuView, messageCollapseButton, messageLayout, navigationBar,
          navigationFooterView, orderTrackingArrowImageView, orderTrackingContentLayout,
          orderTrackingLayout, orderTrackingStatusTextView, popup2Layout, popupBackgroundLayout,
          popupBackgroundView, popupContentLayout, popupLayout, topSafeAreaView);
    }
    // id still holds the value of the failed step. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to report a required view that is absent from the inflated
    // layout. The views found earlier are not kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
