/*
 * Shows a list of addresses, stored as JSON objects, in a non-cyclic wheel picker and reports the
 * address the user selects. construct inflates the layout and sets up the wheel, whose selection
 * callback maps the wheel position back into adresses. loadWithAdresses copies the list, builds a
 * shortened label from each address's "description" field, installs the adapter and scrolls to the
 * requested position. adresses and adressesItems are kept index-aligned, so wheel position i
 * always refers to JSON object i.
 */
package com.ixdavan.common.view.compte.profil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SSProfilAdresseView extends LinearLayout {

    private final Context context;
    /**
     * This is a private copy, so later changes to the caller's list do not change what the wheel
     * reports.
     */
    private final List<JSONObject> adresses = new ArrayList<>();
    /**
     * Display labels, one for each entry in adresses and in the same order.
     */
    private final List<String> adressesItems = new ArrayList<>();
    WheelView adressesWheelView;
    private OnProfilAdresseViewListener onProfilAdresseViewListener;

    public SSProfilAdresseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSProfilAdresseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSProfilAdresseView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public void setOnProfilAdresseViewListener(OnProfilAdresseViewListener onProfilAdresseViewListener) { this.onProfilAdresseViewListener = onProfilAdresseViewListener; }

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( layoutInflater == null ) { return; }

        View view = layoutInflater.inflate(R.layout.view_adresse_profil, this, true);

        // Wheel configuration
        adressesWheelView = view.findViewById(R.id.adressesWheelView);
        // The line spacing, size, colour and typeface set here are the wheel's only styling.
        adressesWheelView.setLineSpacingMultiplier(2.2f);
        adressesWheelView.setTextSize(20);
        // Non-cyclic, so the wheel's index stays within the bounds of the adapter list.
        adressesWheelView.setCyclic(false);
        adressesWheelView.setTextColorCenter(Color.BLACK);
        adressesWheelView.setTypeface(SSFonts.getHelveticaneue(context));
        // The wheel index is used directly on adresses, which depends on both lists staying
        // aligned.
        adressesWheelView.setOnItemSelectedListener(index -> {
            if ( onProfilAdresseViewListener != null ) { onProfilAdresseViewListener.selectAdresse(this, adresses.get(index), index); }
        });
    }

    public void loadWithAdresses(List<JSONObject> adresses, int index) {
        // The list is cleared before copying, so each call replaces the previous addresses instead
        // of appending to them.
        this.adresses.clear();
        this.adresses.addAll(adresses);

        try {
            adressesItems.clear();
            for ( JSONObject adresse : this.adresses ) {
                String description = SSJSONUtils.getStringValue(adresse, "description");
                // Long descriptions are shortened: a 45-character text keeps its first 30
                // characters, loses trailing spaces from trim, and gets "..." added, so a label is
                // at most 33 characters long.
                if ( description.length() > 30 ) { description = description.substring(0, 30).trim() + "..."; }
                adressesItems.add(description);
            }

            ArrayWheelAdapter<String> adressesAdapter = new ArrayWheelAdapter<>(adressesItems);
            adressesWheelView.setAdapter(adressesAdapter);
            // Scrolls the wheel to the caller's index. Any exception in this block is only logged,
            // so the view keeps whatever adapter it had before.
            adressesWheelView.setCurrentItem(index);
        }
        catch (Exception e) { SSUtils.log("SSProfilAdresseView", "Error loadWithAdresses : " + e.getMessage()); }
    }

    public interface OnProfilAdresseViewListener {
        /**
         * adresse is the object at the same index in the list last passed to loadWithAdresses.
         */
        void selectAdresse(SSProfilAdresseView adresseView, JSONObject adresse, int index);
    }
}
