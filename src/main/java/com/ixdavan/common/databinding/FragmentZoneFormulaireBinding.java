/*
 * Gives typed access to the views of the fragment_zone_formulaire layout. Its scroll view root
 * holds close, send and no-thank-you buttons, an email edit text with its error text view and a
 * constraint layout, and message and title text views. The inflate methods inflate the layout and
 * hand its root to bind, and bind also accepts a root inflated elsewhere. bind checks all eight
 * children before it builds the instance, so every public field is non-null. A layout lacking any
 * of them fails with a NullPointerException that names the first absent id in lookup order.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProEditText;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentZoneFormulaireBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ScrollView. A root of any other type makes bind throw
     * a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ImageButton zoneFormulaireCloseButton;
    @NonNull
    public final SofiaProEditText zoneFormulaireEmailEditText;
    @NonNull
    public final SofiaProTextView zoneFormulaireEmailErrorTextView;
    @NonNull
    public final ConstraintLayout zoneFormulaireEmailLayout;
    @NonNull
    public final SofiaProTextView zoneFormulaireMessageTextView;
    @NonNull
    public final SofiaProButton zoneFormulaireNoThankYouButton;
    @NonNull
    public final SofiaProButton zoneFormulaireSendButton;
    @NonNull
    public final SofiaProTextView zoneFormulaireTitleTextView;

    /**
     * Private, so bind is the only constructor path, and it runs only after each of the eight
     * lookups has returned non-null.
     */
    private FragmentZoneFormulaireBinding(@NonNull ScrollView rootView,
        @NonNull ImageButton zoneFormulaireCloseButton, @NonNull SofiaProEditText zoneFormulaireEmailEditText,
        @NonNull SofiaProTextView zoneFormulaireEmailErrorTextView,
        @NonNull ConstraintLayout zoneFormulaireEmailLayout,
        @NonNull SofiaProTextView zoneFormulaireMessageTextView,
        @NonNull SofiaProButton zoneFormulaireNoThankYouButton, @NonNull SofiaProButton zoneFormulaireSendButton,
        @NonNull SofiaProTextView zoneFormulaireTitleTextView) {
        this.rootView = rootView;
        this.zoneFormulaireCloseButton = zoneFormulaireCloseButton;
        this.zoneFormulaireEmailEditText = zoneFormulaireEmailEditText;
        this.zoneFormulaireEmailErrorTextView = zoneFormulaireEmailErrorTextView;
        this.zoneFormulaireEmailLayout = zoneFormulaireEmailLayout;
        this.zoneFormulaireMessageTextView = zoneFormulaireMessageTextView;
        this.zoneFormulaireNoThankYouButton = zoneFormulaireNoThankYouButton;
        this.zoneFormulaireSendButton = zoneFormulaireSendButton;
        this.zoneFormulaireTitleTextView = zoneFormulaireTitleTextView;
    }

    /**
     * Returns the ScrollView typed as such, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

/**
 * Inflates with a null parent, so the root's layout parameters from the XML are not applied and
 * the view stays detached.
 */
@NonNull
public static FragmentZoneFormulaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentZoneFormulaireBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the
    // returned view is the layout root. When attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_zone_formulaire, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentZoneFormulaireBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed check breaks straight out of this block with id unchanged. The lookup order
    // therefore decides which id is reported when several children are absent.
    missingId: {
      id = R.id.zoneFormulaireCloseButton;
      ImageButton zoneFormulaireCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireCloseButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireEmailEditText;
      SofiaProEditText zoneFormulaireEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailEditText == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireEmailErrorTextView;
      SofiaProTextView zoneFormulaireEmailErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailErrorTextView == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireEmailLayout;
      ConstraintLayout zoneFormulaireEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailLayout == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireMessageTextView;
      SofiaProTextView zoneFormulaireMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireMessageTextView == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireNoThankYouButton;
      SofiaProButton zoneFormulaireNoThankYouButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireNoThankYouButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireSendButton;
      SofiaProButton zoneFormulaireSendButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireSendButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireTitleTextView;
      SofiaProTextView zoneFormulaireTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireTitleTextView == null) {
        break missingId;
      }

      return new FragmentZoneFormulaireBinding((ScrollView) rootView, zoneFormulaireCloseButton,
          zoneFormulaireEmailEditText, zoneFormulaireEmailErrorTextView, zoneFormulaireEmailLayout,
          zoneFormulaireMessageTextView, zoneFormulaireNoThankYouButton, zoneFormulaireSendButton,
          zoneFormulaireTitleTextView);
    }
    // Suppose the first six lookups succeed but the send button is absent. id stays at
    // R.id.zoneFormulaireSendButton, and the message ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
