/*
 * Binds the comment input and confirm button of an SSCommentaireView. The constructor finds both
 * by id in the source view, stores the EditText in the target's field and sends button taps to
 * validerAction. unbind clears them again. It can run only once: a second call throws because
 * target is already null.
 */
package com.ixdavan.common.view.carte.panier;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSCommentaireView_ViewBinding implements Unbinder {
  private SSCommentaireView target;

  private View viewCommentaireValider;

  public SSCommentaireView_ViewBinding(SSCommentaireView target) {
    this(target, target);
  }

  public SSCommentaireView_ViewBinding(final SSCommentaireView target, View source) {
    this.target = target;

    View view;
    target.commentaireEditText = Utils.findRequiredViewAsType(source, R.id.commentaireEditText, "field 'commentaireEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commentaireValiderButton, "method 'validerAction'");
    viewCommentaireValider = view;
    // Debouncing drops a repeated tap that lands in the same frame, so validerAction runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validerAction();
      }
    });
  }

  @Override
  public void unbind() {
    SSCommentaireView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentaireEditText = null;

    // Removing the listener drops the anonymous class's hold on the captured target, so the button
    // can no longer call into the view after unbinding.
    viewCommentaireValider.setOnClickListener(null);
    viewCommentaireValider = null;
  }
}
