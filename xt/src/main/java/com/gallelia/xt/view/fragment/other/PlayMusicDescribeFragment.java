/*
 * Shows a read-only text description passed in when the fragment is created. newInstance stores
 * the text in the arguments under "describe", onCreate copies it into a field, and initView
 * displays it. An empty string shows the placeholder text "暂无描述" instead. Pull-to-refresh is
 * switched off, so onRefresh has nothing to do.
 */
package com.gallelia.xt.view.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;

public class PlayMusicDescribeFragment extends LazyLoadFragment {

    @BindView(R.id.fm_play_describe_tv_desc)
    TextView tvDesc;
    private String describe;

    public static PlayMusicDescribeFragment newInstance(String describe) {
        PlayMusicDescribeFragment fragment = new PlayMusicDescribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("describe", describe);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // describe must be non-null for initView. A null argument, or no arguments at all, leaves
        // the field null and initView then calls equals on it.
        if (getArguments() != null) {
            describe = getArguments().getString("describe");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fm_play_describe, container, false);
    }

    @Override
    protected void initView() {
        if (!describe.equals("")) {
            tvDesc.setText(describe);
        } else {
            tvDesc.setText("暂无描述");
        }
        // Disabled here because the description is fixed and there is nothing to reload.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {

    }

}
