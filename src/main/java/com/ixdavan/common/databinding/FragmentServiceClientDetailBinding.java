/*
 * Holds typed references to the views of the fragment_service_client_detail layout, whose root is
 * a ConstraintLayout. Both inflate overloads end in bind, which looks up all fourteen public views
 * by id beneath the root and hands them, with the root, to the private constructor. An instance
 * therefore exists only when every view was found. Lookups run in a fixed order, and the first one
 * that finds nothing stops bind with a NullPointerException naming that id. Fields are final and
 * set once, so callers read them directly after inflate or bind returns.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.TouchyWebView;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentServiceClientDetailBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; it is not one of the looked-up views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final SofiaProButton formulaireButton;

  @NonNull
  public final LinearLayout formulaireContentLayout;

  @NonNull
  public final SofiaProButton formulaireEnvoyerButton;

  @NonNull
  public final LinearLayout formulaireFichierLayout;

  @NonNull
  public final SofiaProTextView formulaireFichierTextView;

  @NonNull
  public final LinearLayout formulaireLayout;

  @NonNull
  public final SofiaProTextView formulaireObligatoireLabel;

  @NonNull
  public final LinearLayout formulaireRootContentLayout;

  @NonNull
  public final SofiaProButton formulaireTelechargezButton;

  /**
   * Found by id as a descendant of the root, so it is a separate view from getRoot() rather than
   * the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SofiaProTextView titleLabelDetail;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final TouchyWebView webviewArticle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentServiceClientDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull SofiaProButton formulaireButton,
      @NonNull LinearLayout formulaireContentLayout,
      @NonNull SofiaProButton formulaireEnvoyerButton,
      @NonNull LinearLayout formulaireFichierLayout,
      @NonNull SofiaProTextView formulaireFichierTextView, @NonNull LinearLayout formulaireLayout,
      @NonNull SofiaProTextView formulaireObligatoireLabel,
      @NonNull LinearLayout formulaireRootContentLayout,
      @NonNull SofiaProButton formulaireTelechargezButton, @NonNull ScrollView scrollView,
      @NonNull SofiaProTextView titleLabelDetail, @NonNull SofiaProTextView titleTextView,
      @NonNull TouchyWebView webviewArticle) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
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
    this.titleTextView = titleTextView;
    this.webviewArticle = webviewArticle;
  }

  /**
   * Returns the same view object that was passed to bind, typed as the layout's ConstraintLayout
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root produce no layout
   * params and nothing is attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentServiceClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only to build the root's layout params. Attaching is always
   * off there, because with it on LayoutInflater returns the parent instead of the new root.
   * addView then attaches when asked, and attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentServiceClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view inflated from this layout: every id must resolve beneath it, and it must
   * itself be a ConstraintLayout, or the final cast throws ClassCastException after all lookups
   * pass. For example, if formulaireButton and titleTextView are both absent, bind stops at
   * formulaireButton with id still holding R.id.formulaireButton, and only that view is named.
   */
  @NonNull
  public static FragmentServiceClientDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    // The block ends in a return, so code after it runs only after a break, when id holds the
    // first view not found.
    missingId: {
      id = R.id.backImageButton;
      // ViewBindings.findChildViewById searches the root's children and below, never the root
      // itself, and yields null when no view has the id.
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.formulaireButton;
      SofiaProButton formulaireButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireButton == null) {
        break missingId;
      }

      id = R.id.formulaireContentLayout;
      LinearLayout formulaireContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireContentLayout == null) {
        break missingId;
      }

      id = R.id.formulaireEnvoyerButton;
      SofiaProButton formulaireEnvoyerButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireEnvoyerButton == null) {
        break missingId;
      }

      id = R.id.formulaireFichierLayout;
      LinearLayout formulaireFichierLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireFichierLayout == null) {
        break missingId;
      }

      id = R.id.formulaireFichierTextView;
      SofiaProTextView formulaireFichierTextView = ViewBindings.findChildViewById(rootView, id);
      if (formulaireFichierTextView == null) {
        break missingId;
      }

      id = R.id.formulaireLayout;
      LinearLayout formulaireLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireLayout == null) {
        break missingId;
      }

      id = R.id.formulaireObligatoireLabel;
      SofiaProTextView formulaireObligatoireLabel = ViewBindings.findChildViewById(rootView, id);
      if (formulaireObligatoireLabel == null) {
        break missingId;
      }

      id = R.id.formulaireRootContentLayout;
      LinearLayout formulaireRootContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaireRootContentLayout == null) {
        break missingId;
      }

      id = R.id.formulaireTelechargezButton;
      SofiaProButton formulaireTelechargezButton = ViewBindings.findChildViewById(rootView, id);
      if (formulaireTelechargezButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLabelDetail;
      SofiaProTextView titleLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelDetail == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.webviewArticle;
      TouchyWebView webviewArticle = ViewBindings.findChildViewById(rootView, id);
      if (webviewArticle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentServiceClientDetailBinding((ConstraintLayout) rootView, backImageButton,
          formulaireButton, formulaireContentLayout, formulaireEnvoyerButton, formulaireFichierLayout,
          formulaireFichierTextView, formulaireLayout, formulaireObligatoireLabel,
          formulaireRootContentLayout, formulaireTelechargezButton, scrollView, titleLabelDetail,
          titleTextView, webviewArticle);
    }
    // getResourceName returns the full package:type/entry name, so if only the web view is missing
    // the message ends in id/webviewArticle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
