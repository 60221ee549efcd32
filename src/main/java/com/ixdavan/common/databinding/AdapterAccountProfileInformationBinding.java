/*
 * Builds or wraps the adapter_account_profile_information layout and exposes seventeen required
 * views as final fields beside the ConstraintLayout root. Apart from a name text view and a
 * profile image view, the views form four rows: birthdate, email, password and phone. Each row has
 * a ConstraintLayout, an arrow ImageView and a text view, and every row except email also has an
 * AppCompatImageView. Both inflate overloads pass the tree to bind. bind looks up every id under
 * the root and throws at the first one missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountProfileInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView birthdateArrowImageView;

  @NonNull
  public final AppCompatImageView birthdateImageView;

  /**
   * The row containers are bound as views in their own right, separate from the views inside them.
   * Callers can therefore act on a whole row, for example by attaching one listener to it.
   */
  @NonNull
  public final ConstraintLayout birthdateLayout;

  @NonNull
  public final SofiaProTextView birthdateTextView;

  @NonNull
  public final ImageView emailArrowImageView;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final SofiaProTextView emailTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final ImageView passwordArrowImageView;

  @NonNull
  public final AppCompatImageView passwordImageView;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final SofiaProTextView passwordTextView;

  @NonNull
  public final ImageView phoneArrowImageView;

  @NonNull
  public final AppCompatImageView phoneImageView;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final SofiaProTextView phoneTextView;

  @NonNull
  public final AppCompatImageView profileImageView;

  /**
   * Parameters, fields and lookups all follow the same alphabetical order of ids. Several
   * neighbouring parameters share a type, so swapping two of them still compiles but binds the
   * wrong view; keep the bind argument list in this order.
   */
  private AdapterAccountProfileInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView birthdateArrowImageView, @NonNull AppCompatImageView birthdateImageView,
      @NonNull ConstraintLayout birthdateLayout, @NonNull SofiaProTextView birthdateTextView,
      @NonNull ImageView emailArrowImageView, @NonNull ConstraintLayout emailLayout,
      @NonNull SofiaProTextView emailTextView, @NonNull SofiaProTextView nameTextView,
      @NonNull ImageView passwordArrowImageView, @NonNull AppCompatImageView passwordImageView,
      @NonNull ConstraintLayout passwordLayout, @NonNull SofiaProTextView passwordTextView,
      @NonNull ImageView phoneArrowImageView, @NonNull AppCompatImageView phoneImageView,
      @NonNull ConstraintLayout phoneLayout, @NonNull SofiaProTextView phoneTextView,
      @NonNull AppCompatImageView profileImageView) {
    this.rootView = rootView;
    this.birthdateArrowImageView = birthdateArrowImageView;
    this.birthdateImageView = birthdateImageView;
    this.birthdateLayout = birthdateLayout;
    this.birthdateTextView = birthdateTextView;
    this.emailArrowImageView = emailArrowImageView;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.nameTextView = nameTextView;
    this.passwordArrowImageView = passwordArrowImageView;
    this.passwordImageView = passwordImageView;
    this.passwordLayout = passwordLayout;
    this.passwordTextView = passwordTextView;
    this.phoneArrowImageView = phoneArrowImageView;
    this.phoneImageView = phoneImageView;
    this.phoneLayout = phoneLayout;
    this.phoneTextView = phoneTextView;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout attributes into the parent's LayoutParams type,
    // while false keeps inflate from attaching it. The explicit addView does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_account_profile_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search the whole subtree below the root, so views nested inside the row layouts are
    // found as well as direct children. id is set before each search, so a break leaves it naming
    // the view that is missing.
    missingId: {
      id = R.id.birthdateArrowImageView;
      ImageView birthdateArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (birthdateArrowImageView == null) {
        break missingId;
      }

      id = R.id.birthdateImageView;
      AppCompatImageView birthdateImageView = ViewBindings.findChildViewById(rootView, id);
      if (birthdateImageView == null) {
        break missingId;
      }

      id = R.id.birthdateLayout;
      ConstraintLayout birthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLayout == null) {
        break missingId;
      }

      id = R.id.birthdateTextView;
      SofiaProTextView birthdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextView == null) {
        break missingId;
      }

      // The email row has no AppCompatImageView lookup, so the email group goes straight from the
      // arrow to its layout and text. The birthdate, password and phone groups each have four
      // views.
      id = R.id.emailArrowImageView;
      ImageView emailArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailArrowImageView == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      SofiaProTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.passwordArrowImageView;
      ImageView passwordArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordArrowImageView == null) {
        break missingId;
      }

      id = R.id.passwordImageView;
      AppCompatImageView passwordImageView = ViewBindings.findChildViewById(rootView, id);
      if (passwordImageView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextView;
      SofiaProTextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.phoneArrowImageView;
      ImageView phoneArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrowImageView == null) {
        break missingId;
      }

      id = R.id.phoneImageView;
      AppCompatImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      SofiaProTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      // This is the last of seventeen lookups. A missing view here is reported only if all sixteen
      // before it were found, because the first one missing ends the search.
      id = R.id.profileImageView;
      AppCompatImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
      // follow the same order as the constructor parameters.
      return new AdapterAccountProfileInformationBinding((ConstraintLayout) rootView,
          birthdateArrowImageView, birthdateImageView, birthdateLayout, birthdateTextView,
          emailArrowImageView, emailLayout, emailTextView, nameTextView, passwordArrowImageView,
          passwordImageView, passwordLayout, passwordTextView, phoneArrowImageView, phoneImageView,
          phoneLayout, phoneTextView, profileImageView);
    }
    // Converts whatever id was set before the break into its resource name for the exception. For
    // example, a layout lacking passwordLayout produces a message naming passwordLayout, and no
    // later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
