/*
 * Builds the dialog_custombox_tuto view tree and binds its views to typed fields. The two inflate
 * overloads create the tree and pass its root to bind. bind looks up the close button, description
 * text, next button, page-control layout and ViewPager by id, and stops at the first one it cannot
 * find. In that case it throws, naming that view's resource. The root LinearLayout fills two
 * fields, rootView and customBoxLayout, so both point at one object.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class DialogCustomboxTutoBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same instance as customBoxLayout, because bind passes the root
   * for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id. bind casts the root view itself into it, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout customBoxLayout;

  @NonNull
  public final ImageButton customBoxTutoCloseButton;

  @NonNull
  public final SSHelveticaNeueTextView customBoxTutoDescriptionTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton customBoxTutoNextButton;

  @NonNull
  public final LinearLayout customBoxTutoPageControlLayout;

  @NonNull
  public final ViewPager customBoxTutoViewPager;

  private DialogCustomboxTutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customBoxLayout, @NonNull ImageButton customBoxTutoCloseButton,
      @NonNull SSHelveticaNeueTextView customBoxTutoDescriptionTextView,
      @NonNull SSHelveticaNeueBoldButton customBoxTutoNextButton,
      @NonNull LinearLayout customBoxTutoPageControlLayout,
      @NonNull ViewPager customBoxTutoViewPager) {
    this.rootView = rootView;
    this.customBoxLayout = customBoxLayout;
    this.customBoxTutoCloseButton = customBoxTutoCloseButton;
    this.customBoxTutoDescriptionTextView = customBoxTutoDescriptionTextView;
    this.customBoxTutoNextButton = customBoxTutoNextButton;
    this.customBoxTutoPageControlLayout = customBoxTutoPageControlLayout;
    this.customBoxTutoViewPager = customBoxTutoViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomboxTutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomboxTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The addView below does the attaching, so the returned value is the
    // layout's own root either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_custombox_tuto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomboxTutoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast comes before any child lookup. A root of another class throws ClassCastException
      // before any missing view can be reported.
      LinearLayout customBoxLayout = (LinearLayout) rootView;

      id = R.id.customBoxTutoCloseButton;
      ImageButton customBoxTutoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customBoxTutoCloseButton == null) {
        break missingId;
      }

      id = R.id.customBoxTutoDescriptionTextView;
      SSHelveticaNeueTextView customBoxTutoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxTutoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.customBoxTutoNextButton;
      SSHelveticaNeueBoldButton customBoxTutoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (customBoxTutoNextButton == null) {
        break missingId;
      }

      id = R.id.customBoxTutoPageControlLayout;
      LinearLayout customBoxTutoPageControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxTutoPageControlLayout == null) {
        break missingId;
      }

      id = R.id.customBoxTutoViewPager;
      ViewPager customBoxTutoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customBoxTutoViewPager == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null, so every field of the
      // binding is set.
      return new DialogCustomboxTutoBinding((LinearLayout) rootView, customBoxLayout,
          customBoxTutoCloseButton, customBoxTutoDescriptionTextView, customBoxTutoNextButton,
          customBoxTutoPageControlLayout, customBoxTutoViewPager);
    }
    // Example: the close button and description are found but the next button is absent. Then id
    // still holds R.id.customBoxTutoNextButton, and the message ends with a name of the form
    // package:id/customBoxTutoNextButton. The page-control and ViewPager checks never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
