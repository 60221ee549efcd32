/*
 * Binds the fragment_account_profile_name layout: two text fields, a back button, cancel and save
 * buttons, and a title. Both inflate overloads end in bind. bind resolves the six ids in a fixed
 * order, starting with the two text fields, and either constructs the binding around the
 * ConstraintLayout root or throws, naming the first id it could not find. The binding keeps only
 * final view references and does no validation or event handling of its own.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAccountProfileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two edit text fields are separate views; this class neither reads nor combines their text.
   */
  @NonNull
  public final SofiaProEditText authenticationFirstnameEditText;

  @NonNull
  public final SofiaProEditText authenticationLastnameEditText;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton cancelButton;

  @NonNull
  public final SofiaProButton saveButton;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentAccountProfileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProEditText authenticationFirstnameEditText,
      @NonNull SofiaProEditText authenticationLastnameEditText,
      @NonNull ImageButton backImageButton, @NonNull SofiaProButton cancelButton,
      @NonNull SofiaProButton saveButton, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.authenticationFirstnameEditText = authenticationFirstnameEditText;
    this.authenticationLastnameEditText = authenticationLastnameEditText;
    this.backImageButton = backImageButton;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its width and height attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with it true would return the parent
    // instead of the layout's own root. Attaching, when requested, is done by addView, so bind
    // receives the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_account_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountProfileNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only backImageButton is absent, the two text field lookups succeed, id is set to
    // R.id.backImageButton, and the break skips the remaining lookups so the code below reports
    // that id.
    missingId: {
      id = R.id.authenticationFirstnameEditText;
      SofiaProEditText authenticationFirstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationFirstnameEditText == null) {
        break missingId;
      }

      id = R.id.authenticationLastnameEditText;
      SofiaProEditText authenticationLastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationLastnameEditText == null) {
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

      id = R.id.saveButton;
      SofiaProButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentAccountProfileNameBinding((ConstraintLayout) rootView,
          authenticationFirstnameEditText, authenticationLastnameEditText, backImageButton,
          cancelButton, saveButton, titleTextView);
    }
    // This runs only after a break. getResourceName needs the id to exist in rootView's resources
    // to build the name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
