package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;

import com.gallelia.xt.view.fragment.find.MainFindAlbumFragment;

/** The albums tab of a user home page: the find tab's album list, narrowed to the albums the user uploaded. */
public class AlbumFragment extends MainFindAlbumFragment {

    public static AlbumFragment newInstance(String homeId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
