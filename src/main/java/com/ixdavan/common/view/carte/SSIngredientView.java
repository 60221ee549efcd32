/*
 * Lists a product's ingredients in two layouts, split by the last argument passed to
 * SSCarteDAO.ingredientsInProduit (0 for the first layout, 1 for the second). setIdProduit stores
 * the id and the titles, then starts loadDatas. loadDatas runs both queries on a Needle background
 * thread and then, on the UI thread, rebuilds each layout as an optional upper-cased heading
 * followed by one text line per ingredient. The two lists are fields written by the background
 * step and read by the UI step. The loaded flag lets only the first setIdProduit call start a
 * load.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

public class SSIngredientView extends LinearLayout {
    private final BaseActivity activity;

    LinearLayout ingredientLayout1;
    LinearLayout ingredientLayout2;
    private Integer idProduit;
    /**
     * Set as soon as a load is scheduled, not when it finishes; after that, setIdProduit only
     * updates the stored id and titles.
     */
    private Boolean loaded = false;

    private List<SSIngredient> ingredientList1;
    private List<SSIngredient> ingredientList2;

    /**
     * Empty by default so the headings are skipped. setIdProduit must pass non-null titles,
     * because the UI step calls length() on them.
     */
    private String titre1 = "";
    private String titre2 = "";
    /**
     * Opaque white by default and used only for ingredient lines, since headings use
     * ss_color_light. It is read when the UI step runs, so a new colour must be set before the
     * load completes to take effect.
     */
    private int textColor = 0xFFFFFFFF;

    public SSIngredientView(Context context) {
        super(context);
        // The context must be a BaseActivity, since the cast throws otherwise; the same activity
        // is also passed to the DAO queries and used to create every text view.
        this.activity = (BaseActivity) context;
        this.construct();
    }

    public SSIngredientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (BaseActivity) context;
        this.construct();
    }

    public SSIngredientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (BaseActivity) context;
        this.construct();
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View view = inflater.inflate(R.layout.view_composition, this, true);

        ingredientLayout1 = view.findViewById(R.id.ingredientLayout1);
        ingredientLayout2 = view.findViewById(R.id.ingredientLayout2);

        if(idProduit != null) loadDatas();
    }

    public void setIdProduit(Integer idProduit, String titre1, String titre2) {
        this.idProduit = idProduit;
        this.titre1 = titre1;
        this.titre2 = titre2;
        // The titles are stored before loadDatas so the UI step picks them up.
        if(!loaded) loadDatas();
    }

    private void loadDatas() {
        // doWork runs the two database queries off the main thread; thenDoUiRelatedWork then runs
        // on the UI thread, where the views can be changed.
        Needle.onBackgroundThread().execute(new UiRelatedTask<Boolean>() {
            @Override
            protected Boolean doWork() {
                ingredientList1 = SSCarteDAO.ingredientsInProduit(activity, idProduit, 0);
                ingredientList2 = SSCarteDAO.ingredientsInProduit(activity, idProduit, 1);
                return true;
            }

            @Override
            protected void thenDoUiRelatedWork(Boolean success) {
                // Each layout is cleared before it is refilled, so a reload never duplicates
                // lines; a null or empty list leaves that layout empty.
                ingredientLayout1.removeAllViews();

                if(ingredientList1 != null && ingredientList1.size() > 0) {
                    // A heading appears only when its list has items and its title is non-empty;
                    // the title 'Base' is shown as 'BASE :' with a 10 dp gap below it.
                    if(titre1.length() > 0) {
                        SSHelveticaNeueTextView titre1TextView = new SSHelveticaNeueTextView(activity);
                        LinearLayout.LayoutParams titre1TextViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        titre1TextViewLayoutParams.setMargins(0, 0, 0, SSUtils.getValueInDP(activity, 10));
                        titre1TextView.setLayoutParams(titre1TextViewLayoutParams);
                        titre1TextView.setGravity(Gravity.START);
                        titre1TextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                        titre1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        titre1TextView.setText(titre1.toUpperCase() + " :");
                        ingredientLayout1.addView(titre1TextView);
                    }
                    // One line per ingredient, in the order the DAO returns them, showing only
                    // getNom at 15 sp.
                    for(SSIngredient ingredient : ingredientList1) {
                        SSHelveticaNeueTextView ingredientTextView = new SSHelveticaNeueTextView(activity);
                        LinearLayout.LayoutParams ingredientTextViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        ingredientTextView.setLayoutParams(ingredientTextViewLayoutParams);
                        ingredientTextView.setGravity(Gravity.START);
                        ingredientTextView.setTextColor(textColor);
                        ingredientTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        ingredientTextView.setText(ingredient.getNom());
                        ingredientLayout1.addView(ingredientTextView);
                    }
                }

                ingredientLayout2.removeAllViews();

                if(ingredientList2 != null && ingredientList2.size() > 0) {
                    if(titre2.length() > 0) {
                        SSHelveticaNeueTextView titre2TextView = new SSHelveticaNeueTextView(activity);
                        LinearLayout.LayoutParams titre2TextViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        titre2TextViewLayoutParams.setMargins(0, 0, 0, SSUtils.getValueInDP(activity, 10));
                        titre2TextView.setLayoutParams(titre2TextViewLayoutParams);
                        titre2TextView.setGravity(Gravity.START);
                        titre2TextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                        titre2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        titre2TextView.setText(titre2.toUpperCase() + " :");
                        ingredientLayout2.addView(titre2TextView);
                    }
                    // Same layout as the first list, applied to the type-1 ingredients.
                    for(SSIngredient ingredient : ingredientList2) {
                        SSHelveticaNeueTextView ingredientTextView = new SSHelveticaNeueTextView(activity);
                        LinearLayout.LayoutParams ingredientTextViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        ingredientTextView.setLayoutParams(ingredientTextViewLayoutParams);
                        ingredientTextView.setGravity(Gravity.START);
                        ingredientTextView.setTextColor(textColor);
                        ingredientTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        ingredientTextView.setText(ingredient.getNom());
                        ingredientLayout2.addView(ingredientTextView);
                    }
                }
            }
        });
        loaded = true;
    }

    public Integer getIdProduit() {
        return idProduit;
    }
}
