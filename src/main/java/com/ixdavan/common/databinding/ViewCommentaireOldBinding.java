/*
 * Binds the view_commentaire_old layout: inflate builds it, and bind resolves a text view, an edit
 * text and a button by id into final public fields. The lookups run in declaration order. The
 * first absent id ends binding with a NullPointerException carrying its resource name, so a
 * returned holder never has a null field. Fields are set once in the private constructor and not
 * changed afterwards.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewCommentaireOldBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView cagnotteDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueEditText commentaireEditText;

  @NonNull
  public final SSHelveticaNeueBoldButton commentaireValiderButton;

  private ViewCommentaireOldBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView cagnotteDescriptionTextView,
      @NonNull SSHelveticaNeueEditText commentaireEditText,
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
  public static ViewCommentaireOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentaireOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in one place, the addView call below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_commentaire_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentaireOldBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so if it is absent the error names it even when the later two are absent as
      // well.
      id = R.id.cagnotteDescriptionTextView;
      SSHelveticaNeueTextView cagnotteDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.commentaireEditText;
      SSHelveticaNeueEditText commentaireEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentaireEditText == null) {
        break missingId;
      }

      id = R.id.commentaireValiderButton;
      SSHelveticaNeueBoldButton commentaireValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (commentaireValiderButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; a child of the wrong class would already
      // have failed with ClassCastException on its assignment.
      return new ViewCommentaireOldBinding((LinearLayout) rootView, cagnotteDescriptionTextView,
          commentaireEditText, commentaireValiderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
