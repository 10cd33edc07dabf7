/*
 * Supplies a ViewPager2 with two fixed pages, built once in the constructor and held in order:
 * ServiceIntroductionAllFragment at position 0 and ServiceIntroductionMyFragment at position 1.
 * Item ids are the fragments' hash codes, and containsItem checks an id against those same hash
 * codes, so the two methods must stay consistent for FragmentStateAdapter to match ids to
 * fragments.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceIntroductionAllFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceIntroductionMyFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragmentPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ServiceFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments.add(new ServiceIntroductionAllFragment());
        fragments.add(new ServiceIntroductionMyFragment());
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

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Returns the pre-built instance rather than a new one. Position must be 0 or 1, or the
        // list lookup throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {

        return fragments.get(position).hashCode();
    }
}
