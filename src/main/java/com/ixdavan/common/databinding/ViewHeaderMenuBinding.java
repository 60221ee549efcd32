/*
 * Binds the view_header_menu layout, whose LinearLayout root holds seven child views exposed as
 * public final fields: text views, a button, a close ImageButton, a logo and a plain View
 * separator. inflate builds the tree and passes its root to bind. bind resolves each child by id
 * in field order and only then calls the private constructor, so a returned binding never has a
 * null field. When a child is absent, bind throws instead of returning a partly filled binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class ViewHeaderMenuBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueLightTextView menuHeaderAccountTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView menuHeaderCagnotteTextView;

  @NonNull
  public final ImageButton menuHeaderCloseButton;

  @NonNull
  public final SSHelveticaNeueButton menuHeaderConnexionTextView;

  @NonNull
  public final AppCompatImageView menuHeaderLogoImageView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View menuHeaderSeparatorView;

  @NonNull
  public final SSHelveticaNeueBoldTextView menuHeaderStatutTextView;

  private ViewHeaderMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueLightTextView menuHeaderAccountTextView,
      @NonNull SSHelveticaNeueBoldTextView menuHeaderCagnotteTextView,
      @NonNull ImageButton menuHeaderCloseButton,
      @NonNull SSHelveticaNeueButton menuHeaderConnexionTextView,
      @NonNull AppCompatImageView menuHeaderLogoImageView, @NonNull View menuHeaderSeparatorView,
      @NonNull SSHelveticaNeueBoldTextView menuHeaderStatutTextView) {
    this.rootView = rootView;
    this.menuHeaderAccountTextView = menuHeaderAccountTextView;
    this.menuHeaderCagnotteTextView = menuHeaderCagnotteTextView;
    this.menuHeaderCloseButton = menuHeaderCloseButton;
    this.menuHeaderConnexionTextView = menuHeaderConnexionTextView;
    this.menuHeaderLogoImageView = menuHeaderLogoImageView;
    this.menuHeaderSeparatorView = menuHeaderSeparatorView;
    this.menuHeaderStatutTextView = menuHeaderStatutTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies layout params, and the addView
    // below performs the attach.
    View root = inflater.inflate(R.layout.view_header_menu, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMenuBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message below names the first missing view.
    int id;
    missingId: {
      id = R.id.menuHeaderAccountTextView;
      // The generic lookup is cast on assignment, so a view with this id but of another class
      // throws ClassCastException here rather than taking the missing-id path.
      SSHelveticaNeueLightTextView menuHeaderAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderAccountTextView == null) {
        break missingId;
      }

      id = R.id.menuHeaderCagnotteTextView;
      SSHelveticaNeueBoldTextView menuHeaderCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.menuHeaderCloseButton;
      ImageButton menuHeaderCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderCloseButton == null) {
        break missingId;
      }

      id = R.id.menuHeaderConnexionTextView;
      SSHelveticaNeueButton menuHeaderConnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderConnexionTextView == null) {
        break missingId;
      }

      id = R.id.menuHeaderLogoImageView;
      AppCompatImageView menuHeaderLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderLogoImageView == null) {
        break missingId;
      }

      id = R.id.menuHeaderSeparatorView;
      View menuHeaderSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderSeparatorView == null) {
        break missingId;
      }

      // Last lookup: if it fails after the six earlier views were found, id is
      // R.id.menuHeaderStatutTextView and the message names it.
      id = R.id.menuHeaderStatutTextView;
      SSHelveticaNeueBoldTextView menuHeaderStatutTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderStatutTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHeaderMenuBinding((LinearLayout) rootView, menuHeaderAccountTextView,
          menuHeaderCagnotteTextView, menuHeaderCloseButton, menuHeaderConnexionTextView,
          menuHeaderLogoImageView, menuHeaderSeparatorView, menuHeaderStatutTextView);
    }
    // Converts the failing id into its resource name and reports it as a NullPointerException, so
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
