/*
 * Holds typed references to the views of the fragment_adresses layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass a tree they already have straight to bind. bind looks
 * up fifteen child views by id in a fixed order and only then calls the private constructor, so a
 * built instance never holds a null view. If any id is absent, no instance is returned and a
 * NullPointerException names the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * Each public field is assigned once, in the constructor, and points at one child of the tree
 * returned by getRoot.
 */
public final class FragmentAdressesBinding implements ViewBinding {
  /**
   * Outer view of the tree; bind casts the view it is given to LinearLayout, so a tree whose top
   * view is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adressesAjouterNouvelleAdresseLayout;

  @NonNull
  public final ImageView adressesCollapseImageView;

  @NonNull
  public final LinearLayout adressesContentLayout;

  @NonNull
  public final LinearLayout adressesMainContentLayout;

  @NonNull
  public final RelativeLayout adressesTitleLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView adressesTitleTextView;

  @NonNull
  public final SSHelveticaNeueTextView ajouterButton;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final SSHelveticaNeueTextView shopAdresseLabel;

  @NonNull
  public final ImageView shopCollapseImageView;

  @NonNull
  public final LinearLayout shopContentLayout;

  @NonNull
  public final LinearLayout shopLayout;

  @NonNull
  public final SSHelveticaNeueTextView shopModifierLabel;

  @NonNull
  public final SSHelveticaNeueMediumTextView shopNomLabel;

  @NonNull
  public final RelativeLayout shopTitleLayout;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragmentAdressesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adressesAjouterNouvelleAdresseLayout,
      @NonNull ImageView adressesCollapseImageView, @NonNull LinearLayout adressesContentLayout,
      @NonNull LinearLayout adressesMainContentLayout, @NonNull RelativeLayout adressesTitleLayout,
      @NonNull SSHelveticaNeueLightTextView adressesTitleTextView,
      @NonNull SSHelveticaNeueTextView ajouterButton, @NonNull LinearLayout mainContentLayout,
      @NonNull SSHelveticaNeueTextView shopAdresseLabel,
      @NonNull ImageView shopCollapseImageView, @NonNull LinearLayout shopContentLayout,
      @NonNull LinearLayout shopLayout, @NonNull SSHelveticaNeueTextView shopModifierLabel,
      @NonNull SSHelveticaNeueMediumTextView shopNomLabel,
      @NonNull RelativeLayout shopTitleLayout) {
    this.rootView = rootView;
    this.adressesAjouterNouvelleAdresseLayout = adressesAjouterNouvelleAdresseLayout;
    this.adressesCollapseImageView = adressesCollapseImageView;
    this.adressesContentLayout = adressesContentLayout;
    this.adressesMainContentLayout = adressesMainContentLayout;
    this.adressesTitleLayout = adressesTitleLayout;
    this.adressesTitleTextView = adressesTitleTextView;
    this.ajouterButton = ajouterButton;
    this.mainContentLayout = mainContentLayout;
    this.shopAdresseLabel = shopAdresseLabel;
    this.shopCollapseImageView = shopCollapseImageView;
    this.shopContentLayout = shopContentLayout;
    this.shopLayout = shopLayout;
    this.shopModifierLabel = shopModifierLabel;
    this.shopNomLabel = shopNomLabel;
    this.shopTitleLayout = shopTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and makes inflate return the new view
    // itself rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_adresses, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAdressesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the id reported is the
      // first one checked, starting here with adressesAjouterNouvelleAdresseLayout.
      id = R.id.adressesAjouterNouvelleAdresseLayout;
      // The view's class comes from the local variable's type, so a view that exists under this id
      // but has another class fails with a ClassCastException instead of the missing-view message.
      LinearLayout adressesAjouterNouvelleAdresseLayout = ViewBindings.findChildViewById(rootView, id);
      if (adressesAjouterNouvelleAdresseLayout == null) {
        break missingId;
      }

      id = R.id.adressesCollapseImageView;
      ImageView adressesCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (adressesCollapseImageView == null) {
        break missingId;
      }

      id = R.id.adressesContentLayout;
      LinearLayout adressesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adressesContentLayout == null) {
        break missingId;
      }

      id = R.id.adressesMainContentLayout;
      LinearLayout adressesMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adressesMainContentLayout == null) {
        break missingId;
      }

      id = R.id.adressesTitleLayout;
      RelativeLayout adressesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (adressesTitleLayout == null) {
        break missingId;
      }

      id = R.id.adressesTitleTextView;
      SSHelveticaNeueLightTextView adressesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (adressesTitleTextView == null) {
        break missingId;
      }

      id = R.id.ajouterButton;
      SSHelveticaNeueTextView ajouterButton = ViewBindings.findChildViewById(rootView, id);
      if (ajouterButton == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.shopAdresseLabel;
      SSHelveticaNeueTextView shopAdresseLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopAdresseLabel == null) {
        break missingId;
      }

      id = R.id.shopCollapseImageView;
      ImageView shopCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopCollapseImageView == null) {
        break missingId;
      }

      id = R.id.shopContentLayout;
      LinearLayout shopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopContentLayout == null) {
        break missingId;
      }

      id = R.id.shopLayout;
      LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      id = R.id.shopModifierLabel;
      SSHelveticaNeueTextView shopModifierLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopModifierLabel == null) {
        break missingId;
      }

      id = R.id.shopNomLabel;
      SSHelveticaNeueMediumTextView shopNomLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopNomLabel == null) {
        break missingId;
      }

      id = R.id.shopTitleLayout;
      RelativeLayout shopTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new FragmentAdressesBinding((LinearLayout) rootView,
          adressesAjouterNouvelleAdresseLayout, adressesCollapseImageView, adressesContentLayout,
          adressesMainContentLayout, adressesTitleLayout, adressesTitleTextView, ajouterButton,
          mainContentLayout, shopAdresseLabel, shopCollapseImageView, shopContentLayout, shopLayout,
          shopModifierLabel, shopNomLabel, shopTitleLayout);
    }
    // Turns the numeric id into its resource name, for example package:id/shopNomLabel when only
    // shopNomLabel is absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
