/*
 * Reserves and paints divider space for RecyclerView items. The constructor converts the builder's
 * dp size to pixels once. getItemOffsets and onDraw both ask hasLineAfter, so the gap reserved for
 * an item and the line painted for it always agree. getItemOffsets pushes neighbours apart during
 * layout, and onDraw then fills each gap with the paint colour beneath the items.
 */
package com.iflytek.oshall.wst.base.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：RecyclerView 分割线
 * <p>
 * Built with {@link Builder}. Orientation is that of the list (0 horizontal, 1 vertical, as in
 * LinearLayoutManager): a vertical list gets horizontal lines below its items, a horizontal list
 * vertical lines after them. The style chooses where lines go: {@link #STYLE_BETWEEN} between
 * items, {@link #STYLE_END} after the last item, {@link #STYLE_BETWEEN_AND_END} both. The space of
 * each line is reserved around the item and filled with the colour, so a transparent colour gives
 * plain spacing.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * 只在相邻两项之间画线
     */
    public static final int STYLE_BETWEEN = 1;
    /**
     * 只在最后一项之后画线
     */
    public static final int STYLE_END = 2;
    /**
     * 相邻两项之间和最后一项之后都画线
     */
    public static final int STYLE_BETWEEN_AND_END = 3;

    private final int orientation;
    private final int style;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RecyclerViewDivider(Builder builder) {
        this.orientation = builder.orientation;
        this.style = builder.style;
        // Rounds dp times screen density: the default 1dp at density 2.75 gives 3px. A negative
        // size is clamped to 0, so offsets are never negative.
        this.size = Math.max(0, Math.round(builder.sizeDp * builder.context.getResources().getDisplayMetrics().density));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(builder.color);
    }

    /**
     * The style is tested as bit flags: STYLE_BETWEEN is 1, STYLE_END is 2, and
     * STYLE_BETWEEN_AND_END is 3, which has both bits. A position of -1, the value RecyclerView
     * gives for a view with no adapter position, gets no line.
     */
    private boolean hasLineAfter(int position, int itemCount) {
        if (position < 0 || itemCount <= 0) {
            return false;
        }
        // With 5 items and STYLE_BETWEEN, positions 0 to 3 get a line and position 4 does not.
        // With STYLE_END only position 4 does.
        boolean isLast = position == itemCount - 1;
        if (isLast) {
            return (style & STYLE_END) != 0;
        }
        return (style & STYLE_BETWEEN) != 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasLineAfter(position, state.getItemCount())) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Any orientation other than VERTICAL is treated as horizontal. The gap is added only on
        // the bottom or right edge, never before the first item.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The builder's default colour 0 is fully transparent, so by default nothing is painted
        // and the divider is plain spacing.
        if (size == 0 || paint.getAlpha() == 0) {
            return;
        }
        int itemCount = state.getItemCount();
        // Only attached children are visited. The item count comes from state, so the last-item
        // test uses the adapter's full size rather than the visible count.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLineAfter(parent.getChildAdapterPosition(child), itemCount)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The line starts below the child's bottom margin and follows its translation, so
                // it moves with items during animations. It spans the parent's width inside its
                // padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int orientation = VERTICAL;
        private int style = STYLE_BETWEEN;
        private float sizeDp = 1f;
        private int color = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 列表方向，0 横向，1 纵向，默认纵向
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * 画线位置，见 STYLE_* 常量，默认只在相邻两项之间
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * 线的颜色资源
         */
        public Builder setColorRes(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * 线宽（dp），默认 1dp
         */
        public Builder setSize(float sizeDp) {
            this.sizeDp = sizeDp;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
