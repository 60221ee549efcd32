/*
 * Gives typed access to the views of header_list_current_categorie_produits. Its constraint layout
 * root holds two text views, a linear layout and a pager control view. The inflate methods produce
 * the layout and pass its root to bind, which resolves the four children before it builds the
 * instance. If any child is absent, bind throws a NullPointerException naming the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.SSPagerControlView;

public final class HeaderListCurrentCategorieProduitsBinding implements ViewBinding {
    /**
     * The root bind received, cast to ConstraintLayout. A root of any other type fails there with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView categorieLabel;
    @NonNull
    public final LinearLayout contentTitle;
    @NonNull
    public final SSPagerControlView pagerControl;
    @NonNull
    public final TextView remarqueLabel;

    private HeaderListCurrentCategorieProduitsBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView categorieLabel, @NonNull LinearLayout contentTitle,
        @NonNull SSPagerControlView pagerControl, @NonNull TextView remarqueLabel) {
        this.rootView = rootView;
        this.categorieLabel = categorieLabel;
        this.contentTitle = contentTitle;
        this.pagerControl = pagerControl;
        this.remarqueLabel = remarqueLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

@NonNull
public static HeaderListCurrentCategorieProduitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * The inflater never attaches, so parent only shapes layout parameters. A true attachToParent
 * requires a non-null parent because addView is called on it.
 */
@NonNull
public static HeaderListCurrentCategorieProduitsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_list_current_categorie_produits, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static HeaderListCurrentCategorieProduitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Every check breaks straight to the error path, so only the first absent child of the four is
    // reported.
    missingId: {
      id = R.id.categorieLabel;
      TextView categorieLabel = ViewBindings.findChildViewById(rootView, id);
      if (categorieLabel == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      LinearLayout contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.pagerControl;
      SSPagerControlView pagerControl = ViewBindings.findChildViewById(rootView, id);
      if (pagerControl == null) {
        break missingId;
      }

      id = R.id.remarqueLabel;
      TextView remarqueLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarqueLabel == null) {
        break missingId;
      }

      return new HeaderListCurrentCategorieProduitsBinding((ConstraintLayout) rootView, categorieLabel,
          contentTitle, pagerControl, remarqueLabel);
    }
    // Suppose the label and title container are present but the pager control is not. id stays at
    // R.id.pagerControl, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
