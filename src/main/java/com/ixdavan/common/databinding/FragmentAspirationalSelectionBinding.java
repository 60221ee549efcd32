/*
 * Binds the fragment_aspirational_selection layout, a ConstraintLayout holding a back button, an
 * image view, a name text view and a RecyclerView, to typed fields. The one-argument inflate
 * inflates detached, the three-argument one may attach to a parent, and both finish in bind. bind
 * checks the four children in a fixed order and throws on the first missing one, so a returned
 * binding has every field set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentAspirationalSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ImageView listingPushImageView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final RecyclerView productsRecyclerView;

  private FragmentAspirationalSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ImageView listingPushImageView,
      @NonNull SofiaProTextView nameTextView, @NonNull RecyclerView productsRecyclerView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.listingPushImageView = listingPushImageView;
    this.nameTextView = nameTextView;
    this.productsRecyclerView = productsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAspirationalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAspirationalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only shapes the layout params, and addView below
    // does the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_aspirational_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAspirationalSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the error path with id still
    // naming the view that failed; lookups run in field order, so if both the image view and the
    // RecyclerView were absent, the message would name listingPushImageView.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.listingPushImageView;
      ImageView listingPushImageView = ViewBindings.findChildViewById(rootView, id);
      if (listingPushImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      return new FragmentAspirationalSelectionBinding((ConstraintLayout) rootView, backImageButton,
          listingPushImageView, nameTextView, productsRecyclerView);
    }
    // Resolves the numeric ID to its resource name for the message; the exception type is
    // NullPointerException even though the cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
