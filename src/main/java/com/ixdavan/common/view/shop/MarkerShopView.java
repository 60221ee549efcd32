package com.ixdavan.common.view.shop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.shop.SSShop;

/**
 * Map pin whose background and logo colours depend on the shop type; the logo depends on
 * isLivraison.
 */
public class MarkerShopView extends RelativeLayout {

    private SSShop shop;
    private Context context;
    private boolean isLivraison = false;

    public MarkerShopView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public MarkerShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public MarkerShopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    /**
     * isLivraison must be set before construct runs, because construct chooses the logo image from
     * it.
     */
    public MarkerShopView(BaseActivity context, SSShop shop, boolean isLivraison) {
        super(context);
        this.context = context;
        this.shop = shop;
        this.isLivraison = isLivraison;
        construct();
    }

    public MarkerShopView(BaseActivity context, SSShop shop) {
        super(context);
        this.context = context;
        this.shop = shop;
        this.isLivraison = false;
        construct();
    }

    public SSShop getShop() {
        return shop;
    }

    /**
     * The pin and logo are removed before construct inflates marker_shop again, so the view keeps
     * one copy, tinted for the new shop.
     */
    public void setShop(SSShop shop) {
        this.shop = shop;
        removeAllViews();
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.marker_shop, this, true);

        ImageView pinImageView = findViewById(R.id.pinImageView);
        ImageView logoImageView = findViewById(R.id.logoImageView);
        logoImageView.setImageResource(isLivraison ? R.drawable.ss_compte_profil : R.drawable.ss_shop_logo);

        // Types other than 0, 1 and 2, or a null shop, keep the untinted drawables.
        if (shop != null) {
            //Si type du shop = 0 couleur du fond = noir et couleur du logo = gris foncé
            if (shop.getType() == 0) {
                pinImageView.setColorFilter(Color.BLACK);
                logoImageView.setColorFilter(context.getResources().getColor(R.color.ss_color_light));
            }
            //Si type shop = 1 couleur du fond = gris foncé et couleur du logo = noir
            if (shop.getType() == 1) {
                pinImageView.setColorFilter(context.getResources().getColor(R.color.ss_color_light));
                logoImageView.setColorFilter(Color.BLACK);
            }
            //Si type shop = 2 couleur du fond = blanc et couleur du logo = noir
            if (shop.getType() == 2) {
                pinImageView.setColorFilter(Color.WHITE);
                logoImageView.setColorFilter(Color.BLACK);
            }
        }
    }
}
