/*
 * Shows one cart line (picture, name, quantity and total price) with minus and plus controls that
 * change the quantity and price only on screen, plus a button that commits the change. loadProduit
 * must run before any tap, because quantiteAction and ActualiserTask read the product JSON it
 * stores. On commit, ActualiserTask sends the change to the cart web service and passes the
 * returned cart to the listener and the event bus. When a cross-selling line's quantity is
 * unchanged, it instead opens a product editor preset with that line's choices. Plus is locked for
 * the configured VOD product. For cross-selling lines, plus is enabled only to restore a line that
 * was taken to zero.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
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

public class SSQuantityView extends LinearLayout {

	/**
	 * Receives the cart JSON that the web service returns after a successful quantity change.
	 */
	public interface OnQuantityViewListener {
		void loadCart(SSQuantityView quantityView, JSONObject cart);
	}
	
	/**
	 * Must be a BaseActivity, because the loader, alert, popup and fragment calls all cast it to
	 * that type.
	 */
	private final Context context;
	
	private OnQuantityViewListener onQuantityViewListener;
	
	public void setOnQuantityViewListener(OnQuantityViewListener onQuantityViewListener) {
		this.onQuantityViewListener = onQuantityViewListener;
	}
	
	/**
	 * Set by loadProduit when the line's product id equals the configured VOD product id, and it
	 * makes the commit use cartDelete instead of cartAdd.
	 */
	private boolean isVodProduct = false;
	
	/**
	 * True when the line has accompaniments or the local catalogue reports cross-selling for its
	 * product; such a line can only be cleared to zero or restored, and its commit either deletes
	 * it or opens its editor.
	 */
	private boolean isActiveCrossSelling = false;
	
	/**
	 * Cart line JSON from loadProduit; its quantity and total_price_ttc stay the server values,
	 * while the quantity shown on screen lives only in quantityQuantityTextView.
	 */
	private JSONObject produit;

	private ImageView quantityProduitImageView;
	private TextView quantityNomTextView;
	private TextView quantityQuantityTextView;
	private TextView quantityPrixTextView;
	private Button quantityActualiserButton;
	private RelativeLayout quantityPlusLayout;
	
	public SSQuantityView(Context context) {
		super(context);
		this.context = context;
		construct();
	}

	public SSQuantityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSQuantityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}
	
	/**
	 * Inflates the layout into this view and wires the controls; if no inflater is available,
	 * every field stays null. The minus layout's tag must be a numeric String, because it is
	 * parsed as the step passed to quantiteAction. Plus gets its listener later, in loadProduit.
	 */
	private void construct() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (layoutInflater == null) {
			return;
		}
		View v = layoutInflater.inflate(R.layout.view_quantity, this, true);
		quantityProduitImageView = (ImageView) v.findViewById(R.id.quantityProduitImageView);
		quantityNomTextView = (TextView) v.findViewById(R.id.quantityNomTextView);
		TextView quantityMoinsTextView = (TextView) v.findViewById(R.id.quantityMoinsTextView);
		quantityQuantityTextView = (TextView) v.findViewById(R.id.quantityQuantityTextView);
		RelativeLayout quantityMoinsLayout = (RelativeLayout) v.findViewById(R.id.quantityMoinsLayout);
		quantityPlusLayout = (RelativeLayout) v.findViewById(R.id.quantityPlusLayout);
		TextView quantityPlusTextView = (TextView) v.findViewById(R.id.quantityPlusTextView);
		quantityPrixTextView = (TextView) v.findViewById(R.id.quantityPrixTextView);
		quantityActualiserButton = (Button) v.findViewById(R.id.quantityActualiserButton);
		
		quantityMoinsLayout.setOnClickListener(view -> quantiteAction(Integer.parseInt((String) view.getTag())));

		// Each circle gets its own drawable instance with a transparent fill, a 1 dp medium-colour
		// outline and a 13 dp corner radius.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(0x00000000);
		gradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_medium));
		gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
		quantityMoinsTextView.setBackground(gradientDrawable);
		gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(0x00000000);
		gradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_medium));
		gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
		quantityPlusTextView.setBackground(gradientDrawable);
		
		quantityActualiserButton.setOnClickListener(view -> actualiserAction());
	}
	
	public void loadProduit(JSONObject p) {
		produit = p;

		String picture = SSJSONUtils.getStringValue(produit, "picture");
		if (picture.length() > 0) {
			Glide.with(context).load(picture).fitCenter().into(quantityProduitImageView);
		} else {
			quantityProduitImageView.setImageDrawable(null);
		}
		String s = SSJSONUtils.getStringValue(produit, "nom");
		quantityNomTextView.setText(s);
		int i = SSJSONUtils.getIntValue(produit, "quantity");
		quantityQuantityTextView.setText(String.valueOf(i));
		double d = Double.parseDouble(SSJSONUtils.getStringValue(produit, "total_price_ttc"));
		quantityPrixTextView.setText(SSFormatters.prix(d));

		// Stays 0 when the _VOD_PRODUCT_ID_ setting is missing or not a number.
		int vodProductId = 0;
		try {
			vodProductId = Integer.parseInt(SSSetupDAO.configuration(context, "_VOD_PRODUCT_ID_"));
		} catch (Exception ignored) {
		}
		int id_product = SSJSONUtils.getIntValue(produit, "id_product");
		JSONArray accompagnements;
		if (id_product == vodProductId) {
			quantityPlusLayout.setAlpha(0.4f);
			quantityPlusLayout.setOnClickListener(null);
			isVodProduct = true;
		} else {
			// Accompaniments on the line itself are enough to turn on cross-selling; otherwise the
			// local catalogue is asked, but only for a positive product id.
			accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
			if (accompagnements != null && accompagnements.length() > 0) {
				isActiveCrossSelling = true;
			} else if (id_product > 0) {
				isActiveCrossSelling = SSCarteDAO.isActiveCrossSelling(context, id_product);
			}
			if (isActiveCrossSelling) {
				quantityPlusLayout.setAlpha(0.4f);
				quantityPlusLayout.setOnClickListener(null);
				quantityActualiserButton.setText(context.getString(R.string.modifier).toUpperCase(Locale.getDefault()));
			} else {
				quantityPlusLayout.setAlpha(1);
				quantityPlusLayout.setOnClickListener(view -> quantiteAction(Integer.parseInt((String) view.getTag())));
			}
		}
	}
	
	/**
	 * Applies a tapped step to the displayed quantity and recomputes the displayed price from the
	 * unit price; nothing is sent until actualiserAction runs. Zero is the floor, so a minus step
	 * at 0 returns early.
	 */
	public void quantiteAction(int i) {
		int j = Integer.parseInt(quantityQuantityTextView.getText().toString());
		if (j == 0 && i == -1) {
			return;
		}
		// For a cross-selling line, plus at zero restores the stored quantity instead of adding
		// the step: with a stored quantity of 3, 0 becomes 3.
		if (isActiveCrossSelling && j == 0 && i > 0) {
			j = SSJSONUtils.getIntValue(produit, "quantity");
		} else {
			j += i;
		}
		quantityQuantityTextView.setText(String.valueOf(j));
		int k = SSJSONUtils.getIntValue(produit, "quantity");
		// Unit price times the new quantity: a total of 12.00 for a stored quantity of 3, with 2
		// shown, gives 2 * 12.00 / 3 = 8.00.
		double d =  j * Double.parseDouble(SSJSONUtils.getStringValue(produit, "total_price_ttc")) / k;
		quantityPrixTextView.setText(SSFormatters.prix(d));
		// At zero the button offers deletion; otherwise its label matches the mode chosen in
		// loadProduit.
		if (j == 0) {
			quantityActualiserButton.setText(context.getString(R.string.supprimer).toUpperCase());
		} else {
			if (isActiveCrossSelling) {
				quantityActualiserButton.setText(context.getString(R.string.modifier).toUpperCase());
			} else {
				quantityActualiserButton.setText(context.getString(R.string.actualiser).toUpperCase());
			}
		}
		// A cross-selling line allows plus only at zero, so it can be restored but not raised.
		if (isActiveCrossSelling) {
			if (j == 0) {
				quantityPlusLayout.setAlpha(1);
				quantityPlusLayout.setOnClickListener(view -> quantiteAction(Integer.parseInt((String) view.getTag())));
			} else {
				quantityPlusLayout.setAlpha(0.4f);
				quantityPlusLayout.setOnClickListener(null);
			}
		}
	}

	/**
	 * Commits whatever quantity is currently displayed; the loader shown here is hidden again in
	 * onPostExecute.
	 */
	public void actualiserAction() {
		((BaseActivity) context).showLoader(true);
		ActualiserTask actualiserTask = new ActualiserTask();
		actualiserTask.setQuantity(quantityQuantityTextView.getText().toString());
		actualiserTask.startTask();
	}
	
	/**
	 * doInBackground calls the web service or the catalogue and records the outcome in the fields
	 * below, and onPostExecute reads those fields to navigate, confirm or alert.
	 */
	private class ActualiserTask extends SSAsyncTask {
		
		private JSONArray accompagnements;
		/**
		 * New quantity minus the stored one, passed to tracking on success.
		 */
		private int diff;
		
		private boolean taskResult = false;
		private SSProduit taskProduit;
		
		/**
		 * Set only on the cross-selling, unchanged-quantity path: produitA is the catalogue
		 * product to open in an editor, and produitB is a copy of the line without quantity and
		 * deposit, handed over as the line to delete.
		 */
		private SSProduit produitA;
		private JSONObject produitB;
		
		private String quantity = "";
		private void setQuantity(String quantity) {
			this.quantity = quantity;
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				// q is the displayed quantity, while the local quantity declared below shadows the
				// field and holds the stored one.
				int q = Integer.parseInt(quantity);
				String idProduct = SSJSONUtils.getStringValue(produit, "id_product");
				String idCartProduct = SSJSONUtils.getStringValue(produit, "id_cart_product");
				int quantity = SSJSONUtils.getIntValue(produit, "quantity");
				accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
				// Example: stored 3 and displayed 5 give a diff of 2, and displayed 0 gives a diff
				// of -3.
				diff = q - quantity;
				if (diff != 0) {
					// Cross-selling and VOD lines are changed by deleting the whole line; the JSON
					// sent carries no quantity, so the new count is not passed on.
					if (isActiveCrossSelling || isVodProduct) {
						// p is a copy of produit, so the view's own product data keeps its
						// quantity and deposit.
						JSONObject p = new JSONObject(produit.toString());
						p.remove("quantity");
						p.remove("deposit");
						JSONObject cart = SSWebServices.cartDelete(context, p);
						if (cart != null) {
							if (onQuantityViewListener != null) {
								onQuantityViewListener.loadCart(SSQuantityView.this, cart);
							}
							EventBus.getDefault().post(new SSBusMessage(1, cart));
							JSONArray array = new JSONArray();
							array.put(idProduct);
							HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(context, array);
							taskProduit = produits.get(idProduct);
							taskResult = true;
						}
					} else {
						// Other lines send only the difference for the same cart line, so a diff
						// of -2 is sent as quantity -2.
						JSONObject p = new JSONObject();
						SSJSONUtils.setValue(p, "id_product", idProduct);
						SSJSONUtils.setValue(p, "id_cart_product", idCartProduct);
						SSJSONUtils.setValue(p, "quantity", diff);
						JSONObject cart = SSWebServices.cartAdd(context, p);
						if (cart != null) {
							if (onQuantityViewListener != null) {
								onQuantityViewListener.loadCart(SSQuantityView.this, cart);
							}
							JSONArray array = new JSONArray();
							array.put(idProduct);
							HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(context, array);
							taskProduit = produits.get(idProduct);
							EventBus.getDefault().post(new SSBusMessage(1, cart));
							taskResult = true;
						}
					}
				} else if (isActiveCrossSelling && accompagnements != null) {
					int jour = SSGeolocation.shared().currentJour(context);
					int heure = SSGeolocation.shared().currentHeure(context);
					Date date = SSGeolocation.shared().currentDate(context);
					int id = 0;
					try {
						id = Integer.parseInt(idProduct);
					} catch (Exception ignored) {}
					if (id > 0) {
						produitA = SSCarteDAO.produit(context, id, jour, heure, date);
						if (produitA != null) {
							produitB = new JSONObject(produit.toString());
							produitB.remove("quantity");
							produitB.remove("deposit");
						}
					}
				} else {
					// Nothing to change, so this counts as success without any call.
					taskResult = true;
				}
			} catch (Exception ignored) {}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			((BaseActivity) context).showLoader(false);

			// Custom boxes open CustomBoxFragment and other products open ProductFragment, each
			// preset with the line's accompaniments and the copy to delete.
			if (produitA != null && produitB != null) {
				if (SSCarteDAO.isCustomBox(context, produitA.getIdProduit())) {
					CustomBoxFragment customBoxFragment = new CustomBoxFragment();
					customBoxFragment.setCategorie(null);
					customBoxFragment.setProduit(produitA);
					customBoxFragment.setSelectedAccompagnements(accompagnements);
					customBoxFragment.setProduitToDelete(produitB);
					((BaseActivity) context).addFragmentToBackStack(customBoxFragment, true, true);
				} else {
					ProductFragment productFragment = new ProductFragment();
					productFragment.setProduct(produitA);
					productFragment.setSelectedAccompagnements(accompagnements);
					productFragment.setProduitToDelete(produitB);
					((BaseActivity) context).addFragmentToBackStack(productFragment, true, true);
				}
				SSTracking.trackViewItem(context, produitA, null);
				((BaseActivity) context).hidePopupView();
			} else if (taskResult) {
				// taskProduit is null when the quantity was unchanged on a line without
				// cross-selling, so nothing is tracked in that case.
				if (taskProduit != null) {
					SSTracking.trackQuantityItem(context, taskProduit, null, diff);
				}
				((BaseActivity)context).hidePopupView();
			} else {
				((BaseActivity)context).showAlertDialog(
					context.getString(R.string.action_impossible),
					context.getString(R.string.veuillez_reessayer_ulterieurement),
					context.getString(R.string.ok),
					null);
				// Reached when a service call returned null, the product could not be loaded for
				// the editor, or an exception occurred.
				SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.veuillez_reessayer_ulterieurement), "panier/total");
			}
		}
	}
}
