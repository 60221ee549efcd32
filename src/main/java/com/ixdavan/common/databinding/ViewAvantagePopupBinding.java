/*
 * Gives typed access to the views of the view_avantage_popup layout. The two inflate methods build
 * the view tree and hand it to bind, which looks up six child views by id, casts each one to its
 * declared class, and passes them with the root to the private constructor. The root must be a
 * LinearLayout and every listed id must be present below it, or bind fails before any binding
 * exists. The resulting object holds only these references, and its fields never change after
 * construction.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewAvantagePopupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so callers attach or show the popup through that
   * method rather than this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton avantagePopupCloseButton;

  @NonNull
  public final SSHelveticaNeueTextView avantagePopupDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueTextView avantagePopupInstructionTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView avantagePopupNameTextView;

  @NonNull
  public final LinearLayout avantagePopupVoucherLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView avantagePopupVoucherTextView;

  private ViewAvantagePopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton avantagePopupCloseButton,
      @NonNull SSHelveticaNeueTextView avantagePopupDescriptionTextView,
      @NonNull SSHelveticaNeueTextView avantagePopupInstructionTextView,
      @NonNull SSHelveticaNeueMediumTextView avantagePopupNameTextView,
      @NonNull LinearLayout avantagePopupVoucherLayout,
      @NonNull SSHelveticaNeueLightTextView avantagePopupVoucherTextView) {
    this.rootView = rootView;
    this.avantagePopupCloseButton = avantagePopupCloseButton;
    this.avantagePopupDescriptionTextView = avantagePopupDescriptionTextView;
    this.avantagePopupInstructionTextView = avantagePopupInstructionTextView;
    this.avantagePopupNameTextView = avantagePopupNameTextView;
    this.avantagePopupVoucherLayout = avantagePopupVoucherLayout;
    this.avantagePopupVoucherTextView = avantagePopupVoucherTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout parameters from a container and is
   * left unattached.
   */
  @NonNull
  public static ViewAvantagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvantagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // attachToRoot is false here and attaching is done just below, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.view_avantage_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvantagePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was not found. The lookups run in the same order the constructor
    // takes its arguments.
    missingId: {
      id = R.id.avantagePopupCloseButton;
      AppCompatImageButton avantagePopupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupCloseButton == null) {
        break missingId;
      }

      id = R.id.avantagePopupDescriptionTextView;
      SSHelveticaNeueTextView avantagePopupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.avantagePopupInstructionTextView;
      SSHelveticaNeueTextView avantagePopupInstructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupInstructionTextView == null) {
        break missingId;
      }

      id = R.id.avantagePopupNameTextView;
      SSHelveticaNeueMediumTextView avantagePopupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupNameTextView == null) {
        break missingId;
      }

      id = R.id.avantagePopupVoucherLayout;
      LinearLayout avantagePopupVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupVoucherLayout == null) {
        break missingId;
      }

      id = R.id.avantagePopupVoucherTextView;
      SSHelveticaNeueLightTextView avantagePopupVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (avantagePopupVoucherTextView == null) {
        break missingId;
      }

      return new ViewAvantagePopupBinding((LinearLayout) rootView, avantagePopupCloseButton,
          avantagePopupDescriptionTextView, avantagePopupInstructionTextView, avantagePopupNameTextView,
          avantagePopupVoucherLayout, avantagePopupVoucherTextView);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // names the missing view. For example, a layout without the close button yields the entry
    // avantagePopupCloseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
