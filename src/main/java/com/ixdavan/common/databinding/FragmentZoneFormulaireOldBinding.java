/*
 * Gives typed access to the views of the fragment_zone_formulaire_old layout. Its scroll view root
 * holds a close image button, an email edit text inside a Material TextInputLayout and a linear
 * layout, a logo image, message and title text views, and send and no-thank-you buttons. The
 * inflate methods inflate the layout and pass its root to bind, and bind can also be used on a
 * root inflated elsewhere. bind resolves all nine children before it calls the private
 * constructor, so no field of a returned instance is null. The first absent child in lookup order
 * stops the call with a NullPointerException naming its id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentZoneFormulaireOldBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ScrollView. A root of another type fails with a
     * ClassCastException inside bind.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ImageButton zoneFormulaireCloseButton;
    @NonNull
    public final SSEditText zoneFormulaireEmailEditText;
    @NonNull
    public final LinearLayout zoneFormulaireEmailLayout;
    /**
     * The Material text field container, bound as its own field next to the edit text and the
     * linear layout. All three are resolved independently from the root.
     */
    @NonNull
    public final TextInputLayout zoneFormulaireEmailTextInputLayout;
    @NonNull
    public final ImageView zoneFormulaireLogoImageView;
    @NonNull
    public final SSHelveticaNeueTextView zoneFormulaireMessageTextView;
    @NonNull
    public final SSHelveticaNeueButton zoneFormulaireNoThankYouButton;
    @NonNull
    public final SSHelveticaNeueBoldButton zoneFormulaireSendButton;
    @NonNull
    public final SSHelveticaNeueLightTextView zoneFormulaireTitleTextView;

    /**
     * Private, so instances exist only through bind, which passes the constructor nine references
     * it has already checked for null.
     */
    private FragmentZoneFormulaireOldBinding(@NonNull ScrollView rootView,
        @NonNull ImageButton zoneFormulaireCloseButton, @NonNull SSEditText zoneFormulaireEmailEditText,
        @NonNull LinearLayout zoneFormulaireEmailLayout,
        @NonNull TextInputLayout zoneFormulaireEmailTextInputLayout,
        @NonNull ImageView zoneFormulaireLogoImageView,
        @NonNull SSHelveticaNeueTextView zoneFormulaireMessageTextView,
        @NonNull SSHelveticaNeueButton zoneFormulaireNoThankYouButton,
        @NonNull SSHelveticaNeueBoldButton zoneFormulaireSendButton,
        @NonNull SSHelveticaNeueLightTextView zoneFormulaireTitleTextView) {
        this.rootView = rootView;
        this.zoneFormulaireCloseButton = zoneFormulaireCloseButton;
        this.zoneFormulaireEmailEditText = zoneFormulaireEmailEditText;
        this.zoneFormulaireEmailLayout = zoneFormulaireEmailLayout;
        this.zoneFormulaireEmailTextInputLayout = zoneFormulaireEmailTextInputLayout;
        this.zoneFormulaireLogoImageView = zoneFormulaireLogoImageView;
        this.zoneFormulaireMessageTextView = zoneFormulaireMessageTextView;
        this.zoneFormulaireNoThankYouButton = zoneFormulaireNoThankYouButton;
        this.zoneFormulaireSendButton = zoneFormulaireSendButton;
        this.zoneFormulaireTitleTextView = zoneFormulaireTitleTextView;
    }

    /**
     * Returns the root with its ScrollView type, so callers get it without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

/**
 * Uses a null parent, so the root's XML layout parameters are not applied and the view is not
 * attached anywhere.
 */
@NonNull
public static FragmentZoneFormulaireOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentZoneFormulaireOldBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only supplies layout parameters, so the returned view is
    // the layout root that bind expects. Attaching is done separately afterwards, and
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_zone_formulaire_old, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentZoneFormulaireOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the child it was looking for.
    // The constructor call at the end of the block is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.zoneFormulaireCloseButton;
      ImageButton zoneFormulaireCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireCloseButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireEmailEditText;
      SSEditText zoneFormulaireEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailEditText == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireEmailLayout;
      LinearLayout zoneFormulaireEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailLayout == null) {
        break missingId;
      }

      // Finding the edit text earlier does not stand in for this container. It is looked up by its
      // own id and must also be present.
      id = R.id.zoneFormulaireEmailTextInputLayout;
      TextInputLayout zoneFormulaireEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireLogoImageView;
      ImageView zoneFormulaireLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireLogoImageView == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireMessageTextView;
      SSHelveticaNeueTextView zoneFormulaireMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireMessageTextView == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireNoThankYouButton;
      SSHelveticaNeueButton zoneFormulaireNoThankYouButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireNoThankYouButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireSendButton;
      SSHelveticaNeueBoldButton zoneFormulaireSendButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireSendButton == null) {
        break missingId;
      }

      id = R.id.zoneFormulaireTitleTextView;
      SSHelveticaNeueLightTextView zoneFormulaireTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneFormulaireTitleTextView == null) {
        break missingId;
      }

      return new FragmentZoneFormulaireOldBinding((ScrollView) rootView, zoneFormulaireCloseButton,
          zoneFormulaireEmailEditText, zoneFormulaireEmailLayout, zoneFormulaireEmailTextInputLayout,
          zoneFormulaireLogoImageView, zoneFormulaireMessageTextView, zoneFormulaireNoThankYouButton,
          zoneFormulaireSendButton, zoneFormulaireTitleTextView);
    }
    // Suppose everything up to the logo is found but the message text view is absent. id holds
    // R.id.zoneFormulaireMessageTextView, and the exception text ends with that id's resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
