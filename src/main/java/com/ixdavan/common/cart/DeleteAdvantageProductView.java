/*
 * Confirmation popup for removing one product, which is given as a JSON object at construction.
 * Its cancel button only hides the popup through the hosting BaseActivity. Its delete button also
 * hides the popup, then passes the stored product to the listener, if one is set. The Context must
 * be a BaseActivity for either action to work.
 */
package com.ixdavan.common.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

import org.json.JSONObject;

public class DeleteAdvantageProductView extends LinearLayout {

    //region LISTENERS
    public interface OnDeleteAdvantageProductViewListener {
        void deleteSelected( DeleteAdvantageProductView deleteAdvantageProductView, JSONObject product );
    }
    /**
     * At most one listener is held; a later setter call replaces it.
     */
    private OnDeleteAdvantageProductViewListener onDeleteAdvantageProductViewListener;
    public void setOnDeleteAdvantageProductViewListener(OnDeleteAdvantageProductViewListener onDeleteAdvantageProductViewListener) {
        this.onDeleteAdvantageProductViewListener = onDeleteAdvantageProductViewListener;
    }
    //endregion

    private final Context context;

    /**
     * Only the two-argument constructor sets this. The AttributeSet constructors leave it null, so
     * deleteAction would then pass null to the listener.
     */
    private JSONObject product;

    //region CONSTRUCTEURS
    public DeleteAdvantageProductView(Context context, JSONObject product) {
        super(context);
        this.context = context;
        this.product = product;
        construct();
    }
    public DeleteAdvantageProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }
    public DeleteAdvantageProductView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Because attachToRoot is true, the returned view is this layout with the inflated
        // children, and the buttons are looked up by cancelButton and deleteButton.
        View view = inflater.inflate( R.layout.view_delete_advantage_product, this, true );
        Button cancelDeleteAdvantageProductButton = view.findViewById(R.id.cancelButton);
        Button deleteDeleteAdvantageProductButton = view.findViewById(R.id.deleteButton);

        // définit les actions du clic sur les boutons
        cancelDeleteAdvantageProductButton.setOnClickListener((View test) -> cancelAction());
        deleteDeleteAdvantageProductButton.setOnClickListener((View test) -> deleteAction());
    }
    //endregion

    //region ACTIONS
    // action appelée lors du clic sur le bouton 'Annuler'
    public void cancelAction() {
        ((BaseActivity)context).hidePopupView();
    }

    // action appelée lors du clic sur le bouton 'Supprimer'
    public void deleteAction() {
        ((BaseActivity) context).hidePopupView();

        // Passes on the same JSON object reference received in the constructor.
        if( onDeleteAdvantageProductViewListener != null )
            onDeleteAdvantageProductViewListener.deleteSelected( DeleteAdvantageProductView.this, product );
    }
    //endregion

}
