/*
 * Binds the reward-setting screen's views from a root view into fields of the target activity and
 * clears them again on unbind. The constructor looks up each view by id and fails if it is missing
 * or of the wrong type. It also routes clicks on the confirm button to onBtnClick. unbind nulls
 * every bound field, detaches the click listener and marks the binding as used up.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineUploadRewardSetActivity_ViewBinding<T extends MineUploadRewardSetActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Separate reference to the clickable view, because unbind nulls target.mButton before it
     * detaches the listener.
     */
    private View buttonView;

    @UiThread
    public MineUploadRewardSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_tv_download, "field 'tvDownload'", TextView.class);
        target.mSwitchCompatDownload = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_switch_download, "field 'mSwitchCompatDownload'", SwitchCompat.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_tv_reward, "field 'tvReward'", TextView.class);
        target.mSwitchCompatReward = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_switch_reward, "field 'mSwitchCompatReward'", SwitchCompat.class);
        View view;
        view = Utils.findRequiredView(source, R.id.at_mine_upload_reward_btn, "field 'mButton' and method 'onBtnClick'");
        target.mButton = Utils.castView(view, R.id.at_mine_upload_reward_btn, "field 'mButton'", TextView.class);
        buttonView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so onBtnClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick();
            }
        });
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_et_price, "field 'etPrice'", ClearEditText.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_reward_ll_price, "field 'llPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDownload = null;
        target.mSwitchCompatDownload = null;
        target.tvReward = null;
        target.mSwitchCompatReward = null;
        target.mButton = null;
        target.etPrice = null;
        target.llPrice = null;

        // Removing the listener stops the anonymous class from keeping a reference to the activity
        // after unbind.
        buttonView.setOnClickListener(null);
        buttonView = null;

        this.target = null;
    }
}
