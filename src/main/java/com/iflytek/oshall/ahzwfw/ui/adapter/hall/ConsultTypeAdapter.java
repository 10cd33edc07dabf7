/*
 * Backs a multi-choice list of consult types through Android's BaseAdapter. getView inflates one
 * view binding per new cell, keeps it as the cell's tag, and fills it with the item's name and a
 * mark taken from the item's own click flag. changeImage uses that tag to redraw one cell's mark
 * without touching the data, so the item's flag must be changed too or the next rebind brings the
 * old mark back. setData swaps the list and asks the view to redraw.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.oshall.ahzwfw.data.model.ConsultTypeInfo;
import com.iflytek.oshall.ahzwfw.databinding.ItemComplaintsTypeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 信访类型多选: one cell per type with its name and a checked or unchecked mark. The selection is
 * kept on the items themselves (getClick); changeImage only redraws a tapped cell's mark.
 */
public class ConsultTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<ConsultTypeInfo> list;

    public ConsultTypeAdapter(Context context, List<ConsultTypeInfo> list) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never see null.
        this.list = list == null ? new ArrayList<ConsultTypeInfo>() : list;
    }

    /** Shows this list. */
    public void setData(List<ConsultTypeInfo> list) {
        this.list = list == null ? new ArrayList<ConsultTypeInfo>() : list;
        notifyDataSetChanged();
    }

    /** Shows the cell's mark as checked or unchecked. */
    public void changeImage(View view, boolean checked) {
        // Views without a binding tag, and a null view, are left alone.
        Object tag = view == null ? null : view.getTag();
        if (tag instanceof ItemComplaintsTypeBinding) {
            showChecked((ItemComplaintsTypeBinding) tag, checked);
        }
    }

    private static void showChecked(ItemComplaintsTypeBinding binding, boolean checked) {
        binding.checkImage.setVisibility(checked ? View.VISIBLE : View.GONE);
        binding.uncheckImage.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemComplaintsTypeBinding binding;
        // Only a new cell is inflated; a recycled cell reuses the binding stored in its tag.
        if (convertView == null) {
            binding = ItemComplaintsTypeBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemComplaintsTypeBinding) convertView.getTag();
        }
        ConsultTypeInfo info = list.get(position);
        binding.typeContent.setText(info.getName() == null ? "" : info.getName());
        // A null click flag shows as unchecked, because only TRUE counts as checked.
        showChecked(binding, Boolean.TRUE.equals(info.getClick()));
        return convertView;
    }
}
