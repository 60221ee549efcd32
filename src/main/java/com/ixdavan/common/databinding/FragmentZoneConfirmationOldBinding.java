/*
 * Gives typed access to the views of the fragment_zone_confirmation_old layout. That layout has a
 * scroll view root, two text buttons, a close image button, a logo image, and message and title
 * text views. Both inflate methods inflate the layout and pass its root to bind. bind can also be
 * called on a root that was inflated elsewhere. bind looks up every required child before it calls
 * the private constructor, so a returned instance never holds a null view. If any child is absent,
 * the call ends with a NullPointerException that names the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentZoneConfirmationOldBinding implements ViewBinding {
    /**
     * The root that bind received. bind casts it to ScrollView, so a layout whose root is another
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final SSHelveticaNeueBoldButton zoneConfirmationBoutiqueButton;
    @NonNull
    public final ImageButton zoneConfirmationCloseButton;
    @NonNull
    public final ImageView zoneConfirmationLogoImageView;
    @NonNull
    public final SSHelveticaNeueTextView zoneConfirmationMessageTextView;
    @NonNull
    public final SSHelveticaNeueButton zoneConfirmationNoThankYouButton;
    @NonNull
    public final SSHelveticaNeueLightTextView zoneConfirmationTitleTextView;

    /**
     * Private, so an instance can only come from bind, after every reference has been checked as
     * non-null.
     */
    private FragmentZoneConfirmationOldBinding(@NonNull ScrollView rootView,
        @NonNull SSHelveticaNeueBoldButton zoneConfirmationBoutiqueButton,
        @NonNull ImageButton zoneConfirmationCloseButton, @NonNull ImageView zoneConfirmationLogoImageView,
        @NonNull SSHelveticaNeueTextView zoneConfirmationMessageTextView,
        @NonNull SSHelveticaNeueButton zoneConfirmationNoThankYouButton,
        @NonNull SSHelveticaNeueLightTextView zoneConfirmationTitleTextView) {
        this.rootView = rootView;
        this.zoneConfirmationBoutiqueButton = zoneConfirmationBoutiqueButton;
        this.zoneConfirmationCloseButton = zoneConfirmationCloseButton;
        this.zoneConfirmationLogoImageView = zoneConfirmationLogoImageView;
        this.zoneConfirmationMessageTextView = zoneConfirmationMessageTextView;
        this.zoneConfirmationNoThankYouButton = zoneConfirmationNoThankYouButton;
        this.zoneConfirmationTitleTextView = zoneConfirmationTitleTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

/**
 * Inflates with no parent, so the root's layout parameters from the XML are not applied and
 * nothing is attached.
 */
@NonNull
public static FragmentZoneConfirmationOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentZoneConfirmationOldBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout parameters and
    // returns the layout's own root rather than the parent. Attaching happens below instead, which
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zone_confirmation_old, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentZoneConfirmationOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block sends every failed lookup to the one error path below, with id still
    // holding the id that failed. The return inside the block is reached only when all six lookups
    // succeed.
    missingId: {
      id = R.id.zoneConfirmationBoutiqueButton;
      SSHelveticaNeueBoldButton zoneConfirmationBoutiqueButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationBoutiqueButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationCloseButton;
      ImageButton zoneConfirmationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationCloseButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationLogoImageView;
      ImageView zoneConfirmationLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationLogoImageView == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationMessageTextView;
      SSHelveticaNeueTextView zoneConfirmationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationMessageTextView == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationNoThankYouButton;
      SSHelveticaNeueButton zoneConfirmationNoThankYouButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationNoThankYouButton == null) {
        break missingId;
      }

      id = R.id.zoneConfirmationTitleTextView;
      SSHelveticaNeueLightTextView zoneConfirmationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (zoneConfirmationTitleTextView == null) {
        break missingId;
      }

      return new FragmentZoneConfirmationOldBinding((ScrollView) rootView, zoneConfirmationBoutiqueButton,
          zoneConfirmationCloseButton, zoneConfirmationLogoImageView, zoneConfirmationMessageTextView,
          zoneConfirmationNoThankYouButton, zoneConfirmationTitleTextView);
    }
    // Suppose the close button is found but the logo is not. The break leaves id at
    // R.id.zoneConfirmationLogoImageView, and the message ends with that view's full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
