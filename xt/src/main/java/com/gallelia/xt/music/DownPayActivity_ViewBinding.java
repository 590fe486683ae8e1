/*
 * Connects a DownPayActivity to its layout. The constructor looks up the three text views and the
 * cover image by id and stores them in the activity's fields. It also wires the pay button to
 * downBuyMusic. unbind reverses all of this.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gallelia.xt.R;

public class DownPayActivity_ViewBinding<T extends DownPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set below.
   */
  private View viewDownPayBtn;

  @UiThread
  public DownPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.musicName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.down_pay_tv_musicName, "field 'musicName'", TextView.class);
    target.artist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.down_pay_tv_artist, "field 'artist'", TextView.class);
    target.tvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.down_pay_tv_price, "field 'tvPrice'", TextView.class);
    target.ivCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.down_pay_iv_cover, "field 'ivCover'", ImageView.class);
    // Throws at bind time if the layout has no pay button, naming the method that needed it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.down_pay_btn, "method 'downBuyMusic'");
    viewDownPayBtn = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls downBuyMusic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downBuyMusic();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.musicName = null;
    target.artist = null;
    target.tvPrice = null;
    target.ivCover = null;

    viewDownPayBtn.setOnClickListener(null);
    viewDownPayBtn = null;

    this.target = null;
  }
}
