/*
 * Shows a horizontal row of text segments built at run time from a list of titles, with one
 * segment highlighted. loadWithSegments() rebuilds the row and selects the first segment. A tap
 * goes through the shared click listener to itemAction(), which ignores the segment already
 * selected, restyles through selectItem() and then tells the listener. Calling selectItem()
 * directly restyles without notifying anyone. items and itemsTextViews stay index-aligned, and
 * selectedItem indexes both.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

public class SSSegmentedMultipleView extends LinearLayout {

    /**
     * Titles copied from the last loadWithSegments() call; position i matches position i in
     * itemsTextViews.
     */
    private final List<String> items = new ArrayList<>();
    private final List<TextView> itemsTextViews = new ArrayList<>();

    private final Context context;
    /**
     * Stays null if no inflater service is returned, since construct() then returns before
     * inflating.
     */
    private LinearLayout segmentedMultipleBackgroundLayout;

    /**
     * Starts at 0, matching the segment that loadWithSegments() highlights.
     */
    private int selectedItem = 0;
    private SSSegmentedMultipleView.OnSegmentedMultipleViewListener onSegmentedMultipleViewListener;

    public SSSegmentedMultipleView(Context context) {
        super(context);

        this.context = context;

        this.construct();
    }

    public SSSegmentedMultipleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        this.construct();
    }

    public SSSegmentedMultipleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.construct();
    }

    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 00. Accesseurs */

    public int getSelectedItem() { return selectedItem; }

    public void setOnSegmentedMultipleViewListener(OnSegmentedMultipleViewListener listener) {
        onSegmentedMultipleViewListener = listener;
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 01. Constructeurs */

    private void construct() {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) {
            return;
        }

        View view = mInflater.inflate(R.layout.view_segmented_multiple,this, true);
        segmentedMultipleBackgroundLayout = view.findViewById(R.id.segmentedMultipleBackgroundLayout);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 02. Loading */

    public void loadWithSegments(List<String> segments) {

        items.clear();
        items.addAll(segments);

        // The old segment views and their list are both cleared, so indices restart at 0 and line
        // up with the new titles.
        this.segmentedMultipleBackgroundLayout.removeAllViews();
        itemsTextViews.clear();

        // One listener serves every segment. It reads back the index stored in the view's tag
        // below, so that tag must stay an Integer.
        View.OnClickListener listener = v -> itemAction((Integer) v.getTag());

        for (int i = 0; i < items.size(); i++) {
            String segmentTitle = items.get(i);

            SofiaProTextView textView = new SofiaProTextView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Sizes go through SSUtils.getValueInDP: 4dp margins on each side, a minimum width of
            // 80dp and 20dp of side padding, with text at 15sp.
            layoutParams.setMargins(SSUtils.getValueInDP(context, 4),SSUtils.getValueInDP(context, 4),SSUtils.getValueInDP(context, 4),SSUtils.getValueInDP(context, 4));
            textView.setLayoutParams(layoutParams);
            textView.setMinWidth(SSUtils.getValueInDP(context, 80));
            textView.setPadding(SSUtils.getValueInDP(context, 20), 0, SSUtils.getValueInDP(context, 20),0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            textView.setText(segmentTitle);
            textView.setTag(i);
            textView.setOnClickListener(listener);

            segmentedMultipleBackgroundLayout.addView(textView);

            itemsTextViews.add(textView);
        }

        // With an empty list, the bounds check in selectItem() returns early, so nothing is
        // highlighted and selectedItem keeps its previous value.
        selectItem(0);
    }

    public void selectItem(int item) {
        // An index below 0 or at or past the segment count is ignored, leaving the selection and
        // the styling unchanged.
        if (item < 0 || item >= itemsTextViews.size()) {
            return;
        }

        selectedItem = item;

        // Every segment is reset to transparent with the secondary text color before the chosen
        // one is restyled, so only that one stays highlighted.
        for (TextView textView : itemsTextViews) {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        }

        SSUtils.setCustomBackground(itemsTextViews.get(item), Color.WHITE, SSUtils.getValueInDP(context, 18));
        itemsTextViews.get(item).setTextColor(ContextCompat.getColor(context, R.color.text_default));
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region 03. Actions */

    public void itemAction(int item) {

        // A tap on the segment already selected does nothing, and the listener is not called.
        if (selectedItem == item) {
            return;
        }

        this.selectItem(item);

        if (onSegmentedMultipleViewListener != null) {
            this.onSegmentedMultipleViewListener.selectItem( this, item);
        }
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
    /* region Listener */

    public interface OnSegmentedMultipleViewListener {
        /**
         * Called with the view and the new index after the restyle, and only from itemAction().
         */
        void selectItem(SSSegmentedMultipleView view, int item);
    }

    /* endregion */
    /* --------------------------------------------------------------------------------------------------------------- */
}
