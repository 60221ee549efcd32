/*
 * Holds typed references to the views of the fragment_service_client_detail_old layout, whose root
 * is a ScrollView. Both inflate overloads end in bind, which finds eleven views by id beneath the
 * root, takes the root itself as the scrollView field, and passes everything to the private
 * constructor. The first lookup that finds nothing ends bind with a NullPointerException naming
 * that id, so any returned instance has every field set.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.TouchyWebView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class FragmentServiceClientDetailOldBinding implements ViewBinding {
  /**
   * The top-level ScrollView; the public scrollView field refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSHelveticaNeueBoldButton formulaireButton;

  @NonNull
  public final LinearLayout formulaireContentLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton formulaireEnvoyerButton;

  @NonNull
  public final LinearLayout formulaireFichierLayout;

  @NonNull
  public final SSHelveticaNeueTextView formulaireFichierTextView;

  @NonNull
  public final LinearLayout formulaireLayout;

  @NonNull
  public final SSHelveticaNeueTextView formulaireObligatoireLabel;

  @NonNull
  public final LinearLayout formulaireRootContentLayout;

  @NonNull
  public final SSHelveticaNeueBoldButton formulaireTelechargezButton;

  /**
   * Not looked up: bind assigns it from the root, so it is identical to rootView and getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SSHelveticaNeueTextView titleLabelDetail;

  @NonNull
  public final TouchyWebView webviewArticle;

  /**
   * Private, so only bind builds instances; bind supplies the root twice, as rootView and as
   * scrollView.
   */
  private FragmentServiceClientDetailOldBinding(@NonNull ScrollView rootView,
      @NonNull SSHelveticaNeueBoldButton formulaireButton,
      @NonNull LinearLayout formulaireContentLayout,
      @NonNull SSHelveticaNeueBoldButton formulaireEnvoyerButton,
      @NonNull LinearLayout formulaireFichierLayout,
      @NonNull SSHelveticaNeueTextView formulaireFichierTextView,
      @NonNull LinearLayout formulaireLayout,
      @NonNull SSHelveticaNeueTextView formulaireObligatoireLabel,
      @NonNull LinearLayout formulaireRootContentLayout,
      @NonNull SSHelveticaNeueBoldButton formulaireTelechargezButton,
      @NonNull ScrollView scrollView, @NonNull SSHelveticaNeueTextView titleLabelDetail,
      @NonNull TouchyWebView webviewArticle) {
    this.rootView = rootView;
    this.formulaireButton = formulaireButton;
    this.formulaireContentLayout = formulaireContentLayout;
    this.formulaireEnvoyerButton = formulaireEnvoyerButton;
    this.formulaireFichierLayout = formulaireFichierLayout;
    this.formulaireFichierTextView = formulaireFichierTextView;
    this.formulaireLayout = formulaireLayout;
    this.formulaireObligatoireLabel = formulaireObligatoireLabel;
    this.formulaireRootContentLayout = formulaireRootContentLayout;
    this.formulaireTelechargezButton = formulaireTelechargezButton;
    this.scrollView = scrollView;
    this.titleLabelDetail = titleLabelDetail;
    this.webviewArticle = webviewArticle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout params from a
   * parent; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentServiceClientDetailOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept off inside LayoutInflater.inflate so that it returns the new root rather
   * than the parent. The parent still supplies layout params, and addView attaches afterwards when
   * asked. A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentServiceClientDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client_detail_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView inflated from this layout. If the root has another type and the first
   * nine lookups pass, the scrollView cast throws ClassCastException before titleLabelDetail and
   * webviewArticle are looked up, so that failure never reaches the missing-view message.
   */
  @NonNull
  public static FragmentServiceClientDetailOldBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.formulaireButton;
      // findChildViewById searches below the root, never the root itself, and returns null when no
      // view carries the id.
      SSHelveticaNeueBoldButton formulaireButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireButton == null) {
        break missingId;
      }

      id = R.id.formulaireContentLayout;
      LinearLayout formulaireContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireContentLayout == null) {
        break missingId;
      }

      id = R.id.formulaireEnvoyerButton;
      SSHelveticaNeueBoldButton formulaireEnvoyerButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireEnvoyerButton == null) {
        break missingId;
      }

      id = R.id.formulaireFichierLayout;
      LinearLayout formulaireFichierLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireFichierLayout == null) {
        break missingId;
      }

      id = R.id.formulaireFichierTextView;
      SSHelveticaNeueTextView formulaireFichierTextView = ViewBindings.findChildViewById(rootView, id);
      if (formulaireFichierTextView == null) {
        break missingId;
      }

      id = R.id.formulaireLayout;
      LinearLayout formulaireLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireLayout == null) {
        break missingId;
      }

      id = R.id.formulaireObligatoireLabel;
      SSHelveticaNeueTextView formulaireObligatoireLabel = ViewBindings.findChildViewById(rootView, id);
      if (formulaireObligatoireLabel == null) {
        break missingId;
      }

      id = R.id.formulaireRootContentLayout;
      LinearLayout formulaireRootContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireRootContentLayout == null) {
        break missingId;
      }

      id = R.id.formulaireTelechargezButton;
      SSHelveticaNeueBoldButton formulaireTelechargezButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireTelechargezButton == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches beneath it and could
      // never return it; no id is set, since this step cannot break out of the block.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.titleLabelDetail;
      SSHelveticaNeueTextView titleLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelDetail == null) {
        break missingId;
      }

      id = R.id.webviewArticle;
      TouchyWebView webviewArticle = ViewBindings.findChildViewById(rootView, id);
      if (webviewArticle == null) {
        break missingId;
      }

      // Both casts name the same object, so the root ends up in rootView and scrollView alike.
      return new FragmentServiceClientDetailOldBinding((ScrollView) rootView, formulaireButton,
          formulaireContentLayout, formulaireEnvoyerButton, formulaireFichierLayout,
          formulaireFichierTextView, formulaireLayout, formulaireObligatoireLabel,
          formulaireRootContentLayout, formulaireTelechargezButton, scrollView, titleLabelDetail,
          webviewArticle);
    }
    // Runs only after a break; id then names the first missing view, for example
    // id/titleLabelDetail when every earlier lookup passed but that label was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
