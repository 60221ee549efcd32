/*
 * Binds the create-account layout to typed, non-null fields, so calling code can reach each widget
 * without searching the tree again. Both inflate methods build the tree from
 * R.layout.fragment_authentication_create_account and pass its root to bind. bind looks up the
 * twenty-six required child views by id in a fixed order, then hands them to the private
 * constructor together with the root cast to ConstraintLayout. If any view is missing, bind stops
 * at the first gap and throws a NullPointerException that names that id. So a binding that is
 * returned has every field set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProBaseTextView;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.view.CustomPhoneInputLayout;

/**
 * Holds one reference per required view plus the root; all fields are final and are set once in
 * the constructor, so the binding does not follow later changes to the view tree.
 */
public final class FragmentAuthenticationCreateAccountBinding implements ViewBinding {
  /**
   * The inflated or bound top-level view; getRoot returns it, and bind gets it by casting the view
   * it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton authenticationBackImageButton;

  @NonNull
  public final SofiaProEditText authenticationBirthdateEditText;

  /**
   * Typed as plain View because the lookup only needs View; no more specific widget class is asked
   * of this id.
   */
  @NonNull
  public final View authenticationBirthdateOverlayView;

  @NonNull
  public final SofiaProButton authenticationCreateAccountButton;

  @NonNull
  public final SofiaProEditText authenticationEmailEditText;

  @NonNull
  public final SofiaProTextView authenticationEmailErrorTextView;

  @NonNull
  public final LinearLayout authenticationEmailOptinLayout;

  @NonNull
  public final ImageButton authenticationEmailOptinSwitchButton;

  @NonNull
  public final SofiaProTextView authenticationEmailOptinTextView;

  @NonNull
  public final SofiaProEditText authenticationFirstnameEditText;

  @NonNull
  public final SofiaProTextView authenticationFooterTextView;

  @NonNull
  public final SofiaProEditText authenticationLastnameEditText;

  @NonNull
  public final LinearLayout authenticationOptinLayout;

  @NonNull
  public final ImageButton authenticationOptinSwitchImageButton;

  @NonNull
  public final SofiaProTextView authenticationOptinTextView;

  @NonNull
  public final ConstraintLayout authenticationPasswordCheckLayout;

  @NonNull
  public final SofiaProBaseTextView authenticationPasswordCheckTextView;

  @NonNull
  public final SofiaProEditText authenticationPasswordEditText;

  @NonNull
  public final CustomPhoneInputLayout authenticationPhoneInputLayout;

  @NonNull
  public final ScrollView authenticationScrollView;

  @NonNull
  public final LinearLayout authenticationSmsLayout;

  @NonNull
  public final ImageButton authenticationSmsSwitchButton;

  @NonNull
  public final SofiaProTextView authenticationSmsTextView;

  @NonNull
  public final SofiaProTextView authenticationSubtitleTextView;

  @NonNull
  public final SofiaProTextView authenticationTitleTextView;

  @NonNull
  public final ImageButton showPasswordButton;

