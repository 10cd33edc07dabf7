/*
 * Position data for one list item within its group, answering whether the item opens or closes
 * that group.
 */
package com.iflytek.oshall.ahzwfw.customview.recycleview;

public class GroupInfo {
    //分组的id
    public int groupId;
    //显示的名字
    public String title;
    //在该分组中的位置
    public int position;
    //该分组的总元素数
    public int groupSize;
    //判断是否是该分组的第一个元素
    public boolean isFirstItem() {
        return position == 0;
    }
    //判断是否是组内的最后一个item
    public boolean isLastItem() {
        return position == groupSize - 1;
    }
}
