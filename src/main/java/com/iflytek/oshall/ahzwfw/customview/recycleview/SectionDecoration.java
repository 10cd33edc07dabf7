/*
 * A RecyclerView decoration that draws group headers, with one pinned at the top. getItemOffsets
 * asks the callback for each item's GroupInfo. It reserves headerHeight above a group's first item
 * and dividerHeight above the others. onDrawOver then paints a header into each reserved gap. It
 * also paints a pinned header for the first visible child's group, which the group's last item
 * pushes up as it scrolls away. drawHeader fills a white band and draws the icon bitmap and the
 * group title. It uses the textLeft value that onDrawOver sets just before.
 */
package com.iflytek.oshall.ahzwfw.customview.recycleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.oshall.ahzwfw.R;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    //分组分割线高度
    private int dividerHeight = 1;
    //分组标题的高度
    private int headerHeight = 130;

    private Context mContext;

    //绘图工具
    private Paint paint;

    //传递进来的分组信息
    private GroupInfoCallback callback;

    /**
     * Computed in onDrawOver on each pass and read by drawHeader, so drawHeader must only be
     * called after it is set.
     */
    private float textLeft;
    //标题的bitmap
    private Bitmap imageBitmap;

    public SectionDecoration( Context mContext, GroupInfoCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
        paint = new Paint();
        //设置标题图片
        imageBitmap= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.left_red_center);
    }

    /**
     *为item设置偏移量
     * @param outRect 用于指定当前item的所有位置的偏移量
     * @param view    要操作的item
     * @param parent  RecyclerView
     * @param state   RecyclerView的状态,里面最重要的是就是item的数量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //定位
        int pos = parent.getChildAdapterPosition(view);
        // The callback receives the raw adapter position, which can be RecyclerView.NO_POSITION
        // (-1) for a view without one, and must return a non-null GroupInfo.
        GroupInfo groupInfo = callback.getGroupInfo(pos);
        if (groupInfo.isFirstItem()) {
            //如果是组头, 设置头布局的高度
            outRect.top = headerHeight;
        } else {
            //否则设置分割线的高度
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //开始绘图
        float left = parent.getPaddingLeft();
        // The title starts 20dp right of the padding; at density 3.0 that is left + 60 pixels.
        textLeft=left+20*parent.getResources().getDisplayMetrics().density;
        float right = parent.getWidth() - parent.getPaddingRight();
        //实现一个类似titleBar的组头
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //绘制组头
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            GroupInfo groupInfo = callback.getGroupInfo(pos);
            // The first visible child always gets the pinned header, whether or not it starts a
            // group.
            if (i == 0) {
                //绘制实时组头
                float top = parent.getPaddingTop();
                float bottom = top+headerHeight;
                //我们要保证这里的组头, 由于recyclerview的测量和布局是根据position的,和它的位置
                //概念无关,如果说我的RecyclerView列表要滑动到有头的位置的时候超过了设置的组头的时候,
                //我们应该保证我们的组头不能超过组尾
                if (groupInfo.isLastItem()) {
                    //在组最后一个item的时候,我们的组头不能超过组尾
                    if (bottom > child.getBottom()) {
                        //更改绘制之前的坐标
                        top = child.getBottom()-headerHeight;
                        bottom=child.getBottom();
                    }
                }
                drawHeader(left, top, right, bottom, c, groupInfo);
            } else {
                //绘制悬浮于recyclerview上面的组头
                if (groupInfo.isFirstItem()) {
                    //在改组第一个item的时候, 绘制头布局
                    //在item上面绘制头布局
                    float top = child.getTop() - headerHeight;
                    drawHeader(left, top, right, top+headerHeight, c, groupInfo);
                }
            }
        }
    }

    private void drawHeader(float left, float top, float right, float bottom, Canvas c, GroupInfo groupInfo) {
        //绘制背景
        paint.setColor(Color.WHITE);
        c.drawRect(left, top, right, bottom, paint);
        //绘制标题前部图标
        float bitmapY=top+(bottom-top-imageBitmap.getHeight())/2;
        c.drawBitmap(imageBitmap,left,bitmapY,null);
        //绘制标题
        paint.setTextSize(50);
        paint.setColor(mContext.getResources().getColor(R.color.color_212121));
        Rect bounds=new Rect();
        paint.getTextBounds(groupInfo.title, 0, groupInfo.title.length(),bounds);
        float textWith=bounds.width();
        int textHigh=bounds.height();
        // The baseline uses headerHeight rather than bottom - top, with integer division; a
        // 36-pixel-high title gives (130 + 36) / 2 = 83, so the text sits at top + 83.
        float textHStart=top+(headerHeight+textHigh)/2;
        c.drawText(groupInfo.title, textLeft, textHStart, paint);
    }

    /**
     * Supplies the group data for every adapter position that the decoration draws or measures.
     */
    public interface GroupInfoCallback {
        GroupInfo getGroupInfo(int pos);
    }
}
