package com.gallelia.xt.view.fragment.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallelia.xt.R;

/** A hot-works page of one work type (its list is not in the tree). */
public class MainHomeRecommendFragment extends Fragment {

    public static MainHomeRecommendFragment newInstance(String type, String code, String replyCode) {
        MainHomeRecommendFragment fragment = new MainHomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("code", code);
        bundle.putString("replyCode", replyCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_no_data, container, false);
    }
}
