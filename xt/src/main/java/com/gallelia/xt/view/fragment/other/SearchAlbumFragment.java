package com.gallelia.xt.view.fragment.other;

import android.os.Bundle;

import com.gallelia.xt.view.fragment.find.MainFindAlbumFragment;

/** Album and song list search result page of a keyword: the find tab's album list, narrowed to the keyword. */
public class SearchAlbumFragment extends MainFindAlbumFragment {

    public static SearchAlbumFragment newInstance(String keyword) {
        SearchAlbumFragment fragment = new SearchAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }
}
