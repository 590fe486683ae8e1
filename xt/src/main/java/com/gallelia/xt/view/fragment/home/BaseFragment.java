package com.gallelia.xt.view.fragment.home;

import android.support.v4.app.Fragment;

/** Base of the detail tab fragments of this package. */
public class BaseFragment extends Fragment {

    protected void onListScrolled(int scrollX, int scrollY, int dx, int dy) {
    }
}
