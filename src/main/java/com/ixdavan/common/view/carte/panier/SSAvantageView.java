/*
 * Shows a popup with a wheel picker listing the names of the available advantages, and applies the
 * picked one's voucher when the Valider button is pressed. loadWithAvantages fills the wheel from
 * a JSON array and keeps that array. validerAction then uses the wheel's current index to pick the
 * matching object from it, so the wheel rows and the array must stay in the same order.
 * ValiderTask calls the discount web service. On success it informs the listener, posts the cart
 * response on the EventBus and hides the popup. On failure it shows an alert and tracks an error,
 * leaving the popup open.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSAvantageView extends LinearLayout {

    /**
     * Cast to BaseActivity for the loader, dialogs and hiding the popup, so it must be a
     * BaseActivity.
     */
    private final Context context;
    private OnAvantageViewListener onAvantageViewListener;

    private WheelView avantageWheelView;
    /**
     * Holds the names in the same order as avantages, so a wheel index is also an index into that
     * array.
     */
    private final List<String> avantageItems = new ArrayList<>();

    /**
     * Null until loadWithAvantages runs; validerAction would then throw and only log the error.
     */
    private JSONArray avantages;

    // Constructor

    public SSAvantageView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAvantageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSAvantageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }


    // Setters

    public void setOnAvantageViewListener(OnAvantageViewListener onAvantageViewListener) {
        this.onAvantageViewListener = onAvantageViewListener;
    }


    // Construct

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) return;
        View view = layoutInflater.inflate(R.layout.view_avantage, this, true);
        avantageWheelView = view.findViewById(R.id.avantageWheelView);
        Button validerButton = view.findViewById(R.id.avantageValiderButton);

        // View

        avantageWheelView.setLineSpacingMultiplier(2.2f);
        // Not cyclic, so the wheel stops at the first and last advantage instead of wrapping.
        avantageWheelView.setCyclic(false);
        avantageWheelView.setTextColorCenter(Color.BLACK);
        avantageWheelView.setTypeface(SSFonts.getHelveticaneue(context));

        // Other

        validerButton.setOnClickListener(view1 -> validerAction());

        // The screen is tracked once per construction, after a successful inflation.
        SSTracking.trackScreen(context, "panier", "avantages", true);
    }

    /**
     * selectFreeProduct fires before loadCart, and both fire only after a successful apply.
     */
    public interface OnAvantageViewListener {
        void loadCart(SSAvantageView avantageView, JSONObject cart);
        void selectFreeProduct(SSAvantageView avantageView, JSONArray favoriteProductOfforedCategory);
    }


    // Public Methods

    public void loadWithAvantages(JSONArray avantages) {
        // A null argument keeps the previous list and wheel.
        if (avantages == null) return;
        this.avantages = avantages;
        try {
            // The list is cleared first so that a second load replaces the names rather than
            // appending to them.
            avantageItems.clear();
            for (int i = 0; i < avantages.length(); i++) {
                JSONObject avantage = avantages.getJSONObject(i);
                String name = SSJSONUtils.getStringValue(avantage, "name");
                avantageItems.add(name);
            }
            // A new adapter is set on each load so the wheel shows the current list.
            avantageWheelView.setAdapter(new ArrayWheelAdapter<>(avantageItems));
        }
        catch (Exception e) {
            // If an element fails to parse, the adapter is not replaced and the list may hold only
            // part of the names.
            SSUtils.log("SSAvantageView","Error loadWithAvantages : " + e.getMessage());
        }
    }


    // Action

    public void validerAction() {
        try {
            // The wheel's current index picks the object; for example the third row gives index 2
            // and so avantages[2]. An empty array makes this throw, and the catch below logs it.
            JSONObject avantage = avantages.getJSONObject(avantageWheelView.getCurrentItem());
            String voucher = SSJSONUtils.getStringValue(avantage, "voucher");
            // With an empty voucher there is no request, only an alert.
            if (voucher.length() > 0) {
                ((BaseActivity)context).showLoader(true);
                ValiderTask task = new ValiderTask();
                task.setVoucher(voucher);
                task.startTask();
            }
            else {
                ((BaseActivity)context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.veuillez_reessayer_ulterieurement), context.getString(R.string.ok), null);
            }
        }
        catch (Exception e) {
            SSUtils.log("SSAvantageView","Error onClickValider : " + e.getMessage());
        }
    }


    // Network

    private class ValiderTask extends SSAsyncTask {
        private String voucher;
        private JSONObject discount;
        private JSONArray favoriteProductOfforedCategory;
        /**
         * Empty means success; any text chooses the failure branch.
         */
        private String errorMessage = "";

        private void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                discount = SSWebServices.discount(context, voucher);
                if (discount != null) {
                    String error = SSJSONUtils.getStringValue(discount, "error");
                    if (error.length() > 0) {
                        errorMessage = error;
                        return null;
                    }

                    // Only the first entry whose name equals the voucher is checked. If its
                    // force_cart_apear is "1", favorite_product_offored_category is kept. If no
                    // entry matches, the task still succeeds without it.
                    JSONArray discounts = SSJSONUtils.getJSONArray(discount, "discounts");
                    if (discounts != null) {
                        for (int i = 0; i < discounts.length(); i++) {
                            JSONObject d = discounts.getJSONObject(i);
                            String name = SSJSONUtils.getStringValue(d, "name");
                            if (name.contentEquals(voucher)) {

                                String forceCartAppear = SSJSONUtils.getStringValue(d, "force_cart_apear");
                                boolean _forceCartAppear = forceCartAppear.contentEquals("1");
                                if (_forceCartAppear) favoriteProductOfforedCategory = SSJSONUtils.getJSONArray(discount, "favorite_product_offored_category");
                                return null;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception becomes the generic retry message.
                errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            // A null response is reported as an error with the generic retry message.
            if (discount == null) errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            ((BaseActivity)context).showLoader(false);
            // On failure the popup stays open so another advantage can be picked.
            if (errorMessage.length() > 0) {
                ((BaseActivity)context).showAlertDialog(
                        context.getString(R.string.action_impossible),
                        errorMessage,
                        context.getString(R.string.ok),
                        null
                );
                SSTracking.trackEvent(context,"erreur", context.getString(R.string.action_impossible), errorMessage, "panier/réduction");
            }
            else {
                if ((favoriteProductOfforedCategory != null) && (onAvantageViewListener != null)) onAvantageViewListener.selectFreeProduct(SSAvantageView.this, favoriteProductOfforedCategory);
                if (onAvantageViewListener != null) onAvantageViewListener.loadCart(SSAvantageView.this, discount);
                // The response is posted with code 1 for other subscribers, and then the popup is
                // closed as the last step.
                EventBus.getDefault().post(new SSBusMessage(1, discount));
                ((BaseActivity)context).hidePopupView();
            }
        }
    }


}
