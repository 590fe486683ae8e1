/*
 * Attaches RewardMusicActivity to its views. The constructor looks up five required views into the
 * activity's fields and wires two click targets to showOtherMoney and payReward, while unbind
 * reverses all of it. The binding keeps the target and both clickable views so that unbind can
 * detach their listeners later. unbind must come after construction and may run only once.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * 音乐打赏
 */

public class RewardMusicActivity_ViewBinding<T extends RewardMusicActivity> implements Unbinder {
  protected T target;

  private View payButtonView;

  private View otherMoneyView;

  @UiThread
  public RewardMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the ID is absent or the
    // view has another type, so a layout mismatch fails at bind time rather than as a later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reward_music_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.reward_music_cover, "field 'ivCover'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'textTitle'", TextView.class);
    target.titleLL=Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'titleLL'", LinearLayout.class);
    target.ivBack=Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivBack'", ImageView.class);

    otherMoneyView = Utils.findRequiredView(source, R.id.reward_music_other_money, "method 'showOtherMoney'");
    otherMoneyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showOtherMoney();
      }
    });
    payButtonView = Utils.findRequiredView(source, R.id.reward_music_pay_btn, "method 'payReward'");
    // Debouncing drops repeat taps until the first one is handled, so a fast double tap starts
    // only one payReward.
    payButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.payReward();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivCover = null;
    target.textTitle = null;
    target.titleLL = null;
    target.ivBack = null;

    otherMoneyView.setOnClickListener(null);
    otherMoneyView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
