/*
 * Gives typed access to the three required children of the view_commentaire layout: a text view,
 * an edit text and a button, all of the project's custom font classes. Both inflate overloads
 * inflate the layout and delegate to bind, which finds each child by id. bind stops at the first
 * missing child with a NullPointerException naming it; otherwise it returns an immutable holder
 * with the LinearLayout root.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewCommentaireBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SofiaProTextView cagnotteDescriptionTextView;

  @NonNull
  public final SofiaProEditText commentaireEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton commentaireValiderButton;

  private ViewCommentaireBinding(@NonNull LinearLayout rootView,
      @NonNull SofiaProTextView cagnotteDescriptionTextView,
      @NonNull SofiaProEditText commentaireEditText,
      @NonNull SSHelveticaNeueBoldButton commentaireValiderButton) {
    this.rootView = rootView;
    this.cagnotteDescriptionTextView = cagnotteDescriptionTextView;
    this.commentaireEditText = commentaireEditText;
    this.commentaireValiderButton = commentaireValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation ignores the root's own layout params from XML, and the caller
    // must size and attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, and needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.view_commentaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentaireBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cagnotteDescriptionTextView;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message.
      SofiaProTextView cagnotteDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.commentaireEditText;
      SofiaProEditText commentaireEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentaireEditText == null) {
        break missingId;
      }

      id = R.id.commentaireValiderButton;
      SSHelveticaNeueBoldButton commentaireValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (commentaireValiderButton == null) {
        break missingId;
      }

      return new ViewCommentaireBinding((LinearLayout) rootView, cagnotteDescriptionTextView,
          commentaireEditText, commentaireValiderButton);
    }
    // Reached only by a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
