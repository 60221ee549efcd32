/*
 * Binds the adapter_account_header layout, whose top view is a LinearLayout, to eight typed
 * children. inflate creates the tree and passes its root to bind. bind looks up the children in
 * declaration order and either builds the binding or throws, naming the first id it could not
 * find. All fields are final and set once by the private constructor, so a binding never changes
 * after bind returns. Each field points into the same tree that getRoot returns, and bind needs
 * that tree's top view to be a LinearLayout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountHeaderBinding implements ViewBinding {
  /**
   * Top view of the tree, typed as LinearLayout because bind casts the view it was given. getRoot
   * returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProTextView compteHeaderNameTextView;

  @NonNull
  public final SofiaProTextView compteMySushiCagnotteTextView;

  /**
   * One of two LinearLayouts in this binding: this one is looked up by id, while the other is the
   * root itself.
   */
  @NonNull
  public final LinearLayout compteMySushiContentLayout;

  @NonNull
  public final SofiaProTextView compteMySushiIdTextView;

  /**
   * Found by id like the other children, and distinct from rootView, which is a LinearLayout
   * rather than a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout compteMySushiLayout;

  @NonNull
  public final AppCompatImageView compteMySushiStateImageView;

  @NonNull
  public final SofiaProTextView compteMySushiTitleTextView;

  @NonNull
  public final SofiaProTextView compteNbPointsTextView;

  /**
   * Called only from bind once all eight lookups have returned views, so none of the stored
   * references is null.
   */
  private AdapterAccountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProTextView compteHeaderNameTextView,
      @NonNull SofiaProTextView compteMySushiCagnotteTextView,
      @NonNull LinearLayout compteMySushiContentLayout,
      @NonNull SofiaProTextView compteMySushiIdTextView,
      @NonNull ConstraintLayout compteMySushiLayout,
      @NonNull AppCompatImageView compteMySushiStateImageView,
      @NonNull SofiaProTextView compteMySushiTitleTextView,
      @NonNull SofiaProTextView compteNbPointsTextView) {
    this.rootView = rootView;
    this.compteHeaderNameTextView = compteHeaderNameTextView;
    this.compteMySushiCagnotteTextView = compteMySushiCagnotteTextView;
    this.compteMySushiContentLayout = compteMySushiContentLayout;
    this.compteMySushiIdTextView = compteMySushiIdTextView;
    this.compteMySushiLayout = compteMySushiLayout;
    this.compteMySushiStateImageView = compteMySushiStateImageView;
    this.compteMySushiTitleTextView = compteMySushiTitleTextView;
    this.compteNbPointsTextView = compteNbPointsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes produce no
   * LayoutParams until the view is added to a container.
   */
  @NonNull
  public static AdapterAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the LinearLayout root for bind rather than
   * parent. The parent, when given, still shapes the root's LayoutParams. attachToParent true with
   * a null parent fails at addView.
   */
  @NonNull
  public static AdapterAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from adapter_account_header. The lookups search under rootView, and
   * the final cast requires rootView to be a LinearLayout, otherwise a ClassCastException is
   * thrown.
   */
  @NonNull
  public static AdapterAccountHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Example: if the first three views exist but compteMySushiIdTextView does not, id holds
    // R.id.compteMySushiIdTextView when break exits. The exception names it, and the last four
    // lookups never happen.
    missingId: {
      id = R.id.compteHeaderNameTextView;
      SofiaProTextView compteHeaderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteHeaderNameTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiCagnotteTextView;
      SofiaProTextView compteMySushiCagnotteTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiCagnotteTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiContentLayout;
      LinearLayout compteMySushiContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiContentLayout == null) {
        break missingId;
      }

      id = R.id.compteMySushiIdTextView;
      SofiaProTextView compteMySushiIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiIdTextView == null) {
        break missingId;
      }

      id = R.id.compteMySushiLayout;
      ConstraintLayout compteMySushiLayout = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiLayout == null) {
        break missingId;
      }

      id = R.id.compteMySushiStateImageView;
      // The generic lookup result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException instead of breaking out.
      AppCompatImageView compteMySushiStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiStateImageView == null) {
        break missingId;
      }

      id = R.id.compteMySushiTitleTextView;
      SofiaProTextView compteMySushiTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteMySushiTitleTextView == null) {
        break missingId;
      }

      id = R.id.compteNbPointsTextView;
      SofiaProTextView compteNbPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteNbPointsTextView == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The order of the checks above fixes which id is
      // reported if several are missing at once.
      return new AdapterAccountHeaderBinding((LinearLayout) rootView, compteHeaderNameTextView,
          compteMySushiCagnotteTextView, compteMySushiContentLayout, compteMySushiIdTextView,
          compteMySushiLayout, compteMySushiStateImageView, compteMySushiTitleTextView,
          compteNbPointsTextView);
    }
    // Resolves the numeric id to its package:type/name string, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
