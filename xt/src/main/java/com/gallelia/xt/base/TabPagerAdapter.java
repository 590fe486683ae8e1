/*
 * Keeps its own copies of the fragment and title lists and serves pages and titles by the same
 * index through FragmentPagerAdapter. addFragment appends to both lists and calls
 * notifyDataSetChanged so the pager picks up the new count.
 */
package com.gallelia.xt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// ViewPager adapter of titled fragment pages.
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments.addAll(fragments);
        // Null titles leave the title list empty, and getPageTitle then returns null for every
        // position.
        if (titles != null) this.titles.addAll(titles);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with 3 fragments and 2 titles, position 2 yields
        // null instead of an IndexOutOfBoundsException.
        return position < titles.size() ? titles.get(position) : null;
    }
}
