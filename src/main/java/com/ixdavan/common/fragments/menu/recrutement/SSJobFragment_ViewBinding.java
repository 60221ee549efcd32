/*
 * Binds the job fragment's three text views from the source view into the fragment's fields, and
 * unbind clears them once; with no click handlers, nothing else needs detaching.
 */
package com.ixdavan.common.fragments.menu.recrutement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSJobFragment_ViewBinding implements Unbinder {
  private SSJobFragment target;

  public SSJobFragment_ViewBinding(SSJobFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.jobPictoTextView = Utils.findRequiredViewAsType(source, R.id.jobPictoTextView, "field 'jobPictoTextView'", TextView.class);
    target.jobTitleTextView = Utils.findRequiredViewAsType(source, R.id.jobTitleTextView, "field 'jobTitleTextView'", TextView.class);
    target.jobDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.jobDescriptionTextView, "field 'jobDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SSJobFragment target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobPictoTextView = null;
    target.jobTitleTextView = null;
    target.jobDescriptionTextView = null;
  }
}
