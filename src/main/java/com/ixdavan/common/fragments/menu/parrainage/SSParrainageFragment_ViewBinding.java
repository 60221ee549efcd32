/*
 * Wires the referral fragment to its layout: the constructor finds each required child view by id,
 * casts it and stores it in the fragment's field, and routes taps on the share and call-to-action
 * buttons to the fragment's click handlers. The binding keeps its own references to those two
 * buttons so unbind can detach their listeners after the fragment's fields are cleared. unbind may
 * run only once.
 */
package com.ixdavan.common.fragments.menu.parrainage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSParrainageFragment_ViewBinding
implements Unbinder {
    /**
     * Nulled by unbind; a null value is how a second unbind is rejected.
     */
    private SSParrainageFragment target;
    private View partagerButtonView;
    private View ctaButtonView;

    public SSParrainageFragment_ViewBinding(final SSParrainageFragment target, View view) {
        this.target = target;
        // Each lookup throws an exception quoting the field when the id is absent or the view has
        // another type, so a layout mismatch shows up at bind time rather than as a later null.
        target.parrainageHeaderTextView = Utils.findRequiredViewAsType(view, R.id.parrainageHeaderTextView, "field 'parrainageHeaderTextView'", TextView.class);
        target.parrainageStepsLayout = Utils.findRequiredViewAsType(view, R.id.parrainageStepsLayout, "field 'parrainageStepsLayout'", LinearLayout.class);
        target.parrainageEligibleLayout = Utils.findRequiredViewAsType(view, R.id.parrainageEligibleLayout, "field 'parrainageEligibleLayout'", LinearLayout.class);
        target.parrainagePartageTextView = Utils.findRequiredViewAsType(view, R.id.parrainagePartageTextView, "field 'parrainagePartageTextView'", TextView.class);
        target.parrainageCodeTextView = Utils.findRequiredViewAsType(view, R.id.parrainageCodeTextView, "field 'parrainageCodeTextView'", TextView.class);
        // Fetched as a plain View so one reference serves both the typed field and the listener;
        // the quoted text names both uses for the error message.
        View partagerView = Utils.findRequiredView(view, R.id.parrainagePartagerButton, "field 'parrainagePartagerButton' and method 'onClickPartager'");
        target.parrainagePartagerButton = Utils.castView(partagerView, R.id.parrainagePartagerButton, "field 'parrainagePartagerButton'", Button.class);
        // Kept here because unbind nulls the fragment's field before it removes this listener.
        this.partagerButtonView = partagerView;
        // The debouncing listener ignores a tap that arrives before it has re-enabled itself after
        // the previous one, so a quick double tap does not run onClickPartager twice.
        partagerView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClickPartager();
            }
        });
        target.parrainageNonEligibleLayout = Utils.findRequiredViewAsType(view, R.id.parrainageNonEligibleLayout, "field 'parrainageNonEligibleLayout'", LinearLayout.class);
        target.parrainageStrate3TitleTextView = Utils.findRequiredViewAsType(view, R.id.parrainageStrate3TitleTextView, "field 'parrainageStrate3TitleTextView'", TextView.class);
        target.parrainageStrate3SubtitleTextView = Utils.findRequiredViewAsType(view, R.id.parrainageStrate3SubtitleTextView, "field 'parrainageStrate3SubtitleTextView'", TextView.class);
        View ctaView = Utils.findRequiredView(view, R.id.parrainageCtaButton, "field 'parrainageCtaButton' and method 'onClickCta'");
        target.parrainageCtaButton = Utils.castView(ctaView, R.id.parrainageCtaButton, "field 'parrainageCtaButton'", Button.class);
        this.ctaButtonView = ctaView;
        ctaView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClickCta();
            }
        });
        target.parrainageLegalsTextView = Utils.findRequiredViewAsType(view, R.id.parrainageLegalsTextView, "field 'parrainageLegalsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SSParrainageFragment target = this.target;
        // Without this guard a second unbind would fail later on the already-null button
        // references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.parrainageHeaderTextView = null;
        target.parrainageStepsLayout = null;
        target.parrainageEligibleLayout = null;
        target.parrainagePartageTextView = null;
        target.parrainageCodeTextView = null;
        target.parrainagePartagerButton = null;
        target.parrainageNonEligibleLayout = null;
        target.parrainageStrate3TitleTextView = null;
        target.parrainageStrate3SubtitleTextView = null;
        target.parrainageCtaButton = null;
        target.parrainageLegalsTextView = null;
        // The anonymous listeners hold the fragment, so leaving them attached would let a tap on a
        // surviving view call into it and keep it reachable.
        this.partagerButtonView.setOnClickListener(null);
        this.partagerButtonView = null;
        this.ctaButtonView.setOnClickListener(null);
        this.ctaButtonView = null;
    }

}
