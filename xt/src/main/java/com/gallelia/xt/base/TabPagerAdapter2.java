package com.gallelia.xt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

// Stands in for xt's missing pager adapter TabPagerAdapter2 (titled fragment pages).
public class TabPagerAdapter2 extends TabPagerAdapter {
    public TabPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter2(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
