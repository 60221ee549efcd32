/*
 * Renders one product of a side-dish group as a selectable row, with radio or checkbox behavior
 * and, for groups that allow several units of one product, a quantity badge and minus/plus
 * controls. The row edits state shared with the SSAccompagnement: each product's quantity and the
 * group's list of added indexes, and it reads the group total through quantite() to enforce
 * getQuantiteMax(). Coordination with sibling rows goes through the listener, which is asked to
 * enable, uncheck or disable other items, revalidate and update the price. refreshButton redraws
 * border, title color and icon from the selected flag, and the tap handlers call it after changing
 * that flag.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSUtils;

@SuppressWarnings("unused")
public class SSAccompagnementItemView extends LinearLayout {

    private final Context context;
    private OnAccompagnementItemViewListener onAccompagnementItemViewListener;
    private SSAccompagnement accompagnement;
    /**
     * Position of this row's product in accompagnement.getProduits(), and the value this row
     * stores in getAddedIndex().
     */
    private int index;
    /**
     * Drives the border, title color, icon and badge visibility drawn by refreshButton.
     */
    private boolean selected;
    private LinearLayout accompagnementItemRootLayout;
    private ImageView accompagnementItemImageView;
    private TextView accompagnementItemQuantiteTextView;
    private TextView accompagnementItemTitleTextView;
    private LinearLayout accompagnementItemMinusPlusLayout;
    private RelativeLayout accompagnementItemMinusLayout;
    private RelativeLayout accompagnementItemPlusLayout;
    private TextView accompagnementItemPriceTextView;

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Stores the flag only: the View's own selected state is left unchanged and nothing is redrawn
     * until refreshButton runs.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setOnAccompagnementItemViewListener(OnAccompagnementItemViewListener onAccompagnementItemViewListener) {
        this.onAccompagnementItemViewListener = onAccompagnementItemViewListener;
    }

    public SSAccompagnementItemView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    /**
     * The only constructor that sets accompagnement and index; with the others, reloadDatas and
     * refreshButton skip product data, and the tap handlers require accompagnement to be set.
     */
    public SSAccompagnementItemView(Context context, SSAccompagnement accompagnement, int index, boolean selected) {
        super(context);

        this.context = context;
        this.accompagnement = accompagnement;
        this.index = index;
        this.selected = selected;
        construct();
    }

    public SSAccompagnementItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSAccompagnementItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        construct();
    }

    private void construct(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View accompagnementItemView = inflater.inflate(R.layout.view_accompagnement_item, this, true);

        accompagnementItemRootLayout = accompagnementItemView.findViewById(R.id.accompagnementItemRootLayout);
        accompagnementItemImageView = accompagnementItemView.findViewById(R.id.accompagnementItemImageView);
        accompagnementItemQuantiteTextView = accompagnementItemView.findViewById(R.id.accompagnementItemQuantiteTextView);
        accompagnementItemTitleTextView = accompagnementItemView.findViewById(R.id.accompagnementItemTitleTextView);
        accompagnementItemPriceTextView = accompagnementItemView.findViewById(R.id.accompagnementItemPriceTextView);
        accompagnementItemMinusPlusLayout = accompagnementItemView.findViewById(R.id.accompagnementItemMinusPlusLayout);
        accompagnementItemMinusLayout = accompagnementItemView.findViewById(R.id.accompagnementItemMinusLayout);
        View accompagnementItemMinusView = accompagnementItemView.findViewById(R.id.accompagnementItemMinusView);
        TextView accompagnementItemMinusTextView = accompagnementItemView.findViewById(R.id.accompagnementItemMinusTextView);
        accompagnementItemPlusLayout = accompagnementItemView.findViewById(R.id.accompagnementItemPlusLayout);
        View accompagnementItemPlusView = accompagnementItemView.findViewById(R.id.accompagnementItemPlusView);
        TextView accompagnementItemPlusTextView = accompagnementItemView.findViewById(R.id.accompagnementItemPlusTextView);

        // refreshButton reads accompagnement when it is set; with the constructors other than the
        // four-argument one accompagnement is null here.
        refreshButton();

        // A tap on the row toggles the item or adds a unit through selectAction.
        accompagnementItemRootLayout.setOnClickListener((v) -> selectAction());

        // The quantity step is read from the layout's tag
        accompagnementItemMinusLayout.setOnClickListener((v) -> quantiteAction(Integer.parseInt((String) v.getTag())));

        // Badge background is a light rectangle with 2 dp corners; the minus and plus circles
        // below use a black fill, a 1 dp medium stroke and a 9 dp radius.
        GradientDrawable accompagnementItemQuantiteTextViewGradientDrawable = new GradientDrawable();
        accompagnementItemQuantiteTextViewGradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        accompagnementItemQuantiteTextViewGradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 2));
        accompagnementItemQuantiteTextView.setBackground(accompagnementItemQuantiteTextViewGradientDrawable);

        GradientDrawable accompagnementItemMinusViewGradientDrawable = new GradientDrawable();
        accompagnementItemMinusViewGradientDrawable.setColor(Color.BLACK);
        accompagnementItemMinusViewGradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_medium));
        accompagnementItemMinusViewGradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 9));
        accompagnementItemMinusView.setBackground(accompagnementItemMinusViewGradientDrawable);
        accompagnementItemMinusTextView.setText("-");

        accompagnementItemPlusLayout.setOnClickListener((v) -> quantiteAction(Integer.parseInt((String) v.getTag())));

        GradientDrawable accompagnementItemPlusViewGradientDrawable = new GradientDrawable();
        accompagnementItemPlusViewGradientDrawable.setColor(Color.BLACK);
        accompagnementItemPlusViewGradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_medium));
        accompagnementItemPlusViewGradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 9));
        accompagnementItemPlusView.setBackground(accompagnementItemPlusViewGradientDrawable);
        accompagnementItemPlusTextView.setText("+");

        // Runs during construction, before any listener can be set, so the checkValidation call
        // inside reloadDatas does not fire from here.
        reloadDatas();
    }

    /**
     * Builds a new border on each call: the stroke is light when selected and gray otherwise, with
     * 4 dp corners.
     */
    public void refreshButton(){

        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, selected ? R.color.ss_color_light: R.color.ss_color_gray));
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 4));

        accompagnementItemRootLayout.setBackground(gradientDrawable);

        if (selected){
            accompagnementItemTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
        } else {
            accompagnementItemTitleTextView.setTextColor(Color.WHITE);
        }

        // A group whose getQuantiteMax() is 1 acts as a radio choice and shows a radio icon; any
        // other maximum, or no group, shows a checkbox.
        if(accompagnement != null && accompagnement.getQuantiteMax() == 1) {
            accompagnementItemImageView.setImageResource(selected ? R.drawable.ss_navigation_radio_on : R.drawable.ss_navigation_radio_off);
        } else {
            accompagnementItemImageView.setImageResource(selected ? R.drawable.ss_navigation_checkbox_on : R.drawable.ss_navigation_checkbox_off);
        }
        accompagnementItemImageView.setColorFilter(ContextCompat.getColor(context, selected ? R.color.ss_color_light : R.color.ss_color_gray), PorterDuff.Mode.SRC_IN);

        // Only hides the badge; showing it is left to quantiteAction and selectAction, which also
        // set its text.
        if (!selected) {
            accompagnementItemQuantiteTextView.setVisibility(GONE);
        }
    }

    public void enable() {
        accompagnementItemRootLayout.setEnabled(true);
        accompagnementItemMinusLayout.setEnabled(true);
        accompagnementItemPlusLayout.setEnabled(true);

        refreshButton();
    }

    /**
     * refreshButton resets the title color, so the mid-gray color has to be applied after it.
     */
    public void disable() {
        accompagnementItemRootLayout.setEnabled(false);
        accompagnementItemMinusLayout.setEnabled(false);
        accompagnementItemPlusLayout.setEnabled(false);

        refreshButton();
        accompagnementItemTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_mid_gray));
    }

    /**
     * Fills title and price from the product at index. The minus/plus controls are hidden first
     * and shown only for multi-unit groups whose maximum is not 1. The price uses
     * SSFormatters.plusPrix when the group asks for a plus sign, otherwise SSFormatters.prix, and
     * is hidden for zero or negative prices.
     */
    private void reloadDatas(){
        if(accompagnement != null) {
            SSProduit accompagnementProduit = accompagnement.getProduits().get(index);
            accompagnementItemTitleTextView.setText(accompagnementProduit.getNom());
            accompagnementItemMinusPlusLayout.setVisibility(GONE);

            if(accompagnement.getQuantiteMax() == 1) {
                accompagnementItemImageView.setImageResource(selected ? R.drawable.ss_navigation_radio_on : R.drawable.ss_navigation_radio_off);
            } else {
                accompagnementItemImageView.setImageResource(selected ? R.drawable.ss_navigation_checkbox_on : R.drawable.ss_navigation_checkbox_off);

                if(accompagnement.isMultipleByProduct()){
                    accompagnementItemMinusPlusLayout.setVisibility(VISIBLE);
                }
            }

            if(accompagnementProduit.prix() > 0) {
                accompagnementItemPriceTextView.setVisibility(VISIBLE);

                if(accompagnement.isDisplayPlus()) {
                    accompagnementItemPriceTextView.setText(SSFormatters.plusPrix(accompagnementProduit.prix()));
                } else {
                    accompagnementItemPriceTextView.setText(SSFormatters.prix(accompagnementProduit.prix()));
                }
            } else {
                accompagnementItemPriceTextView.setVisibility(GONE);
            }

            if(onAccompagnementItemViewListener != null){
                onAccompagnementItemViewListener.checkValidation(this);
            }
        }
    }

    /**
     * add is the step parsed from the tapped control's tag. The change is refused when the group
     * total plus add would exceed the maximum: with a maximum of 3 and a total of 3, a step of 1
     * gives 4 and nothing happens, while a negative step passes. A product quantity that would
     * drop below zero is clamped to 0.
     */
    private void quantiteAction(int add) {
        SSProduit accompagnementProduit = accompagnement.getProduits().get(index);

        if ((accompagnement.quantite() + add) > accompagnement.getQuantiteMax()) {
            return;
        }

        // Every accepted action first asks the listener to re-enable all rows, so a limit reached
        // earlier is released before the new total is checked at the end.
        if (onAccompagnementItemViewListener != null) {
            onAccompagnementItemViewListener.enableAllItems(this);
        }

        accompagnementProduit.setQuantity(accompagnementProduit.getQuantity() + add);
        if (accompagnementProduit.getQuantity() < 0) {
            accompagnementProduit.setQuantity(0);
        }
        accompagnementItemQuantiteTextView.setText(String.valueOf(accompagnementProduit.getQuantity()));

        // The first entry matching this product's position is removed; if the quantity is still
        // positive, index is added back at the end of the list.
        final int number = accompagnement.getProduits().indexOf(accompagnementProduit);

        for (int i = 0; i < accompagnement.getAddedIndex().size(); i++) {
            if (accompagnement.getAddedIndex().get(i) == number) {
                accompagnement.getAddedIndex().remove(i);
                break;
            }
        }

        // Quantity zero deselects the row and hides the badge; any positive quantity selects it
        // and shows the new count.
        if (accompagnementProduit.getQuantity() == 0) {
            selected = false;
            accompagnementItemTitleTextView.setTextColor(Color.WHITE);
            accompagnementItemQuantiteTextView.setVisibility(GONE);
        } else {
            selected = true;
            accompagnement.getAddedIndex().add(index);
            accompagnementItemTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
            accompagnementItemQuantiteTextView.setVisibility(VISIBLE);
        }

        refreshButton();

        // Listener calls come after the shared state is updated, so validation and price see the
        // new quantity.
        if (onAccompagnementItemViewListener != null) {
            onAccompagnementItemViewListener.checkValidation(this);
            onAccompagnementItemViewListener.updatePrix(this);
        }

        // Reaching the maximum in a group that allows more than one unit disables the other rows;
        // single-choice groups are handled in selectAction through uncheckAllItems instead.
        if ((accompagnement.getQuantiteMax() > 1) && (accompagnement.quantite() == accompagnement.getQuantiteMax())) {
            if (onAccompagnementItemViewListener != null) {
                onAccompagnementItemViewListener.disableOtherItems(this);
            }
        }
    }

    /**
     * quantite is the group total read before any change and is reused for the multi-unit check
     * below.
     */
    private void selectAction(){
        int quantite = accompagnement.quantite();

        // Si on dépasse la quantité max on ne fait rien
        if((accompagnement.getQuantiteMax() > 1) && (quantite == accompagnement.getQuantiteMax()) && !selected) {
            return;
        }

        if (onAccompagnementItemViewListener != null) {
            onAccompagnementItemViewListener.enableAllItems(this);
        }

        // In a single-choice group, selecting a new row first clears the others through the
        // listener; tapping the already selected row just toggles it off below.
        if (accompagnement.getQuantiteMax() == 1) {
            if(!selected){
                if (onAccompagnementItemViewListener != null) {
                    onAccompagnementItemViewListener.uncheckAllItems(this);
                }
            }
        }

        // A multi-unit product that is already selected gains one unit per tap instead of
        // toggling, while the total read above is under the maximum: with a maximum of 3 and a
        // total of 2 the quantity goes up by one, and at a total of 3 the tap only refreshes price
        // and limits.
        if (accompagnement.isMultipleByProduct() && selected) {
            if(quantite < accompagnement.getQuantiteMax()){
                SSProduit accompagnementProduit=  accompagnement.getProduits().get(index);
                accompagnementProduit.setQuantity(accompagnementProduit.getQuantity() + 1);
                accompagnementItemQuantiteTextView.setText(String.valueOf(accompagnementProduit.getQuantity()));

                if (onAccompagnementItemViewListener != null) {
                    onAccompagnementItemViewListener.checkValidation(this);
                }
            }
        } else {
            // Toggle path: flip the flag, redraw, then add index to the added list on select or
            // remove its first occurrence on deselect.
            selected = !selected;

            refreshButton();

            if(!selected){
                for(int i = 0; i < accompagnement.getAddedIndex().size(); i++) {
                    if (accompagnement.getAddedIndex().get(i) == index) {
                        accompagnement.getAddedIndex().remove(i);
                        break;
                    }
                }
            } else {
                accompagnement.getAddedIndex().add(index);
            }

            // For multi-unit groups the toggle also sets the product quantity to 1 or 0 and shows
            // or hides the badge to match.
            if (accompagnement.isMultipleByProduct()) {
                SSProduit accompagnementProduit=  accompagnement.getProduits().get(index);

                if (selected) {
                    accompagnementProduit.setQuantity(1);
                    accompagnementItemQuantiteTextView.setText(String.valueOf(accompagnementProduit.getQuantity()));
                    accompagnementItemQuantiteTextView.setVisibility(VISIBLE);
                } else {
                    accompagnementProduit.setQuantity(0);
                    accompagnementItemQuantiteTextView.setVisibility(GONE);
                }

                if (onAccompagnementItemViewListener != null) {
                    onAccompagnementItemViewListener.checkValidation(this);
                }
            }
        }

        // The price is updated after every accepted tap, on either path.
        if (onAccompagnementItemViewListener != null) {
            onAccompagnementItemViewListener.updatePrix(this);
        }

        if((accompagnement.getQuantiteMax() > 1) && (accompagnement.quantite() == accompagnement.getQuantiteMax())){
            if (onAccompagnementItemViewListener != null) {
                onAccompagnementItemViewListener.disableOtherItems(this);
            }
        }
    }


    public interface OnAccompagnementItemViewListener {
        void enableAllItems(SSAccompagnementItemView ssAccompagnementItemView);

        void uncheckAllItems(SSAccompagnementItemView ssAccompagnementItemView);

        void checkValidation(SSAccompagnementItemView ssAccompagnementItemView);

        void disableOtherItems(SSAccompagnementItemView ssAccompagnementItemView);

        void updatePrix(SSAccompagnementItemView ssAccompagnementItemView);
    }
}
