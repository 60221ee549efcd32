/*
 * Binds the adapter_encours layout, whose root is a RelativeLayout, and holds eight child views:
 * two LinearLayouts, a ProgressBar, a HorizontalScrollView and four text views of the
 * SSHelveticaNeueMediumTextView and SSHelveticaNeueBoldTextView types. inflate builds the root and
 * hands it to bind. bind looks each child up by ID and calls the private constructor only after
 * all have been found. If any is missing, bind stops at that child and throws one exception naming
 * its ID.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class AdapterEncoursBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots in the other bindings, and returned
   * as that type by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout encoursLayout;

  @NonNull
  public final ProgressBar encoursLoader;

  @NonNull
  public final SSHelveticaNeueMediumTextView encoursNumeroTextView;

  @NonNull
  public final LinearLayout encoursProduitsLayout;

  @NonNull
  public final HorizontalScrollView encoursScrollView;

  /**
   * Despite its name, this is held as an SSHelveticaNeueBoldTextView, not as a Button. Code using
   * it gets only that type's API.
   */
  @NonNull
  public final SSHelveticaNeueBoldTextView encoursSuivreButton;

  @NonNull
  public final SSHelveticaNeueBoldTextView encoursTotalTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView encoursTotalTitleTextView;

  private AdapterEncoursBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout encoursLayout, @NonNull ProgressBar encoursLoader,
      @NonNull SSHelveticaNeueMediumTextView encoursNumeroTextView,
      @NonNull LinearLayout encoursProduitsLayout,
      @NonNull HorizontalScrollView encoursScrollView,
      @NonNull SSHelveticaNeueBoldTextView encoursSuivreButton,
      @NonNull SSHelveticaNeueBoldTextView encoursTotalTextView,
      @NonNull SSHelveticaNeueMediumTextView encoursTotalTitleTextView) {
    this.rootView = rootView;
    this.encoursLayout = encoursLayout;
    this.encoursLoader = encoursLoader;
    this.encoursNumeroTextView = encoursNumeroTextView;
    this.encoursProduitsLayout = encoursProduitsLayout;
    this.encoursScrollView = encoursScrollView;
    this.encoursSuivreButton = encoursSuivreButton;
    this.encoursTotalTextView = encoursTotalTextView;
    this.encoursTotalTitleTextView = encoursTotalTitleTextView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEncoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEncoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent is false in this call. When
    // attaching is requested, the root is added right after, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_encours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEncoursBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a failed check it names the missing child.
    // For example, if encoursLoader is absent, encoursLayout passes, the block is left at
    // encoursLoader, and that ID is reported even if later children are absent too.
    missingId: {
      id = R.id.encoursLayout;
      LinearLayout encoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (encoursLayout == null) {
        break missingId;
      }

      id = R.id.encoursLoader;
      ProgressBar encoursLoader = ViewBindings.findChildViewById(rootView, id);
      if (encoursLoader == null) {
        break missingId;
      }

      id = R.id.encoursNumeroTextView;
      SSHelveticaNeueMediumTextView encoursNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (encoursNumeroTextView == null) {
        break missingId;
      }

      id = R.id.encoursProduitsLayout;
      LinearLayout encoursProduitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (encoursProduitsLayout == null) {
        break missingId;
      }

      id = R.id.encoursScrollView;
      HorizontalScrollView encoursScrollView = ViewBindings.findChildViewById(rootView, id);
      if (encoursScrollView == null) {
        break missingId;
      }

      id = R.id.encoursSuivreButton;
      SSHelveticaNeueBoldTextView encoursSuivreButton = ViewBindings.findChildViewById(rootView, id);
      if (encoursSuivreButton == null) {
        break missingId;
      }

      id = R.id.encoursTotalTextView;
      SSHelveticaNeueBoldTextView encoursTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (encoursTotalTextView == null) {
        break missingId;
      }

      id = R.id.encoursTotalTitleTextView;
      SSHelveticaNeueMediumTextView encoursTotalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (encoursTotalTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a RelativeLayout
      // passes every check and then throws ClassCastException here.
      return new AdapterEncoursBinding((RelativeLayout) rootView, encoursLayout, encoursLoader,
          encoursNumeroTextView, encoursProduitsLayout, encoursScrollView, encoursSuivreButton,
          encoursTotalTextView, encoursTotalTitleTextView);
    }
    // Resolves the failed ID to its resource name for the message. The failure is an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
