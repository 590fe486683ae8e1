/*
 * Maps three tappable entries in the layout to three collection list screens, each reached through
 * launchActivity with the target class; the clicks are wired by the @OnClick annotations, so the
 * view ids here must match the layout.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;

import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.activity.mine.musiclife.CollectCooperActivity;
import com.gallelia.xt.view.activity.mine.musiclife.CollectMvActivity;
import com.gallelia.xt.view.activity.mine.musiclife.CollectWorkActivity;

/**
 * Entry page for the user's collections. It leads to collected works, cooperations and MVs, and
 * loads no data of its own.
 */
public class MyCollectActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_collect);
    }

    @Override
    protected void initData() {

    }

    /**
     * Each handler hands over only a class and no extras, so the list it opens gets no id or
     * filter from this page.
     */
    @OnClick(R.id.my_collect_work)
    void goCollectWork() {
        launchActivity(CollectWorkActivity.class);
    }

    @OnClick(R.id.my_collect_cooper)
    void goCollectCooper() {
        launchActivity(CollectCooperActivity.class);
    }

    @OnClick(R.id.my_collect_mv)
    void goCollectMV() {
        launchActivity(CollectMvActivity.class);
    }


}