  private FragmentAuthenticationCreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton authenticationBackImageButton,
      @NonNull SofiaProEditText authenticationBirthdateEditText,
      @NonNull View authenticationBirthdateOverlayView,
      @NonNull SofiaProButton authenticationCreateAccountButton,
      @NonNull SofiaProEditText authenticationEmailEditText,
      @NonNull SofiaProTextView authenticationEmailErrorTextView,
      @NonNull LinearLayout authenticationEmailOptinLayout,
      @NonNull ImageButton authenticationEmailOptinSwitchButton,
      @NonNull SofiaProTextView authenticationEmailOptinTextView,
      @NonNull SofiaProEditText authenticationFirstnameEditText,
      @NonNull SofiaProTextView authenticationFooterTextView,
      @NonNull SofiaProEditText authenticationLastnameEditText,
      @NonNull LinearLayout authenticationOptinLayout,
      @NonNull ImageButton authenticationOptinSwitchImageButton,
      @NonNull SofiaProTextView authenticationOptinTextView,
      @NonNull ConstraintLayout authenticationPasswordCheckLayout,
      @NonNull SofiaProBaseTextView authenticationPasswordCheckTextView,
      @NonNull SofiaProEditText authenticationPasswordEditText,
      @NonNull CustomPhoneInputLayout authenticationPhoneInputLayout,
      @NonNull ScrollView authenticationScrollView, @NonNull LinearLayout authenticationSmsLayout,
      @NonNull ImageButton authenticationSmsSwitchButton,
      @NonNull SofiaProTextView authenticationSmsTextView,
      @NonNull SofiaProTextView authenticationSubtitleTextView,
      @NonNull SofiaProTextView authenticationTitleTextView,
      @NonNull ImageButton showPasswordButton) {
    // Plain field copies in parameter order; a new view added to the layout must be added here, to
    // the parameter list and to bind, in matching positions.
    this.rootView = rootView;
    this.authenticationBackImageButton = authenticationBackImageButton;
    this.authenticationBirthdateEditText = authenticationBirthdateEditText;
    this.authenticationBirthdateOverlayView = authenticationBirthdateOverlayView;
    this.authenticationCreateAccountButton = authenticationCreateAccountButton;
    this.authenticationEmailEditText = authenticationEmailEditText;
    this.authenticationEmailErrorTextView = authenticationEmailErrorTextView;
    this.authenticationEmailOptinLayout = authenticationEmailOptinLayout;
    this.authenticationEmailOptinSwitchButton = authenticationEmailOptinSwitchButton;
    this.authenticationEmailOptinTextView = authenticationEmailOptinTextView;
    this.authenticationFirstnameEditText = authenticationFirstnameEditText;
    this.authenticationFooterTextView = authenticationFooterTextView;
    this.authenticationLastnameEditText = authenticationLastnameEditText;
    this.authenticationOptinLayout = authenticationOptinLayout;
    this.authenticationOptinSwitchImageButton = authenticationOptinSwitchImageButton;
    this.authenticationOptinTextView = authenticationOptinTextView;
    this.authenticationPasswordCheckLayout = authenticationPasswordCheckLayout;
    this.authenticationPasswordCheckTextView = authenticationPasswordCheckTextView;
    this.authenticationPasswordEditText = authenticationPasswordEditText;
    this.authenticationPhoneInputLayout = authenticationPhoneInputLayout;
    this.authenticationScrollView = authenticationScrollView;
    this.authenticationSmsLayout = authenticationSmsLayout;
    this.authenticationSmsSwitchButton = authenticationSmsSwitchButton;
    this.authenticationSmsTextView = authenticationSmsTextView;
    this.authenticationSubtitleTextView = authenticationSubtitleTextView;
    this.authenticationTitleTextView = authenticationTitleTextView;
    this.showPasswordButton = showPasswordButton;
  }

  /**
   * Covariant override of ViewBinding.getRoot, narrowing the return type to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: with parent null, the root gets no layout params from
   * a container and stays detached, and the caller must attach it, for example by returning
   * getRoot from a fragment.
   */
  @NonNull
  public static FragmentAuthenticationCreateAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null with false is the only valid pairing here, because the three-argument form
    // dereferences parent when attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
   * NullPointerException; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentAuthenticationCreateAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent still
    // supplies layout params for the root while the attach step is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_authentication_create_account, parent, false);
    // Attaching after inflation, instead of letting the inflater do it, keeps root pointing at the
    // layout's own top view, which bind needs rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id in the inflated layout surfaces here as the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Also usable on a tree that is already inflated, such as a fragment's view; rootView must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException once every lookup has
   * passed.
   */
  @NonNull
  public static FragmentAuthenticationCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw after it, and the success
    // path leaves only through the return at its end, so the throw is reached only with a missing
    // id.
    missingId: {
      // Lookups run in a fixed order, and the first null wins: if both the email field and
      // showPasswordButton were absent, the error would name only the email field's id.
      id = R.id.authenticationBackImageButton;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // this id; the result is typed through the local variable, so a view of another class under
      // this id fails with ClassCastException, not null.
      ImageButton authenticationBackImageButton = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent view; later lookups are skipped, so only one missing id is ever
      // reported.
      if (authenticationBackImageButton == null) {
        break missingId;
      }

      id = R.id.authenticationBirthdateEditText;
      SofiaProEditText authenticationBirthdateEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBirthdateEditText == null) {
        break missingId;
      }

      id = R.id.authenticationBirthdateOverlayView;
      View authenticationBirthdateOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationBirthdateOverlayView == null) {
        break missingId;
      }

      id = R.id.authenticationCreateAccountButton;
      SofiaProButton authenticationCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.authenticationEmailEditText;
      SofiaProEditText authenticationEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailEditText == null) {
        break missingId;
      }

      id = R.id.authenticationEmailErrorTextView;
      SofiaProTextView authenticationEmailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailErrorTextView == null) {
        break missingId;
      }

      id = R.id.authenticationEmailOptinLayout;
      LinearLayout authenticationEmailOptinLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailOptinLayout == null) {
        break missingId;
      }

      id = R.id.authenticationEmailOptinSwitchButton;
      ImageButton authenticationEmailOptinSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailOptinSwitchButton == null) {
        break missingId;
      }

      id = R.id.authenticationEmailOptinTextView;
      SofiaProTextView authenticationEmailOptinTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationEmailOptinTextView == null) {
        break missingId;
      }

      id = R.id.authenticationFirstnameEditText;
      SofiaProEditText authenticationFirstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFirstnameEditText == null) {
        break missingId;
      }

      id = R.id.authenticationFooterTextView;
      SofiaProTextView authenticationFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFooterTextView == null) {
        break missingId;
      }

      id = R.id.authenticationLastnameEditText;
      SofiaProEditText authenticationLastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLastnameEditText == null) {
        break missingId;
      }

      id = R.id.authenticationOptinLayout;
      LinearLayout authenticationOptinLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationOptinLayout == null) {
        break missingId;
      }

      id = R.id.authenticationOptinSwitchImageButton;
      ImageButton authenticationOptinSwitchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationOptinSwitchImageButton == null) {
        break missingId;
      }

      id = R.id.authenticationOptinTextView;
      SofiaProTextView authenticationOptinTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationOptinTextView == null) {
        break missingId;
      }

      id = R.id.authenticationPasswordCheckLayout;
      ConstraintLayout authenticationPasswordCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPasswordCheckLayout == null) {
        break missingId;
      }

      id = R.id.authenticationPasswordCheckTextView;
      SofiaProBaseTextView authenticationPasswordCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPasswordCheckTextView == null) {
        break missingId;
      }

      id = R.id.authenticationPasswordEditText;
      SofiaProEditText authenticationPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPasswordEditText == null) {
        break missingId;
      }

      id = R.id.authenticationPhoneInputLayout;
      CustomPhoneInputLayout authenticationPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.authenticationScrollView;
      ScrollView authenticationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationScrollView == null) {
        break missingId;
      }

      id = R.id.authenticationSmsLayout;
      LinearLayout authenticationSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSmsLayout == null) {
        break missingId;
      }

      id = R.id.authenticationSmsSwitchButton;
      ImageButton authenticationSmsSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSmsSwitchButton == null) {
        break missingId;
      }

      id = R.id.authenticationSmsTextView;
      SofiaProTextView authenticationSmsTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSmsTextView == null) {
        break missingId;
      }

      id = R.id.authenticationSubtitleTextView;
      SofiaProTextView authenticationSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.authenticationTitleTextView;
      SofiaProTextView authenticationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationTitleTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-six views were found.
      id = R.id.showPasswordButton;
      ImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      // The cast is safe only when the layout's top view is a ConstraintLayout; arguments must
      // follow the constructor's parameter order exactly, since several share a type and a swap
      // would still compile.
      return new FragmentAuthenticationCreateAccountBinding((ConstraintLayout) rootView,
          authenticationBackImageButton, authenticationBirthdateEditText,
          authenticationBirthdateOverlayView, authenticationCreateAccountButton,
          authenticationEmailEditText, authenticationEmailErrorTextView,
          authenticationEmailOptinLayout, authenticationEmailOptinSwitchButton,
          authenticationEmailOptinTextView, authenticationFirstnameEditText,
          authenticationFooterTextView, authenticationLastnameEditText, authenticationOptinLayout,
          authenticationOptinSwitchImageButton, authenticationOptinTextView,
          authenticationPasswordCheckLayout, authenticationPasswordCheckTextView,
          authenticationPasswordEditText, authenticationPhoneInputLayout, authenticationScrollView,
          authenticationSmsLayout, authenticationSmsSwitchButton, authenticationSmsTextView,
          authenticationSubtitleTextView, authenticationTitleTextView, showPasswordButton);
    }
    // Turns the numeric id saved before the failed lookup into its resource name, in the form
    // package:id/entry, so the message names the view, for example one ending in
    // id/showPasswordButton.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view was absent; callers get no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
