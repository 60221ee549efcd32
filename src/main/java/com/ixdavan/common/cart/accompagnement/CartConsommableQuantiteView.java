/*
 * Shows one consumable that can be added to an order: its picture, its name, a quantity stepper
 * and a price or "offered" label. A caller first calls loadConsommable, which fixes the unit
 * price, the out-of-stock flag and the picture, and then drives the display through setQuantite
 * and setSupplement. The stepper's plus and minus buttons do not change the quantity themselves;
 * they hand the listener the current quantity plus or minus one. The shown quantity changes only
 * when setQuantite is called. nbItemFree must be set before those calls for its count to appear in
 * the free-item label.
 */
package com.ixdavan.common.cart.accompagnement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.ViewConsommableQuantiteBinding;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.product.ProductQuantityView;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;

/**
 * Vue pour afficher un consommable ajoutable à la commande avec sa quantité.
 */
public class CartConsommableQuantiteView extends LinearLayout {

    private final Context context;
    /**
     * May be null; in that case the stepper buttons do nothing.
     */
    private OnConsommableQuantiteViewListener onConsommableQuantiteViewListener;

    private ViewConsommableQuantiteBinding binding;
    private SSConsommable consommable;
    /**
     * Unit price to display. It is 0 when the consumable has free units, so it also decides
     * between a price label and a free-item label.
     */
    private double prixTTC = 0;
    /**
     * Set by loadConsommable. While true, setSupplement and setQuantite only show the out-of-stock
     * text.
     */
    private boolean rupture = false;
    /**
     * Number of free items shown in the labels, for example 2 selects the plural wording with "2";
     * defaults to 0.
     */
    private int nbItemFree = 0;

    /**
     * Action à lancer lors de l'interaction sur l'un des boutons de quantité de la vue.
     */
    public interface OnConsommableQuantiteViewListener {
        /**
         * Le consommable `consommable` a été sélectionné dans la quantité `quantite`.
         * @param view Vue dans laquelle l'action a été déclenchée.
         * @param consommable Choix de l'utilisateur.
         * @param quantite Quantité sélectionnée pour le consommable.
         */
        void quantiteAction(CartConsommableQuantiteView view, SSConsommable consommable, int quantite);
    }

