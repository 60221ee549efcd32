/*
 * Builds a four-tab bottom bar (explore, products, cart, account) plus a cart badge from inflated
 * item views. Each tab click goes to an *Action method, which for three tabs first marks that tab
 * selected through deselectItems and the matching select* method, and then notifies the registered
 * listener. The select* methods clear every tab before selecting one, so at most one tab shows as
 * selected. applyDarkTheme records white icon tints and title colours on every item, and the title
 * colours appear once a select* call repaints the items.
 */
package com.ixdavan.common.view.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;

public class SSNavigationFooterView extends LinearLayout {
    private final Context context;
    private ConstraintLayout rootLayout;
    private SSNavigationFooterItemView navigationFooterExploreItemView;
    private SSNavigationFooterItemView navigationFooterProductsItemView;
    private SSNavigationFooterItemView navigationFooterCartItemView;
    /**
     * Package-private, unlike the other item fields, so classes in this package can reach the
     * account tab directly.
     */
    SSNavigationFooterItemView navigationFooterCompteItemView;
    private TextView cartBadgeTextView;
    private View separatorView;

    /**
     * Optional; each action method checks it for null, so clicks without a listener only change
     * the selection.
     */
    private OnNavigationFooterViewListener onNavigationFooterViewListener;

    /**
     * Each callback receives the footer itself, so the handler can change the selection or the
     * badge on the footer that raised it.
     */
    public interface OnNavigationFooterViewListener {
        void selectCart(SSNavigationFooterView navigationFooterView);
        void selectAccount(SSNavigationFooterView navigationFooterView);
        void selectProducts(SSNavigationFooterView navigationFooterView);
        void selectExplore(SSNavigationFooterView navigationFooterView);

    }
    public void setOnNavigationFooterViewListener(OnNavigationFooterViewListener onNavigationFooterViewListener) {
        this.onNavigationFooterViewListener = onNavigationFooterViewListener;
    }

    public SSNavigationFooterView(Context context) {
        super(context);

        this.context = context;
        construct();
    }

    public SSNavigationFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSNavigationFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        construct();

    }

    private void construct() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no child views are bound, and the click listeners below are never
        // attached.
        if ( inflater == null ) {
            return;
        }
        View rowView = inflater.inflate(R.layout.view_navigation_footer, this, true);

        // UI

        rootLayout = rowView.findViewById(R.id.rootLayout);
        navigationFooterExploreItemView = rowView.findViewById(R.id.navigationFooterExploreItemView);
        navigationFooterProductsItemView = rowView.findViewById(R.id.navigationFooterProductsItemView);
        navigationFooterCartItemView = rowView.findViewById(R.id.navigationFooterCartItemView);
        navigationFooterCompteItemView = rowView.findViewById(R.id.navigationFooterCompteItemView);
        cartBadgeTextView = rowView.findViewById(R.id.cartBadgeTextView);
        separatorView = rowView.findViewById(R.id.separatorView);

        // Clicks are routed to the public action methods, so calling those methods from code
        // behaves the same as a tap.
        navigationFooterExploreItemView.setOnClickListener(view -> exploreAction());
        navigationFooterProductsItemView.setOnClickListener(view -> productsAction());
        navigationFooterCartItemView.setOnClickListener(view -> cartAction());
        navigationFooterCompteItemView.setOnClickListener(view -> compteAction());


    }

    public void applyDarkTheme() {
        rootLayout.setBackgroundResource(R.drawable.bg_btn_black_30_alpha_50);
        separatorView.setVisibility(View.GONE);
        // setPictoWithTintColor repaints the icon right away, but setTitleColor only stores white;
        // titles turn white on the next select* call.
        navigationFooterExploreItemView.setPictoWithTintColor(R.drawable.ic_tab_explore, Color.WHITE);
        navigationFooterExploreItemView.setTitleColor(Color.WHITE);
        navigationFooterProductsItemView.setPictoWithTintColor(R.drawable.ic_tab_products, Color.WHITE);
        navigationFooterProductsItemView.setTitleColor(Color.WHITE);
        navigationFooterCartItemView.setPictoWithTintColor(R.drawable.ic_tab_cart, Color.WHITE);
        navigationFooterCartItemView.setTitleColor(Color.WHITE);
        navigationFooterCompteItemView.setPictoWithTintColor(R.drawable.ic_tab_account, Color.WHITE);
        navigationFooterCompteItemView.setTitleColor(Color.WHITE);

        // Reapplies the four titles from string resources after the theme change.
        updateLanguage();
    }

    /**
     * Reloads titles from resources, so calling it after a locale change shows the translated
     * labels.
     */
    public void updateLanguage() {
        navigationFooterExploreItemView.setTitle(context.getString(R.string.explorer));
        navigationFooterProductsItemView.setTitle(context.getString(R.string.carte));
        navigationFooterCartItemView.setTitle(context.getString(R.string.panier));
        navigationFooterCompteItemView.setTitle(context.getString(R.string.compte));
    }

    // Selections
    private void deselectItems() {
        // Setting every tab to false first means each select* call leaves exactly one tab in the
        // selected look, regardless of the previous state.
        navigationFooterExploreItemView.setSelected(false);
        navigationFooterProductsItemView.setSelected(false);
        navigationFooterCartItemView.setSelected(false);
        navigationFooterCompteItemView.setSelected(false);
    }

    public void selectExplore() {
        deselectItems();
        navigationFooterExploreItemView.setSelected(true);
    }

    public void selectProducts() {
        deselectItems();
        navigationFooterProductsItemView.setSelected(true);
    }

    public void selectCart() {
        deselectItems();
        navigationFooterCartItemView .setSelected(true);
    }

    public void selectAccount() {
        deselectItems();
        navigationFooterCompteItemView.setSelected(true);
    }

    /**
     * Shows the count only for positive values; for example 3 shows "3", while 0 or a negative
     * value hides the badge.
     */
    public void setCommandeBadgeValue(int value) {
        if ( value > 0 ) {
            cartBadgeTextView.setVisibility(View.VISIBLE);
            cartBadgeTextView.setText(String.valueOf(value));
        } else {
            cartBadgeTextView.setVisibility(View.GONE);
        }
    }

    /*
     * Action
     * */

    public void exploreAction() {
        selectExplore();

        if ( onNavigationFooterViewListener != null ) {
            onNavigationFooterViewListener.selectExplore(this);
        }
    }

    public void productsAction() {
        selectProducts();

        if ( onNavigationFooterViewListener != null ) {
            onNavigationFooterViewListener.selectProducts(this);
        }
    }

    /**
     * Unlike the other three actions, this does not change the selection; the listener gets the
     * footer and can call selectCart itself.
     */
    public void cartAction() {

        if ( onNavigationFooterViewListener != null ) {
            onNavigationFooterViewListener.selectCart(this);
        }
    }

    public void compteAction() {

        selectAccount();

        if ( onNavigationFooterViewListener != null ) {
            onNavigationFooterViewListener.selectAccount(this);
        }
    }


}
