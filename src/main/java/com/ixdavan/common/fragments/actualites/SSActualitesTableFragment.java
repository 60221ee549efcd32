/*
 * Keeps a horizontal strip of flag tabs in sync with a list of every actualite, grouped by flag.
 * reloadDatas loads the flags from SSCmsDAO, builds ten repeated copies of the tab strip, starts
 * the selection in the middle copy, and flattens each flag's actualites into one list.
 * setSelectedPage centres the chosen tab, restyles all tabs and, when animated, scrolls the list
 * to that flag's first actualite. The list scroll callbacks work the other way: they find the flag
 * of the first visible row and move the tab selection to it. The isScrolling and isSwiping flags
 * are cleared by delayed handlers and stop each direction from retriggering the other.
 */
package com.ixdavan.common.fragments.actualites;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.actualites.SSActualiteAdapter;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSFlag;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class SSActualitesTableFragment extends SSFragmentParent {

    // Custom components
    private SSActualiteAdapter actualiteAdapter;
    // Views
    private HorizontalScrollView actualitesFlagsScrollView;
    private LinearLayout actualitesFlagsContentLayout;
    private ListView actualitesTableListView;
    /**
     * Touch listener on the overlay above the tabs; its position is kept equal to
     * flagSelectedIndex through setCurrentPosition.
     */
    private OnSwipeTouchListener onSwipeTouchListener;
    /**
     * Blank, non-selectable footer whose height is set after layout, leaving room for the last
     * rows to scroll up toward the top of the list.
     */
    private View emptyFooterView;
    // Variables
    private final List<SSFlag> flags = new ArrayList<>();
    /**
     * Adapter data: every flag's actualites in flag order, so list positions below
     * actualites.size() index this list and the footer sits at actualites.size().
     */
    private final List<SSActualite> actualites = new ArrayList<>();
    /**
     * flagLayouts and flagTextViews are parallel: index i in both is the same tab, and each holds
     * ten times the flag count.
     */
    private final List<RelativeLayout> flagLayouts = new ArrayList<>();
    private final List<TextView> flagTextViews = new ArrayList<>();
    /**
     * True while a tab or list move is settling; onScroll and non-forced setSelectedPage calls are
     * ignored meanwhile.
     */
    private boolean isScrolling = false;
    /**
     * True for 500 ms after setSelectedPage(int); both list scroll callbacks are skipped so the
     * animated list scroll does not feed back into the tabs.
     */
    private boolean isSwiping = false;
    /**
     * Index into the repeated strip, not into flags; the flag is flags.get(flagSelectedIndex %
     * flags.size()).
     */
    private int flagSelectedIndex = 0;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_actualites_table;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getResources().getString(R.string.actualites);
    }

    @Override
    public boolean isChildren() {
        return true;
    }
    /**
     * Creation of the view of the fragments
     *
     * @param inflater           instance of the inflater to have easy access to the inflate method
     * @param container          represent the container when the fragments will be displayed
     * @param savedInstanceState instance about the condition of the application the previous time
     *                           when the fragments was launched
     * @return the inflated view of the fragments
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actualites_table, container, false);
    }

    /**
     * Main setup of the view's fragments.
     *
     * @param savedInstanceState instance about the condition of the application the previous time
     *                           when the fragments was launched
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }
        // Views
        actualitesFlagsScrollView = (HorizontalScrollView) getView().findViewById(R.id.actualitesFlagsScrollView);
        actualitesFlagsContentLayout = (LinearLayout) getView().findViewById(R.id.actualitesFlagsContentLayout);
        View actualitesFlagsOverlayView = getView().findViewById(R.id.actualitesFlagsOverlayView);
        actualitesTableListView = (ListView) getView().findViewById(R.id.actualitesTableListView);

        // Created with index 0; reloadDatas later moves it to the middle copy.
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, this.flagSelectedIndex);
        actualitesFlagsOverlayView.setOnTouchListener(onSwipeTouchListener);
        // Manage scroll
        actualitesTableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only once the list comes to rest and no tab-driven move is running; the
                // size check skips the footer position.
                if (!isSwiping && scrollState == SCROLL_STATE_IDLE
                        && actualitesTableListView.getFirstVisiblePosition() < actualites.size()) {
                    // Set before the forced move so onScroll callbacks it causes are ignored until
                    // the 400 ms handler clears it.
                    isScrolling = true;
                    // Calculate selected index
                    SSActualite firstVisibleActualite = actualites.get(actualitesTableListView.getFirstVisiblePosition());
                    // Stays 0 if the row is not found; the match is by object identity.
                    int actualiteFlagIndex = 0;
                    for (SSFlag flag : flags) {
                        for (SSActualite actualite : flag.getActualites()) {
                            if (actualite == firstVisibleActualite) {
                                actualiteFlagIndex = flags.indexOf(flag);
                                break;
                            }
                        }
                    }
                    // The delta keeps the selection inside the current copy of the strip, e.g. 3
                    // flags, selection 15 (flag 0), row of flag 2: delta 2, so setSelectedPage(17,
                    // false, true). When there are no flags, actualites is empty and the size
                    // check above keeps this modulo from running.
                    if (actualiteFlagIndex != (flagSelectedIndex % flags.size())) {
                        int delta = actualiteFlagIndex - (flagSelectedIndex % flags.size());
                        setSelectedPage(flagSelectedIndex + delta, false, true);
                    }
                    new Handler().postDelayed(() -> {
                        if (getView() == null) {
                            return;
                        }
                        isScrolling = false;
                    }, 400);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires repeatedly while the list moves; skipped during a settling move so it does
                // not fight it.
                if (!isSwiping && !isScrolling && firstVisibleItem < actualites.size()) {
                    // Calculate selected index
                    SSActualite firstVisibleActualite = actualites.get(firstVisibleItem);
                    int actualiteFlagIndex = 0;
                    for (SSFlag flag : flags) {
                        for (SSActualite actualite : flag.getActualites()) {
                            if (actualite == firstVisibleActualite) {
                                actualiteFlagIndex = flags.indexOf(flag);
                                break;
                            }
                        }
                    }
                    // Same mapping as in onScrollStateChanged, but without setting isScrolling.
                    if (actualiteFlagIndex != (flagSelectedIndex % flags.size())) {
                        int delta = actualiteFlagIndex - (flagSelectedIndex % flags.size());
                        setSelectedPage(flagSelectedIndex + delta, false, true);
                    }
                }
            }
        });
        // Manage click
        actualitesTableListView.setOnItemClickListener((parent, view, position, id) -> {
            // Excludes the footer position.
            if (position < actualites.size()) {
                SSActualiteDetailFragment fragment = new SSActualiteDetailFragment();
                SSActualite actualite = actualites.get(position);
                fragment.setCurrentActualite(actualite);
                fragment.setShowFooter(true);
                activity.addFragmentToBackStack(fragment, true);
            }
        });
        emptyFooterView = activity.getLayoutInflater().inflate(R.layout.view_footer_empty, actualitesTableListView, false);
        // Not selectable, so footer taps produce no item click.
        actualitesTableListView.addFooterView(emptyFooterView, null, false);
        actualitesTableListView.post(() -> {
            // Posted because the list height is only known after layout; footer height is list
            // height minus 120 dp.
            emptyFooterView.getLayoutParams().height = actualitesTableListView.getHeight() - SSUtils.getValueInDP(activity, 120);
        });
        // Setup adapter
        actualiteAdapter = new SSActualiteAdapter(activity, actualites);
        actualitesTableListView.setAdapter(actualiteAdapter);
        // Setup the fragments
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(true);
        activity.showFooter(true, true);
        SSTracking.trackScreen(activity, "actualités", "liste");
    }

    /**
     * Reload the content of the page
     */
    private void reloadDatas() {
        flags.clear();
        flags.addAll(SSCmsDAO.flags(activity));
        // Setup selected index
        flagSelectedIndex = flags.size() * 5;
        onSwipeTouchListener.setCurrentPosition(flagSelectedIndex);
        flagLayouts.clear();
        flagTextViews.clear();
        // Old tabs are removed and both lists cleared so a reload does not duplicate tabs.
        actualitesFlagsContentLayout.removeAllViews();
        // Tab i shows flag i % flags.size(); with no flags the loop does not run.
        for (int i = 0; i < (flags.size() * 10); i++) {
            SSFlag flag = flags.get(i % flags.size());
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setTag(i);
            relativeLayout.setLayoutParams(layoutParams);
            actualitesFlagsContentLayout.addView(relativeLayout);
            flagLayouts.add(relativeLayout);
            SSHelveticaNeueMediumTextView flagTextView = new SSHelveticaNeueMediumTextView(activity);
            RelativeLayout.LayoutParams flagTextViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    SSUtils.getValueInDP(activity, 20));
            flagTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            flagTextView.setLayoutParams(flagTextViewLayoutParams);
            flagTextView.setTextColor(Color.WHITE);
            flagTextView.setGravity(Gravity.CENTER);
            flagTextView.setPadding(SSUtils.getValueInDP(activity, 20), 0, SSUtils.getValueInDP(activity, 20), 0);
            flagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Same selected and unselected styling as updateFlagsDisplay applies later.
            flagTextView.setAlpha(i == flagSelectedIndex ? 1 : 0.2f);
            flagTextView.setAllCaps(true);
            flagTextView.setText(flag.getNom());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(i == flagSelectedIndex ? ContextCompat.getColor(activity, R.color.ss_color_dark_gray_alpha_50): Color.TRANSPARENT);
            gradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            flagTextView.setBackgroundDrawable(gradientDrawable);
            relativeLayout.addView(flagTextView);
            flagTextViews.add(flagTextView);
        }

        // Posted because tab positions and widths are zero before layout. Centring example: tab x
        // 1000, width 100, strip width 400 gives scroll 1000 - 150 = 850.
        this.actualitesFlagsScrollView.post(() -> {
            // Guards the empty case, where index 0 is not a valid tab.
            if (flagSelectedIndex < flagLayouts.size()) {
                RelativeLayout selectedRelativeLayout = this.flagLayouts.get(flagSelectedIndex);
                actualitesFlagsScrollView.scrollTo((int) selectedRelativeLayout.getX() - (actualitesFlagsScrollView.getWidth() - selectedRelativeLayout.getWidth()) / 2, 0);
            }
        });

        // List
        this.actualites.clear();
        for (SSFlag flag: this.flags) {
            for(SSActualite actualite: flag.getActualites()) {
                // Tags each actualite with its flag's name as it is added to the flat list.
                actualite.setFlag(flag.getNom());
                this.actualites.add(actualite);
            }
        }
        this.actualiteAdapter.notifyDataSetChanged();
    }

    /**
     * x must be in the same coordinates as the strip width; taps within 40 dp of the centre do
     * nothing, taps left of that go one tab back and taps right of it one tab forward, through the
     * locked single-argument setSelectedPage.
     */
    public void clickedOnSwipe(int clickedXPosition) {
        int centerX = this.actualitesFlagsScrollView.getWidth() / 2;
        int centerLimitLeft = centerX - SSUtils.getValueInDP(activity, 40);
        int centerLimitRight = centerX + SSUtils.getValueInDP(activity, 40);
        if (clickedXPosition < centerLimitLeft) {
            this.setSelectedPage(this.flagSelectedIndex - 1);
        } else if (clickedXPosition > centerLimitRight) {
            this.setSelectedPage(this.flagSelectedIndex + 1);
        }
    }

    /**
     * Set the selected page (flag) on the top of the screen
     * @param index the flag index
     * @param animated boolean to know if we have to make the animation or not
     */
    public void setSelectedPage(int index, boolean animated, boolean force) {
        // Non-forced calls are dropped while a move settles; the list scroll callbacks pass force
        // so they always apply.
        if (!force && isScrolling) {
            return;
        }
        // Moves past either end of the ten copies are ignored.
        if (index < 0 || index >= this.flagLayouts.size()) {
            return;
        }
        // isScrolling is set before the list is scrolled below, so onScroll ignores the resulting
        // callbacks.
        this.isScrolling = true;
        this.flagSelectedIndex = index;
        RelativeLayout relativeLayout = this.flagLayouts.get(index);
        this.actualitesFlagsScrollView.smoothScrollTo((int) relativeLayout.getX() - (this.actualitesFlagsScrollView.getWidth() - relativeLayout.getWidth()) / 2, 0);
        this.onSwipeTouchListener.setCurrentPosition(index);
        this.updateFlagsDisplay();
        SSFlag flag = flags.get(index % this.flags.size());
        // Scroll actualites
        SSActualite actualite = flag.getActualites().size() > 0 ? flag.getActualites().get(0): null;
        int actualiteIndex = 0;
        if (actualite != null) {
            // Finds the flat-list position of the flag's first actualite by identity.
            for(SSActualite currentActualite: this.actualites) {
                if (actualite == currentActualite) {
                    actualiteIndex = this.actualites.indexOf(currentActualite);
                }
            }
        }
        if (animated) {
            int scrollStartOffset = 5;
            // When the target is far below the first visible row, jump to 5 rows above it so the
            // smooth scroll covers only a few rows, e.g. target 20 and first visible 2 give
            // setSelection(15), then a 300 ms scroll to 20; upward moves are not shortened.
            if (actualiteIndex >= scrollStartOffset && this.actualitesTableListView.getFirstVisiblePosition() < actualiteIndex - scrollStartOffset) {
                this.actualitesTableListView.setSelection(actualiteIndex - scrollStartOffset);
            }
            // Offset 0 places the flag's first actualite at the top of the list.
            this.actualitesTableListView.smoothScrollToPositionFromTop(actualiteIndex, 0, 300);
        }
        // Clears isScrolling after 500 ms if the fragment still has its view.
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            this.isScrolling = false;
        }, 500);
    }

    /**
     * Entry used by clickedOnSwipe: animated and not forced, with a 500 ms isSwiping lock that
     * drops further calls and keeps the list listeners quiet meanwhile.
     */
    public void setSelectedPage(int index) {
        if (this.isSwiping) {
            return;
        }
        this.isSwiping = true;
        this.setSelectedPage(index, true, false);
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            this.isSwiping = false;
        }, 500);
    }

    /**
     * Update the display of all the flags
     */
    private void updateFlagsDisplay() {
        // Restyles every tab so only flagSelectedIndex is opaque with the dark background; the
        // others fade to 0.2 alpha on transparent.
        for (int i = 0; i < this.flagTextViews.size(); i++) {
            TextView textView = this.flagTextViews.get(i);
            textView.setAlpha(i == this.flagSelectedIndex ? 1 : 0.2f);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(i == this.flagSelectedIndex ? ContextCompat.getColor(activity, R.color.ss_color_dark_gray_alpha_50): Color.TRANSPARENT);
            gradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 10));
            textView.setBackground(gradientDrawable);
        }
    }
}
