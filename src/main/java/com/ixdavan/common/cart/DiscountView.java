/*
 * Popup for entering and checking a discount code. The user types a code, forced to upper case,
 * and presses validate. Alternatively, a code passed to the constructor is filled in and validated
 * after 200 ms. validerAction shows the loader and starts ValiderTask, which calls the discount
 * web service in the background and posts the results through the listener and the EventBus.
 * onPostExecute then hides the loader and shows the outcome. The Context must be a BaseActivity.
 */
package com.ixdavan.common.cart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

public class DiscountView extends LinearLayout {

    //region LISTENERS
    public interface OnDiscountViewListener {
        /**
         * Posted to the main looper from the background task; it receives the whole web service
         * response.
         */
        void loadCart( DiscountView discountView, JSONObject cart );
        /**
         * Called only when the matching discount has force_cart_apear equal to "1", the response
         * has a favorite_product_offored_category array, and id_cart_discount is positive. It is
         * queued before loadCart.
         */
        void selectFreeProduct( DiscountView discountView, JSONArray favoriteProductOffered, JSONObject discount );
    }
    private OnDiscountViewListener onDiscountViewListener;
    public void setOnDiscountViewListener(OnDiscountViewListener onDiscountViewListener) {
        this.onDiscountViewListener = onDiscountViewListener;
    }
    //endregion

    //region ATTRIBUTES
    private final Context context;
    /**
     * Null unless the two-argument constructor supplies it; only a non-empty value triggers
     * automatic validation.
     */
    private String code;
    private EditText discountEditText;
    //endregion

