/*
 * Inflates or wraps the fragment_zone_confirmation layout, whose root is a ScrollView holding a
 * LinearLayout content view, two buttons, an image close button and two text views. inflate builds
 * the tree and always passes it to bind. bind looks up the six children under the root in order,
 * throws on the first id it cannot find, and otherwise builds the binding through the private
 * constructor. Every public field is final and non-null once a binding exists, and getRoot returns
 * the ScrollView.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentZoneConfirmationBinding implements ViewBinding {
  /**
   * Unlike the welcome bindings, this root is a ScrollView, and getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SofiaProButton zoneConfirmationBoutiqueButton;

  @NonNull
  public final AppCompatImageButton zoneConfirmationCloseButton;

  @NonNull
  public final SofiaProTextView zoneConfirmationMessageTextView;

  @NonNull
  public final SofiaProButton zoneConfirmationNoThankYouButton;

  @NonNull
  public final SofiaProTextView zoneConfirmationTitleTextView;

  private FragmentZoneConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull SofiaProButton zoneConfirmationBoutiqueButton,
      @NonNull AppCompatImageButton zoneConfirmationCloseButton,
      @NonNull SofiaProTextView zoneConfirmationMessageTextView,
      @NonNull SofiaProButton zoneConfirmationNoThankYouButton,
      @NonNull SofiaProTextView zoneConfirmationTitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.zoneConfirmationBoutiqueButton = zoneConfirmationBoutiqueButton;
    this.zoneConfirmationCloseButton = zoneConfirmationCloseButton;
    this.zoneConfirmationMessageTextView = zoneConfirmationMessageTextView;
    this.zoneConfirmationNoThankYouButton = zoneConfirmationNoThankYouButton;
    this.zoneConfirmationTitleTextView = zoneConfirmationTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The caller gets a detached ScrollView and must place it in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added by
    // addView below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_zone_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneConfirmationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The id name contentLayout also appears in the welcome1 layout, where it is a
      // ConstraintLayout. Here the search covers only this root's subtree, and the result is cast
      // to LinearLayout on assignment, so a different widget class under this id throws a
      // ClassCastException.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationBoutiqueButton;
      SofiaProButton zoneConfirmationBoutiqueButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationBoutiqueButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationCloseButton;
      // The close button is an AppCompatImageButton rather than one of the text-styled buttons.
      // Its lookup follows the same rule: a null result ends the block with this id recorded.
      AppCompatImageButton zoneConfirmationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationCloseButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationMessageTextView;
      SofiaProTextView zoneConfirmationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationMessageTextView == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationNoThankYouButton;
      SofiaProButton zoneConfirmationNoThankYouButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationNoThankYouButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationTitleTextView;
      SofiaProTextView zoneConfirmationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationTitleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the bound view to be a
      // ScrollView, so passing a view from another layout throws a ClassCastException even if the
      // ids happen to match.
      return new FragmentZoneConfirmationBinding((ScrollView) rootView, contentLayout,
          zoneConfirmationBoutiqueButton, zoneConfirmationCloseButton,
          zoneConfirmationMessageTextView, zoneConfirmationNoThankYouButton,
          zoneConfirmationTitleTextView);
    }
    // id names the first lookup that failed. If zoneConfirmationMessageTextView is missing, the
    // content layout and both earlier buttons are found, the message lookup breaks out, and its
    // resource name is appended to the NullPointerException text while the remaining two views are
    // never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
