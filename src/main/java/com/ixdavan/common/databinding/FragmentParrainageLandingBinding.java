/*
 * Wraps the fragment_parrainage_landing layout: a header text view followed by two parallel
 * groups, each with a call-to-action button, an image and two text views. Calling inflate yields a
 * root that bind scans by id in field order. Construction happens only after all nine views are
 * found, so each field is non-null. Otherwise bind throws a NullPointerException naming the first
 * absent id, and a root that is not a RelativeLayout fails the final cast.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentParrainageLandingBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView parrainageLandingHeaderTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton parrainageLandingStep1CtaButton;

  /**
   * Declared as ImageView, so the view found with this id in bind is cast to ImageView regardless
   * of the field's name.
   */
  @NonNull
  public final ImageView parrainageLandingStep1Image1TextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView parrainageLandingStep1Text1TextView;

  @NonNull
  public final SSHelveticaNeueTextView parrainageLandingStep1Text2TextView;

  @NonNull
  public final SSHelveticaNeueBoldButton parrainageLandingStep2CtaButton;

  /**
   * Typed ImageView like its step 1 counterpart, and required in the same way.
   */
  @NonNull
  public final ImageView parrainageLandingStep2Image1TextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView parrainageLandingStep2Text1TextView;

  @NonNull
  public final SSHelveticaNeueTextView parrainageLandingStep2Text2TextView;

  /**
   * Private, so bind is the only way to build an instance and no field can be null.
   */
  private FragmentParrainageLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView parrainageLandingHeaderTextView,
      @NonNull SSHelveticaNeueBoldButton parrainageLandingStep1CtaButton,
      @NonNull ImageView parrainageLandingStep1Image1TextView,
      @NonNull SSHelveticaNeueBoldTextView parrainageLandingStep1Text1TextView,
      @NonNull SSHelveticaNeueTextView parrainageLandingStep1Text2TextView,
      @NonNull SSHelveticaNeueBoldButton parrainageLandingStep2CtaButton,
      @NonNull ImageView parrainageLandingStep2Image1TextView,
      @NonNull SSHelveticaNeueBoldTextView parrainageLandingStep2Text1TextView,
      @NonNull SSHelveticaNeueTextView parrainageLandingStep2Text2TextView) {
    this.rootView = rootView;
    this.parrainageLandingHeaderTextView = parrainageLandingHeaderTextView;
    this.parrainageLandingStep1CtaButton = parrainageLandingStep1CtaButton;
    this.parrainageLandingStep1Image1TextView = parrainageLandingStep1Image1TextView;
    this.parrainageLandingStep1Text1TextView = parrainageLandingStep1Text1TextView;
    this.parrainageLandingStep1Text2TextView = parrainageLandingStep1Text2TextView;
    this.parrainageLandingStep2CtaButton = parrainageLandingStep2CtaButton;
    this.parrainageLandingStep2Image1TextView = parrainageLandingStep2Image1TextView;
    this.parrainageLandingStep2Text1TextView = parrainageLandingStep2Text1TextView;
    this.parrainageLandingStep2Text2TextView = parrainageLandingStep2Text2TextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParrainageLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParrainageLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attachToRoot true it would return the
    // parent and bind would get the wrong root.
    View root = inflater.inflate(R.layout.fragment_parrainage_landing, parent, false);
    // Adds the root before binding, so the parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParrainageLandingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.parrainageLandingHeaderTextView;
      SSHelveticaNeueTextView parrainageLandingHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingHeaderTextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep1CtaButton;
      SSHelveticaNeueBoldButton parrainageLandingStep1CtaButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep1CtaButton == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep1Image1TextView;
      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // with this id throws ClassCastException here.
      ImageView parrainageLandingStep1Image1TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep1Image1TextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep1Text1TextView;
      SSHelveticaNeueBoldTextView parrainageLandingStep1Text1TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep1Text1TextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep1Text2TextView;
      SSHelveticaNeueTextView parrainageLandingStep1Text2TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep1Text2TextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep2CtaButton;
      SSHelveticaNeueBoldButton parrainageLandingStep2CtaButton = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep2CtaButton == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep2Image1TextView;
      ImageView parrainageLandingStep2Image1TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep2Image1TextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep2Text1TextView;
      SSHelveticaNeueBoldTextView parrainageLandingStep2Text1TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep2Text1TextView == null) {
        break missingId;
      }

      id = R.id.parrainageLandingStep2Text2TextView;
      SSHelveticaNeueTextView parrainageLandingStep2Text2TextView = ViewBindings.findChildViewById(rootView, id);
      if (parrainageLandingStep2Text2TextView == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; rootView is cast to RelativeLayout here.
      return new FragmentParrainageLandingBinding((RelativeLayout) rootView,
          parrainageLandingHeaderTextView, parrainageLandingStep1CtaButton,
          parrainageLandingStep1Image1TextView, parrainageLandingStep1Text1TextView,
          parrainageLandingStep1Text2TextView, parrainageLandingStep2CtaButton,
          parrainageLandingStep2Image1TextView, parrainageLandingStep2Text1TextView,
          parrainageLandingStep2Text2TextView);
    }
    // Example: if parrainageLandingStep2CtaButton is absent, the five earlier lookups succeed, id
    // holds that button's id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
