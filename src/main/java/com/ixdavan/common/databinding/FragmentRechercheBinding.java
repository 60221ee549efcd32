/*
 * Binds the seven child views of the fragment_recherche layout, whose root is a ScrollView, to
 * typed fields. Inflation and binding follow the same path as the profile binding. inflate always
 * inflates unattached, optionally adds the root to the parent, and then calls bind. bind looks up
 * each id in a fixed order and throws, naming the first missing one. Each binding holds only its
 * final view references.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * non-null once built.
 */
public final class FragmentRechercheBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rechercheAjoutLayout;

  @NonNull
  public final ImageView rechercheAjoutPlusImageView;

  @NonNull
  public final TextView rechercheAjoutTextView;

  @NonNull
  public final View rechercheBottomSeparatorView;

  @NonNull
  public final SSEditText rechercheEditText;

  @NonNull
  public final LinearLayout rechercheLayout;

  @NonNull
  public final LinearLayout recherchePredictionsLayout;

  /**
   * Parameter order must match the call in bind. Three LinearLayout parameters sit among them, so
   * swapped arguments would compile but bind the wrong views.
   */
  private FragmentRechercheBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rechercheAjoutLayout,
      @NonNull ImageView rechercheAjoutPlusImageView, @NonNull TextView rechercheAjoutTextView,
      @NonNull View rechercheBottomSeparatorView, @NonNull SSEditText rechercheEditText,
      @NonNull LinearLayout rechercheLayout, @NonNull LinearLayout recherchePredictionsLayout) {
    this.rootView = rootView;
    this.rechercheAjoutLayout = rechercheAjoutLayout;
    this.rechercheAjoutPlusImageView = rechercheAjoutPlusImageView;
    this.rechercheAjoutTextView = rechercheAjoutTextView;
    this.rechercheBottomSeparatorView = rechercheBottomSeparatorView;
    this.rechercheEditText = rechercheEditText;
    this.rechercheLayout = rechercheLayout;
    this.recherchePredictionsLayout = recherchePredictionsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechercheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechercheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view the layout root rather than the parent. A
    // true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_recherche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechercheBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted id, so after a break it names the first missing view. For
    // example, without rechercheEditText the four lookups before it succeed, the two after it are
    // skipped, and the message names that id.
    missingId: {
      id = R.id.rechercheAjoutLayout;
      LinearLayout rechercheAjoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechercheAjoutLayout == null) {
        break missingId;
      }

      id = R.id.rechercheAjoutPlusImageView;
      ImageView rechercheAjoutPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (rechercheAjoutPlusImageView == null) {
        break missingId;
      }

      id = R.id.rechercheAjoutTextView;
      TextView rechercheAjoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (rechercheAjoutTextView == null) {
        break missingId;
      }

      id = R.id.rechercheBottomSeparatorView;
      View rechercheBottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (rechercheBottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.rechercheEditText;
      SSEditText rechercheEditText = ViewBindings.findChildViewById(rootView, id);
      if (rechercheEditText == null) {
        break missingId;
      }

      id = R.id.rechercheLayout;
      LinearLayout rechercheLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechercheLayout == null) {
        break missingId;
      }

      id = R.id.recherchePredictionsLayout;
      LinearLayout recherchePredictionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recherchePredictionsLayout == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all seven children were found, so a root of another
      // type gives ClassCastException rather than the missing-id error.
      return new FragmentRechercheBinding((ScrollView) rootView, rechercheAjoutLayout,
          rechercheAjoutPlusImageView, rechercheAjoutTextView, rechercheBottomSeparatorView,
          rechercheEditText, rechercheLayout, recherchePredictionsLayout);
    }
    // Converts the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
