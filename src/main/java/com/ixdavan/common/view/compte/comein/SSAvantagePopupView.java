package com.ixdavan.common.view.compte.comein;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

/**
 * Popup detailing one come-in advantage: name, a usage instruction, the voucher code when it has
 * one, and the description. The close button hides it.
 */
public class SSAvantagePopupView extends LinearLayout {
    @BindView(R.id.avantagePopupNameTextView) TextView avantagePopupNameTextView;
    @BindView(R.id.avantagePopupInstructionTextView) TextView avantagePopupInstructionTextView;
    @BindView(R.id.avantagePopupVoucherLayout) LinearLayout avantagePopupVoucherLayout;
    @BindView(R.id.avantagePopupVoucherTextView) TextView avantagePopupVoucherTextView;
    @BindView(R.id.avantagePopupDescriptionTextView) TextView avantagePopupDescriptionTextView;

    private final Context context;

    public SSAvantagePopupView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAvantagePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            ButterKnife.bind(this, inflater.inflate(R.layout.view_avantage_popup, this, true));
        }
    }

    /**
     * An advantage of the next status only (next and not current) says when it becomes
     * available; one with a voucher shows the code to use on the next order; others show no
     * instruction.
     */
    public void loadAvantage(JSONObject avantage) {
        avantagePopupNameTextView.setText(SSJSONUtils.getStringValue(avantage, "name"));
        avantagePopupDescriptionTextView.setText(SSJSONUtils.getStringValue(avantage, "description"));

        // The text is set even when empty, so a popup loaded again never keeps an old code.
        String voucher = SSJSONUtils.getStringValue(avantage, "voucher");
        avantagePopupVoucherTextView.setText(voucher);
        avantagePopupVoucherLayout.setVisibility(voucher.isEmpty() ? View.GONE : View.VISIBLE);

        String instruction = "";
        // The next-status message wins over the voucher message. An advantage of the next status
        // that has a voucher gets no "next order" text, though its code stays visible. When next
        // and current are both true, the voucher check applies instead.
        if (SSJSONUtils.getBooleanValue(avantage, "next") && !SSJSONUtils.getBooleanValue(avantage, "current")) {
            instruction = context.getString(R.string.cet_avantage_sera_disponible_lorsque_vous_serez_passe_au_prochain_statut);
        } else if (!voucher.isEmpty()) {
            instruction = context.getString(R.string.a_utiliser_lors_de_votre_prochaine_commande);
        }
        avantagePopupInstructionTextView.setText(instruction);
        // Hidden when empty so the instruction line takes no space.
        avantagePopupInstructionTextView.setVisibility(instruction.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The context given at construction must be a BaseActivity; any other context throws
     * ClassCastException here.
     */
    public void onClickClose() {
        ((BaseActivity) context).hidePopupView();
    }
}
