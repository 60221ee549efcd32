/*
 * Binds the referral landing fragment's views: a header text view and two steps, each with two
 * text views, an image and a call-to-action button, looked up by id in the passed root view and
 * written into the fragment's fields. Each step button gets a debounced listener that calls the
 * matching step handler on the fragment. The binding holds both buttons itself so unbind can strip
 * their listeners once the fragment fields are nulled; unbind may run only once.
 */
package com.ixdavan.common.fragments.menu.parrainage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSParrainageLandingFragment_ViewBinding
implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to reject a repeated call.
     */
    private SSParrainageLandingFragment target;
    private View step1CtaButtonView;
    private View step2CtaButtonView;

    public SSParrainageLandingFragment_ViewBinding(final SSParrainageLandingFragment target, View view) {
        this.target = target;
        target.parrainageLandingHeaderTextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingHeaderTextView, "field 'parrainageLandingHeaderTextView'", TextView.class);
        target.parrainageLandingStep1Text1TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep1Text1TextView, "field 'parrainageLandingStep1Text1TextView'", TextView.class);
        // Checked against ImageView; the lookup throws, quoting this field, if the layout view has
        // another type.
        target.parrainageLandingStep1Image1TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep1Image1TextView, "field 'parrainageLandingStep1Image1TextView'", ImageView.class);
        target.parrainageLandingStep1Text2TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep1Text2TextView, "field 'parrainageLandingStep1Text2TextView'", TextView.class);
        // Fetched untyped first so one reference feeds both the cast field and the listener
        // registration.
        View step1CtaView = Utils.findRequiredView(view, R.id.parrainageLandingStep1CtaButton, "field 'parrainageLandingStep1CtaButton' and method 'onClickStep1Cta'");
        target.parrainageLandingStep1CtaButton = Utils.castView(step1CtaView, R.id.parrainageLandingStep1CtaButton, "field 'parrainageLandingStep1CtaButton'", Button.class);
        this.step1CtaButtonView = step1CtaView;
        // The tap is debounced, so a rapid double tap invokes onClickStep1Cta once rather than
        // twice.
        step1CtaView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClickStep1Cta();
            }
        });
        target.parrainageLandingStep2Text1TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep2Text1TextView, "field 'parrainageLandingStep2Text1TextView'", TextView.class);
        target.parrainageLandingStep2Image1TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep2Image1TextView, "field 'parrainageLandingStep2Image1TextView'", ImageView.class);
        target.parrainageLandingStep2Text2TextView = Utils.findRequiredViewAsType(view, R.id.parrainageLandingStep2Text2TextView, "field 'parrainageLandingStep2Text2TextView'", TextView.class);
        // Same pattern as step 1: typed field, stored reference, debounced listener calling the
        // step 2 handler.
        View step2CtaView = Utils.findRequiredView(view, R.id.parrainageLandingStep2CtaButton, "field 'parrainageLandingStep2CtaButton' and method 'onClickStep2Cta'");
        target.parrainageLandingStep2CtaButton = Utils.castView(step2CtaView, R.id.parrainageLandingStep2CtaButton, "field 'parrainageLandingStep2CtaButton'", Button.class);
        this.step2CtaButtonView = step2CtaView;
        step2CtaView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.onClickStep2Cta();
            }
        });
    }

    @Override
    public void unbind() {
        SSParrainageLandingFragment target = this.target;
        // A second unbind throws here instead of failing later on the already-null button
        // references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.parrainageLandingHeaderTextView = null;
        target.parrainageLandingStep1Text1TextView = null;
        target.parrainageLandingStep1Image1TextView = null;
        target.parrainageLandingStep1Text2TextView = null;
        target.parrainageLandingStep1CtaButton = null;
        target.parrainageLandingStep2Text1TextView = null;
        target.parrainageLandingStep2Image1TextView = null;
        target.parrainageLandingStep2Text2TextView = null;
        target.parrainageLandingStep2CtaButton = null;
        // Listeners go last, through the binding's own references, since the fragment's button
        // fields were nulled above; the anonymous listeners capture the fragment, so leaving them
        // would keep it reachable from the views.
        this.step1CtaButtonView.setOnClickListener(null);
        this.step1CtaButtonView = null;
        this.step2CtaButtonView.setOnClickListener(null);
        this.step2CtaButtonView = null;
    }

}
