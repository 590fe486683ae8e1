package com.gallelia.xt.view.fragment.find;

import android.os.Bundle;

import com.gallelia.xt.view.fragment.other.SearchMusicianAllFragment;

/**
 * A musician list page of one ranking code: the hot musician list of SearchMusicianAllFragment,
 * asked for that code (load more, a row opens the musician's home page).
 */
public class MusicianListFragment extends SearchMusicianAllFragment {

    public static MusicianListFragment newInstance(String code) {
        MusicianListFragment fragment = new MusicianListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enumCode", code);
        fragment.setArguments(bundle);
        return fragment;
    }
}
