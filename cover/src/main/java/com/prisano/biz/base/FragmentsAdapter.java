/*
 * Keeps its own list of fragments and hands them to the pager by index. Because getItemPosition
 * always returns POSITION_NONE, each notifyDataSetChanged from clearFragments or addFragments
 * makes the pager drop and re-create every page instead of keeping existing ones.
 */
package com.prisano.biz.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

// Pager adapter of the cover app: fragment pages that can be replaced as a whole.
public class FragmentsAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentsAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // A null list leaves the adapter empty, and the elements are copied into the adapter's own
        // list, so later changes to the caller's list do not reach the pager.
        if (fragments != null) this.fragments.addAll(fragments);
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
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    public void addFragments(List<? extends Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }
}
