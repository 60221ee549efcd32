/*
 * Adds the article header layout to a given parent and exposes its title label, illustration image
 * and order number label as typed fields. inflate attaches the layout into the parent and then
 * binds the parent, so getRoot returns that parent. bind can also be called directly on an
 * existing container. Each of the three ids must resolve, or bind throws a NullPointerException
 * naming the first missing one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewOrderHelpArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SofiaProTextView articleTitleLabel;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final SofiaProTextView orderNumberLabel;

  private ViewOrderHelpArticleHeaderBinding(@NonNull View rootView,
      @NonNull SofiaProTextView articleTitleLabel, @NonNull ImageView illustrationImageView,
      @NonNull SofiaProTextView orderNumberLabel) {
    this.rootView = rootView;
    this.articleTitleLabel = articleTitleLabel;
    this.illustrationImageView = illustrationImageView;
    this.orderNumberLabel = orderNumberLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHelpArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // There is no attach flag here: the layout always joins parent, which must therefore be
    // supplied.
    inflater.inflate(R.layout.view_order_help_article_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderHelpArticleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Example: a header missing only orderNumberLabel passes the first two checks and breaks on
    // the third. The message then names orderNumberLabel's resource.
    missingId: {
      id = R.id.articleTitleLabel;
      SofiaProTextView articleTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleLabel == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.orderNumberLabel;
      SofiaProTextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type works as the root here.
      return new ViewOrderHelpArticleHeaderBinding(rootView, articleTitleLabel, illustrationImageView,
          orderNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
