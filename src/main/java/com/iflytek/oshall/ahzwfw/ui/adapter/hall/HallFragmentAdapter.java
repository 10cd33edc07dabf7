package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.iflytek.oshall.ahzwfw.ui.fragment.hall.TransactionAllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的办件 pages, in the order of the tabs 全部 / 待处理 / 已完成. Each page is a
 * TransactionAllFragment whose type is the handleStateCode filter it asks the server for: "" for
 * every case, "1" for cases still being handled, "2" for finished ones. The fragments are built
 * once in the constructor.
 */
public class HallFragmentAdapter extends FragmentStateAdapter {
    private static final String[] STATE_CODES = {"", "1", "2"};

    private final List<Fragment> fragments = new ArrayList<>();

    public HallFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        for (String stateCode : STATE_CODES) {
            fragments.add(TransactionAllFragment.newInstance(stateCode));
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each fragment instance, so they stay fixed for the life of this adapter.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
