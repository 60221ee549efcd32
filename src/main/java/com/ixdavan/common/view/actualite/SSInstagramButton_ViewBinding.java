/*
 * Binds SSInstagramButton's picture image, product image, title layout and two title text views to
 * its fields. It searches either the button itself or a given source view, and clears all five
 * fields in unbind. With no click bindings, unbind only nulls fields, and it rejects a second call
 * with an exception.
 */
package com.ixdavan.common.view.actualite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSInstagramButton_ViewBinding implements Unbinder {
  private SSInstagramButton target;

  /**
   * Searches the button's own hierarchy for its children by using it as both target and source.
   */
  public SSInstagramButton_ViewBinding(SSInstagramButton target) {
    this(target, target);
  }

  public SSInstagramButton_ViewBinding(SSInstagramButton target, View source) {
    this.target = target;

    target.instagramPictureImageView = Utils.findRequiredViewAsType(source, R.id.instagramPictureImageView, "field 'instagramPictureImageView'", ImageView.class);
    // This view must be an AppCompatImageView rather than any ImageView, or the lookup throws.
    target.instagramProduitImageView = Utils.findRequiredViewAsType(source, R.id.instagramProduitImageView, "field 'instagramProduitImageView'", AppCompatImageView.class);
    target.instagramTitleLayout = Utils.findRequiredViewAsType(source, R.id.instagramTitleLayout, "field 'instagramTitleLayout'", LinearLayout.class);
    target.instagramTitle1TextView = Utils.findRequiredViewAsType(source, R.id.instagramTitle1TextView, "field 'instagramTitle1TextView'", TextView.class);
    target.instagramTitle2TextView = Utils.findRequiredViewAsType(source, R.id.instagramTitle2TextView, "field 'instagramTitle2TextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSInstagramButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before the fields are cleared.
    this.target = null;

    target.instagramPictureImageView = null;
    target.instagramProduitImageView = null;
    target.instagramTitleLayout = null;
    target.instagramTitle1TextView = null;
    target.instagramTitle2TextView = null;
  }
}
