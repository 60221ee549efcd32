/*
 * Draws a row of page-indicator dots inside an inflated layout. A caller sets the item count and
 * the selected index through the setters, then calls update() to empty the row and create() to
 * fill it again. The setters alone redraw nothing. create() reads nbItem and selected when it
 * runs, so both must be set before it is called.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixdavan.common.R;

public class SSPagerControlView extends RelativeLayout {

    private final Context context;
    /**
     * Kept by construct() so that create() can inflate each dot without looking up the inflater
     * service again.
     */
    private LayoutInflater mInflater;
    private LinearLayout linearPagerControl;

    /**
     * nbItem is the number of dots create() builds. selected is the index drawn with the
     * selected-dot layout; a value outside 0..nbItem-1 leaves every dot unselected.
     */
    private int nbItem, selected;

    /**
     * This constructor calls construct(), so a view built in code has its inflater and row ready.
     */
    public SSPagerControlView(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSPagerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 00. Accesseurs */

    public int getNbItem() {
        return nbItem;
    }

    public void setNbItem(int value) {
        nbItem = value;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int value) {
        selected = value;
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = mInflater.inflate(R.layout.view_pager_control, this, true);

        linearPagerControl = mainView.findViewById(R.id.linearPagerControl);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Functions */

    public void update() {
        // Only clears the row. Callers follow it with create(), because create() on its own
        // appends a new set of dots after any dots already there.
        linearPagerControl.removeAllViews();
    }

    public void create() {

        // With nbItem 3 and selected 1, the row gets not-selected, selected, not-selected. An
        // nbItem of 0 or less adds nothing.
        for (int i = 0; i < nbItem; i++) {

            View dotView;

            if (i == selected) {
                dotView = mInflater.inflate(R.layout.view_dot_selected, null);
            } else {
                dotView = mInflater.inflate(R.layout.view_dot_not_selected, null);
            }

            if (dotView.getParent() != null) {
                ((ViewGroup) dotView.getParent()).removeView(dotView);
            }

            // Each dot's id is its index, from 0 to nbItem-1.
            dotView.setId(i);

            linearPagerControl.addView(dotView);
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
