/*
 * The two-argument constructor passes null titles, so getPageTitle returns null for every page;
 * the three-argument form forwards the titles as given.
 */
package com.gallelia.xt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

// Pager adapter of the player's pages (cover, lyrics).
public class PlayerPagerAdapter extends TabPagerAdapter {
    public PlayerPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments, null);
    }

    public PlayerPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
