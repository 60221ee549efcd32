/*
 * Binds a card row whose root is a LinearLayout, exposing its expiration text, marque image and
 * numero text. Either inflate method inflates the row and passes it to bind. bind checks the three
 * children in turn and either returns a holder with all of them or throws a NullPointerException
 * carrying the resource name of the first one not found. Because the fields are final and set
 * once, a holder stays tied to the one row it was bound to.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterCarteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView carteExpirationTextView;

  @NonNull
  public final ImageView carteMarqueImageView;

  @NonNull
  public final SSHelveticaNeueTextView carteNumeroTextView;

  private AdapterCarteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView carteExpirationTextView,
      @NonNull ImageView carteMarqueImageView,
      @NonNull SSHelveticaNeueTextView carteNumeroTextView) {
    this.rootView = rootView;
    this.carteExpirationTextView = carteExpirationTextView;
    this.carteMarqueImageView = carteMarqueImageView;
    this.carteNumeroTextView = carteNumeroTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate the row's layout params,
    // while the returned view is still the row and not the parent.
    View root = inflater.inflate(R.layout.adapter_carte, parent, false);
    // Only when asked is the row appended, as the last child of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.carteExpirationTextView;
      SSHelveticaNeueTextView carteExpirationTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteExpirationTextView == null) {
        break missingId;
      }

      id = R.id.carteMarqueImageView;
      ImageView carteMarqueImageView = ViewBindings.findChildViewById(rootView, id);
      if (carteMarqueImageView == null) {
        break missingId;
      }

      id = R.id.carteNumeroTextView;
      SSHelveticaNeueTextView carteNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (carteNumeroTextView == null) {
        break missingId;
      }

      // Unlike the sibling rows, this one needs a LinearLayout root; a ConstraintLayout root would
      // fail this cast with ClassCastException.
      return new AdapterCarteBinding((LinearLayout) rootView, carteExpirationTextView,
          carteMarqueImageView, carteNumeroTextView);
    }
    // For example, if only the numero view is absent, the first two lookups succeed and the
    // message ends with the name for carteNumeroTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
