/*
 * Connects the fragment's fields to views in its inflated layout and sends taps on the history
 * button to the fragment's onClickHistorique. The constructor runs once on a layout that must
 * contain every listed id. Unbind then clears the fragment's fields and removes the click
 * listener. The binder keeps the button in historiqueButtonView so that unbind can still reach it
 * after the fragment's own field is cleared.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.view.compte.comein.SSComeInJaugeView;
import com.ixdavan.common.view.compte.comein.SSComeInView;
import com.ixdavan.common.view.compte.comein.SSTypeAvantageView;

public class SSComeInFragment_ViewBinding implements Unbinder {
    private SSComeInFragment target;

    /**
     * Holds the history button as a plain View so its listener can be removed in unbind,
     * separately from the fragment's comeInHistoriqueButton field.
     */
    private View historiqueButtonView;

    public SSComeInFragment_ViewBinding(final SSComeInFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type, and the
        // message contains the quoted description. A layout change that drops or retypes one of
        // these views therefore fails here, at bind time.
        target.comeInLayout = Utils.findRequiredViewAsType(source, R.id.comeInLayout, "field 'comeInLayout'", LinearLayout.class);
        target.comeInNumeroTextView = Utils.findRequiredViewAsType(source, R.id.comeInNumeroTextView, "field 'comeInNumeroTextView'", TextView.class);
        target.comeInIchiComeInView = Utils.findRequiredViewAsType(source, R.id.comeInIchiComeInView, "field 'comeInIchiComeInView'", SSComeInView.class);
        target.comeInNiComeInView = Utils.findRequiredViewAsType(source, R.id.comeInNiComeInView, "field 'comeInNiComeInView'", SSComeInView.class);
        target.comeInSanComeInView = Utils.findRequiredViewAsType(source, R.id.comeInSanComeInView, "field 'comeInSanComeInView'", SSComeInView.class);
        target.comeInStatusTextView = Utils.findRequiredViewAsType(source, R.id.comeInStatusTextView, "field 'comeInStatusTextView'", TextView.class);
        target.comeInCagnotteTextView = Utils.findRequiredViewAsType(source, R.id.comeInCagnotteTextView, "field 'comeInCagnotteTextView'", TextView.class);
        target.comeInExpirationTextView = Utils.findRequiredViewAsType(source, R.id.comeInExpirationTextView, "field 'comeInExpirationTextView'", TextView.class);
        View view;
        // One lookup serves both the field and the listener. findRequiredView fetches the view
        // untyped, castView checks that it is a Button before storing it on the fragment, and the
        // same View object gets the click handler.
        view = Utils.findRequiredView(source, R.id.comeInHistoriqueButton, "field 'comeInHistoriqueButton' and method 'onClickHistorique'");
        target.comeInHistoriqueButton = Utils.castView(view, R.id.comeInHistoriqueButton, "field 'comeInHistoriqueButton'", Button.class);
        historiqueButtonView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one is
        // handled, so a quick double tap calls onClickHistorique only once. The anonymous class
        // captures the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHistorique();
            }
        });
        target.comeInAvantagesLayout = Utils.findRequiredViewAsType(source, R.id.comeInAvantagesLayout, "field 'comeInAvantagesLayout'", LinearLayout.class);
        target.comeInTypeAvantageScrollView = Utils.findRequiredViewAsType(source, R.id.comeInTypeAvantageScrollView, "field 'comeInTypeAvantageScrollView'", HorizontalScrollView.class);
        target.comeInTypeAvantageView = Utils.findRequiredViewAsType(source, R.id.comeInTypeAvantageView, "field 'comeInTypeAvantageView'", SSTypeAvantageView.class);
        // Bound without a type check, so the overlay can be any kind of View.
        target.comeInTypeAvantageOverlayView = Utils.findRequiredView(source, R.id.comeInTypeAvantageOverlayView, "field 'comeInTypeAvantageOverlayView'");
        target.comeInAvantagesContentLayout = Utils.findRequiredViewAsType(source, R.id.comeInAvantagesContentLayout, "field 'comeInAvantagesContentLayout'", LinearLayout.class);
        target.comeInEmptyTextView = Utils.findRequiredViewAsType(source, R.id.comeInEmptyTextView, "field 'comeInEmptyTextView'", TextView.class);
        target.comeInCommandeJaugeView = Utils.findRequiredViewAsType(source, R.id.comeInCommandeJaugeView, "field 'comeInCommandeJaugeView'", SSComeInJaugeView.class);
        target.comeInMontantJaugeView = Utils.findRequiredViewAsType(source, R.id.comeInMontantJaugeView, "field 'comeInMontantJaugeView'", SSComeInJaugeView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null, and that
        // null is what makes a second call throw.
        SSComeInFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comeInLayout = null;
        target.comeInNumeroTextView = null;
        target.comeInIchiComeInView = null;
        target.comeInNiComeInView = null;
        target.comeInSanComeInView = null;
        target.comeInStatusTextView = null;
        target.comeInCagnotteTextView = null;
        target.comeInExpirationTextView = null;
        target.comeInHistoriqueButton = null;
        target.comeInAvantagesLayout = null;
        target.comeInTypeAvantageScrollView = null;
        target.comeInTypeAvantageView = null;
        target.comeInTypeAvantageOverlayView = null;
        target.comeInAvantagesContentLayout = null;
        target.comeInEmptyTextView = null;
        target.comeInCommandeJaugeView = null;
        target.comeInMontantJaugeView = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer calls into it.
        historiqueButtonView.setOnClickListener(null);
        historiqueButtonView = null;
    }
}
