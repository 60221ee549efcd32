/*
 * Shows the allergens of one product in centered rows of four SSAllergeneDetailView cells.
 * construct() inflates the layout and immediately calls loadDatas, which queries SSCarteDAO with
 * the current idProduit, so the id must be set before construction. setIdProduit on its own does
 * not rebuild the grid. The context is cast to BaseActivity, so the view must be created from one.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class SSAllergenesView extends ConstraintLayout {
    private BaseActivity activity;
    /**
     * Left null by the XML constructors, and that null is what loadDatas passes to the query.
     */
    private Integer idProduit;
    private LinearLayout allergenesContentLayout;

    public void setIdProduit(Integer idProduit) {
        this.idProduit = idProduit;
    }

    public SSAllergenesView(Context context, int idProduit) {
        super(context);
        this.activity = (BaseActivity) context;
        this.idProduit = idProduit;
        construct();
    }

    public SSAllergenesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.activity = (BaseActivity) context;
        construct();
    }

    public SSAllergenesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) return;

        View rootView = mInflater.inflate(R.layout.view_allergenes, this, true);

        allergenesContentLayout = rootView.findViewById(R.id.allergenesContentLayout);

        loadDatas();
    }

    private void loadDatas() {
        // A null result leaves the grid empty.
        List<SSAllergene> allergenes = SSCarteDAO.allergenes(activity, idProduit);
        LinearLayout row = null;
        if (allergenes == null) return;
        int index = 0;

        for (SSAllergene allergene : allergenes) {
            // A new row starts at every multiple of four: with 6 allergens, indexes 0 to 3 fill
            // the first row and indexes 4 and 5 the second.
            if (index % 4 == 0) {
                row = new LinearLayout(activity);
                row.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                allergenesContentLayout.addView(row);
            }
            SSAllergeneDetailView v = new SSAllergeneDetailView(activity);
            // Each cell is a fixed 90dp by 110dp.
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    SSUtils.getValueInDP(activity, 90),
                    SSUtils.getValueInDP(activity, 110)));
            v.loadAllergene(allergene);
            row.addView(v);
            index++;
        }
    }

    public Integer getIdProduit() {
        return idProduit;
    }
}
