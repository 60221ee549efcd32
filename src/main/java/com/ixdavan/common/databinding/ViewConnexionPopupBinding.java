/*
 * Gives typed access to the five required children of the view_connexion_popup layout: an image
 * button, two buttons and two text views, the last four of custom font classes. Both inflate
 * overloads inflate the layout without attaching and then call bind, which looks up the children
 * by id one after another. The first absent child aborts with a NullPointerException naming its
 * resource. Otherwise bind returns a holder whose fields are all non-null and final, with getRoot
 * giving the LinearLayout root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewConnexionPopupBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageButton, unlike the other four children, which are of custom font
   * classes.
   */
  @NonNull
  public final AppCompatImageButton connexionPopupCloseButton;

  @NonNull
  public final SofiaProButton connexionPopupConnexionButton;

  @NonNull
  public final SofiaProTextView connexionPopupDescriptionTextView;

  @NonNull
  public final SofiaProButton connexionPopupInscriptionButton;

  @NonNull
  public final SofiaProTextView connexionPopupTitleTextView;

  private ViewConnexionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton connexionPopupCloseButton,
      @NonNull SofiaProButton connexionPopupConnexionButton,
      @NonNull SofiaProTextView connexionPopupDescriptionTextView,
      @NonNull SofiaProButton connexionPopupInscriptionButton,
      @NonNull SofiaProTextView connexionPopupTitleTextView) {
    this.rootView = rootView;
    this.connexionPopupCloseButton = connexionPopupCloseButton;
    this.connexionPopupConnexionButton = connexionPopupConnexionButton;
    this.connexionPopupDescriptionTextView = connexionPopupDescriptionTextView;
    this.connexionPopupInscriptionButton = connexionPopupInscriptionButton;
    this.connexionPopupTitleTextView = connexionPopupTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnexionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, so the caller adds and
    // sizes the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnexionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled just below by addView, which is called on parent without a null
    // check.
    View root = inflater.inflate(R.layout.view_connexion_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnexionPopupBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.connexionPopupCloseButton;
      // Lookups follow field order; when several children are absent, the first one checked is the
      // one reported.
      AppCompatImageButton connexionPopupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupCloseButton == null) {
        break missingId;
      }

      id = R.id.connexionPopupConnexionButton;
      SofiaProButton connexionPopupConnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupConnexionButton == null) {
        break missingId;
      }

      id = R.id.connexionPopupDescriptionTextView;
      SofiaProTextView connexionPopupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.connexionPopupInscriptionButton;
      SofiaProButton connexionPopupInscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupInscriptionButton == null) {
        break missingId;
      }

      // Last lookup; reaching it means the four before it succeeded.
      id = R.id.connexionPopupTitleTextView;
      SofiaProTextView connexionPopupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupTitleTextView == null) {
        break missingId;
      }

      return new ViewConnexionPopupBinding((LinearLayout) rootView, connexionPopupCloseButton,
          connexionPopupConnexionButton, connexionPopupDescriptionTextView,
          connexionPopupInscriptionButton, connexionPopupTitleTextView);
    }
    // id is the id of the lookup that broke out; getResourceName gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
