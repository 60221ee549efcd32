/*
 * Connects an SSProfilFragment to the views of its inflated layout and wires its click handlers,
 * then undoes both on unbind. The constructor looks up each view by resource id in source and
 * writes it into a field of the fragment, failing with an exception when a required view is
 * missing or has the wrong type. Clickable views also get a debounced listener that calls the
 * matching fragment method, and each such view is kept in a field here so unbind can detach its
 * listener. unbind runs once, after the constructor, and clears both the fragment's view fields
 * and the listeners.
 */
package com.ixdavan.common.fragments.compte.profil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public class SSProfilFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; the constructor sets it and unbind resets it to null, which unbind
     * then uses as its sign that the bindings are already cleared.
     */
    private SSProfilFragment target;

    /**
     * Views that carry a click listener, held so unbind can remove the listeners; the header
     * layouts, the two overlays and the validate button are in no fragment field, so this binding
     * is the only place that keeps them.
     */
    private View alertesSmsView;
    private View alertesNewsletterView;
    private View infosPersoHeaderView;
    private View adresseOverlayView;
    private View dateNaissanceOverlayView;
    private View alertesHeaderView;
    private View modifierMdpHeaderView;
    private View validerButtonView;

    public SSProfilFragment_ViewBinding(final SSProfilFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs a listener, whether or not it also
        // fills a fragment field.
        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view is not of the given class, so a layout change that drops or
        // retypes a view fails here rather than later with a null.
        target.profilInfosPersoArrowImageView = Utils.findRequiredViewAsType(source, R.id.profilInfosPersoArrowImageView, "field 'profilInfosPersoArrowImageView'", ImageView.class);
        target.profilInfosPersoContentLayout = Utils.findRequiredViewAsType(source, R.id.profilInfosPersoContentLayout, "field 'profilInfosPersoContentLayout'", LinearLayout.class);
        target.profilPrenomEditText = Utils.findRequiredViewAsType(source, R.id.profilPrenomEditText, "field 'profilPrenomEditText'", SSEditText.class);
        target.profilNomEditText = Utils.findRequiredViewAsType(source, R.id.profilNomEditText, "field 'profilNomEditText'", SSEditText.class);
        target.profilEmailEditText = Utils.findRequiredViewAsType(source, R.id.profilEmailEditText, "field 'profilEmailEditText'", SSEditText.class);
        target.profilAdresseEditText = Utils.findRequiredViewAsType(source, R.id.profilAdresseEditText, "field 'profilAdresseEditText'", SSEditText.class);
        target.profilTelephoneInputLayout = Utils.findRequiredViewAsType(source, R.id.profilTelephoneInputLayout, "field 'profilTelephoneInputLayout'", PhoneInputLayout.class);
        target.profilPhoneHintTextView = Utils.findRequiredViewAsType(source, R.id.profilPhoneHintTextView, "field 'profilPhoneHintTextView'", TextView.class);
        target.profilDateNaissanceEditText = Utils.findRequiredViewAsType(source, R.id.profilDateNaissanceEditText, "field 'profilDateNaissanceEditText'", SSEditText.class);
        target.profilFiscalTextInputLayout= Utils.findRequiredViewAsType(source, R.id.profilFiscalTextInputLayout, "field 'profilFiscalTextInputLayout'", TextInputLayout.class);
        target.profilFiscalEditText = Utils.findRequiredViewAsType(source, R.id.profilFiscalEditText, "field 'profilFiscalEditText'", SSEditText.class);
        target.profilAlertesArrowImageView = Utils.findRequiredViewAsType(source, R.id.profilAlertesArrowImageView, "field 'profilAlertesArrowImageView'", ImageView.class);
        // For a view bound to both a field and a method, the view is fetched untyped first so the
        // same instance can take the listener, and castView then checks it against the field's
        // type.
        view = Utils.findRequiredView(source, R.id.profilAlertesSmsImageView, "field 'profilAlertesSmsImageView' and method 'onClickAlertesSms'");
        target.profilAlertesSmsImageView = Utils.castView(view, R.id.profilAlertesSmsImageView, "field 'profilAlertesSmsImageView'", ImageView.class);
        alertesSmsView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call; the anonymous
        // listener captures the final target parameter, not this.target, so it keeps calling the
        // fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlertesSms();
            }
        });
        target.profilAlertesSmsTextView = Utils.findRequiredViewAsType(source, R.id.profilAlertesSmsTextView, "field 'profilAlertesSmsTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profilAlertesNewsletterImageView, "field 'profilAlertesNewsletterImageView' and method 'onClickNewsletter'");
        target.profilAlertesNewsletterImageView = Utils.castView(view, R.id.profilAlertesNewsletterImageView, "field 'profilAlertesNewsletterImageView'", ImageView.class);
        alertesNewsletterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNewsletter();
            }
        });
        target.profilAlertesNewsletterTextView = Utils.findRequiredViewAsType(source, R.id.profilAlertesNewsletterTextView, "field 'profilAlertesNewsletterTextView'", TextView.class);
        target.profilGestionAlertesContentLayout = Utils.findRequiredViewAsType(source, R.id.profilGestionAlertesContentLayout, "field 'profilGestionAlertesContentLayout'", LinearLayout.class);
        target.profilModifierMdpArrowImageView = Utils.findRequiredViewAsType(source, R.id.profilModifierMdpArrowImageView, "field 'profilModifierMdpArrowImageView'", ImageView.class);
        target.profilModifierMdpContentLayout = Utils.findRequiredViewAsType(source, R.id.profilModifierMdpContentLayout, "field 'profilModifierMdpContentLayout'", LinearLayout.class);
        target.profilAncienMdpEditText = Utils.findRequiredViewAsType(source, R.id.profilAncienMdpEditText, "field 'profilAncienMdpEditText'", SSEditText.class);
        target.profilNouveauMdpEditText = Utils.findRequiredViewAsType(source, R.id.profilNouveauMdpEditText, "field 'profilNouveauMdpEditText'", SSEditText.class);
        target.profilConfirmeNouveauMdpEditText = Utils.findRequiredViewAsType(source, R.id.profilConfirmeNouveauMdpEditText, "field 'profilConfirmeNouveauMdpEditText'", SSEditText.class);
        // The header layout is bound only to a method, so no fragment field holds it and
        // infosPersoHeaderView is its sole reference in this binding.
        view = Utils.findRequiredView(source, R.id.profilInfosPersoHeaderLayout, "method 'onClickInfosPersoHeader'");
        infosPersoHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInfosPersoHeader();
            }
        });
        // The address and birth date overlays are bound only to methods; their taps reach
        // onClickAdresse and onClickDateNaissance through the same debounced wiring.
        view = Utils.findRequiredView(source, R.id.profilAdresseOverlayView, "method 'onClickAdresse'");
        adresseOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdresse();
            }
        });
        view = Utils.findRequiredView(source, R.id.profilDateNaissanceOverlayView, "method 'onClickDateNaissance'");
        dateNaissanceOverlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDateNaissance();
            }
        });
        view = Utils.findRequiredView(source, R.id.profilAlertesHeaderLayout, "method 'onClickAlertesHeader'");
        alertesHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlertesHeader();
            }
        });
        view = Utils.findRequiredView(source, R.id.profilModifierMdpHeaderLayout, "method 'onClickModifierMdpHeader'");
        modifierMdpHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickModifierMdpHeader();
            }
        });
        // Last lookup: if profilValiderButton is missing, the exception is thrown after every
        // earlier field has already been written into the fragment.
        view = Utils.findRequiredView(source, R.id.profilValiderButton, "method 'onClickValider'");
        validerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickValider();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so a second call finds null
        // and throws; for example bind, unbind, unbind gives IllegalStateException on the second
        // unbind.
        SSProfilFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor filled in, so the fragment holds no references to
        // the bound view hierarchy after unbind.
        target.profilInfosPersoArrowImageView = null;
        target.profilInfosPersoContentLayout = null;
        target.profilPrenomEditText = null;
        target.profilNomEditText = null;
        target.profilEmailEditText = null;
        target.profilAdresseEditText = null;
        target.profilTelephoneInputLayout = null;
        target.profilPhoneHintTextView = null;
        target.profilDateNaissanceEditText = null;
        target.profilFiscalTextInputLayout = null;
        target.profilFiscalEditText = null;
        target.profilAlertesArrowImageView = null;
        target.profilAlertesSmsImageView = null;
        target.profilAlertesSmsTextView = null;
        target.profilAlertesNewsletterImageView = null;
        target.profilAlertesNewsletterTextView = null;
        target.profilGestionAlertesContentLayout = null;
        target.profilModifierMdpArrowImageView = null;
        target.profilModifierMdpContentLayout = null;
        target.profilAncienMdpEditText = null;
        target.profilNouveauMdpEditText = null;
        target.profilConfirmeNouveauMdpEditText = null;

        // Removing the listeners drops the anonymous DebouncingOnClickListener instances, which
        // hold the fragment; without this a view that is still around could go on calling handlers
        // on it.
        alertesSmsView.setOnClickListener(null);
        alertesSmsView = null;
        alertesNewsletterView.setOnClickListener(null);
        alertesNewsletterView = null;
        infosPersoHeaderView.setOnClickListener(null);
        infosPersoHeaderView = null;
        adresseOverlayView.setOnClickListener(null);
        adresseOverlayView = null;
        dateNaissanceOverlayView.setOnClickListener(null);
        dateNaissanceOverlayView = null;
        alertesHeaderView.setOnClickListener(null);
        alertesHeaderView = null;
        modifierMdpHeaderView.setOnClickListener(null);
        modifierMdpHeaderView = null;
        validerButtonView.setOnClickListener(null);
        validerButtonView = null;
    }
}
