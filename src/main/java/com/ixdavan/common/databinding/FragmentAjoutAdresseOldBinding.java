/*
 * Binds the views of the fragment_ajout_adresse_old layout, whose outer view is a LinearLayout, to
 * ten typed fields. The inflate overloads inflate that layout and hand the result to bind; bind
 * can also be called on a tree built elsewhere. bind looks each id up in turn and constructs the
 * instance only when all ten are found, so no field is ever null. It reads the same R.id names as
 * FragmentAjoutAdresseBinding, but the field classes differ, for instance plain Button and
 * ImageView here.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * Fields are final and assigned only in the private constructor, so an instance always reflects
 * the tree it was bound to.
 */
public final class FragmentAjoutAdresseOldBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout; a tree with another outer class
   * ends in a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ajoutAdresseAdressePictoImageView;

  @NonNull
  public final SSHelveticaNeueTextView ajoutAdresseAdresseTextView;

  @NonNull
  public final Button ajoutAdresseAjoutButton;

  @NonNull
  public final Button ajoutAdresseAliasButton;

  @NonNull
  public final RelativeLayout ajoutAdresseAliasLayout;

  @NonNull
  public final SSEditText ajoutAdresseDataEditText;

  @NonNull
  public final ImageView ajoutAdresseDataPictoImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView ajoutAdresseSelectedAliasTextView;

  @NonNull
  public final LinearLayout ajoutAdresseSelectedAliasTypeLayout;

  @NonNull
  public final ImageView ajoutAdresseSelectedAliasTypePictoImageView;

  /**
   * Private, so the null checks in bind are the only gate into an instance.
   */
  private FragmentAjoutAdresseOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ajoutAdresseAdressePictoImageView,
      @NonNull SSHelveticaNeueTextView ajoutAdresseAdresseTextView, @NonNull Button ajoutAdresseAjoutButton,
      @NonNull Button ajoutAdresseAliasButton, @NonNull RelativeLayout ajoutAdresseAliasLayout,
      @NonNull SSEditText ajoutAdresseDataEditText,
      @NonNull ImageView ajoutAdresseDataPictoImageView,
      @NonNull SSHelveticaNeueLightTextView ajoutAdresseSelectedAliasTextView,
      @NonNull LinearLayout ajoutAdresseSelectedAliasTypeLayout,
      @NonNull ImageView ajoutAdresseSelectedAliasTypePictoImageView) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAjoutAdresseOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjoutAdresseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated view instead of parent, while parent still supplies
    // layout params; the attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_ajout_adresse_old, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAjoutAdresseOldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for the message: with ajoutAdresseAjoutButton and
      // ajoutAdresseAliasButton both absent, ajoutAdresseAjoutButton is reported because it is
      // checked first.
      id = R.id.ajoutAdresseAdressePictoImageView;
      ImageView ajoutAdresseAdressePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAdressePictoImageView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAdresseTextView;
      SSHelveticaNeueTextView ajoutAdresseAdresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAdresseTextView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAjoutButton;
      // Declared as a plain Button, so any Button subclass in the layout is accepted here; a view
      // of an unrelated class under this id throws a ClassCastException.
      Button ajoutAdresseAjoutButton = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAjoutButton == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAliasButton;
      Button ajoutAdresseAliasButton = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAliasButton == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseAliasLayout;
      RelativeLayout ajoutAdresseAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseAliasLayout == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseDataEditText;
      // The field type is SSEditText, so the view with this id must be that class or a subclass.
      SSEditText ajoutAdresseDataEditText = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseDataEditText == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseDataPictoImageView;
      ImageView ajoutAdresseDataPictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseDataPictoImageView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTextView;
      SSHelveticaNeueLightTextView ajoutAdresseSelectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTypeLayout;
      LinearLayout ajoutAdresseSelectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.ajoutAdresseSelectedAliasTypePictoImageView;
      ImageView ajoutAdresseSelectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ajoutAdresseSelectedAliasTypePictoImageView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentAjoutAdresseOldBinding((LinearLayout) rootView,
          ajoutAdresseAdressePictoImageView, ajoutAdresseAdresseTextView, ajoutAdresseAjoutButton,
          ajoutAdresseAliasButton, ajoutAdresseAliasLayout, ajoutAdresseDataEditText,
          ajoutAdresseDataPictoImageView, ajoutAdresseSelectedAliasTextView,
          ajoutAdresseSelectedAliasTypeLayout, ajoutAdresseSelectedAliasTypePictoImageView);
    }
    // Gives the message a readable form, such as package:id/ajoutAdresseDataEditText, instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
