/*
 * Lists the ingredients of one product in two columns of white text views. The hosting Context
 * must be a BaseActivity, since each constructor casts it, and the layout view_composition
 * supplies the two target LinearLayouts. Setting a product id starts a query on a Needle
 * background thread that fills two ingredient lists, after which the UI callback turns each
 * ingredient name into a TextView. The loaded flag limits this to the first call of setIdProduit.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.sqlite.SSCarteDAO;

import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

public class SSRecoView extends ConstraintLayout {

    private BaseActivity activity;
    private Integer idProduit;

    /**
     * Becomes true as soon as a load is queued, not when it finishes, so later setIdProduit calls
     * only store the id.
     */
    private Boolean loaded = false;
    /**
     * Both lists are written on the background thread in doWork and read in the UI callback. They
     * come from the same query, with 0 and 1 as its last argument, and fill layout 1 and layout 2
     * respectively.
     */
    private List<SSIngredient> ingredientList1;
    private List<SSIngredient> ingredientList2;
    private LinearLayout ingredientLayout1;
    private LinearLayout ingredientLayout2;

    //
    // Init
    //

    public SSRecoView(@NonNull Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    public SSRecoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        construct();
    }

    public SSRecoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (BaseActivity) context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // view_composition
            inflater.inflate(R.layout.view_composition, this, true);
            ingredientLayout1 = findViewById(R.id.ingredientLayout1);
            ingredientLayout2 = findViewById(R.id.ingredientLayout2);

            // Loads here only if an id is already set when construct runs.
            if (idProduit != null) {
                loadDatas();
            }
        }
    }

    //
    // Load / Reload
    //

    public void setIdProduit(Integer idProduit) {
        this.idProduit = idProduit;
        if (!loaded) {
            loadDatas();
        }
    }

    // ingredients are queried in background, then added to the layouts on the UI thread
    private void loadDatas() {
        // doWork runs off the main thread, so the database query does not block the UI.
        // thenDoUiRelatedWork runs on the UI thread, where views may be created and added.
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {

            @Override
            protected Boolean doWork() {
                ingredientList1 = SSCarteDAO.ingredientsInProduit(activity, idProduit, 0);
                ingredientList2 = SSCarteDAO.ingredientsInProduit(activity, idProduit, 1);
                return true;
            }

            @Override
            protected void thenDoUiRelatedWork(Boolean result) {
                // composition
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Views are appended without clearing the layouts, so each completed load adds its
                // names after any already shown. Null or empty lists add nothing.
                if (ingredientList1 != null && ingredientList1.size() > 0) {
                    for (SSIngredient ingredient : ingredientList1) {
                        TextView ingredientTextView = new TextView(activity);
                        ingredientTextView.setLayoutParams(layoutParams);
                        ingredientTextView.setText(ingredient.getNom());
                        ingredientTextView.setTextColor(activity.getResources().getColor(android.R.color.white));
                        ingredientLayout1.addView(ingredientTextView);
                    }
                }
                if (ingredientList2 != null && ingredientList2.size() > 0) {
                    for (SSIngredient ingredient : ingredientList2) {
                        TextView ingredientTextView = new TextView(activity);
                        ingredientTextView.setTextColor(activity.getResources().getColor(android.R.color.white));
                        ingredientTextView.setLayoutParams(layoutParams);
                        ingredientTextView.setText(ingredient.getNom());
                        ingredientLayout2.addView(ingredientTextView);
                    }
                }
            }
        });
        loaded = true;
    }

    //
    // Getters / Setters
    //

    public Integer getIdProduit() {
        return idProduit;
    }
}
