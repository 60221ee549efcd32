/*
 * Gives typed access to the views of the fragment_ajout_adresse layout, whose outer view is a
 * ConstraintLayout. Both inflate methods lead to bind, which finds fourteen child views by id, one
 * after another, and builds the instance only once every lookup has succeeded. The ids are the
 * same R.id constants that FragmentAjoutAdresseOldBinding looks up, but several fields here have
 * different classes, such as SofiaProButton instead of Button, so code moving between the two
 * bindings must adapt to those types. A missing view produces a NullPointerException that names
 * its id, and no instance is returned.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Instances are immutable: every view reference is final and set once in the private constructor.
 */
public final class FragmentAjoutAdresseBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so this binding only fits trees whose
   * outer view is of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ajoutAdresseAdressePictoImageView;

  @NonNull
  public final SofiaProTextView ajoutAdresseAdresseTextView;

  @NonNull
  public final SofiaProButton ajoutAdresseAjoutButton;

  @NonNull
  public final SofiaProButton ajoutAdresseAliasButton;

  @NonNull
  public final RelativeLayout ajoutAdresseAliasLayout;

  @NonNull
  public final SofiaProEditText ajoutAdresseDataEditText;

  @NonNull
  public final AppCompatImageView ajoutAdresseDataPictoImageView;

  @NonNull
  public final SofiaProTextView ajoutAdresseSelectedAliasTextView;

  @NonNull
  public final LinearLayout ajoutAdresseSelectedAliasTypeLayout;

  @NonNull
  public final AppCompatImageView ajoutAdresseSelectedAliasTypePictoImageView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private FragmentAjoutAdresseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ajoutAdresseAdressePictoImageView,
      @NonNull SofiaProTextView ajoutAdresseAdresseTextView,
      @NonNull SofiaProButton ajoutAdresseAjoutButton,
      @NonNull SofiaProButton ajoutAdresseAliasButton,
      @NonNull RelativeLayout ajoutAdresseAliasLayout,
      @NonNull SofiaProEditText ajoutAdresseDataEditText,
      @NonNull AppCompatImageView ajoutAdresseDataPictoImageView,
      @NonNull SofiaProTextView ajoutAdresseSelectedAliasTextView,
      @NonNull LinearLayout ajoutAdresseSelectedAliasTypeLayout,
      @NonNull AppCompatImageView ajoutAdresseSelectedAliasTypePictoImageView,
      @NonNull ImageButton backImageButton, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.ajoutAdresseAdressePictoImageView = ajoutAdresseAdressePictoImageView;
    this.ajoutAdresseAdresseTextView = ajoutAdresseAdresseTextView;
    this.ajoutAdresseAjoutButton = ajoutAdresseAjoutButton;
    this.ajoutAdresseAliasButton = ajoutAdresseAliasButton;
    this.ajoutAdresseAliasLayout = ajoutAdresseAliasLayout;
    this.ajoutAdresseDataEditText = ajoutAdresseDataEditText;
    this.ajoutAdresseDataPictoImageView = ajoutAdresseDataPictoImageView;
    this.ajoutAdresseSelectedAliasTextView = ajoutAdresseSelectedAliasTextView;
    this.ajoutAdresseSelectedAliasTypeLayout = ajoutAdresseSelectedAliasTypeLayout;
    this.ajoutAdresseSelectedAliasTypePictoImageView = ajoutAdresseSelectedAliasTypePictoImageView;
    this.backImageButton = backImageButton;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAjoutAdresseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjoutAdresseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so inflate returns the new view rather than parent; parent is
    // still used for layout params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_ajout_adresse, parent, false);
    // With attachToParent true the caller must pass a non-null parent, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup leaves root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAjoutAdresseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported: if both scrollView and
      // titleTextView were absent, scrollView would be named, since it is checked first.
      id = R.id.ajoutAdresseAdressePictoImageView;
      // The result is cast to the declared local type, so a view with this id but of another class
      // throws a ClassCastException rather than the missing-view error.
      AppCompatImageView ajoutAdresseAdressePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAdressePictoImageView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAdresseTextView;
      SofiaProTextView ajoutAdresseAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAdresseTextView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAjoutButton;
      SofiaProButton ajoutAdresseAjoutButton = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAjoutButton == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAliasButton;
      SofiaProButton ajoutAdresseAliasButton = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAliasButton == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAliasLayout;
      RelativeLayout ajoutAdresseAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAliasLayout == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseDataEditText;
      SofiaProEditText ajoutAdresseDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseDataEditText == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseDataPictoImageView;
      AppCompatImageView ajoutAdresseDataPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseDataPictoImageView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTextView;
      SofiaProTextView ajoutAdresseSelectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTypeLayout;
      LinearLayout ajoutAdresseSelectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTypePictoImageView;
      // These lookups depend only on the ids, not on the views' place in the hierarchy, so views
      // can move inside the layout without changes here.
      AppCompatImageView ajoutAdresseSelectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found their views; this cast is what rejects a
      // tree with a different outer class.
      return new FragmentAjoutAdresseBinding((ConstraintLayout) rootView,
          ajoutAdresseAdressePictoImageView, ajoutAdresseAdresseTextView, ajoutAdresseAjoutButton,
          ajoutAdresseAliasButton, ajoutAdresseAliasLayout, ajoutAdresseDataEditText,
          ajoutAdresseDataPictoImageView, ajoutAdresseSelectedAliasTextView,
          ajoutAdresseSelectedAliasTypeLayout, ajoutAdresseSelectedAliasTypePictoImageView,
          backImageButton, contentLayout, scrollView, titleTextView);
    }
    // Converts the id of the first failed lookup to its full resource name, in the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that needs to tell a missing view apart from
    // other errors must go by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
