package com.gallelia.xt.view.fragment.other;

import android.os.Bundle;

import com.gallelia.xt.view.fragment.mine.ProjectFragment;

/** Search result page for projects of a keyword: the home page's project list, narrowed to the keyword instead of a user. */
public class SearchProjectFragment extends ProjectFragment {

    public static SearchProjectFragment newInstance(String type, String keyword) {
        SearchProjectFragment fragment = new SearchProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }
}
