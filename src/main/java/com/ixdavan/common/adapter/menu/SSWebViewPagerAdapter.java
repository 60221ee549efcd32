/*
 * Supplies pages for a ViewPager that appears endless: the count is Integer.MAX_VALUE and each
 * position wraps onto the SSWebViewIndex list by modulo. Each page shows one title and is tagged
 * with its item. After each new page is attached, every page in the container is restyled, so the
 * selected item's title gets one color and the others another.
 */
package com.ixdavan.common.adapter.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSWebViewIndex;

import java.util.List;

public class SSWebViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SSWebViewIndex> items;

    public SSWebViewPagerAdapter(Context context, List<SSWebViewIndex> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // Reported as Integer.MAX_VALUE so swiping never reaches an end; instantiateItem maps each
        // position back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.adapter_pager_webview, container, false);
        TextView titleTextView = layout.findViewById(R.id.titleTextView);
        // Wraps the position into the list: with three items, position 7 gives index 7 % 3 = 1.
        // The list must not be empty, or the modulo divides by zero.
        SSWebViewIndex item = this.items.get(position % this.items.size());
        layout.setTag(item);
        titleTextView.setText(item.getTitle());
        container.addView(layout);
        refreshViews(container);
        return layout;
    }

    private void refreshViews(ViewGroup container)
    {
        // Reads each child's tag as an SSWebViewIndex, so the container must hold only pages built
        // here. Both states use 66sp and differ only in color.
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View currentView = container.getChildAt(i);
            SSWebViewIndex item = (SSWebViewIndex) currentView.getTag();
            TextView titleTextView = currentView.findViewById(R.id.titleTextView);
            if (item.isSelected())
            {
                titleTextView.setTextColor(ContextCompat.getColor(this.context,R.color.text_default));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,66);
            } else{
                titleTextView.setTextColor(ContextCompat.getColor(this.context, R.color.field_border));
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,66);
            }
        }
    }
}
