/*
 * Fills the two LinearLayout fields of an SSIngredientView by id lookups within the given source
 * view, and nulls them on unbind. Both lookups are required, so the constructor throws if either
 * id is missing from the inflated layout.
 */
package com.ixdavan.common.view.carte;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSIngredientView_ViewBinding implements Unbinder {
  private SSIngredientView target;

  public SSIngredientView_ViewBinding(SSIngredientView target) {
    this(target, target);
  }

  public SSIngredientView_ViewBinding(SSIngredientView target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails.
    target.ingredientLayout1 = Utils.findRequiredViewAsType(source, R.id.ingredientLayout1, "field 'ingredientLayout1'", LinearLayout.class);
    target.ingredientLayout2 = Utils.findRequiredViewAsType(source, R.id.ingredientLayout2, "field 'ingredientLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSIngredientView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientLayout1 = null;
    target.ingredientLayout2 = null;
  }
}
