/*
 * Binds MainMineFragment's layout views to its fields and routes clicks on the music and settings
 * icons to viewClick through debouncing listeners. The constructor needs the fragment's view to
 * exist already. unbind undoes the binding by clearing the fields and listeners, and calling it a
 * second time throws IllegalStateException.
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

public class MainMineFragment_ViewBinding<T extends MainMineFragment> implements Unbinder {

    protected T target;
    /**
     * The two views that carry click listeners are kept so that unbind can detach their listeners.
     */
    private View musicClickView;
    private View settingClickView;

    @UiThread
    public MainMineFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic' and method 'viewClick'");
        target.ivMusic = Utils.castView(view, R.id.fm_main_mine_bar_iv_music, "field 'ivMusic'", ImageView.class);
        musicClickView = view;
        musicClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.mineBg = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_bg, "field 'mineBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting' and method 'viewClick'");
        target.ivSetting = Utils.castView(view, R.id.fm_main_home_mine_iv_setting, "field 'ivSetting'", ImageView.class);
        settingClickView = view;
        settingClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fm_main_mine_bar_tv_title, "field 'tvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fm_main_mime_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_mine_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMusic = null;
        target.mineBg = null;
        target.ivSetting = null;
        target.tvTitle = null;
        target.mToolbar = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        musicClickView.setOnClickListener(null);
        musicClickView = null;
        settingClickView.setOnClickListener(null);
        settingClickView = null;

        this.target = null;
    }

}
