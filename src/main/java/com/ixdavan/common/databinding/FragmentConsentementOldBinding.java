/*
 * Binds the fragment_consentement_old layout, rooted in a RelativeLayout, to typed references: a
 * content text view, two bold-font buttons and one regular-font button. inflate builds the tree
 * from the layout resource and passes it to bind. bind resolves the four children in field order
 * and either returns a complete binding or throws, naming the first absent ID. The field names and
 * widget classes differ from those of FragmentConsentementBinding, so code written against one
 * binding cannot use the other in its place.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentConsentementOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton consentementAccepterButton;

  @NonNull
  public final SSHelveticaNeueTextView consentementContentTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton consentementParametreButton;

  @NonNull
  public final SSHelveticaNeueButton consentementRefuserButton;

  private FragmentConsentementOldBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueBoldButton consentementAccepterButton,
      @NonNull SSHelveticaNeueTextView consentementContentTextView,
      @NonNull SSHelveticaNeueBoldButton consentementParametreButton,
      @NonNull SSHelveticaNeueButton consentementRefuserButton) {
    this.rootView = rootView;
    this.consentementAccepterButton = consentementAccepterButton;
    this.consentementContentTextView = consentementContentTextView;
    this.consentementParametreButton = consentementParametreButton;
    this.consentementRefuserButton = consentementRefuserButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters until some
   * container adds the view.
   */
  @NonNull
  public static FragmentConsentementOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentementOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consentement_old, parent, false);
    // addView runs before bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentementOldBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id tracks the current one. A layout lacking both
    // consentementParametreButton and consentementRefuserButton therefore reports only
    // consentementParametreButton.
    int id;
    missingId: {
      id = R.id.consentementAccepterButton;
      SSHelveticaNeueBoldButton consentementAccepterButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementAccepterButton == null) {
        break missingId;
      }

      id = R.id.consentementContentTextView;
      SSHelveticaNeueTextView consentementContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentementContentTextView == null) {
        break missingId;
      }

      id = R.id.consentementParametreButton;
      SSHelveticaNeueBoldButton consentementParametreButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementParametreButton == null) {
        break missingId;
      }

      id = R.id.consentementRefuserButton;
      SSHelveticaNeueButton consentementRefuserButton = ViewBindings.findChildViewById(rootView, id);
      if (consentementRefuserButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, or it fails with
      // ClassCastException.
      return new FragmentConsentementOldBinding((RelativeLayout) rootView,
          consentementAccepterButton, consentementContentTextView, consentementParametreButton,
          consentementRefuserButton);
    }
    // getResourceName turns the int ID into a full name of the form package:id/entry. The message
    // then reads, for example, Missing required view with ID:
    // package:id/consentementRefuserButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
