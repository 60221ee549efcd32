/*
 * Popup content asking for the cash amount the customer will hand over, tied to one SSPaiement.
 * Back calls the listener's back without closing the popup. Close only hides the popup. The
 * no-change button hides it and calls noMonnaie. Validate hides it, parses the amount and reports
 * it with the payment through valider. The context must be a BaseActivity because construct and
 * the actions cast it.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.utils.SSUtils;

/**
 * Vue "Demander la monnaie"
 */
public class SSMonnaieView extends LinearLayout {

    private final Context context;

    /**
     * Amount put into the field by reloadDatas. A value of 0 or less shows an empty field.
     */
    private double monnaie = 0d;
    /**
     * Payment handed back unchanged in the valider callback. It is null when the view is built
     * from XML.
     */
    private SSPaiement paiement;

    EditText monnaieEditText;

    public interface OnMonnaieViewListener {
        void back(SSMonnaieView view);
        void noMonnaie(SSMonnaieView view);
        void valider(SSMonnaieView view, double monnaie, SSPaiement paiement);
    }

    private OnMonnaieViewListener onMonnaieViewListener;

    public SSMonnaieView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSMonnaieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        construct();
    }

    /**
     * Constructor for code use. The XML constructors leave paiement null.
     */
    public SSMonnaieView(Context context, SSPaiement paiement) {
        super(context);
        this.context = context;
        this.paiement = paiement;
        construct();
    }

    public void setMonnaie(double monnaie) {
        this.monnaie = monnaie;
    }

    public void setOnMonnaieViewListener(OnMonnaieViewListener listener) {
        onMonnaieViewListener = listener;
    }

    private void construct() {
        LayoutInflater inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_monnaie_old, this, true);

        //resize when keyboard is present
        ((BaseActivity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout monnaieBackLayout = rootView.findViewById(R.id.monnaieBackLayout);
        ImageButton monnaieCloseButton = rootView.findViewById(R.id.monnaieCloseButton);
        monnaieEditText = rootView.findViewById(R.id.monnaieEditText);
        Button monnaieNoMonnaieButton = rootView.findViewById(R.id.monnaieNoMonnaieButton);
        Button monnaieValiderButton = rootView.findViewById(R.id.monnaieValiderButton);

        //set click listening
        monnaieBackLayout.setOnClickListener(view -> backAction());
        monnaieCloseButton.setOnClickListener(view -> closeAction());
        monnaieNoMonnaieButton.setOnClickListener(view -> noMonnaieAction());
        monnaieValiderButton.setOnClickListener(view -> validerAction());

        reloadDatas();
    }

    private void reloadDatas() {
        // String.valueOf on a double always adds a decimal part, so 20 shows as 20.0.
        monnaieEditText.setText((monnaie > 0) ? String.valueOf(monnaie) : "");
    }

    // region actions

    /**
     * Back action
     */
    private void backAction() {
        SSUtils.hideKeyboard(context, monnaieEditText);

        // The popup is left open, and the listener decides what the back step shows.
        if (onMonnaieViewListener != null) {
            onMonnaieViewListener.back(this);
        }
    }

    /**
     * Close action
     */
    private void closeAction() {
        // Closes with no listener callback at all.
        SSUtils.hideKeyboard(context, monnaieEditText);
        ((BaseActivity) this.context).hidePopupView();
    }

    /**
     * No monnaie action
     */
    public void noMonnaieAction() {
        // The popup is hidden before the listener is told that no change is needed.
        SSUtils.hideKeyboard(context, monnaieEditText);
        ((BaseActivity) this.context).hidePopupView();

        if (onMonnaieViewListener != null) {
            onMonnaieViewListener.noMonnaie(this);
        }
    }

    /**
     * Valider action
     */
    public void validerAction() {
        // The popup is hidden before parsing, so it closes whatever the field holds.
        SSUtils.hideKeyboard(context, monnaieEditText);
        ((BaseActivity) this.context).hidePopupView();

        if (onMonnaieViewListener != null) {
            // A comma decimal separator is turned into a dot for Double.parseDouble. Example:
            // 12,50 becomes 12.50 and is reported as 12.5.
            String monnaie = monnaieEditText.getText().toString().replace(",", ".");
            if (monnaie.length() > 0) {
                try {
                    double fmonnaie = Double.parseDouble(monnaie);
                    // A parsed value of 0 or below calls neither valider nor noMonnaie.
                    if (fmonnaie > 0) {
                        onMonnaieViewListener.valider(this, fmonnaie, paiement);
                    }
                } catch (Exception e) {
                    // Text that does not parse, such as 12,5,0 (which becomes 12.5.0), is treated
                    // as no change requested.
                    onMonnaieViewListener.noMonnaie(this);
                }
            } else {
                // An empty field also counts as no change requested.
                onMonnaieViewListener.noMonnaie(this);
            }
        }
    }

    // endregion
}
