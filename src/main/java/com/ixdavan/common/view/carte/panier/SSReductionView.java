/*
 * Lets the user enter a discount code and applies it through the discount web service, passing the
 * response as the cart to the listener and the event bus. validerAction checks the field and
 * starts ValiderTask. ValiderTask makes the call in doInBackground, and onPostExecute either shows
 * the error or calls hidePopupView. When the matching discount has force_cart_apear set to "1" and
 * the response lists favourite products, the listener is also asked to offer a free product. A
 * code given to the constructor is filled in and submitted automatically.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSReductionView extends LinearLayout {

	/**
	 * selectFreeProduct receives the favorite_product_offored_category array, and loadCart
	 * receives the whole discount response as the cart.
	 */
	public interface OnReductionViewListener {
		void loadCart(SSReductionView reductionView, JSONObject cart);
		void selectFreeProduct(SSReductionView reductionView, JSONArray favoris);
	}
	
	/**
	 * Must be a BaseActivity, because the window, loader, alert and popup calls all cast it to
	 * that type.
	 */
	private final Context context;
	
	private OnReductionViewListener onReductionViewListener;
	
	public void setOnReductionViewListener(OnReductionViewListener onReductionViewListener) {
		this.onReductionViewListener = onReductionViewListener;
	}
	
	/**
	 * Code to auto-submit; it is null from every constructor except the one taking a code, so
	 * those constructors never auto-submit.
	 */
	private String code;

	private EditText reductionEditText;

	public SSReductionView(Context context, String code) {
		super(context);
		this.context = context;
		this.code = code;
		construct();
	}
	
	public SSReductionView(Context context) {
		super(context);
		this.context = context;
		this.code = null;
		construct();
	}

	public SSReductionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSReductionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		construct();
	}
	
	private void construct() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (layoutInflater == null) {
			return;
		}
		View v = layoutInflater.inflate(R.layout.view_reduction, this, true);
		
		((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		reductionEditText = (EditText) v.findViewById(R.id.reductionEditText);
		Button reductionValiderButton = (Button) v.findViewById(R.id.reductionValiderButton);
		
		// Uppercases the text in the field, so the code sent is in capitals.
		reductionEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		
		reductionValiderButton.setOnClickListener(view -> validerAction());
		SSTracking.trackScreen(context, "panier", "réduction", true);
		
		if (code != null && code.length() > 0) {
			// Runs 200 ms later on a Handler rather than inside construct(), so the fill and
			// submit happen after construction has finished.
			new Handler().postDelayed(() -> {
				reductionEditText.setText(code);
				validerAction();
			}, 200);
		}
	}
	
	/**
	 * Fills the field without submitting it.
	 */
	public void setDiscountToken(String discountToken) {
		reductionEditText.setText(discountToken);
	}
	
	/**
	 * An empty field is refused with an alert; any other text is sent as it is, and the loader
	 * shown here is hidden again in onPostExecute.
	 */
	public void validerAction() {
		SSUtils.hideKeyboard(context, reductionEditText);
		if (reductionEditText.getText().toString().length() == 0) {
			((BaseActivity)context).showAlertDialog(
				context.getString(R.string.action_impossible),
				context.getString(R.string.vous_devez_saisir_un_bon_de_reduction_valide),
				context.getString(R.string.ok),
				null);
			SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.vous_devez_saisir_un_bon_de_reduction_valide), "panier/réduction");
		} else {
			SSTracking.trackEvent(context, "commander", "promotion", reductionEditText.getText().toString(), "panier/réduction");
			((BaseActivity)context).showLoader(true);
			ValiderTask validerTask = new ValiderTask();
			validerTask.setReduction(reductionEditText.getText().toString());
			validerTask.startTask();
		}
	}
	
	private class ValiderTask extends SSAsyncTask {
		
		private String reduction = "";
		private void setReduction(String reduction) {
			this.reduction = reduction;
		}

		/**
		 * An empty value means success; it is set from the server's error field, or to the retry
		 * message on a null response or an exception.
		 */
		private String error = "";
		
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				JSONObject discount = SSWebServices.discount(context, reduction);
				if (discount != null) {
					error = SSJSONUtils.getStringValue(discount, "error");
					// A server error stops here, so no listener is called and nothing is posted to
					// the event bus.
					if (error.length() > 0) {
						return null;
					}
					JSONArray discounts = SSJSONUtils.getJSONArray(discount, "discounts");
					if (discounts != null) {
						for (int i = 0; i < discounts.length(); i++) {
							JSONObject d = discounts.getJSONObject(i);
							String name = SSJSONUtils.getStringValue(d, "name");
							// Only a discount whose name exactly equals the entered code,
							// case-sensitively, is checked, and the loop stops at the first match
							// whether or not that discount forces the free-product choice.
							if (name.contentEquals(reduction)) {
								String force_cart_apear = SSJSONUtils.getStringValue(d, "force_cart_apear");
								if (force_cart_apear.contentEquals("1")) {
									JSONArray favoris = SSJSONUtils.getJSONArray(discount, "favorite_product_offored_category");
									if (favoris != null) {
										if (onReductionViewListener != null) {
											onReductionViewListener.selectFreeProduct(SSReductionView.this, favoris);
										}
									}
								}
								break;
							}
						}
					}
					// Reached for every response without an error, whether or not any discount
					// matched.
					if (onReductionViewListener != null) {
						onReductionViewListener.loadCart(SSReductionView.this, discount);
					}
					EventBus.getDefault().post(new SSBusMessage(1, discount));
				} else {
					error = context.getString(R.string.veuillez_reessayer_ulterieurement);
				}
			} catch (Exception ignored) {
				error = context.getString(R.string.veuillez_reessayer_ulterieurement);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			((BaseActivity)context).showLoader(false);
			
			if (error.length() > 0) {
				((BaseActivity)context).showAlertDialog(
					context.getString(R.string.action_impossible),
					error,
					context.getString(R.string.ok),
					null);
				SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), error, "panier/réduction");
			} else {
				((BaseActivity)context).hidePopupView();
			}
		}
	}
}
