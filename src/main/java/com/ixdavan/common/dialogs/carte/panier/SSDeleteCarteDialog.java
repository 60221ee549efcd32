/*
 * Asks the user to confirm deleting a carte in a white dialog with cancel and OK buttons. The
 * caller stores the carte with setCarte and registers a listener. OK passes both the dialog and
 * that carte to the listener and then dismisses, while cancel only dismisses. Both setters should
 * be called before the user can press OK, because the values are read at click time.
 */
package com.ixdavan.common.dialogs.carte.panier;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

import org.json.JSONObject;

public class SSDeleteCarteDialog extends Dialog {
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + VARIABLES
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    private final Context context;

    /**
     * Optional; when it is null, OK just closes the dialog without notifying anyone.
     */
    private OnDeleteCarteDialogListener onDeleteCarteDialogListener;

    /**
     * Stays null until setCarte is called, and it is handed to the listener as it is, without
     * checks.
     */
    private JSONObject carte;

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + ACCESSEUR(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public void setCarte(JSONObject carte) {
        this.carte = carte;
    }

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + LISTENER(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public interface OnDeleteCarteDialogListener {
        /**
         * Receives the dialog itself and the stored carte; the dialog is dismissed right after
         * this call returns.
         */
        void delete(SSDeleteCarteDialog dialog, JSONObject carte);
    }

    public void setOnDeleteCarteDialogListener(OnDeleteCarteDialogListener listener) {
        this.onDeleteCarteDialogListener = listener;
    }

    // +----------------------------------------------------------------------------------------------------------------------------------------------
    // + METHODE(S)
    // +----------------------------------------------------------------------------------------------------------------------------------------------
    public SSDeleteCarteDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_delete_carte);

        // _____
        this.context = context;

        // _____
        LinearLayout deleteCarteLayout = findViewById(R.id.deleteCarteLayout);
        Button deleteCarteCancelButton = findViewById(R.id.deleteCarteCancelButton);
        Button deleteCarteOkButton = findViewById(R.id.deleteCarteOkButton);

        // _____
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // _____
        SSUtils.setCustomBackground(deleteCarteLayout, Color.WHITE, SSUtils.getValueInDP(context,16));

        // -- Listener --
        SSUtils.setCustomBackground(deleteCarteCancelButton, ContextCompat.getColor(context, R.color.ss_color_medium), SSUtils.getValueInDP(context,2));
        // Cancel never calls the listener.
        deleteCarteCancelButton.setOnClickListener(view -> cancelAction());

        SSUtils.setCustomBackground(deleteCarteOkButton, ContextCompat.getColor(context, R.color.ss_color_medium), SSUtils.getValueInDP(context,2));
        deleteCarteOkButton.setOnClickListener(view -> okAction());
    }

// -------------------------------------
    private void hideAction() {
        dismiss();
    }

    private void cancelAction() {
        hideAction();
    }

    private void okAction() {
        // The listener runs before dismiss, so the dialog is still showing when it is called.
        if (onDeleteCarteDialogListener != null) {
            onDeleteCarteDialogListener.delete(this, carte);
        }

        // __________
        hideAction();
    }
}