    public CartConsommableQuantiteView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }
    public CartConsommableQuantiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }
    public CartConsommableQuantiteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.construct();
    }

    public void setNbItemFree(int nbItemFree) {
        this.nbItemFree = nbItemFree;
    }

    public SSConsommable getConsommable() { return this.consommable; }

    public void setOnConsommableQuantiteViewListener(OnConsommableQuantiteViewListener onConsommableQuantiteViewListener) {
        this.onConsommableQuantiteViewListener = onConsommableQuantiteViewListener;
    }

    /**
     * Fonction de configuration de la vue à sa création.
     */
    private void construct() {
        this.binding = ViewConsommableQuantiteBinding.inflate(LayoutInflater.from(this.context), this, true);
        this.binding.quantityView.setOnProductQuantityViewListener(new ProductQuantityView.OnProductQuantityViewListener() {
            @Override
            public void minusSelected(ProductQuantityView productQuantityView) {
                if (onConsommableQuantiteViewListener != null) {
                    // No lower bound is applied here, so from a quantity of 0 the listener
                    // receives -1.
                    onConsommableQuantiteViewListener.quantiteAction(CartConsommableQuantiteView.this, consommable, getQuantite() - 1);
                }
            }

            @Override
            public void plusSelected(ProductQuantityView productQuantityView) {
                if (onConsommableQuantiteViewListener != null) {
                    onConsommableQuantiteViewListener.quantiteAction(CartConsommableQuantiteView.this, consommable, getQuantite() + 1);
                }
            }
        });
    }

    /**
     * Permet de configurer l'affichage de la vue pour le consommable donné
     * @param consommable Consommable associé à la vue.
     */
    public void loadConsommable(SSConsommable consommable) {
        this.consommable = consommable;
        // A consumable with any free quantity is priced at 0 here, whatever its own price; for
        // example a free quantity of 1 and a price of 0.8 give a prixTTC of 0.
        this.prixTTC = consommable.getQuantiteFree() > 0 ? 0 : consommable.prix();
        // The assignment inside the condition both stores the out-of-stock state for the later
        // setters and chooses the styling. An unavailable product gets a dimmed stepper that
        // ignores clicks and focus.
        if (this.rupture = SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit())) {
            this.binding.quantityView.setAlpha(0.4f);
            this.binding.quantityView.setClickable(false);
            this.binding.quantityView.setFocusable(false);
        } else {
            this.binding.quantityView.setAlpha(1.0f);
            this.binding.quantityView.setClickable(true);
            this.binding.quantityView.setFocusable(true);
        }

        String urlIllustration = consommable.customPictureURL(this.context, SSPictureType.consommable);
        if (urlIllustration != null && !urlIllustration.isEmpty()) {
            Glide.with(context).load(urlIllustration).fitCenter().into(binding.illustrationImageView);
        } else {
            binding.illustrationImageView.setImageDrawable(null);
        }

        // Sweet and savoury sauces get an asterisk after their name, so a sauce named Soja shows
        // "Soja*".
        String s = consommable.getNom() + (consommable.getType().contentEquals("_SAUCE_SUCREE_") || consommable.getType().contentEquals("_SAUCE_SALEE_") ? "*" : "");
        this.binding.consommableQuantiteNameTextView.setText(s);
    }

    /**
     * Met à jour le texte du supplément.
     * @param supplement Supplément à afficher ; à 0, le prix ou la mention des articles offerts est affiché.
     */
    public void setSupplement(double supplement) {
        if (this.rupture) {
            this.binding.consommableQuantiteSupplementTextView.setText(this.context.getString(R.string.victime_de_son_succes));
            return;
        }

        // With no supplement, a paid item not yet chosen (quantity 0 or less and a non-zero price)
        // shows its unit price; otherwise a free-item label is shown.
        if (supplement == 0) {
            if (getQuantite() <= 0 && this.prixTTC != 0) {
                this.binding.consommableQuantiteSupplementTextView.setText(SSFormatters.prix(this.prixTTC));
            }
            else {
                if (this.consommable.getType().contentEquals("_SAUCE_SUCREE_") || this.consommable.getType().contentEquals("_SAUCE_SALEE_")) {
                    // Sauces always use the sauce wording, with the count put in place of "{{0}}".
                    // This holds even when nbItemFree is 0, which takes the singular form.
                    this.binding.consommableQuantiteSupplementTextView.setText((this.nbItemFree > 1 ? this.context.getString(R.string.n_sauces_offertes) : this.context.getString(R.string.n_sauce_offerte)).replace("{{0}}", String.valueOf(this.nbItemFree)));
                }
                else if (this.nbItemFree > 0) {
                    String text = this.nbItemFree + " " + (this.nbItemFree > 1 ? this.context.getString(R.string.offerts) : this.context.getString(R.string.offert));
                    this.binding.consommableQuantiteSupplementTextView.setText(text);
                }
                else {
                    // With no free count, the word alone is shown, without a number.
                    this.binding.consommableQuantiteSupplementTextView.setText(this.context.getString(R.string.offert));
                }
            }
        }
        else {
            // A non-zero supplement is shown in parentheses: 1.5 becomes "(+ ", then the formatted
            // price, then ")".
            String s = "(+ " + SSFormatters.prix(supplement) + ")";
            this.binding.consommableQuantiteSupplementTextView.setText(s);
        }
    }

    /**
     * @return La quantité sélectionnée pour le consommable.
     */
    public int getQuantite() {
        // Reads the stepper's value, so it reflects only what setQuantite last set.
        return this.binding.quantityView.getQuantity();
    }

    /**
     * Met à jour la quantité affichée et, à 0, le texte du prix ou des articles offerts.
     * @param quantite Quantité sélectionnée pour le consommable.
     */
    public void setQuantite(int quantite) {
        // Returns before updating the stepper, so an out-of-stock item keeps its previous
        // quantity.
        if (this.rupture) {
            this.binding.consommableQuantiteSupplementTextView.setText(this.context.getString(R.string.victime_de_son_succes));
            return;
        }

        this.binding.quantityView.setQuantity(quantite);
        // Only a zero quantity rewrites the label; any other quantity keeps the text from the last
        // setSupplement call.
        if (quantite == 0) {
            if (prixTTC == 0) {
                if (this.consommable.getType().contentEquals("_SAUCE_SUCREE_") || this.consommable.getType().contentEquals("_SAUCE_SALEE_")) {
                    this.binding.consommableQuantiteSupplementTextView.setText((this.nbItemFree > 1 ? this.context.getString(R.string.n_sauces_offertes) : this.context.getString(R.string.n_sauce_offerte)).replace("{{0}}", String.valueOf(this.nbItemFree)));
                }
                else {
                    // Unlike setSupplement, this branch always shows the count for non-sauce
                    // items, so an nbItemFree of 0 gives "0 " followed by the singular word.
                    String s = this.nbItemFree + " " + (this.nbItemFree > 1 ? this.context.getString(R.string.offerts) : this.context.getString(R.string.offert));
                    this.binding.consommableQuantiteSupplementTextView.setText(s);
                }
            } else {
                this.binding.consommableQuantiteSupplementTextView.setText(SSFormatters.prix(this.prixTTC));
            }
        }
    }
}
