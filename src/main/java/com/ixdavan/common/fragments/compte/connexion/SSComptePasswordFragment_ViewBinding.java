/*
 * Binds the password screen. It stores the email text, the password input, the Facebook login
 * widget and two button layouts on the fragment, and sends taps on four views to onClickFacebook,
 * onClickGoogle, onClickOublie and onClickConnexion. Each clicked view is also kept in a field
 * here so unbind can remove its listener. The constructor expects all seven ids in the layout.
 * Unbind clears the five fragment fields and the four listeners, and throws if run a second time.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.ixdavan.common.R;

public class SSComptePasswordFragment_ViewBinding implements Unbinder {
    private SSComptePasswordFragment target;

    /**
     * These four fields are the binder's own references to the clicked views. For Facebook and
     * Google they are the same objects as the fragment's layout fields, and they are kept here
     * because unbind nulls those fields before removing the listeners.
     */
    private View comptePasswordFacebookButtonView;
    private View comptePasswordGoogleButtonView;
    private View comptePasswordOublieButtonView;
    private View comptePasswordConnexionButtonView;

    public SSComptePasswordFragment_ViewBinding(final SSComptePasswordFragment target, View source) {
        this.target = target;

        target.comptePasswordEmailTextView = Utils.findRequiredViewAsType(source, R.id.comptePasswordEmailTextView, "field 'comptePasswordEmailTextView'", TextView.class);
        target.comptePasswordPasswordEditText = Utils.findRequiredViewAsType(source, R.id.comptePasswordPasswordEditText, "field 'comptePasswordPasswordEditText'", EditText.class);
        // The LoginButton is only stored and gets no handler here; taps on the Facebook layout go
        // to onClickFacebook instead.
        target.comptePasswordFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.comptePasswordFacebookLoginButton, "field 'comptePasswordFacebookLoginButton'", LoginButton.class);
        View view;
        // One lookup serves both the field and the listener. castView checks that the view is a
        // LinearLayout, and the untyped reference gets the handler.
        view = Utils.findRequiredView(source, R.id.comptePasswordFacebookButtonLayout, "field 'comptePasswordFacebookButtonLayout' and method 'onClickFacebook'");
        target.comptePasswordFacebookButtonLayout = Utils.castView(view, R.id.comptePasswordFacebookButtonLayout, "field 'comptePasswordFacebookButtonLayout'", LinearLayout.class);
        comptePasswordFacebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.comptePasswordGoogleButtonLayout, "field 'comptePasswordGoogleButtonLayout' and method 'onClickGoogle'");
        target.comptePasswordGoogleButtonLayout = Utils.castView(view, R.id.comptePasswordGoogleButtonLayout, "field 'comptePasswordGoogleButtonLayout'", LinearLayout.class);
        comptePasswordGoogleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogle();
            }
        });
        // The forgotten-password and connection buttons get only listeners, so their types are not
        // checked and the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.comptePasswordOublieButton, "method 'onClickOublie'");
        comptePasswordOublieButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOublie();
            }
        });
        view = Utils.findRequiredView(source, R.id.comptePasswordConnexionButton, "method 'onClickConnexion'");
        comptePasswordConnexionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConnexion();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be cleared after this.target is null, and that
        // null is what makes a second call throw.
        SSComptePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comptePasswordEmailTextView = null;
        target.comptePasswordPasswordEditText = null;
        target.comptePasswordFacebookLoginButton = null;
        target.comptePasswordFacebookButtonLayout = null;
        target.comptePasswordGoogleButtonLayout = null;

        // Clearing each listener drops the anonymous class's reference to the fragment from that
        // view.
        comptePasswordFacebookButtonView.setOnClickListener(null);
        comptePasswordFacebookButtonView = null;
        comptePasswordGoogleButtonView.setOnClickListener(null);
        comptePasswordGoogleButtonView = null;
        comptePasswordOublieButtonView.setOnClickListener(null);
        comptePasswordOublieButtonView = null;
        comptePasswordConnexionButtonView.setOnClickListener(null);
        comptePasswordConnexionButtonView = null;
    }
}