    //region CONSTRUCTORS
    public DiscountView( Context context, String code ) {
        super(context);
        this.context = context;
        this.code = code;
        construct();
    }
    public DiscountView(Context context) {
        super(context);
        this.context = context;
        code = null;
        construct();
    }
    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }
    //endregion

    //region CONSTRUCTION
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if( inflater == null )
            return;

        // Construction also sets the hosting window to SOFT_INPUT_ADJUST_RESIZE, which affects the
        // whole activity window.
        View view = inflater.inflate( R.layout.view_discount, this, true );
        ((BaseActivity) context).getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );

        discountEditText = view.findViewById( R.id.discountEditText );
        Button discountValiderButton = view.findViewById(R.id.discountValiderButton);

        // n'autorise que les majuscules
        InputFilter allCaps = new InputFilter.AllCaps();
        discountEditText.setFilters( new InputFilter[] {allCaps} );

        discountValiderButton.setOnClickListener( (View test) -> validerAction() );

        // tracking
        SSTracking.trackScreen(context, "panier", "réduction", true);

        // exécute timer pour charger le code promotion
        if( code != null && !code.isEmpty() ) {
            // The handler uses the constructing thread's looper. After 200 ms it fills the field
            // with code and runs validerAction, just as a button press would.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                discountEditText.setText( code );

                validerAction();
            }, 200);
        }
    }
    //endregion

    //region DATA MANAGEMENT
    public void setDiscountToken( String discountToken ) {
        // Only fills the field; unlike the delayed path in construct, it starts no validation.
        discountEditText.setText( discountToken );
    }
    //endregion

    //region ACTIONS
    // action appelée lors du clic sur le bouton 'Valider'
    public void validerAction() {
        SSUtils.hideKeyboard(context, discountEditText);

        // An empty field shows an alert and tracks an error without calling the web service.
        // Whitespace-only input is not treated as empty.
        if( discountEditText.getText().toString().isEmpty() ) {
            ((BaseActivity) context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.vous_devez_saisir_un_bon_de_reduction_valide), context.getString(R.string.ok), null );

            // tracking
            SSTracking.trackEvent(context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.vous_devez_saisir_un_bon_de_reduction_valide), "panier/réduction");
        } else {
            // track l'ajout de code de réduction
            SSTracking.trackEvent(context, "commander", "promotion", discountEditText.getText().toString(), "panier/réduction");

            // valide le code de réduction
            ((BaseActivity) context).showLoader(true);

            // The loader shown above stays visible until onPostExecute hides it, whatever the
            // outcome.
            ValiderTask task = new ValiderTask();
            task.setReduction( discountEditText.getText().toString() );
            task.startTask();
        }
    }
    //endregion

    //region TASKS
    private class ValiderTask extends SSAsyncTask {

        //region ATTRIBUTES
        private String reduction = "";
        /**
         * onPostExecute treats a non-empty error as failure. description stays empty unless a
         * discount name matches the code.
         */
        private String description = "";
        private String error = "";
        /**
         * Read only when error is empty, and error is empty only after this field was given a
         * non-null array below.
         */
        private JSONArray listProductNotEligible;
        //endregion

        //region SETTERS
        private void setReduction( String reduction ) {
            this.reduction = reduction;
        }
        //endregion

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A null response and any exception both set the same retry-later message in
                // error.
                JSONObject result = SSWebServices.discount( context, reduction );
                if( result != null ) {
                    // récupère l'éventuelle erreur et les mentions
                    error = SSJSONUtils.getStringValue( result, "error" );
                    String mentions = SSJSONUtils.getStringValue( result, "mentions" );

                    // en cas d'erreur, ajoute les mentions au message
                    if( !error.isEmpty() ) {
                        // Mentions are appended after a blank line only when both texts exist. The
                        // task then returns without loading the cart or posting an event.
                        if( !mentions.isEmpty() )
                            error = error + "\n\n" + mentions;

                        return null;
                    }

                    // récupère si le code promotion concerne un produit offert
                    JSONArray discounts = SSJSONUtils.getJSONArray( result, "discounts" );
                    if( discounts != null ) {
                        for (int index = 0; index < discounts.length(); index++) {
                            JSONObject discount = discounts.getJSONObject( index );
                            // The comparison ignores case and surrounding spaces on both sides, so
                            // a discount named " promo " matches the code PROMO. The break below
                            // keeps only the first match.
                            if( SSJSONUtils.getStringValue( discount, "name" ).toUpperCase().trim().contentEquals( reduction.toUpperCase().trim() ))  {
                                description = SSJSONUtils.getStringValue( discount, "description" );

                                // The flag is compared as the string "1"; any other value skips
                                // the free product step.
                                if( SSJSONUtils.getStringValue( discount, "force_cart_apear" ).contentEquals( "1" ) ) {
                                    JSONArray favoriteProductOffered = SSJSONUtils.getJSONArray( result, "favorite_product_offored_category" );
                                    int discountId = SSJSONUtils.getIntValue( discount, "id_cart_discount" );

                                    // With no array, or an id of 0 or less, no free product
                                    // selection is offered, but the cart is still loaded below.
                                    if( favoriteProductOffered != null && discountId > 0 ) {
                                        // This listener is posted from the background task to
                                        // the UI thread.
                                        if( onDiscountViewListener != null )
                                            new Handler( Looper.getMainLooper() ).post( () -> onDiscountViewListener.selectFreeProduct( DiscountView.this, favoriteProductOffered, discount ) );
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // charge le panier
                    if( onDiscountViewListener != null )
                        new Handler( Looper.getMainLooper() ).post( () -> onDiscountViewListener.loadCart( DiscountView.this, result ) );

                    // parse les produits non éligibles
                    listProductNotEligible = SSJSONUtils.getJSONArray( result, "listProductNotEligible" );
                    // Accepts three shapes. An array is used as is, a single object is wrapped
                    // into a one-element array, and anything else becomes an empty array.
                    if( listProductNotEligible == null ) {
                        listProductNotEligible = new JSONArray();
                        JSONObject productNotEligible = SSJSONUtils.getJSONObject( result, "listProductNotEligible" );
                        if( productNotEligible != null )
                            listProductNotEligible.put( productNotEligible );
                    }

                    // Broadcasts the full response on the default EventBus from the background
                    // thread, so delivery depends on each subscriber's thread mode.
                    EventBus.getDefault().post( new SSBusMessage( 1, result ) );
                } else {
                    error = context.getString( R.string.veuillez_reessayer_ulterieurement );
                }
            } catch (Exception ignore) {
                error = context.getString( R.string.veuillez_reessayer_ulterieurement );
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            ((BaseActivity) context).showLoader(false);
            // On failure only an alert is shown and the popup stays open; both success branches
            // also hide it.
            if( !error.isEmpty() ) {
                ((BaseActivity) context).showAlertDialog(context.getString(R.string.action_impossible), error, context.getString(R.string.ok), null);
            } else {
                // Any ineligible product turns an accepted code into a not-eligible alert, even
                // though loadCart and the EventBus message were already sent. Otherwise the title
                // fills {{0}} with the entered code and the body shows the matched description.
                if( listProductNotEligible.length() > 0 ) {
                    ((BaseActivity) context).showAlertDialog( context.getString(R.string.action_impossible), context.getString(R.string.les_produits_dans_le_panier_ne_sont_pas_eligibles_a_l_application_de_cette_offre), context.getString(R.string.ok),null );
                    ((BaseActivity)context).hidePopupView();
                } else {
                    ((BaseActivity) context).showAlertDialog(context.getString(R.string.le_code_offre_x_est_applique).replace("{{0}}", reduction), description, context.getString(R.string.ok), null);
                    ((BaseActivity)context).hidePopupView();

                }
            }
        }
    }
    //endregion

}
