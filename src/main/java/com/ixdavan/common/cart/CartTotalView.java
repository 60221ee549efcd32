/*
 * Compound view that shows a cart summary: the piece count, the total price, an eco tax line and
 * the extraPrice line. Each constructor inflates the bound layout into this view. load then reads
 * values from a cart JSON object and sets the text and visibility of those views, so it relies on
 * construction having finished.
 */
package com.ixdavan.common.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterCartTotalBinding;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartTotalView extends ConstraintLayout {

    //region ATTRIBUTES
    private final Context context;
    private AdapterCartTotalBinding binding;
    //endregion

    //region CONSTRUCTORS
    public CartTotalView(Context context) {
        super(context);
        this.context = context;
        construct();
    }
    public CartTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }
    public CartTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }
    //endregion

    //region CONSTRUCTION
    private void construct() {
        // With attachToParent true, the layout's views become children of this ConstraintLayout
        // and stay reachable through binding.
        binding = AdapterCartTotalBinding.inflate( LayoutInflater.from( context ), this, true );
    }
    //endregion

    //region DATA MANAGEMENT
    public void load(JSONObject cart ) {
        // charge le nombre de pièces
        int totalPiece = SSJSONUtils.getIntValue( cart, "total_piece" );
        // Three cases. A count of 0 uses aucune_piece, 1 uses une_seule_piece, and any other
        // value, negatives included, fills {{0}} in x_pieces. For example, 4 puts "4" where {{0}}
        // was.
        if( totalPiece == 0 )
            binding.nbPiecesTextView.setText( context.getString( R.string.aucune_piece ) );
        else if( totalPiece == 1 )
            binding.nbPiecesTextView.setText( context.getString( R.string.une_seule_piece ) );
        else
            binding.nbPiecesTextView.setText( context.getString( R.string.x_pieces ).replace( "{{0}}", String.valueOf( totalPiece ) ) );

        // charge le total du panier
        binding.totalTextView.setText( SSFormatters.prix( SSJSONUtils.getDoubleValue( cart, "total_price_ttc" ) ) );

        double ecoTaxValue = SSJSONUtils.getDoubleValue( cart, "price_eco_tax" );
        binding.ecotaxTextView.setText( SSFormatters.prix( ecoTaxValue ) );
        // The amount is always written, but the title and the amount are both hidden with GONE
        // unless it is strictly positive, so a zero eco tax takes no layout space.
        binding.ecotaxTitleTextView.setVisibility(ecoTaxValue > 0 ? View.VISIBLE : View.GONE);
        binding.ecotaxTextView.setVisibility(ecoTaxValue > 0 ? View.VISIBLE : View.GONE);

        // détermine le frais de gestion
        JSONArray extraPrice = SSJSONUtils.getJSONArray( cart, "extraPrice" );
        // Only an array with exactly one entry is read. A missing array, an empty one, or one with
        // two or more entries all show the offerts string.
        if( extraPrice == null || extraPrice.length() != 1 ) {
            binding.fraisGestionTextView.setText( context.getString( R.string.offerts ) );
        } else {
            JSONObject extraItem = SSJSONUtils.getJSONObject( extraPrice, 0 );

            double extraValue = SSJSONUtils.getDoubleValue( extraItem, "price_ttc" );
            if( SSJSONUtils.getBooleanValue( extraItem, "free" ) ) {
                String freeLabel = SSJSONUtils.getStringValue( extraItem, "freeLabel" );
                // A free entry with an empty freeLabel falls back to offerts. Otherwise the label
                // is shown verbatim in place of a price.
                if( freeLabel.isEmpty() )
                    binding.fraisGestionTextView.setText( context.getString( R.string.offerts ) );
                else
                    binding.fraisGestionTextView.setText( freeLabel );
            } else {
                binding.fraisGestionTextView.setText( SSFormatters.prix( extraValue ) );
            }
        }
    }
    //endregion

}
