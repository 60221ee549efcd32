/*
 * Shows a tab strip above a pager whose pages repeat a cycle of numbered items.
 * loadWithNumberOfIndexes stores the cycle length, builds a new adapter and links the tabs to the
 * pager. The adapter creates an SSItemInstanceView for each page position, labels both page and
 * tab with (position modulo count) + 1, and removes the page view when the pager discards it. The
 * context must be a BaseActivity, because every constructor casts it.
 */
package com.ixdavan.common.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class SSInstanceView  extends RelativeLayout {
    CustomViewPager viewPager;
    TabLayout tabs;
    private BaseActivity activity;
    private HorizontalScrollView horizontalScrollView;
    private int numberIndex = 0;
    private int selectedIndex = 0;
    public SSInstanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires a BaseActivity context; the same activity is later used to create the
        // page item views.
        activity = (BaseActivity) context;
        construct();
    }

    public SSInstanceView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    public SSInstanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (BaseActivity) context;
        construct();
    }
    public void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater is available, viewPager and tabs stay null and loadWithNumberOfIndexes
        // cannot be used.
        if ( inflater != null ) {
            View rowView = inflater.inflate(R.layout.view_instance, this, true);
            viewPager = rowView.findViewById(R.id.viewpagerInstance);
            tabs = rowView.findViewById(R.id.tabs);

        }
    }
    public class CustomPagerAdapter extends PagerAdapter {

        /**
         * Filled by addView; pages are built in instantiateItem rather than taken from this list.
         */
        private List<View> liste = new ArrayList<>();

        public void addView(View view, String title) {
            liste.add(view);
        }


        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Requires numberIndex to be non-zero, otherwise the modulo throws
            // ArithmeticException; with 3 indexes, position 4 gives 4 % 3 = 1, and the page shows
            // 2.
            int nombreDePages = position % SSInstanceView.this.numberIndex;
            SSItemInstanceView itemView = new SSItemInstanceView(activity);
            itemView.setIndex(nombreDePages + 1);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are returned as their own views, so identity comparison matches a page to its
            // object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // With 3 indexes the tab titles run 1, 2, 3, 1, 2, 3, matching the page bodies 1, 2,
            // 3.
            return (position % SSInstanceView.this.numberIndex + 1) + "";
        }

        /**
         * A fixed 1500 pages gives a long, repeating run of numbered pages regardless of the index
         * count.
         */
        @Override
        public int getCount() {
            return 1500;
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        SSInstanceView.CustomPagerAdapter adapter = new SSInstanceView.CustomPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Keeps up to 40 pages on each side of the current one alive instead of destroying and
        // recreating them.
        viewPager.setOffscreenPageLimit(40);
    }
    public void loadWithNumberOfIndexes(int numberOfIndexes) {

        // Must be set before setupViewPager, because the adapter reads it during instantiateItem
        // and getPageTitle.
        this.numberIndex = numberOfIndexes;
        // Stored but not read by any method of this class.
        this.selectedIndex = numberOfIndexes;
        setupViewPager(viewPager);
        // Runs after the adapter is attached, so the tabs are built from that adapter's
        // getPageTitle values.
        tabs.setupWithViewPager(viewPager);
    }

}
