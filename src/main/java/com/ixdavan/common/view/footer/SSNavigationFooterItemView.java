/*
 * Renders one footer tab as an icon above a title and swaps between an "off" and an "on" image
 * when its selected state changes. The constructor reads the two image resources and the title
 * from XML attributes when attrs are given, then construct() inflates the layout, binds both child
 * views and sets the title size. setSelected and load then repaint the icon, tint and text colour
 * from the stored fields. Because setTitleColor and setPictoWithTintColor only record colours (the
 * latter also repaints the icon), the stored colours take effect on the next setSelected or load
 * call.
 */
package com.ixdavan.common.view.footer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSUtils;

public class SSNavigationFooterItemView extends LinearLayout {

    private final Context context;
    private ImageView navigationFooterItemImageView;
    private TextView navigationFooterItemTitleTextView;

    /**
     * Only set by the constructors that receive an AttributeSet; with the Context-only constructor
     * it stays null and construct() skips attribute reading.
     */
    private TypedArray typedArray;
    private boolean selected = false;

    private int imageResource = 0;
    private int imageOnResource = 0;
    /**
     * Starts at 0 rather than null, so setSelected(false) and load apply a colour filter of 0 even
     * before setPictoWithTintColor is called.
     */
    private Integer tintColor = 0;
    /**
     * Null means "use R.color.text_default"; once setTitleColor stores a value, that value
     * replaces the default for unselected state and for load.
     */
    private Integer titleColor = null;

    public SSNavigationFooterItemView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSNavigationFooterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must run before construct(), which reads the image, image_on and title attributes from
        // this array.
        typedArray = context.obtainStyledAttributes(attrs, com.ixdavan.common.R.styleable.SSNavigationFooterItemView);
        construct();
    }

    public SSNavigationFooterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        typedArray = context.obtainStyledAttributes(attrs, com.ixdavan.common.R.styleable.SSNavigationFooterItemView);
        construct();

    }

    /*
     *
     *  Chargement de la vue
     */

    private void construct() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the child views are never bound, so the setters below cannot be used on
        // this instance.
        if ( inflater == null ) {
            return;
        }
        View rowView = inflater.inflate(R.layout.view_navigation_footer_item, this, true);

        // UI
        navigationFooterItemImageView = rowView.findViewById(R.id.navigationFooterItemImageView);
        navigationFooterItemTitleTextView = rowView.findViewById(R.id.navigationFooterItemTitleTextView);

        // Typed Array

        if (typedArray != null) {
            // Without the attribute, the resource id falls back to android.R.color.white, and that
            // colour resource is what setSelected then shows as the icon.
            imageResource = typedArray.getResourceId(com.ixdavan.common.R.styleable.SSNavigationFooterItemView_navigation_footer_item_image, android.R.color.white);
            imageOnResource = typedArray.getResourceId(com.ixdavan.common.R.styleable.SSNavigationFooterItemView_navigation_footer_item_image_on, android.R.color.white);
            setTitle(typedArray.getString(com.ixdavan.common.R.styleable.SSNavigationFooterItemView_navigation_footer_item_title));
        }

        // The context is cast to Activity, so this view must be created with an Activity context;
        // small screens get 9 sp titles, others 10 sp.
        navigationFooterItemTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SSUtils.isSmallScreen((Activity) context)?9: 10);
    }

    public void setPictoResource(int resource) {
        navigationFooterItemImageView.setImageResource(resource);
    }

    /**
     * Stores the colour for later setSelected(false) and load calls, in addition to applying it
     * right away.
     */
    public void setPictoWithTintColor(int resource, int color) {
        tintColor = color;
        navigationFooterItemImageView.setColorFilter(color);
        navigationFooterItemImageView.setImageResource(resource);
    }

    /*
     *
     * Changer la couleur des titres
     */
    public void setTitleColor(int color) {
        // Nothing is repainted here; the colour shows after the next setSelected(false) or load.
        titleColor = color;
    }


    public void setTitle(String title) {
        navigationFooterItemTitleTextView.setText(title);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected =selected;
        // Selected: the "on" image, no tint so its own colours show, and brown text, whatever tint
        // or title colour was stored.
        if ( selected ) {
            setPictoResource(imageOnResource);
            navigationFooterItemImageView.setColorFilter(null);
            navigationFooterItemTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.brown));
        } else {
            // Unselected: the "off" image, the stored tint reapplied, and the stored title colour
            // or text_default.
            setPictoResource(imageResource);
            if ( tintColor != null ) {
                navigationFooterItemImageView.setColorFilter(tintColor);
            }
            navigationFooterItemTitleTextView.setTextColor( (titleColor != null)?titleColor:ContextCompat.getColor(context, R.color.text_default));
        }
    }

    /**
     * Sets an explicit image and title, bypassing the on/off resources, with the unselected tint
     * and title colour.
     */
    public void load(int imageResourceId, String title) {
        navigationFooterItemImageView.setImageResource(imageResourceId);
        if ( tintColor != null ) {
            navigationFooterItemImageView.setColorFilter(tintColor);
        }
        navigationFooterItemTitleTextView.setText(title);
        navigationFooterItemTitleTextView.setTextColor((titleColor != null)?titleColor:ContextCompat.getColor(context, R.color.text_default));
    }

}
