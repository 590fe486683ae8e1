/*
 * Adds no behaviour to TabPagerAdapter; both constructors forward their arguments unchanged, so
 * pages and titles behave exactly as in the parent.
 */
package com.gallelia.xt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

// Pager adapter of titled fragment pages.
public class FilePagerAdapter extends TabPagerAdapter {
    public FilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FilePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
