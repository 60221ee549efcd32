/*
 * Binds the fragment_service_client_section layout: a ConstraintLayout root with an ImageButton, a
 * ListView and a SofiaProTextView beneath it. Both inflate overloads end in bind, which looks
 * these up in that order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class FragmentServiceClientSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ListView listeViewSections;

  @NonNull
  public final SofiaProTextView titleTextView;

  private FragmentServiceClientSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImageButton, @NonNull ListView listeViewSections,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.listeViewSections = listeViewSections;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceClientSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching stays off inside LayoutInflater.inflate so the new root is returned instead of the
   * parent. addView attaches afterwards, and a null parent with attachToParent true throws
   * NullPointerException there.
   */
  @NonNull
  public static FragmentServiceClientSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_client_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if listeViewSections and titleTextView are both absent, bind stops at
   * listeViewSections and only that id appears in the message. A root that is not a
   * ConstraintLayout fails the final cast with ClassCastException.
   */
  @NonNull
  public static FragmentServiceClientSectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      id = R.id.listeViewSections;
      ListView listeViewSections = ViewBindings.findChildViewById(rootView, id);
      if (listeViewSections == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new FragmentServiceClientSectionBinding((ConstraintLayout) rootView, backImageButton,
          listeViewSections, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
