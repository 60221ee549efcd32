/*
 * Shows one advantage as a cart tile with a picture, a name and an on/off switch, and applies or
 * removes it through the web service when tapped. A tap flips avantageSelected at once, tells the
 * listener, then starts ValiderTask to apply the advantage's voucher or RemoveReductionTask to
 * remove the discount by idDiscount. Both tasks read and write the outer view's fields. On failure
 * a task puts the switch back, shows an alert and tracks an error event. On success it hands the
 * server's cart JSON to the listener and posts it on the EventBus. loadWithAvantage must run
 * before taps, and setIdDiscount before a deselect.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class SSAvantageTileView extends LinearLayout {

    /**
     * Used for inflation, strings and Glide, and cast to BaseActivity for the loader and dialogs,
     * so it must be a BaseActivity.
     */
    private final Context context;
    private OnAvantageTileViewListener onAvantageTileViewListener;

    private ImageView avantagePictureImageView;
    private TextView avantageTitleTextView;
    private TextView avantageUseTextView;
    private ImageView avantageUseView;

    /**
     * Null until loadWithAvantage runs; activateAction reads its "voucher" key.
     */
    private JSONObject avantage;
    /**
     * Defaults to 0 and is the id sent to the removal service, so the caller sets it before the
     * user can deselect.
     */
    private int idDiscount = 0;
    /**
     * Flipped by each tap before any request runs; the tasks set it back when their request fails.
     */
    private boolean avantageSelected = false;


    // Constructor

    public SSAvantageTileView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAvantageTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSAvantageTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }


    // Getters

    public JSONObject getAvantage() {
        return avantage;
    }


    // Setters

    public void setIdDiscount(int idDiscount) {
        this.idDiscount = idDiscount;
    }

    /**
     * Only redraws the switch and starts no request, so it can show the cart's current state
     * without applying anything again.
     */
    public void setAvantageSelected(boolean avantageSelected) {
        this.avantageSelected = avantageSelected;
        updateUseButton();
    }

    public void setOnAvantageTileViewListener(OnAvantageTileViewListener onAvantageTileViewListener) {
        this.onAvantageTileViewListener = onAvantageTileViewListener;
    }


    // Construct

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the child view fields stay null, and later calls that touch them
        // would throw.
        if (layoutInflater == null) return;
        View view = layoutInflater.inflate(R.layout.view_avantage_tile, this, true);
        LinearLayout layout = view.findViewById(R.id.avantageLayout);
        avantagePictureImageView = view.findViewById(R.id.avantagePictureImageView);
        avantageTitleTextView = view.findViewById(R.id.avantageTitleTextView);
        avantageUseTextView = view.findViewById(R.id.avantageUseTextView);
        avantageUseView = view.findViewById(R.id.avantageUseView);

        // The whole tile is the tap target, not only the switch image.
        layout.setOnClickListener(view1 -> useAction());
    }

    /**
     * use fires on every tap before any request; loadCart fires only after a successful apply or
     * removal; selectFreeProduct fires only after an apply whose matching discount entry asks for
     * it.
     */
    public interface OnAvantageTileViewListener {
        void use(SSAvantageTileView avantageTileView, JSONObject avantage, boolean isSelected);
        void loadCart(SSAvantageTileView avantageTileView, JSONObject cart);

        void selectFreeProduct(SSAvantageTileView avantageTileView, JSONArray favoriteProductOfforedCategory);
    }


    // Public Methods

    public void loadWithAvantage(JSONObject avantage) {
        // A null argument leaves the earlier advantage and its display unchanged.
        if (avantage == null) return;
        this.avantage = avantage;
        String name = SSJSONUtils.getStringValue(this.avantage, "name");
        avantageTitleTextView.setText(name);

        // A positive id builds the picture URL; for example id 42 gives base +
        // "/advantage-42-384x216/advantage.jpg".
        int idPicture = SSJSONUtils.getIntValue(this.avantage, "id_picture");
        if (idPicture > 0) {
            String baseURL = SSUtils.getSSAppBaseImageUrl(context) + "/advantage-";
            String urlStr = baseURL + idPicture + "-384x216/" + "advantage" + ".jpg";
            Glide.with(context).load(urlStr).into(avantagePictureImageView);
        }
        else {
            // Clears any picture left from an earlier load when this advantage has none.
            avantagePictureImageView.setImageBitmap(null);
        }

        updateUseButton();
    }


    // Private Methods

    private void updateUseButton() {
        // Selected shows R.string.ajoute with the switch-on image at full opacity; unselected
        // shows R.string.utiliser with the switch-off image faded to 0.5.
        if (avantageSelected) {
            avantageUseTextView.setText(context.getString(R.string.ajoute));
            avantageUseView.setAlpha(1.f);
            avantageUseView.setImageResource(R.drawable.ss_switch_on);
        }
        else {
            avantageUseTextView.setText(context.getString(R.string.utiliser));
            avantageUseView.setAlpha(0.5f);
            avantageUseView.setImageResource(R.drawable.ss_switch_off);
        }
    }

    private void useAction() {
        // The switch changes before the request so the tile responds at once, and the listener
        // gets the new state before the result is known.
        avantageSelected = !avantageSelected;
        updateUseButton();
        if (onAvantageTileViewListener != null) onAvantageTileViewListener.use(this, avantage, avantageSelected);

        // A tap that selects applies the voucher; a tap that deselects removes the discount.
        if (avantageSelected) activateAction();
        else removeAction();
    }


    // Action

    public void activateAction() {
        // The catch also covers the BaseActivity cast and a missing advantage, logging instead of
        // crashing.
        try {
            String voucher = SSJSONUtils.getStringValue(avantage, "voucher");
            // With an empty voucher no request is made and only an alert is shown; the switch
            // keeps the selected state the tap gave it.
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
            SSUtils.log("SSAvantageTileView","Error onClickValider : " + e.getMessage());
        }
    }

    public void removeAction() {
        try {
            // Unlike applying, removal shows no loader.
            RemoveReductionTask task = new RemoveReductionTask();
            task.setIdDiscount(idDiscount);
            task.startTask();
        }
        catch (Exception e) {
            SSUtils.log("SSAvantageTileView","Error onClickValider : " + e.getMessage());
        }
    }


    // Network

    private class ValiderTask extends SSAsyncTask {
        private String voucher;
        private JSONObject discount;
        private JSONArray favoriteProductOfforedCategory;
        /**
         * An empty message means success in onPostExecute; any text chooses the failure branch.
         */
        private String errorMessage = "";

        private void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A null response counts as an error and shows the generic retry message.
                discount = SSWebServices.discount(context, voucher);
                if (discount != null) {
                    String error = SSJSONUtils.getStringValue(discount, "error");
                    if (error.length() > 0) {
                        errorMessage = error;
                        return null;
                    }

                    // Only the first entry whose name equals the voucher is checked. If its
                    // force_cart_apear is "1", the response's favorite_product_offored_category
                    // array is kept for selectFreeProduct. If no entry matches, the task still
                    // ends as a success without that array.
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
                else {
                    errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception e) {
                // Any exception, such as a bad array element, becomes the generic retry message.
                errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            ((BaseActivity)context).showLoader(false);
            if (errorMessage.length() > 0) {
                ((BaseActivity)context).showAlertDialog(
                        context.getString(R.string.action_impossible),
                        errorMessage,
                        context.getString(R.string.ok),
                        null
                );
                // The apply failed, so the switch goes back to unselected to match the cart.
                avantageSelected = false;
                updateUseButton();
                SSTracking.trackEvent(context,"erreur", context.getString(R.string.action_impossible), errorMessage, "panier/réduction");
            }
            else {
                // selectFreeProduct is called before loadCart, so the listener sees the
                // free-product choice first.
                if ((favoriteProductOfforedCategory != null) && (onAvantageTileViewListener != null)) onAvantageTileViewListener.selectFreeProduct(SSAvantageTileView.this, favoriteProductOfforedCategory);
                if (onAvantageTileViewListener != null) onAvantageTileViewListener.loadCart(SSAvantageTileView.this, discount);
                // The same discount response goes to other subscribers as a bus message with code
                // 1.
                EventBus.getDefault().post(new SSBusMessage(1, discount));
            }
        }
    }

    private class RemoveReductionTask extends SSAsyncTask {
        /**
         * Copied from the outer idDiscount when the task starts, so later changes to that field do
         * not affect this request.
         */
        private int idDiscount = 0;
        private JSONObject discountRemove;
        private String errorMessage = "";

        private void setIdDiscount(int idDiscount) {
            this.idDiscount = idDiscount;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                discountRemove = SSWebServices.discountRemove(context, idDiscount);
                if (discountRemove != null) {
                    String error = SSJSONUtils.getStringValue(discountRemove, "error");
                    if (error.length() > 0) {
                        errorMessage = error;
                        return null;
                    }
                }
                else {
                    // As in the apply task, a null response counts as an error here.
                    errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception ignore) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Success needs both an empty message and a non-null response; an exception in the
            // background step leaves the message empty, so this branch then depends on
            // discountRemove alone.
            if ((errorMessage.length() == 0) && (discountRemove != null)) {
                if (onAvantageTileViewListener != null) onAvantageTileViewListener.loadCart(SSAvantageTileView.this, discountRemove);
                EventBus.getDefault().post(new SSBusMessage(1, discountRemove));
            }
            else {
                ((BaseActivity)context).showAlertDialog(
                        context.getString(R.string.action_impossible),
                        errorMessage,
                        context.getString(R.string.ok),
                        null
                );
                // The removal failed, so the discount is still applied and the switch goes back to
                // selected.
                avantageSelected = true;
                updateUseButton();
                SSTracking.trackEvent(context,"erreur", context.getString(R.string.action_impossible), errorMessage, "panier/total");
            }
        }
    }

}
