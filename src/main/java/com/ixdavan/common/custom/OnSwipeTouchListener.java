/*
 * Turns touch events on a view into page changes and taps for one of several fragment types. Each
 * constructor stores a single fragment and builds a GestureDetector whose inner GestureListener
 * receives the events that onTouch forwards. Horizontal scroll steps become calls to onSwipeRight
 * or onSwipeLeft, and a confirmed single tap goes to that fragment with the tap coordinates. The
 * listener only asks for the page next to currentPosition and never changes currentPosition
 * itself, so the owner must call setCurrentPosition whenever the shown page changes, and
 * setParentView before taps for the two fragment types that take a view.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixdavan.common.cart.ProduitOffertFragment;
import com.ixdavan.common.fragments.actualites.SSActualitesFragment;
import com.ixdavan.common.fragments.actualites.SSActualitesTableFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.fragments.carte.panier.SSAccompagnementFragment;
import com.ixdavan.common.fragments.carte.panier.SSProduitOffertFragment;
import com.ixdavan.common.fragments.compte.comein.SSComeInFragment;
import com.ixdavan.common.fragments.menu.SSInstanceFragment;
import com.ixdavan.common.utils.SSUtils;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private Context context;
    private final GestureDetector gestureDetector;
    private ProduitOffertFragment prodOffertFragment;
    private SSActualitesFragment actualitesFragment;
    private SSActualitesTableFragment actualitesTableFragment;
    private SSProduitFragment produitFragment;
    private SSAccompagnementFragment accompagnementFragment;
    private SSProduitOffertFragment produitOffertFragment;
    private SSComeInFragment comeInFragment;
    private SSInstanceFragment instanceFragment;
    /**
     * Page index that swipes are relative to: a right swipe asks for currentPosition - 1 and a
     * left swipe for currentPosition + 1. The value is passed on unchecked, so at position 0 a
     * right swipe requests page -1 and the fragment must cope with it.
     */
    private int currentPosition = 0;
    /**
     * Passed to the header click handlers of produitFragment and accompagnementFragment on a
     * single tap; it stays null until setParentView is called.
     */
    private View parentView;
    private boolean isSwipeDetected = false;
    private final String TAG = this.getClass().getName();
    /**
     * True for 400 ms after a swipe fires, so one drag, which produces many onScroll calls,
     * changes the page at most once per 400 ms.
     */
    private boolean isSwiping = false;

    /**
     * Every constructor follows this pattern: it builds the detector from the context and stores
     * one fragment reference, which decides where swipes and taps are sent.
     */
    public OnSwipeTouchListener(Context context, ProduitOffertFragment prodOffertFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.prodOffertFragment = prodOffertFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSActualitesFragment actualitesFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.actualitesFragment = actualitesFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSActualitesTableFragment actualitesTableFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.actualitesTableFragment = actualitesTableFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSProduitFragment produitFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.produitFragment = produitFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSAccompagnementFragment accompagnementFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.accompagnementFragment = accompagnementFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSProduitOffertFragment produitOffertFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.produitOffertFragment = produitOffertFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSComeInFragment comeInFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.comeInFragment = comeInFragment;
        this.currentPosition = currentPosition;
    }

    public OnSwipeTouchListener(Context context, SSInstanceFragment instanceFragment, int currentPosition) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.instanceFragment = instanceFragment;
        this.currentPosition = currentPosition;
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // The result is whatever the detector reports for this event, which is true for
        // ACTION_DOWN because onDown returns true.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * A right swipe moves to the previous page. The chain tests the fields in a fixed order and
     * calls only the first non-null one; since each constructor sets one field, that is the
     * fragment given at construction, and if that fragment was null nothing happens. The
     * accompagnement fragment uses setCrossSelectedPage with true as its second argument.
     */
    private void onSwipeRight() {
        if (actualitesFragment != null) {
            actualitesFragment.setSelectedPage(currentPosition - 1);
        } else if (instanceFragment != null) {
            instanceFragment.setSelectedPage(currentPosition - 1);
        } else if (produitFragment != null) {
            produitFragment.setSelectedPage(currentPosition - 1);
        } else if (accompagnementFragment != null) {
            accompagnementFragment.setCrossSelectedPage(currentPosition - 1, true);
        } else if (comeInFragment != null) {
            comeInFragment.setSelectedPage(currentPosition - 1);
        } else if (actualitesTableFragment != null) {
            actualitesTableFragment.setSelectedPage(currentPosition - 1);
        } else if (produitOffertFragment != null) {
            produitOffertFragment.setSelectedPage(currentPosition - 1);
        } else if (prodOffertFragment != null) {
            prodOffertFragment.setSelectedPage(currentPosition - 1);
        }
    }

    /**
     * Mirror of onSwipeRight, with the same fragment order, asking for the next page.
     */
    private void onSwipeLeft() {
        if(actualitesFragment != null){
            actualitesFragment.setSelectedPage(currentPosition + 1);
        } else if (instanceFragment != null) {
            instanceFragment.setSelectedPage(currentPosition + 1);
        } else if (produitFragment != null) {
            produitFragment.setSelectedPage(currentPosition + 1);
        } else if (accompagnementFragment != null) {
            accompagnementFragment.setCrossSelectedPage(currentPosition + 1, true);
        } else if (comeInFragment != null) {
            comeInFragment.setSelectedPage(currentPosition + 1);
        } else if (actualitesTableFragment != null) {
            actualitesTableFragment.setSelectedPage(currentPosition + 1);
        } else if (produitOffertFragment != null) {
            produitOffertFragment.setSelectedPage(currentPosition + 1);
        } else if (prodOffertFragment != null) {
            prodOffertFragment.setSelectedPage(currentPosition + 1);
        }
    }

    public void onSwipeTop() {

    }

    public void onSwipeBottom() {

    }

    /**
     * Works on the outer listener's fields, so the debounce flag, position and parent view it uses
     * are those of the listener that created it.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        private static final int VERTICAL_SWIPE_THRESHOLD = 100;
        private static final int VERTICAL_SWIPE_VELOCITY_THRESHOLD = 100;
        private static final int HORIZONTAL_SWIPE_THRESHOLD = 0;
        private static final int HORIZONTAL_SWIPE_VELOCITY_THRESHOLD = 0;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the X movement since the previous onScroll call, previous minus
            // current, so a negative value means the finger moved right. It is compared per step,
            // not over the whole drag: if SSUtils.getValueInDP returns 30 here, a step of -20 does
            // nothing while a step of -40 calls onSwipeRight.
            if (distanceX < -SSUtils.getValueInDP(context, 15)) {
                if (!isSwiping) {
                    onSwipeRight();
                    isSwiping = true;
                    // Debounce: allow the next page change after a short delay
                    new Handler().postDelayed(() -> isSwiping = false, 400);
                }
                // Both swipe branches return false, even while debounced, so these steps are
                // reported as not consumed.
                return false;
            } else if (distanceX > SSUtils.getValueInDP(context, 15)) {
                if (!isSwiping) {
                    onSwipeLeft();
                    isSwiping = true;
                    new Handler().postDelayed(() -> isSwiping = false, 400);
                }
                return false;
            }
            // Steps within the threshold fall through to the default SimpleOnGestureListener
            // result.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (actualitesFragment != null) {
                actualitesFragment.showDetailActualiteFragment();
            } else if (instanceFragment != null) {
                instanceFragment.clickedOnIndex((int) e.getX());
            } else if (produitFragment != null) {
                produitFragment.clickedOnHeader(parentView, (int) e.getX(), (int) e.getY());
            } else if (accompagnementFragment != null) {
                accompagnementFragment.clickedOnCrossHeader(parentView, (int) e.getX(), (int) e.getY());
            } else if (comeInFragment != null) {
                comeInFragment.clickedOnSwipe((int) e.getX());
            } else if (actualitesTableFragment != null) {
                actualitesTableFragment.clickedOnSwipe((int) e.getX());
            } else if (produitOffertFragment != null) {
                produitOffertFragment.clickedOnSwipe((int) e.getX());
            } else if (prodOffertFragment != null) {
                prodOffertFragment.clickedOnSwipe((int) e.getX());
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > HORIZONTAL_SWIPE_THRESHOLD && Math.abs(velocityX) > HORIZONTAL_SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            isSwipeDetected = true;
                        } else {
                            isSwipeDetected = true;
                        }
                    }
                    result = true;
                }
            } catch (Exception exception) {
                Log.d(TAG, "onFling error : " + exception.getMessage());
            }
            return result;
        }
    }

}
