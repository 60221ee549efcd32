/*
 * Shows one cart line, given as JSON, with picture, name, quantity and price, and lets the user
 * stage a new quantity before sending it. loadProduit must run first: it stores the line, decides
 * whether the line is the configured VOD product or a cross-selling line, and wires the plus
 * control. The minus and plus controls change only the displayed quantity and a proportional price
 * preview. The button starts ActualiserTask, which compares the displayed quantity with the saved
 * one and then adds to the cart, deletes the line, or prepares the product editor. onPostExecute
 * then opens that editor, closes the popup, or shows an error alert.
 */
package com.ixdavan.common.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.ProductUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuantityView extends LinearLayout {
    /**
     * actualiserAction and the task cast this context to BaseActivity, so the view must be created
     * with such an activity, otherwise those casts throw ClassCastException.
     */
    private final Context context;

    public QuantityView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    // QUANTITY VIEW LISTENER
    public interface OnQuantityViewListener {
        /**
         * Receives the updated cart JSON returned by a successful cartAdd or cartDelete call.
         */
        void loadCart(QuantityView quantityView, JSONObject cart);
    }

    // QUANTITY VEW LISTENER
    private OnQuantityViewListener onQuantityViewListener;

    // QUANTITY VEW LISTENER
    public void setOnQuantityViewListener(OnQuantityViewListener onQuantityViewListener) {
        this.onQuantityViewListener = onQuantityViewListener;
    }

    // ACCOMPAGNEMENTS
    private boolean isVodProduct = false;
    /**
     * Both flags are set in loadProduit and are read by quantiteAction, for the button label, and
     * by the task, to choose the cart operation.
     */
    private boolean isActiveCrossSelling = false;

    // LAYOUT
    private JSONObject produit;
    /**
     * The loaded line's quantity and total_price_with_reduction are the reference values for the
     * price preview and for the quantity difference the task sends.
     */
    private ImageView quantityProduitImageView;
    private TextView quantityNomTextView;
    private TextView quantityQuantityTextView;
    private RelativeLayout quantityPlusLayout;
    private TextView quantityPrixTextView;
    private Button quantityActualiserButton;

    @SuppressLint("InflateParams")
    private void construct() {
        // LAYOUT INFLATER
        @SuppressLint("InflateParams") LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the method returns early and every child view field stays null.
        if (layoutInflater == null) return;
        // LAYOUT
        View inflatedView = layoutInflater.inflate(R.layout.view_quantity, this, true);
        // LAYOUT
        quantityProduitImageView = inflatedView.findViewById(R.id.quantityProduitImageView);
        quantityNomTextView = inflatedView.findViewById(R.id.quantityNomTextView);
        TextView quantityMoinsTextView = inflatedView.findViewById(R.id.quantityMoinsTextView);
        quantityQuantityTextView = inflatedView.findViewById(R.id.quantityQuantityTextView);
        RelativeLayout quantityMoinsLayout = inflatedView.findViewById(R.id.quantityMoinsLayout);
        quantityPlusLayout = inflatedView.findViewById(R.id.quantityPlusLayout);
        TextView quantityPlusTextView = inflatedView.findViewById(R.id.quantityPlusTextView);
        quantityPrixTextView = inflatedView.findViewById(R.id.quantityPrixTextView);
        quantityActualiserButton = inflatedView.findViewById(R.id.quantityActualiserButton);
        // BUTTON
        quantityMoinsLayout.setOnClickListener(v -> {
            // The clicked layout's tag is parsed as the step to apply, so the layout must give it
            // an integer string, otherwise the click throws NumberFormatException.
            String tag = (String)v.getTag();
            int moins = Integer.parseInt(tag);
            quantiteAction(moins);
        });
        // Minus and plus each get their own drawable instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.brown));
        drawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
        quantityMoinsTextView.setBackground(drawable);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(Color.TRANSPARENT);
        drawable1.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.brown));
        drawable1.setCornerRadius(SSUtils.getValueInDP(context, 13));
        quantityPlusTextView.setBackground(drawable1);
        // The button reads the displayed quantity only when it is pressed, in actualiserAction.
        quantityActualiserButton.setOnClickListener(v -> actualiserAction());
    }

    /**
     * Must run before any click, because quantiteAction and the task read their reference values
     * from this JSON.
     */
    public void loadProduit(JSONObject produit) {
        // PRODUIT
        this.produit = produit;
        // PICTURE
        String picture = SSJSONUtils.getStringValue(produit, "picture");
        if (!picture.isEmpty()) {
            Glide.with(context).load(picture).fitCenter().into(quantityProduitImageView);
        }
        else {
            quantityProduitImageView.setImageDrawable(null);
        }
        // NOM
        String nom = SSJSONUtils.getStringValue(produit, "nom");
        quantityNomTextView.setText(nom);
        // QUANTITY
        int quantity = SSJSONUtils.getIntValue(produit, "quantity");
        quantityQuantityTextView.setText(String.valueOf(quantity));
        // PRIX
        String stringPrix = SSJSONUtils.getStringValue(produit, "total_price_with_reduction");
        // parseDouble throws when the price is missing or not numeric, and that exception aborts
        // the load.
        double prix = Double.parseDouble(stringPrix);
        quantityPrixTextView.setText(SSFormatters.prix(prix));
        // VOD PRODUCT ID
        int vodProductId = 0;
        try {
            // vodProductId stays 0 when the configuration lookup fails or its value is not an
            // integer.
            String strVodProductId = SSSetupDAO.configuration(context, "_VOD_PRODUCT_ID_");
            vodProductId = Integer.parseInt(strVodProductId);
        }
        catch (Exception e) {
            // FORCE TRY/CATCH
        }
        // PRODUCT ID
        int idProduct = SSJSONUtils.getIntValue(produit, "id_product");
        // IS VOD PRODUCT
        if (idProduct == vodProductId) {
            // For the VOD line the plus control is dimmed and loses its listener, so only minus
            // remains. In the task, any change to a VOD line deletes the whole line.
            quantityPlusLayout.setAlpha(0.4f);
            quantityPlusLayout.setOnClickListener(null);
            isVodProduct =  true;
        }
        else {
            // ACCOMPAGNEMENTS
            JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
            // A line that carries accompaniments counts as cross-selling directly, and otherwise
            // the local carte is asked, but only for a positive product id.
            if (accompagnements != null && accompagnements.length() > 0) {
                isActiveCrossSelling = true;
            }
            else if (idProduct > 0) {
                isActiveCrossSelling = SSCarteDAO.isActiveCrossSelling(context, idProduct);
            }
            // BUTTON
            quantityPlusLayout.setOnClickListener(v -> {
                // This uses the same tag-driven step as the minus control.
                String tag = (String)v.getTag();
                int moins = Integer.parseInt(tag);
                quantiteAction(moins);
            });
            // MODIFIER
            if (isActiveCrossSelling) {
                // At the loaded quantity, a cross-selling line's button reads Modifier, because
                // pressing it without a change opens the product editor.
                quantityActualiserButton.setText(context.getString(R.string.modifier).toUpperCase(Locale.getDefault()));
            }
        }
    }

    public void quantiteAction(int diff) {
        // The displayed text is the only place the staged quantity is kept.
        int quantity = Integer.parseInt(quantityQuantityTextView.getText().toString());
        // Minus at 0 is ignored, while any other step is applied as is.
        if (quantity == 0 && diff == -1) return;
        quantity += diff;
        quantityQuantityTextView.setText(String.valueOf(quantity));
        int quantityReference = SSJSONUtils.getIntValue(produit, "quantity");
        double prixReference = Double.parseDouble(SSJSONUtils.getStringValue(produit, "total_price_with_reduction"));
        // Example: loaded quantity 2 with total 9.00, then one plus click gives 3 × 9.00 / 2 =
        // 13.50.
        double prix = (quantity * prixReference) / quantityReference;
        quantityPrixTextView.setText(SSFormatters.prix(prix));
        // A staged quantity of 0 shows Supprimer, a cross-selling line at 1 shows Modifier, and
        // anything else shows Actualiser.
        if (quantity == 0) {
            quantityActualiserButton.setText(context.getString(R.string.supprimer).toUpperCase());
        }
        else if (isActiveCrossSelling && quantity == 1) {
            quantityActualiserButton.setText(context.getString(R.string.modifier).toUpperCase());
        }
        else {
            quantityActualiserButton.setText(context.getString(R.string.actualiser).toUpperCase());
        }
    }

    public void actualiserAction() {
        ((BaseActivity)context).showLoader(true);
        // The loader shown here is hidden in onPostExecute on every outcome.
        new ActualiserTask().setQuantity(quantityQuantityTextView.getText().toString()).startTask();
    }

    // ACTUALISER TASK
    @SuppressLint("StaticFieldLeak")
    private class ActualiserTask extends SSAsyncTask {
        private String quantity = "";
        private int diff;
        /**
         * This SSProduit shadows the outer JSONObject produit, so the cart line is reached through
         * QuantityView.this.produit.
         */
        private SSProduit produit;
        /**
         * This is set only when the editor is to be opened, and onPostExecute uses its presence to
         * choose that path.
         */
        private JSONObject produitMutable;
        private JSONArray uuids;
        /**
         * This stays false unless a server call returns a cart or there is nothing to send, and
         * false leads to the error alert.
         */
        private boolean taskResult = false;

        public ActualiserTask setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        @SuppressWarnings("CatchMayIgnoreException")
        @Override
        protected Void doInBackground(Void... params) {
            // Any exception, including a non-numeric displayed quantity, leaves taskResult false
            // and ends in the error alert.
            try {
                int quantity = Integer.parseInt(this.quantity);
                String strProductId = SSJSONUtils.getStringValue(QuantityView.this.produit, "id_product");
                int iProductId = 0;
                try {
                    // An unparsable product id stays 0, which skips the local product lookup in
                    // the edit branch.
                    iProductId = Integer.parseInt(strProductId);
                }
                catch (Exception e) {
                }
                String idCartProduct = SSJSONUtils.getStringValue(QuantityView.this.produit, "id_cart_product");
                int savedQuantity = SSJSONUtils.getIntValue(QuantityView.this.produit, "quantity");
                uuids = SSJSONUtils.getJSONArray(QuantityView.this.produit, "accompagnements");
                // Example: saved 2 and displayed 3 gives diff 1, while displayed 1 gives diff -1.
                diff = quantity - savedQuantity;
                if (diff != 0) {
                    if (isActiveCrossSelling || isVodProduct) {
                        // Cross-sold or VOD lines cannot be adjusted by quantity: any decrease or
                        // any VOD change deletes the whole line.
                        if (diff < 0 || isVodProduct) {
                            // The copy of the line without quantity and deposit is sent to
                            // cartDelete, so the whole line goes regardless of its quantity.
                            // Example: a VOD line saved at 2 and staged at 1 is removed entirely.
                            JSONObject journey = new JSONObject(QuantityView.this.produit.toString());
                            journey.remove("quantity");
                            journey.remove("deposit");
                            JSONObject chariot = SSWebServices.cartDelete(context, journey);
                            // A null cart means the call failed, so taskResult stays false.
                            if (chariot != null) {
                                if (onQuantityViewListener != null) {
                                    onQuantityViewListener.loadCart(QuantityView.this, chariot);
                                }
                                EventBus.getDefault().post(new SSBusMessage(1, chariot));
                                JSONArray idsAsJSONArray = new JSONArray();
                                idsAsJSONArray.put(strProductId);
                                // The SSProduit is reloaded from the local carte only for
                                // tracking, and it may be null when the id is absent there, in
                                // which case tracking is skipped.
                                HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(context, idsAsJSONArray);
                                produit = produitHashMap.get(strProductId);
                                taskResult = true;
                            }
                        }
                        else {
                            // For a positive diff on a cross-selling line, ProductUtils builds a
                            // new entry of diff units with the same accompaniment uuids.
                            JSONObject productToAdd = ProductUtils.getCartProductToAdd(context, iProductId, uuids, diff);
                            JSONObject chariot = SSWebServices.cartAdd(context, productToAdd);
                            if (chariot != null) {
                                if (onQuantityViewListener != null) {
                                    onQuantityViewListener.loadCart(QuantityView.this, chariot);
                                }
                                JSONArray idsAsJSONArray = new JSONArray();
                                idsAsJSONArray.put(strProductId);
                                HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(context, idsAsJSONArray);
                                produit = produitHashMap.get(strProductId);
                                EventBus.getDefault().post(new SSBusMessage(1, chariot));
                                taskResult = true;
                            }
                        }
                    }
                    else {
                        // A plain line sends the signed diff with its id_cart_product to cartAdd.
                        // Example: saved 3 and displayed 1 sends quantity -2.
                        JSONObject journey = new JSONObject();
                        SSJSONUtils.setValue(journey, "id_product", strProductId);
                        SSJSONUtils.setValue(journey, "id_cart_product", idCartProduct);
                        SSJSONUtils.setValue(journey, "quantity", diff);
                        JSONObject chariot = SSWebServices.cartAdd(context, journey);
                        if (chariot != null) {
                            if (onQuantityViewListener != null) {
                                onQuantityViewListener.loadCart(QuantityView.this, chariot);
                            }
                            JSONArray idsAsJSONArray = new JSONArray();
                            idsAsJSONArray.put(strProductId);
                            HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(context, idsAsJSONArray);
                            produit = produitHashMap.get(strProductId);
                            EventBus.getDefault().post(new SSBusMessage(1, chariot));
                            taskResult = true;
                        }
                    }
                }
                // UNCHANGED QUANTITY WITH ACCOMPAGNEMENTS: OPEN PRODUCT FOR EDITING
                else if (isActiveCrossSelling && uuids != null) {
                    // Day, hour and current date select the version of the product that is valid
                    // now.
                    int jour = SSGeolocation.shared().currentJour(context);
                    int heure = SSGeolocation.shared().currentHeure(context);
                    Date now = SSGeolocation.shared().currentDate(context);
                    if (iProductId > 0) {
                        this.produit = SSCarteDAO.produit(context, iProductId, jour, heure, now);
                    }
                    // If no product is found, produitMutable stays null and taskResult stays
                    // false, which leads to the error alert.
                    if (this.produit != null) {
                        JSONObject jo = new JSONObject(QuantityView.this.produit.toString());
                        jo.remove("quantity");
                        jo.remove("deposit");
                        produitMutable = jo;
                    }
                }
                else {
                    // With no change and nothing to edit, for example a cross-selling line without
                    // an accompaniments array, the task succeeds without any request.
                    taskResult = true;
                }
            }
            catch (Exception e) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // LOADER
            ((BaseActivity)context).showLoader(false);
            // Exactly one of three outcomes runs: open the editor, report success, or show the
            // error.
            if (produit != null && produitMutable != null) {
                // A custom box opens CustomBoxFragment and anything else opens ProductFragment.
                // Both receive the current accompaniments and the line copy as the product to
                // delete.
                if (SSCarteDAO.isCustomBox(context, produit.getIdProduit())) {
                    CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                    customBoxFragment.setCategorie(null);
                    customBoxFragment.setProduit(produit);
                    customBoxFragment.setSelectedAccompagnements(uuids);
                    customBoxFragment.setProduitToDelete(produitMutable);
                    ((BaseActivity)context).addFragmentToBackStack(customBoxFragment, true, true);
                }
                else {
                    ProductFragment productFragment = new ProductFragment();
                    productFragment.setProduct(produit);
                    productFragment.setSelectedAccompagnements(uuids);
                    productFragment.setProduitToDelete(produitMutable);
                    ((BaseActivity) context).addFragmentToBackStack(productFragment, true, true);
                }
                // The item view is tracked and the popup is closed once the editor is on the back
                // stack.
                SSTracking.trackViewItem(context, produit, null);
                ((BaseActivity)context).hidePopupView();
            }
            else if (taskResult) {
                if (produit != null) {
                    // The tracked quantity change is the signed diff, for example -1 after one
                    // minus click.
                    SSTracking.trackQuantityItem(context, produit, null, diff);
                }
                ((BaseActivity)context).hidePopupView();
            }
            else {
                ((BaseActivity)context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.veuillez_reessayer_ulterieurement), context.getString(R.string.ok), null);
                // After the alert, the failure is also tracked as an error event labelled
                // panier/total.
                SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.veuillez_reessayer_ulterieurement), "panier/total");
            }
        }
    }
}
