/*
 * Connects MainNewMineFragment to its inflated layout. Each bound field is looked up by id in the
 * source view and cast to its type. The music and setting icons get debounced click listeners that
 * call viewClick. unbind clears those fields and detaches the listeners.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainNewMineFragment_ViewBinding<T extends MainNewMineFragment> implements Unbinder {
    protected T target;
    private View musicView;
    private View settingView;

    @UiThread
    public MainNewMineFragment_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic' and method 'viewClick'");
        target.ivMusic = Utils.castView(view, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic'", ImageView.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.mineBg = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_bg, "field 'mineBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting' and method 'viewClick'");
        target.ivSetting = Utils.castView(view, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fm_main_mine_bar_tv_title, "field 'tvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_mine_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
        // Nulls the six view fields and detaches both click listeners, dropping references to the
        // old view hierarchy.
        T target = this.target;
        target.ivMusic = null;
        target.mineBg = null;
        target.ivSetting = null;
        target.tvTitle = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
