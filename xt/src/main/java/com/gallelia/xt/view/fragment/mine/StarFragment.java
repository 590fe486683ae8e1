package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;

import com.gallelia.xt.view.fragment.msg.MsgFragment;

/** The notes tab of a user home page: the find tab's notes list, narrowed to the user's notes. */
public class StarFragment extends MsgFragment {

    public static StarFragment newInstance(String homeId) {
        StarFragment fragment = new StarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
