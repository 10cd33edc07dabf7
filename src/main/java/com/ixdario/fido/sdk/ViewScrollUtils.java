package com.ixdario.fido.sdk;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * Vertical scroll checks for a view and for the child view under a point.
 */
public class ViewScrollUtils {
  /**
   * 沿给定点所在的子 view 向下查找：途中任何可见且可向下滚动的 view 使结果为 false；
   * 最内层的 view 返回 childLocal 或其是否可向上滚动
   *
   * @param pointF     [in,out] 在 container 坐标系中的点，返回前恢复
   * @param childLocal 为 true 时最内层的 view 返回 true
   */
  public static boolean canScrollDownAtPoint(@NonNull View container, PointF pointF, boolean childLocal) {
    // A visible view that can still scroll down ends the search with false, whatever lies beneath
    // the point.
    if (canScrollDown(container) && container.getVisibility() == View.VISIBLE) {
      return false;
    }
    if (container instanceof ViewGroup && null != pointF) {
      ViewGroup viewGroup = (ViewGroup) container;
      final int count = viewGroup.getChildCount();
      PointF childPointF = new PointF();
      // Children are tried from index 0, and only the first one containing the point is followed;
      // canScrollUpAtPoint tries the last child first.
      for (int i = 0; i < count; ++i) {
        final View child = viewGroup.getChildAt(i);
        if (ViewScrollUtils.isPointInView(viewGroup, child, pointF.x, pointF.y, childPointF)) {
          //取得子视图的坐标
          pointF.offset(childPointF.x, childPointF.y);
          // pointF is shifted into the child's coordinates for this call and shifted back
          // afterwards, so the caller sees it unchanged.
          boolean canScrollDown = canScrollDownAtPoint(child, pointF, childLocal);
          pointF.offset(-childPointF.x, -childPointF.y);
          return canScrollDown;
        }
      }
    }

    // Reached at the innermost view on the path, or when pointF is null.
    return childLocal || canScrollUp(container);
  }

  /**
   * 沿给定点所在的子 view（从最上层的子 view 开始）向下查找：途中任何可见且可向上滚动的 view 使结果为 false，
   * 否则返回 true
   *
   * @param pointF [in,out] 在 container 坐标系中的点，返回前恢复
   */
  public static boolean canScrollUpAtPoint(@NonNull View container, PointF pointF) {
    if (canScrollUp(container) && container.getVisibility() == View.VISIBLE) {
      return false;
    }
    if (container instanceof ViewGroup && null != pointF) {
      ViewGroup viewGroup = (ViewGroup) container;
      final int count = viewGroup.getChildCount();
      PointF childPointF = new PointF();
      for (int i = count; i > 0; --i) {
        final View child = viewGroup.getChildAt(i - 1);
        //取得子视图的坐标
        if (ViewScrollUtils.isPointInView(viewGroup, child, pointF.x, pointF.y, childPointF)) {
          pointF.offset(childPointF.x, childPointF.y);
          boolean canScrollUp = canScrollUpAtPoint(child, pointF);
          pointF.offset(-childPointF.x, -childPointF.y);
          return canScrollUp;
        }
      }
    }
    // No view on the path could scroll up.
    return true;
  }

  /**
   * Return {@code true} when {@param container} can scroll down, otherwise return {@code false}
   */
  public static boolean canScrollDown(@NonNull View container) {
    // Below API 14, lists compare positions and child edges and other views their scrollY;
    // otherwise canScrollVertically decides.
    if (Build.VERSION.SDK_INT < 14) {
      if (container instanceof AbsListView) {
        ViewGroup viewGroup = (ViewGroup) container;
        AbsListView absListView = (AbsListView) container;
        final int childCount = viewGroup.getChildCount();
        return childCount > 0
            && (absListView.getLastVisiblePosition() < childCount - 1
            || viewGroup.getChildAt(childCount - 1).getBottom() > container.getPaddingBottom());
      } else {
        return container.getScrollY() < 0;
      }
    } else {
      // Positive direction means down; canScrollUp passes -1.
      return container.canScrollVertically(1);
    }
  }

  /**
   * Return {@code true} when {@param container} can scroll up, otherwise return {@code false}
   */
  public static boolean canScrollUp(@NonNull View container) {
    if (Build.VERSION.SDK_INT < 14) {
      if (container instanceof AbsListView) {
        ViewGroup viewGroup = (ViewGroup) container;
        AbsListView absListView = (AbsListView) container;
        return viewGroup.getChildCount() > 0 &&
            (absListView.getFirstVisiblePosition() > 0 || viewGroup.getChildAt(0).getTop() < container.getPaddingTop());
      } else {
        return container.getScrollY() > 0;
      }
    } else {
      return container.canScrollVertically(-1);
    }
  }

  /**
   * 查询某点是否在 view 区间内
   *
   * @param x         in the container's coordinates
   * @param y         in the container's coordinates
   * @param pointView receives the offset from the container's to the view's coordinates
   */
  public static boolean isPointInView(@NonNull View container, @NonNull View view, float x, float y, PointF pointView) {
    if (view.getVisibility() != View.VISIBLE) {
      //如果view不可见，就不用判断该点击事件是否在view的范围内了
      return false;
    }
    //将点的坐标系统转换为与view的坐标系统一致
    float[] localXY = new float[]{x, y};
    // Example: x = 50, container scrollX = 10, child left = 40 gives local x 20, and pointView.x
    // becomes -30. Right and bottom edges are exclusive.
    localXY[0] += container.getScrollX() - view.getLeft();
    localXY[1] += container.getScrollY() - view.getTop();
    //判断父视图的该点是否在子视图的范围内
    boolean ret = (localXY[0] >= 0) && (localXY[1] >= 0) && (localXY[0] < view.getWidth())
        && (localXY[1] < view.getHeight());
    if (ret && null != pointView) {
      //返回点坐标在子视图中的坐标
      pointView.set(localXY[0] - x, localXY[1] - y);
    }
    return ret;
  }
}
