/*
 * Extends the JiaoZi standard video player with an extra button inflated into its top bar. Back
 * and extra-button taps go to a VideoActionListener when one is set. Every other click, and those
 * two when no listener is set, take the superclass path.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.gallelia.xt.R;

import cn.jzvd.JZVideoPlayerStandard;

// Video player view: JiaoZi's standard player whose back button and top-bar more control are reported to a listener.
public class UIVideoPlayerStandard extends JZVideoPlayerStandard {
    public interface VideoActionListener {
        void onVideoBackRequested();

        void showActionMenu();
    }

    private VideoActionListener listener;
    private View moreButton;

    public UIVideoPlayerStandard(Context context) {
        super(context);
    }

    public UIVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The button is inflated with attachToRoot false and then added explicitly, and this view
        // becomes its click listener so its taps reach onClick below.
        moreButton = LayoutInflater.from(context).inflate(R.layout.layout_video_player_more, topContainer, false);
        topContainer.addView(moreButton);
        moreButton.setOnClickListener(this);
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
        if (v == moreButton && listener != null) {
            listener.showActionMenu();
            return;
        }
        super.onClick(v);
    }
}
