/*
 * Shows the current track's cover as a rounded image inside a lazy-loading fragment with
 * pull-to-refresh turned off. The cover loads once the view exists and loads again whenever a file
 * event of the matching type arrives.
 */
package com.gallelia.xt.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.GlideImgManager;

public class RoundFragment extends LazyLoadFragment {
  @BindView(R.id.album_cover)
  ImageView ivCover;

  @Override
  protected boolean isRoundEnabled() {
    return true;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_roundimage, container, false);
  }

  @Override
  protected void onLazyLoad() {

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pull-to-refresh is switched off, and onRefresh is empty, so a pull would have nothing to do.
    pullRefreshLayout.setEnabled(false);
    loadCover();
  }

  @Override
  public void onRefresh() {

  }

  private void loadCover() {
    // The guard skips loading while no view is bound, because the binding sets ivCover to null on
    // unbind.
    if (ivCover != null)
      GlideImgManager.loadRoundCornerHead(MyApplication.getInstance(), R.mipmap.icon_default_disk,MusicPlayer.getCoverPath(), ivCover);
  }

  @Override
  protected void onFileEvent(EventMessage event) {
    // 809: reload the cover
    if (event.getType() == 809) {
      loadCover();
    }
  }

}
