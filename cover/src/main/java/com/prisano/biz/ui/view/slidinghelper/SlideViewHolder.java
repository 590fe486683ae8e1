/*
 * View holder that implements Slidable. It stores a sliding view, which stays null until
 * setSlidingView is called, and it reports a fixed slide distance of 100 dp converted to pixels by
 * BrowserUtils.dp2px.
 */
package com.prisano.biz.ui.view.slidinghelper;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import com.prisano.biz.util.BrowserUtils;

public class SlideViewHolder extends BaseViewHolder implements Slidable{

    private View slidingView;

    public SlideViewHolder(View view) {
        super(view);
    }

    public View getSlidingView() {
        return slidingView;
    }

    public void setSlidingView(View view) {
        this.slidingView = view;
    }

    @Override
    public float getSlideDistance() {
        return BrowserUtils.dp2px(100);
    }
}
