/*
 * Binds the view_avis layout: a note text view, a link text view and five separate star image
 * views, each found by id under a LinearLayout root. Both inflate methods produce the root and
 * finish through bind, so both ways of creating a binding apply the same checks. bind returns a
 * fully populated binding or throws, so a caller never sees a binding with a null field.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSGothamBoldTextView;
import com.ixdavan.common.custom.fonts.SSGothamBookTextView;

public final class ViewAvisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSGothamBookTextView avisNoteLinkTextView;

  @NonNull
  public final SSGothamBoldTextView avisNoteTextView;

  /**
   * The five star views are distinct fields with separate ids, and no array or loop ties them
   * together, so code that updates them must address each one.
   */
  @NonNull
  public final AppCompatImageView avisStar1ImageView;

  @NonNull
  public final AppCompatImageView avisStar2ImageView;

  @NonNull
  public final AppCompatImageView avisStar3ImageView;

  @NonNull
  public final AppCompatImageView avisStar4ImageView;

  @NonNull
  public final AppCompatImageView avisStar5ImageView;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private ViewAvisBinding(@NonNull LinearLayout rootView,
      @NonNull SSGothamBookTextView avisNoteLinkTextView,
      @NonNull SSGothamBoldTextView avisNoteTextView,
      @NonNull AppCompatImageView avisStar1ImageView,
      @NonNull AppCompatImageView avisStar2ImageView,
      @NonNull AppCompatImageView avisStar3ImageView,
      @NonNull AppCompatImageView avisStar4ImageView,
      @NonNull AppCompatImageView avisStar5ImageView) {
    this.rootView = rootView;
    this.avisNoteLinkTextView = avisNoteLinkTextView;
    this.avisNoteTextView = avisNoteTextView;
    this.avisStar1ImageView = avisStar1ImageView;
    this.avisStar2ImageView = avisStar2ImageView;
    this.avisStar3ImageView = avisStar3ImageView;
    this.avisStar4ImageView = avisStar4ImageView;
    this.avisStar5ImageView = avisStar5ImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, and nothing is attached.
   */
  @NonNull
  public static ViewAvisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. Attaching is handled separately, so the root passed to bind is the same either way.
    View root = inflater.inflate(R.layout.view_avis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first miss. For example, if avisStar3ImageView and
    // avisStar5ImageView are both absent, the break after the third star leaves id at
    // avisStar3ImageView, and the fifth star is never searched.
    missingId: {
      id = R.id.avisNoteLinkTextView;
      SSGothamBookTextView avisNoteLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (avisNoteLinkTextView == null) {
        break missingId;
      }

      id = R.id.avisNoteTextView;
      SSGothamBoldTextView avisNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (avisNoteTextView == null) {
        break missingId;
      }

      id = R.id.avisStar1ImageView;
      AppCompatImageView avisStar1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (avisStar1ImageView == null) {
        break missingId;
      }

      id = R.id.avisStar2ImageView;
      AppCompatImageView avisStar2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (avisStar2ImageView == null) {
        break missingId;
      }

      id = R.id.avisStar3ImageView;
      AppCompatImageView avisStar3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (avisStar3ImageView == null) {
        break missingId;
      }

      id = R.id.avisStar4ImageView;
      AppCompatImageView avisStar4ImageView = ViewBindings.findChildViewById(rootView, id);
      if (avisStar4ImageView == null) {
        break missingId;
      }

      id = R.id.avisStar5ImageView;
      AppCompatImageView avisStar5ImageView = ViewBindings.findChildViewById(rootView, id);
      if (avisStar5ImageView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all seven lookups succeed, so a root of
      // another class throws ClassCastException rather than the missing-id error.
      return new ViewAvisBinding((LinearLayout) rootView, avisNoteLinkTextView, avisNoteTextView,
          avisStar1ImageView, avisStar2ImageView, avisStar3ImageView, avisStar4ImageView,
          avisStar5ImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
