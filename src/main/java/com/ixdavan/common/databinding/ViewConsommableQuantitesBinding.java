/*
 * Gives typed access to the six children of the view_consommable_quantites layout, whose root is a
 * RelativeLayout. Control flows from either inflate method into bind, or straight into bind for a
 * view inflated elsewhere. bind resolves the children by id in a fixed order and throws on the
 * first one that is absent. The instance holds only these references and the root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewConsommableQuantitesBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView consommableQuantitesBaguettesTextView;

  @NonNull
  public final AppCompatImageButton consommableQuantitesCloseButton;

  /**
   * Stored as LinearLayout because the lookup in bind assigns it to that type. A view with this id
   * but another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout consommableQuantitesContentLayout;

  @NonNull
  public final SSHelveticaNeueTextView consommableQuantitesSaucesTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView consommableQuantitesTitleTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton consommableQuantitesValiderButton;

  /**
   * Receives views already checked for null by bind, which is the only caller.
   */
  private ViewConsommableQuantitesBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView consommableQuantitesBaguettesTextView,
      @NonNull AppCompatImageButton consommableQuantitesCloseButton,
      @NonNull LinearLayout consommableQuantitesContentLayout,
      @NonNull SSHelveticaNeueTextView consommableQuantitesSaucesTextView,
      @NonNull SSHelveticaNeueBoldTextView consommableQuantitesTitleTextView,
      @NonNull SSHelveticaNeueBoldButton consommableQuantitesValiderButton) {
    this.rootView = rootView;
    this.consommableQuantitesBaguettesTextView = consommableQuantitesBaguettesTextView;
    this.consommableQuantitesCloseButton = consommableQuantitesCloseButton;
    this.consommableQuantitesContentLayout = consommableQuantitesContentLayout;
    this.consommableQuantitesSaucesTextView = consommableQuantitesSaucesTextView;
    this.consommableQuantitesTitleTextView = consommableQuantitesTitleTextView;
    this.consommableQuantitesValiderButton = consommableQuantitesValiderButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsommableQuantitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_ attributes have no parent to
    // take effect against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsommableQuantitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater build LayoutParams of the parent's
    // type for the root. It also keeps the returned view as the layout root, which bind relies on.
    View root = inflater.inflate(R.layout.view_consommable_quantites, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsommableQuantitesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // All six children are mandatory. A child hidden with GONE still counts as present, because
    // lookup goes by id and not by visibility.
    missingId: {
      id = R.id.consommableQuantitesBaguettesTextView;
      SSHelveticaNeueTextView consommableQuantitesBaguettesTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesBaguettesTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantitesCloseButton;
      AppCompatImageButton consommableQuantitesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesCloseButton == null) {
        break missingId;
      }

      id = R.id.consommableQuantitesContentLayout;
      LinearLayout consommableQuantitesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesContentLayout == null) {
        break missingId;
      }

      id = R.id.consommableQuantitesSaucesTextView;
      SSHelveticaNeueTextView consommableQuantitesSaucesTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesSaucesTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantitesTitleTextView;
      SSHelveticaNeueBoldTextView consommableQuantitesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesTitleTextView == null) {
        break missingId;
      }

      id = R.id.consommableQuantitesValiderButton;
      SSHelveticaNeueBoldButton consommableQuantitesValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (consommableQuantitesValiderButton == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the view passed to
      // bind has another root type.
      return new ViewConsommableQuantitesBinding((RelativeLayout) rootView,
          consommableQuantitesBaguettesTextView, consommableQuantitesCloseButton,
          consommableQuantitesContentLayout, consommableQuantitesSaucesTextView,
          consommableQuantitesTitleTextView, consommableQuantitesValiderButton);
    }
    // Reports only the first failing id. With the title and the validate button both missing, the
    // title's name appears, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
