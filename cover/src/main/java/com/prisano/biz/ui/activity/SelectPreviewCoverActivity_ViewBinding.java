/*
 * Connects SelectPreviewCoverActivity's recycler view and title bar fields to views looked up by
 * id, and attaches click listeners to the back and select buttons that call onBackClick and
 * onSelectClick. unbind reverses each step, nulling the fields and detaching the listeners so the
 * activity is no longer referenced. It can run only once.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SelectPreviewCoverActivity_ViewBinding implements Unbinder {
    private SelectPreviewCoverActivity target;

    private View viewTvBack;
    private View viewBtnSelectMusic;

    @UiThread
    public SelectPreviewCoverActivity_ViewBinding(SelectPreviewCoverActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPreviewCoverActivity_ViewBinding(final SelectPreviewCoverActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        // Kept so that unbind can detach this listener later.
        viewTvBack = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_music, "method 'onSelectClick'");
        viewBtnSelectMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPreviewCoverActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleBar = null;

        // Detaching the listeners drops the anonymous classes, which hold the activity.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewBtnSelectMusic.setOnClickListener(null);
        viewBtnSelectMusic = null;
    }
}
