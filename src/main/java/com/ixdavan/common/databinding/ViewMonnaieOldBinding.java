/*
 * Binds the view_monnaie_old layout: a LinearLayout root with six child views typed with
 * SSHelveticaNeue classes and an AppCompatImageButton. It shares five field names with
 * ViewMonnaieBinding but adds monnaieBackLayout and uses different view classes, so the two
 * bindings are not interchangeable. inflate builds the layout from R.layout.view_monnaie_old and
 * passes its root to bind. bind finds the six ids in order, throwing with the first missing one's
 * name, and calls the private constructor only when all six exist.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class ViewMonnaieOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found among the children by id, separate from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout monnaieBackLayout;

  @NonNull
  public final AppCompatImageButton monnaieCloseButton;

  @NonNull
  public final SSHelveticaNeueEditText monnaieEditText;

  @NonNull
  public final SSHelveticaNeueButton monnaieNoMonnaieButton;

  @NonNull
  public final SSHelveticaNeueLightTextView monnaieTitleTextView;

  @NonNull
  public final SSHelveticaNeueLightButton monnaieValiderButton;

  /**
   * Private; reached only from bind once all six views are found, so no field is ever null.
   */
  private ViewMonnaieOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout monnaieBackLayout,
      @NonNull AppCompatImageButton monnaieCloseButton,
      @NonNull SSHelveticaNeueEditText monnaieEditText,
      @NonNull SSHelveticaNeueButton monnaieNoMonnaieButton,
      @NonNull SSHelveticaNeueLightTextView monnaieTitleTextView,
      @NonNull SSHelveticaNeueLightButton monnaieValiderButton) {
    this.rootView = rootView;
    this.monnaieBackLayout = monnaieBackLayout;
    this.monnaieCloseButton = monnaieCloseButton;
    this.monnaieEditText = monnaieEditText;
    this.monnaieNoMonnaieButton = monnaieNoMonnaieButton;
    this.monnaieTitleTextView = monnaieTitleTextView;
    this.monnaieValiderButton = monnaieValiderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonnaieOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonnaieOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.view_monnaie_old, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonnaieOldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.monnaieBackLayout;
      // monnaieBackLayout is checked first, so a layout missing it reports that id even if other
      // views are missing too.
      LinearLayout monnaieBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (monnaieBackLayout == null) {
        break missingId;
      }

      id = R.id.monnaieCloseButton;
      AppCompatImageButton monnaieCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieCloseButton == null) {
        break missingId;
      }

      id = R.id.monnaieEditText;
      SSHelveticaNeueEditText monnaieEditText = ViewBindings.findChildViewById(rootView, id);
      if (monnaieEditText == null) {
        break missingId;
      }

      id = R.id.monnaieNoMonnaieButton;
      SSHelveticaNeueButton monnaieNoMonnaieButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieNoMonnaieButton == null) {
        break missingId;
      }

      id = R.id.monnaieTitleTextView;
      SSHelveticaNeueLightTextView monnaieTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monnaieTitleTextView == null) {
        break missingId;
      }

      id = R.id.monnaieValiderButton;
      SSHelveticaNeueLightButton monnaieValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (monnaieValiderButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown.
      return new ViewMonnaieOldBinding((LinearLayout) rootView, monnaieBackLayout,
          monnaieCloseButton, monnaieEditText, monnaieNoMonnaieButton, monnaieTitleTextView,
          monnaieValiderButton);
    }
    // Only a break reaches here, so id names the failed lookup, shown as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
