package com.gallelia.xt.view.fragment.mine;

import android.support.v4.app.Fragment;

/** Makes the tab page of collected works of one collect code. */
public class CollectFragmentFactory {

    public static Fragment create(int code) {
        return CollectWorksFragment.newInstance(code);
    }
}
