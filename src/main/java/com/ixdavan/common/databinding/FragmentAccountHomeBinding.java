/*
 * Holds typed references to the views of the fragment_account_home layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up twenty required child ids in a fixed order and either constructs the
 * binding or throws, naming the first id it did not find. The root is cast to ConstraintLayout, so
 * the layout's top-level element must be one. All references are final and set once in the private
 * constructor, so each binding describes exactly one inflated tree; calling inflate again yields a
 * new binding over new views.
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

/**
 * Implementing ViewBinding lets code that knows only that interface obtain the root through
 * getRoot without knowing this layout.
 */
public final class FragmentAccountHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It stays private and is exposed only through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and marked NonNull because bind refuses to construct the object
   * unless each view was found, so callers can use them without null checks.
   */
  @NonNull
  public final SofiaProButton accountConnectButton;

  @NonNull
  public final SofiaProButton accountCreateAccountButton;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final SofiaProTextView accountSubtitleTextView;

  @NonNull
  public final SofiaProTextView accountTitleTextView;

  @NonNull
  public final ImageView comeinIllustrationImageView;

  @NonNull
  public final ConstraintLayout comeinLayout;

  @NonNull
  public final SofiaProTextView comeinMemberTextView;

  @NonNull
  public final SofiaProTextView comeinSubtitleTextView;

  @NonNull
  public final ImageView infosArrowImageView;

  @NonNull
  public final SofiaProButton infosButton;

  @NonNull
  public final ConstraintLayout infosLayout;

  @NonNull
  public final View infosSeparatorView;

  @NonNull
  public final SofiaProButton languageButton;

  @NonNull
  public final ImageView supportArrowImageView;

  @NonNull
  public final View supportBottomSeparatorView;

  @NonNull
  public final SofiaProButton supportButton;

  @NonNull
  public final ConstraintLayout supportLayout;

  @NonNull
  public final View supportTopSeparatorView;

  @NonNull
  public final SofiaProTextView versionTextView;

  /**
   * The constructor is private so that instances come only from bind, which guarantees every
   * argument is non-null and was found under the given root.
   */
  private FragmentAccountHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton accountConnectButton,
      @NonNull SofiaProButton accountCreateAccountButton,
      @NonNull ConstraintLayout accountLayout,
      @NonNull SofiaProTextView accountSubtitleTextView,
      @NonNull SofiaProTextView accountTitleTextView,
      @NonNull ImageView comeinIllustrationImageView,
      @NonNull ConstraintLayout comeinLayout,
      @NonNull SofiaProTextView comeinMemberTextView,
      @NonNull SofiaProTextView comeinSubtitleTextView,
      @NonNull ImageView infosArrowImageView,
      @NonNull SofiaProButton infosButton,
      @NonNull ConstraintLayout infosLayout,
      @NonNull View infosSeparatorView,
      @NonNull SofiaProButton languageButton,
      @NonNull ImageView supportArrowImageView,
      @NonNull View supportBottomSeparatorView,
      @NonNull SofiaProButton supportButton,
      @NonNull ConstraintLayout supportLayout,
      @NonNull View supportTopSeparatorView,
      @NonNull SofiaProTextView versionTextView) {
    this.rootView = rootView;
    this.accountConnectButton = accountConnectButton;
    this.accountCreateAccountButton = accountCreateAccountButton;
    this.accountLayout = accountLayout;
    this.accountSubtitleTextView = accountSubtitleTextView;
    this.accountTitleTextView = accountTitleTextView;
    this.comeinIllustrationImageView = comeinIllustrationImageView;
    this.comeinLayout = comeinLayout;
    this.comeinMemberTextView = comeinMemberTextView;
    this.comeinSubtitleTextView = comeinSubtitleTextView;
    this.infosArrowImageView = infosArrowImageView;
    this.infosButton = infosButton;
    this.infosLayout = infosLayout;
    this.infosSeparatorView = infosSeparatorView;
    this.languageButton = languageButton;
    this.supportArrowImageView = supportArrowImageView;
    this.supportBottomSeparatorView = supportBottomSeparatorView;
    this.supportButton = supportButton;
    this.supportLayout = supportLayout;
    this.supportTopSeparatorView = supportTopSeparatorView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. Without a parent, the inflater cannot turn the root's layout width
   * and height attributes into LayoutParams, so the root has none until it is added to a
   * container.
   */
  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater still builds LayoutParams of
    // the parent's type from the root's attributes. With attachToRoot true the inflater would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_account_home, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. Attaching happens before bind runs, so the root is already added to parent even if
    // a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere and validates it the same way the inflate overloads do.
   */
  @NonNull
  public static FragmentAccountHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces twenty nested ifs. Each lookup stores its id in id first, so a
    // break leaves id holding exactly the one that failed. Example: if accountLayout and
    // versionTextView are both absent, the third check breaks and the message names accountLayout;
    // versionTextView is never looked up.
    missingId: {
      id = R.id.accountConnectButton;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. The result type is inferred from the variable, so a view of another class under this
      // id fails with ClassCastException.
      SofiaProButton accountConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (accountConnectButton == null) {
        break missingId;
      }

      id = R.id.accountCreateAccountButton;
      SofiaProButton accountCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountSubtitleTextView;
      SofiaProTextView accountSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.accountTitleTextView;
      SofiaProTextView accountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleTextView == null) {
        break missingId;
      }

      id = R.id.comeinIllustrationImageView;
      ImageView comeinIllustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (comeinIllustrationImageView == null) {
        break missingId;
      }

      id = R.id.comeinLayout;
      ConstraintLayout comeinLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeinLayout == null) {
        break missingId;
      }

      id = R.id.comeinMemberTextView;
      SofiaProTextView comeinMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeinMemberTextView == null) {
        break missingId;
      }

      id = R.id.comeinSubtitleTextView;
      SofiaProTextView comeinSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (comeinSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.infosArrowImageView;
      ImageView infosArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (infosArrowImageView == null) {
        break missingId;
      }

      id = R.id.infosButton;
      SofiaProButton infosButton = ViewBindings.findChildViewById(rootView, id);
      if (infosButton == null) {
        break missingId;
      }

      id = R.id.infosLayout;
      ConstraintLayout infosLayout = ViewBindings.findChildViewById(rootView, id);
      if (infosLayout == null) {
        break missingId;
      }

      id = R.id.infosSeparatorView;
      View infosSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (infosSeparatorView == null) {
        break missingId;
      }

      id = R.id.languageButton;
      SofiaProButton languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.supportArrowImageView;
      ImageView supportArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (supportArrowImageView == null) {
        break missingId;
      }

      id = R.id.supportBottomSeparatorView;
      View supportBottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (supportBottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.supportButton;
      SofiaProButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      ConstraintLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.supportTopSeparatorView;
      View supportTopSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (supportTopSeparatorView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      SofiaProTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout's top-level view is not a ConstraintLayout.
      return new FragmentAccountHomeBinding((ConstraintLayout) rootView, accountConnectButton,
          accountCreateAccountButton, accountLayout, accountSubtitleTextView, accountTitleTextView,
          comeinIllustrationImageView, comeinLayout, comeinMemberTextView, comeinSubtitleTextView,
          infosArrowImageView, infosButton, infosLayout, infosSeparatorView, languageButton,
          supportArrowImageView, supportBottomSeparatorView, supportButton, supportLayout,
          supportTopSeparatorView, versionTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, using
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull return contract of bind and of
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
