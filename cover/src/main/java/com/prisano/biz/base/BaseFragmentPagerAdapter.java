package com.prisano.biz.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Pager adapter of the cover app: a changeable list of fragment pages with optional titles.
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** First position changed by the last add, insert or remove; the pages before it keep their place. */
    private int changedFrom = Integer.MAX_VALUE;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, (List<String>) null);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        if (fragments != null) this.fragments.addAll(fragments);
        if (titles != null) this.titles.addAll(titles);
    }

    @NonNull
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
        return position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Only a page no longer in the list is dropped, and one the change moved, as the state is kept
        // by position.
        int index = fragments.indexOf(object);
        return index >= 0 && index < changedFrom ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void addFragment(Fragment fragment) {
        changedFrom = fragments.size();
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void insertFragment(int index, Fragment fragment) {
        changedFrom = index;
        fragments.add(index, fragment);
        notifyDataSetChanged();
    }

    public void removeFragmentAt(int index) {
        if (index < fragments.size()) {
            changedFrom = index;
            fragments.remove(index);
            if (index < titles.size()) titles.remove(index);
            notifyDataSetChanged();
        }
    }

    public void addTitle(int index, String title) {
        titles.add(index, title);
    }
}
