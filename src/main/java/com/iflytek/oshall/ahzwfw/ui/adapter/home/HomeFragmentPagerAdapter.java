/*
 * Backs a ViewPager2 with a caller-supplied list of ready Fragment instances. Each fragment's
 * hashCode serves as its item id, so refresh can swap in a new list and the pager can match pages
 * by identity.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentStateAdapter {

    /**
     * Replaced as a whole by refresh; createFragment hands out these same instances rather than
     * creating new ones.
     */
    private List<Fragment> fragments;

    public HomeFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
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
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {

        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long to serve as the page's id.
        return fragments.get(position).hashCode();
    }

    public void refresh(List<Fragment> fragments) {
        this.fragments = fragments;
        // Rebinds all pages; because ids are hash based, a fragment that stays in the new list
        // keeps its id.
        notifyDataSetChanged();
    }
}
