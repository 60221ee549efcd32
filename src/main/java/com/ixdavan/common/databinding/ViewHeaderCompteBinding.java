/*
 * Gives typed access to the LinearLayout root of the view_header_compte layout and twelve of its
 * children, a mix of plain, bold and light SSHelveticaNeue text views, an SSLumiosBrushTextView,
 * image views and nested layouts. Inflation and binding share one path: each inflate overload
 * creates the tree and calls bind, which resolves every child by id in a fixed order and
 * constructs the binding only if all twelve are present. Because the fields are final and set
 * once, a caller that replaces the layout's views must bind again to get fresh references.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSLumiosBrushTextView;

public final class ViewHeaderCompteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout compteComeInLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView compteHeaderAccountTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView compteHeaderCagnotteTextView;

  @NonNull
  public final AppCompatImageView compteHeaderLogoMenu;

  @NonNull
  public final SSHelveticaNeueBoldTextView compteHeaderStatutTextView;

  @NonNull
  public final LinearLayout compteMySushiContentLayout;

  @NonNull
  public final ConstraintLayout compteMySushiLayout;

  @NonNull
  public final SSHelveticaNeueTextView compteMySushiName2TextView;

  @NonNull
  public final SSHelveticaNeueTextView compteMySushiNameTextView;

  @NonNull
  public final SSHelveticaNeueTextView compteMySushiPointsTextView;

  @NonNull
  public final ImageView compteMySushiStateImageView;

  @NonNull
  public final SSLumiosBrushTextView compteMySushiStateTextView;

  /**
   * Takes the root and the twelve children in the same order that bind finds them; it is private
   * so no instance can hold a null child.
   */
  private ViewHeaderCompteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout compteComeInLayout,
      @NonNull SSHelveticaNeueLightTextView compteHeaderAccountTextView,
      @NonNull SSHelveticaNeueBoldTextView compteHeaderCagnotteTextView,
      @NonNull AppCompatImageView compteHeaderLogoMenu,
      @NonNull SSHelveticaNeueBoldTextView compteHeaderStatutTextView,
      @NonNull LinearLayout compteMySushiContentLayout,
      @NonNull ConstraintLayout compteMySushiLayout,
      @NonNull SSHelveticaNeueTextView compteMySushiName2TextView,
      @NonNull SSHelveticaNeueTextView compteMySushiNameTextView,
      @NonNull SSHelveticaNeueTextView compteMySushiPointsTextView,
      @NonNull ImageView compteMySushiStateImageView,
      @NonNull SSLumiosBrushTextView compteMySushiStateTextView) {
    this.rootView = rootView;
    this.compteComeInLayout = compteComeInLayout;
    this.compteHeaderAccountTextView = compteHeaderAccountTextView;
    this.compteHeaderCagnotteTextView = compteHeaderCagnotteTextView;
    this.compteHeaderLogoMenu = compteHeaderLogoMenu;
    this.compteHeaderStatutTextView = compteHeaderStatutTextView;
    this.compteMySushiContentLayout = compteMySushiContentLayout;
    this.compteMySushiLayout = compteMySushiLayout;
    this.compteMySushiName2TextView = compteMySushiName2TextView;
    this.compteMySushiNameTextView = compteMySushiNameTextView;
    this.compteMySushiPointsTextView = compteMySushiPointsTextView;
    this.compteMySushiStateImageView = compteMySushiStateImageView;
    this.compteMySushiStateTextView = compteMySushiStateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCompteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, so its layout
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root itself is returned and can be cast in bind;
    // attaching, when asked for, is done separately.
    View root = inflater.inflate(R.layout.view_header_compte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCompteBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; it is left at the failing id when the block is exited early,
    // so the error message can name it.
    int id;
    // Lookups run top to bottom and the first null breaks out; a layout lacking both
    // compteHeaderLogoMenu and compteMySushiLayout reports only compteHeaderLogoMenu, the fourth
    // lookup, and later ids are never tried.
    missingId: {
      id = R.id.compteComeInLayout;
      LinearLayout compteComeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteComeInLayout == null) {
        break missingId;
      }

      id = R.id.compteHeaderAccountTextView;
      // A view found under this id but of another class fails here with ClassCastException, not
      // through the missing-id path.
      SSHelveticaNeueLightTextView compteHeaderAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteHeaderAccountTextView == null) {
        break missingId;
      }

      id = R.id.compteHeaderCagnotteTextView;
      SSHelveticaNeueBoldTextView compteHeaderCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteHeaderCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.compteHeaderLogoMenu;
      AppCompatImageView compteHeaderLogoMenu = ViewBindings.findChildViewById(rootView, id);
      if (compteHeaderLogoMenu == null) {
        break missingId;
      }

      id = R.id.compteHeaderStatutTextView;
      SSHelveticaNeueBoldTextView compteHeaderStatutTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteHeaderStatutTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiContentLayout;
      LinearLayout compteMySushiContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiContentLayout == null) {
        break missingId;
      }

      id = R.id.compteMySushiLayout;
      // compteMySushiLayout and compteMySushiContentLayout are both required ids; removing either
      // from the layout file makes every bind call throw.
      ConstraintLayout compteMySushiLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiLayout == null) {
        break missingId;
      }

      id = R.id.compteMySushiName2TextView;
      SSHelveticaNeueTextView compteMySushiName2TextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiName2TextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiNameTextView;
      SSHelveticaNeueTextView compteMySushiNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiNameTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiPointsTextView;
      SSHelveticaNeueTextView compteMySushiPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiPointsTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiStateImageView;
      ImageView compteMySushiStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiStateImageView == null) {
        break missingId;
      }

      id = R.id.compteMySushiStateTextView;
      SSLumiosBrushTextView compteMySushiStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiStateTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twelve lookups pass, so a missing child is
      // reported before a wrong root type.
      return new ViewHeaderCompteBinding((LinearLayout) rootView, compteComeInLayout,
          compteHeaderAccountTextView, compteHeaderCagnotteTextView, compteHeaderLogoMenu,
          compteHeaderStatutTextView, compteMySushiContentLayout, compteMySushiLayout,
          compteMySushiName2TextView, compteMySushiNameTextView, compteMySushiPointsTextView,
          compteMySushiStateImageView, compteMySushiStateTextView);
    }
    // getResourceName resolves the int id to its full package:type/entry name, ending for example
    // in id/compteMySushiStateTextView when the last lookup fails; it is called on rootView's
    // resources, which must know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers catching binding failures
    // must expect that type rather than a layout-specific exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
