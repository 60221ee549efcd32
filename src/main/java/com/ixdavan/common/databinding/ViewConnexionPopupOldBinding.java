/*
 * Binds the view_connexion_popup_old layout to typed fields under a LinearLayout root: one
 * AppCompatImageButton, plus two buttons and two text views of custom font classes. inflate builds
 * the view tree and passes its root to bind. bind resolves the five children by id in a fixed
 * order and, if any is absent, throws a NullPointerException with that id's resource name. A
 * returned holder therefore has every field set, and none changes after construction.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewConnexionPopupOldBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind obtains it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton connexionPopupCloseButton;

  /**
   * Two fields share the SSHelveticaNeueBoldButton class and are told apart only by their ids.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton connexionPopupConnexionButton;

  @NonNull
  public final SSHelveticaNeueTextView connexionPopupDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton connexionPopupInscriptionButton;

  @NonNull
  public final SSHelveticaNeueTextView connexionPopupTitleTextView;

  private ViewConnexionPopupOldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton connexionPopupCloseButton,
      @NonNull SSHelveticaNeueBoldButton connexionPopupConnexionButton,
      @NonNull SSHelveticaNeueTextView connexionPopupDescriptionTextView,
      @NonNull SSHelveticaNeueBoldButton connexionPopupInscriptionButton,
      @NonNull SSHelveticaNeueTextView connexionPopupTitleTextView) {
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
  public static ViewConnexionPopupOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnexionPopupOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with a non-null parent, that parent's layout params still shape the
    // root before any addView below.
    View root = inflater.inflate(R.layout.view_connexion_popup_old, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnexionPopupOldBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.connexionPopupCloseButton;
      // A child of another class than its local's type fails with ClassCastException at this
      // assignment rather than reaching the missing-id path.
      AppCompatImageButton connexionPopupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupCloseButton == null) {
        break missingId;
      }

      id = R.id.connexionPopupConnexionButton;
      SSHelveticaNeueBoldButton connexionPopupConnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupConnexionButton == null) {
        break missingId;
      }

      id = R.id.connexionPopupDescriptionTextView;
      SSHelveticaNeueTextView connexionPopupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.connexionPopupInscriptionButton;
      SSHelveticaNeueBoldButton connexionPopupInscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupInscriptionButton == null) {
        break missingId;
      }

      id = R.id.connexionPopupTitleTextView;
      SSHelveticaNeueTextView connexionPopupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (connexionPopupTitleTextView == null) {
        break missingId;
      }

      // Only reached when all five lookups returned a view, which is what makes every public field
      // non-null.
      return new ViewConnexionPopupOldBinding((LinearLayout) rootView, connexionPopupCloseButton,
          connexionPopupConnexionButton, connexionPopupDescriptionTextView,
          connexionPopupInscriptionButton, connexionPopupTitleTextView);
    }
    // Reached only through a break, so id is the first child found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
