/*
 * Shows a shop's name, address and opening text, with a selected state that restyles the name.
 * construct inflates view_shop_button and keeps its text and image views. loadShop fills them from
 * an SSShop. setSelected and setLabelSize adjust only the name label, so they can be called in any
 * order after construction.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSUtils;

public class SSShopButton
        extends LinearLayout {

    private final Context context;

    /**
     * Selection is stored here and returned by isSelected; setSelected changes the name label's
     * colour and font to match.
     */
    private boolean selected = false; // default is false

    // shopButton
    TextView shopLabelTextView;
    private ImageView shopHoraireClosedImageView;
    TextView shopHoraireTextView;
    TextView shopAdresseTextView;

    //
    // Init
    //

    public SSShopButton(@NonNull Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSShopButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSShopButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // view_shop_button
        View view = inflater.inflate(R.layout.view_shop_button, this, true);
        shopLabelTextView = view.findViewById(R.id.shopLabelTextView);
        shopHoraireClosedImageView = view.findViewById(R.id.shopHoraireClosedImageView);
        shopHoraireTextView = view.findViewById(R.id.shopHoraireTextView);
        shopAdresseTextView = view.findViewById(R.id.shopAdresseTextView);
    }

    //
    // Selected
    //

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Selected uses ss_color_medium with HelveticaNeue Medium, and unselected uses
     * ss_color_dark_gray with HelveticaNeue Light.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // update display
        if (selected) {
            shopLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_medium));
            shopLabelTextView.setTypeface(SSFonts.getHelveticaneueMedium(context));
        } else {
            shopLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_dark_gray));
            shopLabelTextView.setTypeface(SSFonts.getHelveticaneueLight(context));
        }
    }

    //
    // Load / Reload
    //

    public void loadShop(SSShop shop, boolean exceptionnellementFerme) {
        // shop must be non-null; its name and its address with city are always shown.
        shopLabelTextView.setText(shop.getNom());
        shopAdresseTextView.setText(shop.getAdresseWithCity());
        // Exceptional closure shows the closed icon and the red exceptionnellement_ferme string in
        // place of the hours. Otherwise the icon is hidden and shop.horaireText supplies the hours
        // in ss_color_medium, so each branch resets what the other sets.
        if (exceptionnellementFerme) {
            shopHoraireClosedImageView.setVisibility(View.VISIBLE);
            shopHoraireTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_red));
            shopHoraireTextView.setText(context.getString(R.string.exceptionnellement_ferme));
        } else {
            shopHoraireClosedImageView.setVisibility(View.GONE);
            shopHoraireTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_medium));
            shopHoraireTextView.setText(shop.horaireText(context));
        }
    }

    /**
     * true gives the compact label, 50 high through SSUtils.getValueInDP with 16sp text; false
     * gives 70 high with 20sp text. The height is written into the label's existing layout params.
     */
    public void setLabelSize(boolean labelSize) {
        if (labelSize) {
            shopLabelTextView.getLayoutParams().height = SSUtils.getValueInDP(context, 50);
            shopLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            shopLabelTextView.getLayoutParams().height = SSUtils.getValueInDP(context, 70);
            shopLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

}
