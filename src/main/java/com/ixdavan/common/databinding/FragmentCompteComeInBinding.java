/*
 * Binds the fragment_compte_come_in layout, rooted in a RelativeLayout, to seven typed child
 * views: a bold button, an SSEditText, a TextInputLayout, three text views and two LinearLayout
 * containers. inflate builds the view tree and hands its root to bind, which looks up each child
 * by id. Only a complete set of children reaches the private constructor, and a missing one aborts
 * with a NullPointerException that names its resource id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentCompteComeInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton activerCompteButton;

  @NonNull
  public final SSEditText comeInEditText;

  @NonNull
  public final TextInputLayout comeInInputLayout;

  @NonNull
  public final SSHelveticaNeueTextView compteComeInEmailTextView;

  @NonNull
  public final LinearLayout comptePasswordConstraintLayout;

  @NonNull
  public final SSHelveticaNeueLightTextView labelComeInTextView;

  @NonNull
  public final LinearLayout passwordTextInputLinearLayout;

  /**
   * Only bind calls this, after every argument has passed its null check, so none of the public
   * fields is ever null.
   */
  private FragmentCompteComeInBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton activerCompteButton, @NonNull SSEditText comeInEditText,
      @NonNull TextInputLayout comeInInputLayout,
      @NonNull SSHelveticaNeueTextView compteComeInEmailTextView,
      @NonNull LinearLayout comptePasswordConstraintLayout,
      @NonNull SSHelveticaNeueLightTextView labelComeInTextView,
      @NonNull LinearLayout passwordTextInputLinearLayout) {
    this.rootView = rootView;
    this.activerCompteButton = activerCompteButton;
    this.comeInEditText = comeInEditText;
    this.comeInInputLayout = comeInInputLayout;
    this.compteComeInEmailTextView = compteComeInEmailTextView;
    this.comptePasswordConstraintLayout = comptePasswordConstraintLayout;
    this.labelComeInTextView = labelComeInTextView;
    this.passwordTextInputLinearLayout = passwordTextInputLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompteComeInBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the returned root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompteComeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself for bind,
    // while a non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_compte_come_in, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompteComeInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.activerCompteButton;
      // The first lookup that comes back null ends the whole search; later ids are not checked, so
      // the exception names only that first one.
      SSHelveticaNeueBoldButton activerCompteButton = ViewBindings.findChildViewById(rootView, id);
      if (activerCompteButton == null) {
        break missingId;
      }

      id = R.id.comeInEditText;
      SSEditText comeInEditText = ViewBindings.findChildViewById(rootView, id);
      if (comeInEditText == null) {
        break missingId;
      }

      id = R.id.comeInInputLayout;
      TextInputLayout comeInInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (comeInInputLayout == null) {
        break missingId;
      }

      id = R.id.compteComeInEmailTextView;
      SSHelveticaNeueTextView compteComeInEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (compteComeInEmailTextView == null) {
        break missingId;
      }

      id = R.id.comptePasswordConstraintLayout;
      // findChildViewById is generic, so its result is cast to LinearLayout at this assignment,
      // and a view of another class under this id throws ClassCastException rather than reaching
      // the null check.
      LinearLayout comptePasswordConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (comptePasswordConstraintLayout == null) {
        break missingId;
      }

      id = R.id.labelComeInTextView;
      SSHelveticaNeueLightTextView labelComeInTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelComeInTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLinearLayout;
      LinearLayout passwordTextInputLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLinearLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes that is the layout's top element; another root type
      // throws ClassCastException here.
      return new FragmentCompteComeInBinding((RelativeLayout) rootView, activerCompteButton,
          comeInEditText, comeInInputLayout, compteComeInEmailTextView,
          comptePasswordConstraintLayout, labelComeInTextView, passwordTextInputLinearLayout);
    }
    // Runs only after a break, with id still holding the lookup that failed; getResourceName gives
    // the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
