package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

// Stands in for xt's missing video player view: JiaoZi's standard player whose back button is reported to a listener.
public class UIVideoPlayerStandard extends JZVideoPlayerStandard {
    public interface VideoActionListener {
        void onVideoBackRequested();

        void showActionMenu();
    }

    private VideoActionListener listener;

    public UIVideoPlayerStandard(Context context) {
        super(context);
    }

    public UIVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoListener(VideoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton && listener != null) {
            listener.onVideoBackRequested();
            return;
        }
        super.onClick(v);
    }
}
