/*
 * Inflates or wraps the fragment_compte layout and exposes its ConstraintLayout root plus twelve
 * child views as typed final fields. Both inflate overloads end in bind, which is the only caller
 * of the private constructor, so an instance exists only after every listed child has been found.
 * The one-argument inflate forwards with no parent, while the three-argument form can attach the
 * new root to a parent. bind throws a NullPointerException naming the first absent id instead of
 * returning a partial binding, and a root that is not a ConstraintLayout fails at the cast.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;

public final class FragmentCompteBinding implements ViewBinding {
  /**
   * The same View object that was handed to bind, only cast, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView compteRecyclerView;

  @NonNull
  public final SofiaProButton disconnectButton;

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

  private FragmentCompteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView compteRecyclerView, @NonNull SofiaProButton disconnectButton,
      @NonNull ImageView infosArrowImageView, @NonNull SofiaProButton infosButton,
      @NonNull ConstraintLayout infosLayout, @NonNull View infosSeparatorView,
      @NonNull SofiaProButton languageButton, @NonNull ImageView supportArrowImageView,
      @NonNull View supportBottomSeparatorView, @NonNull SofiaProButton supportButton,
      @NonNull ConstraintLayout supportLayout, @NonNull View supportTopSeparatorView) {
    this.rootView = rootView;
    this.compteRecyclerView = compteRecyclerView;
    this.disconnectButton = disconnectButton;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated without parent layout
    // params and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_compte, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.compteRecyclerView;
      // Lookups run in field order and stop at the first null, so if both infosButton and
      // supportButton were absent, only infosButton would be named in the exception.
      RecyclerView compteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (compteRecyclerView == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      SofiaProButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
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

      // Runs only after all twelve lookups succeeded; the cast assumes the layout's top element is
      // a ConstraintLayout and throws ClassCastException for any other root type.
      return new FragmentCompteBinding((ConstraintLayout) rootView, compteRecyclerView,
          disconnectButton, infosArrowImageView, infosButton, infosLayout, infosSeparatorView,
          languageButton, supportArrowImageView, supportBottomSeparatorView, supportButton,
          supportLayout, supportTopSeparatorView);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/entry so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
