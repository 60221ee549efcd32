/*
 * Binds the adapter_services layout, a LinearLayout root holding four numbered slots, each made of
 * a layout, an icon text view and a name text view that share the slot's digit. inflate creates
 * the tree and passes it to bind, which resolves all twelve children by id and only then builds
 * the instance, so no field of a returned binding is null. The fields are public and final, so
 * callers reach a slot's views directly by number, and a binding always refers to the tree it was
 * bound from.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

public final class AdapterServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Slot layouts 1 to 4; the digit in each name matches the icon and name views of the same slot.
   */
  @NonNull
  public final LinearLayout prestation1Layout;

  @NonNull
  public final LinearLayout prestation2Layout;

  @NonNull
  public final LinearLayout prestation3Layout;

  @NonNull
  public final LinearLayout prestation4Layout;

  /**
   * Icon text views, one per slot, in the same 1 to 4 order as the layouts.
   */
  @NonNull
  public final SSIcomoonTextView prestationIcone1TextView;

  @NonNull
  public final SSIcomoonTextView prestationIcone2TextView;

  @NonNull
  public final SSIcomoonTextView prestationIcone3TextView;

  @NonNull
  public final SSIcomoonTextView prestationIcone4TextView;

  /**
   * Name text views, one per slot, again numbered 1 to 4.
   */
  @NonNull
  public final SSHelveticaNeueTextView prestationName1TextView;

  @NonNull
  public final SSHelveticaNeueTextView prestationName2TextView;

  @NonNull
  public final SSHelveticaNeueTextView prestationName3TextView;

  @NonNull
  public final SSHelveticaNeueTextView prestationName4TextView;

  /**
   * Takes the root plus twelve children grouped by kind; only bind calls it, after each argument
   * has been checked.
   */
  private AdapterServicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prestation1Layout, @NonNull LinearLayout prestation2Layout,
      @NonNull LinearLayout prestation3Layout, @NonNull LinearLayout prestation4Layout,
      @NonNull SSIcomoonTextView prestationIcone1TextView,
      @NonNull SSIcomoonTextView prestationIcone2TextView,
      @NonNull SSIcomoonTextView prestationIcone3TextView,
      @NonNull SSIcomoonTextView prestationIcone4TextView,
      @NonNull SSHelveticaNeueTextView prestationName1TextView,
      @NonNull SSHelveticaNeueTextView prestationName2TextView,
      @NonNull SSHelveticaNeueTextView prestationName3TextView,
      @NonNull SSHelveticaNeueTextView prestationName4TextView) {
    this.rootView = rootView;
    this.prestation1Layout = prestation1Layout;
    this.prestation2Layout = prestation2Layout;
    this.prestation3Layout = prestation3Layout;
    this.prestation4Layout = prestation4Layout;
    this.prestationIcone1TextView = prestationIcone1TextView;
    this.prestationIcone2TextView = prestationIcone2TextView;
    this.prestationIcone3TextView = prestationIcone3TextView;
    this.prestationIcone4TextView = prestationIcone4TextView;
    this.prestationName1TextView = prestationName1TextView;
    this.prestationName2TextView = prestationName2TextView;
    this.prestationName3TextView = prestationName3TextView;
    this.prestationName4TextView = prestationName4TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params, since the inflater
    // has no container to derive them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by addView below, which throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks go by kind, not by slot: all four layouts, then all four icons, then all four names.
    missingId: {
      id = R.id.prestation1Layout;
      LinearLayout prestation1Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestation1Layout == null) {
        break missingId;
      }

      id = R.id.prestation2Layout;
      LinearLayout prestation2Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestation2Layout == null) {
        break missingId;
      }

      id = R.id.prestation3Layout;
      LinearLayout prestation3Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestation3Layout == null) {
        break missingId;
      }

      id = R.id.prestation4Layout;
      LinearLayout prestation4Layout = ViewBindings.findChildViewById(rootView, id);
      if (prestation4Layout == null) {
        break missingId;
      }

      // With prestationIcone2TextView and prestationName1TextView both absent, this icon check
      // fails first, so the error names the icon view even though its slot number is higher.
      id = R.id.prestationIcone1TextView;
      SSIcomoonTextView prestationIcone1TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationIcone1TextView == null) {
        break missingId;
      }

      id = R.id.prestationIcone2TextView;
      SSIcomoonTextView prestationIcone2TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationIcone2TextView == null) {
        break missingId;
      }

      id = R.id.prestationIcone3TextView;
      SSIcomoonTextView prestationIcone3TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationIcone3TextView == null) {
        break missingId;
      }

      id = R.id.prestationIcone4TextView;
      SSIcomoonTextView prestationIcone4TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationIcone4TextView == null) {
        break missingId;
      }

      id = R.id.prestationName1TextView;
      SSHelveticaNeueTextView prestationName1TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationName1TextView == null) {
        break missingId;
      }

      id = R.id.prestationName2TextView;
      SSHelveticaNeueTextView prestationName2TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationName2TextView == null) {
        break missingId;
      }

      id = R.id.prestationName3TextView;
      SSHelveticaNeueTextView prestationName3TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationName3TextView == null) {
        break missingId;
      }

      id = R.id.prestationName4TextView;
      SSHelveticaNeueTextView prestationName4TextView = ViewBindings.findChildViewById(rootView, id);
      if (prestationName4TextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's grouped order; swapping two of the same type would
      // still compile but bind the wrong slot.
      return new AdapterServicesBinding((LinearLayout) rootView, prestation1Layout,
          prestation2Layout, prestation3Layout, prestation4Layout, prestationIcone1TextView,
          prestationIcone2TextView, prestationIcone3TextView, prestationIcone4TextView,
          prestationName1TextView, prestationName2TextView, prestationName3TextView,
          prestationName4TextView);
    }
    // The numeric id becomes a package:type/entry name, so a missing fourth-slot name view is
    // reported as id/prestationName4TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
