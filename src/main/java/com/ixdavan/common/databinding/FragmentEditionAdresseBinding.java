/*
 * Gives typed, final references to the views of the fragment_edition_adresse layout, so callers
 * can reach them without doing their own id lookups. Both inflate overloads inflate that layout
 * and hand its root to bind. bind can also be called directly on a view that is already inflated.
 * It finds each of the twelve child views by id and passes them, with the root, to the private
 * constructor. A binding is only built when every view is found, so none of the public fields is
 * ever null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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

public final class FragmentEditionAdresseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root view to ConstraintLayout, so the
   * layout's top view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView adresseTextView;

  @NonNull
  public final SofiaProButton aliasButton;

  @NonNull
  public final ConstraintLayout aliasLayout;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final SofiaProEditText dataEditText;

  @NonNull
  public final SofiaProTextView dataErrorTextView;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final SofiaProTextView selectedAliasTextView;

  @NonNull
  public final LinearLayout selectedAliasTypeLayout;

  @NonNull
  public final AppCompatImageView selectedAliasTypePictoImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null and is
   * simply stored.
   */
  private FragmentEditionAdresseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView adresseTextView, @NonNull SofiaProButton aliasButton,
      @NonNull ConstraintLayout aliasLayout, @NonNull ImageButton backImageButton,
      @NonNull SofiaProButton cancelButton, @NonNull SofiaProEditText dataEditText,
      @NonNull SofiaProTextView dataErrorTextView, @NonNull SofiaProButton saveButton,
      @NonNull SofiaProTextView selectedAliasTextView,
      @NonNull LinearLayout selectedAliasTypeLayout,
      @NonNull AppCompatImageView selectedAliasTypePictoImageView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.adresseTextView = adresseTextView;
    this.aliasButton = aliasButton;
    this.aliasLayout = aliasLayout;
    this.backImageButton = backImageButton;
    this.cancelButton = cancelButton;
    this.dataEditText = dataEditText;
    this.dataErrorTextView = dataErrorTextView;
    this.saveButton = saveButton;
    this.selectedAliasTextView = selectedAliasTextView;
    this.selectedAliasTypeLayout = selectedAliasTypeLayout;
    this.selectedAliasTypePictoImageView = selectedAliasTypePictoImageView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root that was passed to bind. The public fields all point to views found beneath
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentEditionAdresseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attach false, so it can still supply layout params for the
   * root. The attaching itself is done separately below.
   */
  @NonNull
  public static FragmentEditionAdresseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edition_adresse, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required id in a fixed order and stops at the first
   * one not found.
   */
  @NonNull
  public static FragmentEditionAdresseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable still holds the id that
      // failed. Example: if adresseTextView is found but aliasButton is not, id equals
      // R.id.aliasButton when the block is left.
      id = R.id.adresseTextView;
      SofiaProTextView adresseTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseTextView == null) {
        break missingId;
      }

      id = R.id.aliasButton;
      SofiaProButton aliasButton = ViewBindings.findChildViewById(rootView, id);
      if (aliasButton == null) {
        break missingId;
      }

      id = R.id.aliasLayout;
      ConstraintLayout aliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliasLayout == null) {
        break missingId;
      }

      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      SofiaProButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dataEditText;
      SofiaProEditText dataEditText = ViewBindings.findChildViewById(rootView, id);
      if (dataEditText == null) {
        break missingId;
      }

      id = R.id.dataErrorTextView;
      SofiaProTextView dataErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataErrorTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedAliasTextView;
      SofiaProTextView selectedAliasTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAliasTextView == null) {
        break missingId;
      }

      id = R.id.selectedAliasTypeLayout;
      LinearLayout selectedAliasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedAliasTypeLayout == null) {
        break missingId;
      }

      id = R.id.selectedAliasTypePictoImageView;
      AppCompatImageView selectedAliasTypePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAliasTypePictoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new FragmentEditionAdresseBinding((ConstraintLayout) rootView, adresseTextView,
          aliasButton, aliasLayout, backImageButton, cancelButton, dataEditText, dataErrorTextView,
          saveButton, selectedAliasTextView, selectedAliasTypeLayout,
          selectedAliasTypePictoImageView, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An
    // unchecked NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
