/*
 * Renders a product's nutrition facts: an energy line and, when the nutritional JSON holds both a
 * "col" header array and a "line" array, a grid of rows built in code. construct inflates
 * view_nutritionnelle and posts reloadDatas to the scroll view, so the grid is built once that
 * view has a width to split into columns. reloadDatas adds a header row, then, for each line, a
 * row with a name cell and its value cells, with a thin divider after the header and after each
 * row. Only the constructor that takes an SSProduit sets the product; with the others it stays
 * null and reloadDatas draws nothing.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSNutritionnelleView extends LinearLayout {
    private final Context context;
    /**
     * Source of getKilojoules and getNutritional; null when the view is built from XML attributes.
     */
    private SSProduit produit;

    private TextView nutritionnelleTextView;
    private HorizontalScrollView nutritionnelleDatasScrollView;
    private LinearLayout nutritiennelleDatasLayout;

    public SSNutritionnelleView(Context context, SSProduit produit) {
        super(context);
        this.context = context;
        this.produit = produit;
        construct();
    }

    public SSNutritionnelleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSNutritionnelleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View containerView = inflater.inflate(R.layout.view_nutritionnelle, this, true);
        this.nutritionnelleTextView = containerView.findViewById(R.id.nutritionnelleTextView);
        this.nutritionnelleDatasScrollView = containerView.findViewById(R.id.nutritionnelleDatasScrollView);
        this.nutritiennelleDatasLayout = containerView.findViewById(R.id.nutritiennelleDatasLayout);

        // Posting defers the build until the scroll view has been laid out; run directly, getWidth
        // would be 0 and every column would have zero width.
        this.nutritionnelleDatasScrollView.post(this::reloadDatas);
    }

    private void reloadDatas() {
        // Without a product the layout keeps its inflated defaults.
        if (this.produit == null) return;

        // Fills the {{0}} placeholder with getKilojoules as kilocalories (1 kcal = 4.184 kJ),
        // rounded, as the string is the kcal one.
        this.nutritionnelleTextView.setText(this.context.getString(R.string.n_kcal)
                .replace("{{0}}",
                        String.valueOf(Math.round(produit.getKilojoules() / 4.184))
                )
        );

        JSONArray lineArray = SSJSONUtils.getJSONArray(this.produit.getNutritional(), "line");
        JSONArray colArray = SSJSONUtils.getJSONArray(this.produit.getNutritional(), "col");

        // If either array is missing or empty, the whole grid is hidden; the energy line set above
        // stays visible.
        if (lineArray == null || lineArray.length() <= 0 || colArray == null || colArray.length() <= 0) {
            this.nutritionnelleDatasScrollView.setVisibility(GONE);
            return;
        } else {
            this.nutritionnelleDatasScrollView.setVisibility(VISIBLE);
        }

        // Clears earlier rows so a repeated build does not stack a second grid.
        this.nutritiennelleDatasLayout.removeAllViews();

        // Three columns fill the visible width: at 900 px each column is 300 px, so a name column
        // plus two value columns fit and any further columns scroll horizontally.
        int columnWidth = this.nutritionnelleDatasScrollView.getWidth()/3;

        LinearLayout linearLayout1 = new LinearLayout(this.context);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(this.context, 40));
        layoutParams1.setMargins(0, SSUtils.getValueInDP(this.context, 10), 0, 0);
        linearLayout1.setLayoutParams(layoutParams1);
        linearLayout1.setOrientation(HORIZONTAL);
        linearLayout1.setBaselineAligned(false);
        linearLayout1.setGravity(Gravity.CENTER);
        this.nutritiennelleDatasLayout.addView(linearLayout1);

        for (int i = 0; i < colArray.length(); i++) {
            String col = SSJSONUtils.getStringValue(colArray, i);

            SSHelveticaNeueTextView customTextView = new SSHelveticaNeueTextView(this.context);
            LayoutParams layoutParams = new LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first header cell is offset by one column width, leaving the space above the
            // row-name column empty so the headers sit over the value cells.
            layoutParams.setMargins(i == 0 ? columnWidth : 0, 0, 0, 0);
            customTextView.setLayoutParams(layoutParams);
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            customTextView.setTextColor(ContextCompat.getColor(this.context, R.color.ss_color_light));
            customTextView.setText(col);

            linearLayout1.addView(customTextView);
        }

        View dividerView = new View(this.context);
        dividerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SSUtils.getValueInDP(this.context, 0.5f)));
        dividerView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_half_gray));
        this.nutritiennelleDatasLayout.addView(dividerView);


        for (int i = 0; i < lineArray.length(); i++) {
            // Each line object is read for a "name" string and an optional "col" array of cell
            // strings.
            JSONObject line = SSJSONUtils.getJSONObject(lineArray, i);

            LinearLayout linearLayout = new LinearLayout(this.context);
            LayoutParams layoutParams2 =
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SSUtils.getValueInDP(this.context, 40));
            linearLayout.setLayoutParams(layoutParams2);
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setBaselineAligned(false);
            linearLayout.setGravity(Gravity.CENTER);

            this.nutritiennelleDatasLayout.addView(linearLayout);

            String name = SSJSONUtils.getStringValue(line, "name");

            SSHelveticaNeueTextView textView = new SSHelveticaNeueTextView(this.context);
            LayoutParams layoutParams = new LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(Color.WHITE);
            textView.setText(name);

            linearLayout.addView(textView);

            JSONArray localCols = SSJSONUtils.getJSONArray(line, "col");
            // A line without "col" values shows only its name cell.
            if (localCols != null && localCols.length() > 0) {
                for (int j = 0; j < localCols.length(); j++) {
                    String local = SSJSONUtils.getStringValue(localCols, j);

                    SSHelveticaNeueTextView textView2 = new SSHelveticaNeueTextView(this.context);
                    LayoutParams layoutParams3 = new LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView2.setLayoutParams(layoutParams3);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView2.setTextColor(Color.WHITE);
                    textView2.setText(local);

                    linearLayout.addView(textView2);
                }
            }

            // A 0.5 dp divider closes each row, matching the one under the header.
            View dividerView2 = new View(this.context);
            dividerView2.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SSUtils.getValueInDP(this.context, 0.5f)));
            dividerView2.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_half_gray));

            this.nutritiennelleDatasLayout.addView(dividerView2);
        }
    }
}
