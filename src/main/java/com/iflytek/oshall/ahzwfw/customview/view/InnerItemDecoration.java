package com.iflytek.oshall.ahzwfw.customview.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing for rows of fixed-width items: the items of a row are spread across rowWidth so
 * that the first touches the left edge and the last the right edge, with equal gaps between
 * them. No space is added at the outer edges. Example: rowWidth 900 px, items 165 px, 4 columns
 * give gaps of (900 - 4 × 165) / 3 = 80 px.
 */
public class InnerItemDecoration extends RecyclerView.ItemDecoration {
    /** Width the row spans, in px. */
    private final int rowWidth;
    /** Width of one item, in px. */
    private final int itemWidth;
    private final int spanCount;

    public InnerItemDecoration(int rowWidth, int itemWidth, int spanCount) {
        this.rowWidth = rowWidth;
        this.itemWidth = itemWidth;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || spanCount == 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        float gap = (rowWidth - spanCount * itemWidth) / (float) (spanCount - 1);
        float cellWidth = rowWidth / (float) spanCount;
        // Where the item should start, and where its grid cell starts.
        float itemLeft = column * (itemWidth + gap);
        float cellLeft = column * cellWidth;
        outRect.left = Math.round(itemLeft - cellLeft);
        outRect.right = Math.round(cellLeft + cellWidth - (itemLeft + itemWidth));
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
