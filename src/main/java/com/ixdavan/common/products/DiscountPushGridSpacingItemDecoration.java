/*
 * Adds grid gaps: the first item of each row gets half the column gap on its right, the other
 * items get half on their left, and every row after the first gets spacingRow on top. With
 * spanCount 2 and spacingCol 16, the two items of a pair get 8 + 8 = 16 between them.
 */
package com.ixdavan.common.products;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DiscountPushGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacingCol;
    private int spacingRow;

    public DiscountPushGridSpacingItemDecoration(int spanCount, int spacingCol, int spacingRow) {
        this.spanCount = spanCount;
        this.spacingCol = spacingCol;
        this.spacingRow = spacingRow;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position % spanCount == 0) { // Premier élément de la ligne (à droite)
            outRect.right = spacingCol / 2;
        } else { // Autres éléments de la ligne (à gauche)
            outRect.left = spacingCol / 2;
        }
        // A view with no adapter position (-1) falls into the left branch and gets no top gap.
        if (position >= spanCount) {
            outRect.top = spacingRow;
        }
    }
}
