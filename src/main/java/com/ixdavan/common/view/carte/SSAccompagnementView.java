/*
 * Builds the option-group block of a product card: a title, an error line and one
 * SSAccompagnementItemView row per product of an SSAccompagnement. reloadDatas builds the rows,
 * selecting each one either from the group's stored addedIndex list or from its default ids. Each
 * row reports back through a shared listener, so this view can enable, disable or clear the rows
 * beside it, refresh the error line via isValid and pass price changes to its own listener. The
 * SSAccompagnement is shared state: rows and uncheckAllItems edit its addedIndex and product
 * quantities, and supplement reads them back to total the extra price.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SSAccompagnementView extends LinearLayout {
    private final Context context;
    private SSAccompagnement accompagnement;
    /**
     * When true, row selection comes from the group's addedIndex rather than its default ids; only
     * the four-argument constructor sets it.
     */
    private boolean alreadyConfigured;

    public void setOnAccompagnementViewListener(OnAccompagnementViewListener onAccompagnementViewListener) {
        this.onAccompagnementViewListener = onAccompagnementViewListener;
    }

    /**
     * May be null, in which case price updates from the rows are dropped.
     */
    private OnAccompagnementViewListener onAccompagnementViewListener;

    public interface OnAccompagnementViewListener {
        void accompagnementViewUpdatePrix(SSAccompagnementView accompagnementView);
    }

    /**
     * Holds the rows in the same order as accompagnement.getProduits(), so each row's position
     * matches its product index; it is rebuilt together with the layout's children.
     */
    private final List<SSAccompagnementItemView> accompagnementItemViews = new ArrayList<>();

    private TextView accompagnementTitleTextView;
    private TextView accompagnementErrorTextView;
    private LinearLayout accompagnementProduitsLayout;

    public SSAccompagnementView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAccompagnementView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        construct();
    }

    public SSAccompagnementView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        construct();
    }

    /**
     * Fields are assigned before construct() because construct calls reloadDatas right away, which
     * reads them; the other constructors leave accompagnement null, so no rows are built.
     */
    public SSAccompagnementView(Context context, SSAccompagnement accompagnement, boolean alreadyConfigured) {
        super(context);
        this.context = context;
        this.accompagnement = accompagnement;
        this.alreadyConfigured = alreadyConfigured;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater the child views stay unassigned and reloadDatas is never reached.
        if (mInflater == null) return;

        View rootView = mInflater.inflate(R.layout.view_accompagnement, this, true);

        accompagnementTitleTextView = rootView.findViewById(R.id.accompagnementTitleTextView);
        accompagnementErrorTextView = rootView.findViewById(R.id.accompagnementErrorTextView);
        accompagnementProduitsLayout = rootView.findViewById(R.id.accompagnementProduitsLayout);

        reloadDatas();
    }

    private void reloadDatas() {
        if (accompagnement == null) return;

        accompagnementTitleTextView.setText(accompagnement.getNom().toUpperCase(Locale.getDefault()));

        // The layout and the row list are cleared together, so a rebuild leaves no stale row
        // answering sibling callbacks.
        accompagnementProduitsLayout.removeAllViews();
        accompagnementItemViews.clear();

        for (int i = 0; i < accompagnement.getProduits().size(); i++) {
            SSProduit produit = accompagnement.getProduits().get(i);
            boolean selected;

            /*
             * Si la configuration est déjà préchargée, on se base sur addedIndex.
             * Sinon, on teste si l'id du produit est défini comme produit par défaut.
             */
            if (alreadyConfigured) {
                // A product is selected when its position i appears in addedIndex; for example,
                // addedIndex [0, 2] selects the first and third products.
                selected = false;
                for (int j = 0; j < accompagnement.getAddedIndex().size(); j++) {
                    if (accompagnement.getAddedIndex().get(j) == i) {
                        selected = true;
                        break;
                    }
                }
            } else {
                // Default ids are stored as strings, so the numeric product id is converted before
                // the lookup. In multiple-by-product groups the quantity is reset to match: 1 for
                // a default product, 0 otherwise.
                selected = accompagnement.getIdsDefault().contains(String.valueOf(produit.getIdProduit()));
                if (accompagnement.isMultipleByProduct()) {
                    if (selected) {
                        produit.setQuantity(1);
                    } else {
                        produit.setQuantity(0);
                    }
                }
            }

            // The row gets the shared group and its own position, which it uses to reach its
            // product.
            SSAccompagnementItemView view = new SSAccompagnementItemView(context, accompagnement, i, selected);

            // Each row is 56dp tall, with a 10dp gap above every row except the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    SSUtils.getValueInDP(context, 56));

            params.setMargins(
                    0,
                    (i == 0) ? 0 : SSUtils.getValueInDP(context, 10),
                    0,
                    0);
            view.setLayoutParams(params);
            view.setOnAccompagnementItemViewListener(new SSAccompagnementItemView.OnAccompagnementItemViewListener() {
                @Override
                public void enableAllItems(SSAccompagnementItemView view) {
                    for (SSAccompagnementItemView subView : accompagnementItemViews) {
                        subView.enable();
                    }
                }

                @Override
                public void disableOtherItems(SSAccompagnementItemView accompagnementItemView) {
                    // Only unselected rows are disabled, so the chosen ones stay usable.
                    for (SSAccompagnementItemView subView : accompagnementItemViews) {
                        if (!subView.isSelected()) {
                            subView.disable();
                        }
                    }
                }

                @Override
                public void uncheckAllItems(SSAccompagnementItemView accompagnementItemView) {
                    // Deselects every row and drops its index from addedIndex. remove(j) removes
                    // by position, and the break stops after the first match for that row.
                    for (SSAccompagnementItemView subView : accompagnementItemViews) {
                        subView.setSelected(false);
                        subView.refreshButton();
                        for (int j = 0; j < accompagnement.getAddedIndex().size(); j++) {
                            if (accompagnement.getAddedIndex().get(j) == subView.getIndex()) {
                                accompagnement.getAddedIndex().remove(j);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void checkValidation(SSAccompagnementItemView view) {
                    // The result is ignored; the call is made only to update the error line.
                    isValid();
                }

                @Override
                public void updatePrix(SSAccompagnementItemView accompagnementItemView) {
                    if (onAccompagnementViewListener != null) {
                        onAccompagnementViewListener.accompagnementViewUpdatePrix(
                                SSAccompagnementView.this
                        );
                    }
                }
            });

            accompagnementProduitsLayout.addView(view);
            accompagnementItemViews.add(view);
        }
    }

    public boolean isValid() {
        // The group is valid once its quantity reaches the minimum. For example, a minimum of 2
        // with quantity 0 gives remains 2, so each "%s" in the error description becomes "2". The
        // text is red when the maximum is 1 and mid-gray otherwise.
        if (accompagnement.quantite() < accompagnement.getQuantiteMin()) {
            int remains = accompagnement.getQuantiteMin() - accompagnement.quantite();
            accompagnementErrorTextView.setText(accompagnement.getErreurDescription().replace("%s", String.valueOf(remains)));
            accompagnementErrorTextView.setTextColor(ContextCompat.getColor(context, (accompagnement.getQuantiteMax() == 1) ? R.color.ss_color_red : R.color.ss_mid_gray));
            accompagnementErrorTextView.setVisibility(VISIBLE);
            accompagnementErrorTextView.setSelected(true);
            return false;
        } else {
            // Once the minimum is met, the error line is emptied and removed from the layout.
            accompagnementErrorTextView.setText("");
            accompagnementErrorTextView.setVisibility(GONE);
            accompagnementErrorTextView.setSelected(false);
            return true;
        }
    }

    /**
     * Sums the price of each added product. In multiple-by-product groups each price is multiplied
     * by the product's quantity, so prix 1.5 with quantity 2 adds 3.0; otherwise each added
     * product counts once. Returns 0 when addedIndex is empty.
     */
    public double supplement() {
        double value = 0;

        for (int index : accompagnement.getAddedIndex()) {
            SSProduit produit = accompagnement.getProduits().get(index);
            int ratio = (accompagnement.isMultipleByProduct()) ? produit.getQuantity() : 1;
            value += (produit.prix() * ratio);
        }
        return value;
    }

}
