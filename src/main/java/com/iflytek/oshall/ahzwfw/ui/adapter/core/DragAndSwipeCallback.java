/*
 * Replaces the raw drag offsets before the library draws the moving item: onChildDraw works out
 * where the item's edges would land and, when an edge would leave the RecyclerView, hands the
 * superclass a different offset instead of dX or dY.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.core;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * Drag callback that keeps the dragged item inside the RecyclerView bounds.
 */
public class DragAndSwipeCallback extends ItemDragAndSwipeCallback {


    public DragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);

    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float top;
        float left;
        // Example: a list 1000 high, an item at top 800 and 150 high, and a drag of dY 100 give
        // 1050, so the offset becomes 1000 - 150 - 800 = 50 and the item stops at the bottom edge.
        float bottom = dY + viewHolder.itemView.getTop() + viewHolder.itemView.getHeight();
        // Going past the top edge sets the vertical offset to 0, so the item is drawn at its
        // resting row.
        if (dY + viewHolder.itemView.getTop() < 0) {
            top = 0;
        } else {
            if (bottom > recyclerView.getHeight()) {
                top = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
            } else {
                top = dY;
            }
        }
        float right = viewHolder.itemView.getLeft() + dX + viewHolder.itemView.getWidth();
        if (viewHolder.itemView.getLeft() + dX  < 0) {
            // getRight is getLeft plus the width, so this equals -getLeft, which puts the item's
            // left edge at x = 0.
            left =  (viewHolder.itemView.getWidth() - viewHolder.itemView.getRight());
        } else {
            if (right  > recyclerView.getWidth()) {
                left = (recyclerView.getWidth() - viewHolder.itemView.getWidth())  - viewHolder.itemView.getLeft();
            } else {
                left = dX;
            }

        }
        super.onChildDraw(c, recyclerView, viewHolder, left, top, actionState, isCurrentlyActive);


    }
}
