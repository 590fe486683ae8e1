package com.gallelia.xt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

// Pager adapter of titled fragment pages under a sliding tab strip, added one by one.
public class SlidingTabPagerAdapter extends TabPagerAdapter {
    public SlidingTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SlidingTabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
