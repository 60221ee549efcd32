/*
 * Holds typed references to the views of R.layout.fragment_reset_password, with a RelativeLayout
 * as root. inflate builds the tree and calls bind, which looks up eight child views by id in a
 * fixed order and passes them to the private constructor. bind either returns an instance with
 * every field set or throws, naming the first id it could not find.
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

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;

/**
 * Final, with a private constructor reached only from bind, so an instance always has every view
 * present.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSEditText resetPasswordConfirmationEditText;

  @NonNull
  public final TextInputLayout resetPasswordConfirmationTextInputLayout;

  @NonNull
  public final LinearLayout resetPasswordContentLayout;

  @NonNull
  public final SSHelveticaNeueButton resetPasswordIgnoreButton;

  @NonNull
  public final SSEditText resetPasswordPasswordEditText;

  @NonNull
  public final TextInputLayout resetPasswordPasswordTextInputLayout;

  @NonNull
  public final ImageView resetPasswordSpinnerImageView;

  @NonNull
  public final SSHelveticaNeueBoldButton resetPasswordValidateButton;

  /**
   * Called only from bind. Two parameter pairs share a type (SSEditText and TextInputLayout), so
   * swapping the password and confirmation arguments would still compile; the order must match the
   * call in bind.
   */
  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull SSEditText resetPasswordConfirmationEditText,
      @NonNull TextInputLayout resetPasswordConfirmationTextInputLayout,
      @NonNull LinearLayout resetPasswordContentLayout,
      @NonNull SSHelveticaNeueButton resetPasswordIgnoreButton,
      @NonNull SSEditText resetPasswordPasswordEditText,
      @NonNull TextInputLayout resetPasswordPasswordTextInputLayout,
      @NonNull ImageView resetPasswordSpinnerImageView,
      @NonNull SSHelveticaNeueBoldButton resetPasswordValidateButton) {
    this.rootView = rootView;
    this.resetPasswordConfirmationEditText = resetPasswordConfirmationEditText;
    this.resetPasswordConfirmationTextInputLayout = resetPasswordConfirmationTextInputLayout;
    this.resetPasswordContentLayout = resetPasswordContentLayout;
    this.resetPasswordIgnoreButton = resetPasswordIgnoreButton;
    this.resetPasswordPasswordEditText = resetPasswordPasswordEditText;
    this.resetPasswordPasswordTextInputLayout = resetPasswordPasswordTextInputLayout;
    this.resetPasswordSpinnerImageView = resetPasswordSpinnerImageView;
    this.resetPasswordValidateButton = resetPasswordValidateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout parameters come from defaults rather than from a
   * container.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to compute layout parameters. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, otherwise the cast at the constructor call throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it holds the id that was not found.
    int id;
    missingId: {
      // findChildViewById returns null for an absent id, which breaks out of the block; a view of
      // another class throws ClassCastException on assignment instead.
      id = R.id.resetPasswordConfirmationEditText;
      SSEditText resetPasswordConfirmationEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationEditText == null) {
        break missingId;
      }

      id = R.id.resetPasswordConfirmationTextInputLayout;
      TextInputLayout resetPasswordConfirmationTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordContentLayout;
      LinearLayout resetPasswordContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordContentLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordIgnoreButton;
      SSHelveticaNeueButton resetPasswordIgnoreButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordIgnoreButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordPasswordEditText;
      SSEditText resetPasswordPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordPasswordEditText == null) {
        break missingId;
      }

      id = R.id.resetPasswordPasswordTextInputLayout;
      TextInputLayout resetPasswordPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordSpinnerImageView;
      ImageView resetPasswordSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSpinnerImageView == null) {
        break missingId;
      }

      id = R.id.resetPasswordValidateButton;
      SSHelveticaNeueBoldButton resetPasswordValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordValidateButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentResetPasswordBinding((RelativeLayout) rootView,
          resetPasswordConfirmationEditText, resetPasswordConfirmationTextInputLayout,
          resetPasswordContentLayout, resetPasswordIgnoreButton, resetPasswordPasswordEditText,
          resetPasswordPasswordTextInputLayout, resetPasswordSpinnerImageView,
          resetPasswordValidateButton);
    }
    // Runs only after a break. If, for example, both TextInputLayouts are missing, lookups stop at
    // the confirmation one, which comes first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
