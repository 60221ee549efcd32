/*
 * Typed binding for the category title row. inflate builds the row from its layout and hands it to
 * bind, which finds the single label and wraps it with the root. bind throws when the label is
 * absent, naming the missing id, and casts the root to a RelativeLayout.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;

public final class AdapterCategorieTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueLightTextView categorieLabelTextView;

  private AdapterCategorieTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueLightTextView categorieLabelTextView) {
    this.rootView = rootView;
    this.categorieLabelTextView = categorieLabelTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategorieTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategorieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached and added by hand only when asked. Passing
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.adapter_categorie_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategorieTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a failed lookup jump to the single error path below while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.categorieLabelTextView;
      SSHelveticaNeueLightTextView categorieLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabelTextView == null) {
        break missingId;
      }

      return new AdapterCategorieTitleBinding((RelativeLayout) rootView, categorieLabelTextView);
    }
    // Turns the numeric id into its resource name so the exception message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
