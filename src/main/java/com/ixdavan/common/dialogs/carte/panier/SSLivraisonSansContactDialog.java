/*
 * Shows a fixed layout in a white dialog on a transparent window, with a single close button that
 * dismisses it.
 */
package com.ixdavan.common.dialogs.carte.panier;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSLivraisonSansContactDialog extends Dialog {

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + VARIABLES
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    private final Context context;

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + METHODE(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public SSLivraisonSansContactDialog(Context context) {
        super(context);

        // Set first so that the findViewById calls below can find the root layout and the close
        // button.
        setContentView(R.layout.dialog_livraison_sans_contact);

        // _____
        this.context = context;

        // _____
        LinearLayout livraisonSansContactLayout = findViewById(R.id.livraisonSansContactLayout);
        ImageButton livraisonSansContactCloseButton = findViewById(R.id.livraisonSansContactCloseButton);

        // _____
        if (this.getWindow() != null) {
            // Removes the default window background so that only the layout's own white
            // background, drawn by SSUtils, is seen.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // _____
        SSUtils.setCustomBackground(livraisonSansContactLayout, Color.WHITE, SSUtils.getValueInDP(context,16));

        // -- Listener --
        livraisonSansContactCloseButton.setOnClickListener(view -> hideAction());
    }

    // -------------------------------------
    private void hideAction() {
        // Dismissing is the only action; no listener or result is reported to the caller.
        dismiss();
    }
}
