package com.gallelia.xt.view.fragment.mine;

import android.support.v4.app.Fragment;

/** Makes the tab page of collected song lists of one collect code. */
public class MusicListFragmentFactory {

    public static Fragment create(int code) {
        return CollectWorksFragment.newInstance(code);
    }
}
