/*
 * Gives typed access to the fourteen required child views of the fragment_parametre_old layout,
 * under a RelativeLayout root: three buttons, four text views, three LinearLayouts, three switches
 * and one image view. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up every required id in a fixed order and calls the private constructor only after all of
 * them are found, so every public field of a built instance is non-null. A missing id ends binding
 * with a NullPointerException naming that resource, and a root that is not a RelativeLayout fails
 * the final cast.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentParametreOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once, so a binding keeps the views found during bind even
   * if the hierarchy changes later; call bind or inflate again to pick up a new tree.
   */
  @NonNull
  public final SSHelveticaNeueBoldButton parametreAccepterButton;

  @NonNull
  public final SSHelveticaNeueTextView parametreAudienceExplicationTextView;

  @NonNull
  public final LinearLayout parametreAudienceLayout;

  /**
   * Each switch and the LinearLayout beside it in this list are looked up separately from the
   * root, so bind does not check that a switch lies inside any particular layout.
   */
  @NonNull
  public final SwitchCompat parametreAudienceSwitch;

  @NonNull
  public final SSHelveticaNeueBoldButton parametreEnregistrerButton;

  @NonNull
  public final SSHelveticaNeueTextView parametreIntroTextView;

  @NonNull
  public final SSHelveticaNeueTextView parametrePersonnaliseExplication2TextView;

  @NonNull
  public final LinearLayout parametrePersonnaliseLayout;

  @NonNull
  public final SwitchCompat parametrePersonnaliseSwitch;

  @NonNull
  public final SSHelveticaNeueBoldButton parametreRefuserButton;

  @NonNull
  public final AppCompatImageView parametreRetourImageView;

  @NonNull
  public final SSHelveticaNeueTextView parametreTechniqueExplicationTextView;

  @NonNull
  public final LinearLayout parametreTechniqueLayout;

  @NonNull
  public final SwitchCompat parametreTechniqueSwitch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentParametreOldBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton parametreAccepterButton,
      @NonNull SSHelveticaNeueTextView parametreAudienceExplicationTextView,
      @NonNull LinearLayout parametreAudienceLayout,
      @NonNull SwitchCompat parametreAudienceSwitch,
      @NonNull SSHelveticaNeueBoldButton parametreEnregistrerButton,
      @NonNull SSHelveticaNeueTextView parametreIntroTextView,
      @NonNull SSHelveticaNeueTextView parametrePersonnaliseExplication2TextView,
      @NonNull LinearLayout parametrePersonnaliseLayout,
      @NonNull SwitchCompat parametrePersonnaliseSwitch,
      @NonNull SSHelveticaNeueBoldButton parametreRefuserButton,
      @NonNull AppCompatImageView parametreRetourImageView,
      @NonNull SSHelveticaNeueTextView parametreTechniqueExplicationTextView,
      @NonNull LinearLayout parametreTechniqueLayout,
      @NonNull SwitchCompat parametreTechniqueSwitch) {
    this.rootView = rootView;
    this.parametreAccepterButton = parametreAccepterButton;
    this.parametreAudienceExplicationTextView = parametreAudienceExplicationTextView;
    this.parametreAudienceLayout = parametreAudienceLayout;
    this.parametreAudienceSwitch = parametreAudienceSwitch;
    this.parametreEnregistrerButton = parametreEnregistrerButton;
    this.parametreIntroTextView = parametreIntroTextView;
    this.parametrePersonnaliseExplication2TextView = parametrePersonnaliseExplication2TextView;
    this.parametrePersonnaliseLayout = parametrePersonnaliseLayout;
    this.parametrePersonnaliseSwitch = parametrePersonnaliseSwitch;
    this.parametreRefuserButton = parametreRefuserButton;
    this.parametreRetourImageView = parametreRetourImageView;
    this.parametreTechniqueExplicationTextView = parametreTechniqueExplicationTextView;
    this.parametreTechniqueLayout = parametreTechniqueLayout;
    this.parametreTechniqueSwitch = parametreTechniqueSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametreOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametreOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that suit it.
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_parametre_old, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The view
    // is added before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametreOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.parametreAccepterButton;
      // findChildViewById returns its result typed to the assignment target, so a view that has
      // this id but is of another class fails here with a ClassCastException and never reaches the
      // null check.
      SSHelveticaNeueBoldButton parametreAccepterButton = ViewBindings.findChildViewById(rootView, id);
      if (parametreAccepterButton == null) {
        break missingId;
      }

      id = R.id.parametreAudienceExplicationTextView;
      SSHelveticaNeueTextView parametreAudienceExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (parametreAudienceExplicationTextView == null) {
        break missingId;
      }

      id = R.id.parametreAudienceLayout;
      LinearLayout parametreAudienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametreAudienceLayout == null) {
        break missingId;
      }

      id = R.id.parametreAudienceSwitch;
      SwitchCompat parametreAudienceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parametreAudienceSwitch == null) {
        break missingId;
      }

      id = R.id.parametreEnregistrerButton;
      SSHelveticaNeueBoldButton parametreEnregistrerButton = ViewBindings.findChildViewById(rootView, id);
      if (parametreEnregistrerButton == null) {
        break missingId;
      }

      id = R.id.parametreIntroTextView;
      SSHelveticaNeueTextView parametreIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (parametreIntroTextView == null) {
        break missingId;
      }

      id = R.id.parametrePersonnaliseExplication2TextView;
      SSHelveticaNeueTextView parametrePersonnaliseExplication2TextView = ViewBindings.findChildViewById(rootView, id);
      if (parametrePersonnaliseExplication2TextView == null) {
        break missingId;
      }

      id = R.id.parametrePersonnaliseLayout;
      LinearLayout parametrePersonnaliseLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametrePersonnaliseLayout == null) {
        break missingId;
      }

      id = R.id.parametrePersonnaliseSwitch;
      SwitchCompat parametrePersonnaliseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parametrePersonnaliseSwitch == null) {
        break missingId;
      }

      id = R.id.parametreRefuserButton;
      SSHelveticaNeueBoldButton parametreRefuserButton = ViewBindings.findChildViewById(rootView, id);
      if (parametreRefuserButton == null) {
        break missingId;
      }

      id = R.id.parametreRetourImageView;
      AppCompatImageView parametreRetourImageView = ViewBindings.findChildViewById(rootView, id);
      if (parametreRetourImageView == null) {
        break missingId;
      }

      id = R.id.parametreTechniqueExplicationTextView;
      SSHelveticaNeueTextView parametreTechniqueExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (parametreTechniqueExplicationTextView == null) {
        break missingId;
      }

      id = R.id.parametreTechniqueLayout;
      LinearLayout parametreTechniqueLayout = ViewBindings.findChildViewById(rootView, id);
      if (parametreTechniqueLayout == null) {
        break missingId;
      }

      id = R.id.parametreTechniqueSwitch;
      SwitchCompat parametreTechniqueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parametreTechniqueSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new FragmentParametreOldBinding((RelativeLayout) rootView, parametreAccepterButton,
          parametreAudienceExplicationTextView, parametreAudienceLayout, parametreAudienceSwitch,
          parametreEnregistrerButton, parametreIntroTextView,
          parametrePersonnaliseExplication2TextView, parametrePersonnaliseLayout,
          parametrePersonnaliseSwitch, parametreRefuserButton, parametreRetourImageView,
          parametreTechniqueExplicationTextView, parametreTechniqueLayout, parametreTechniqueSwitch);
    }
    // Example: if the first three lookups succeed and parametreAudienceSwitch is absent, id still
    // holds R.id.parametreAudienceSwitch, and getResourceName turns it into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
