/*
 * Supplies five search result pages to a ViewPager2, one for each fragment class listed in the
 * constructor. The page count comes from the size of the fragments list, while createFragment
 * builds the fragment each page displays. The two must keep the same length and order. Item ids
 * are the page positions.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchAddressFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchAllFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchHallFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchInformationFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.search.SearchServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:【搜索结果分类展示的ViewPager的适配器】
 */
public class SearchFragmentPagerAdapter extends FragmentStateAdapter {

    /**
     * getItemCount reads this list's size, which is five; the fragments actually displayed come
     * from createFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public SearchFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        fragments.add(new SearchServiceFragment());
        fragments.add(new SearchHallFragment());
        fragments.add(new SearchAddressFragment());
        fragments.add(new SearchInformationFragment());
        fragments.add(new SearchAllFragment());
    }

    @Override
    public boolean containsItem(long itemId) {
        // Delegating keeps FragmentStateAdapter's default id check, which matches getItemId
        // returning the position.
        return super.containsItem(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance per call, following the tab order set in the constructor.
        switch (position) {
            case 0:
                return new SearchServiceFragment();
            case 1:
                return new SearchHallFragment();
            case 2:
                return new SearchAddressFragment();
            case 3:
                return new SearchInformationFragment();
            // Position 4, and any position not matched above, yields SearchAllFragment.
            default:
                return new SearchAllFragment();
        }
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the fixed page positions.
        return position;
    }
}
