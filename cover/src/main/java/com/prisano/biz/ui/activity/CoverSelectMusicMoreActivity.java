/*
 * Shows one channel's music list under a title bar, with the title and the channel both taken from
 * the launching intent's extras.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.ui.fragment.CoverMvSelectListFragment;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverSelectMusicMoreActivity extends BaseRefreshActivity {
  @BindView(R.id.title_bar)
  TitleBar mTitleBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cover_select_music_more;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mTitleBar.adjustHeight();
    mTitleBar.setLineVisible(true);
    Bundle bundle = getIntent().getExtras();
    // Without extras, neither the title nor the list fragment is set and the content area stays
    // empty. A missing key yields a null channelName or channelId.
    if (bundle != null) {
      String channelName = bundle.getString("channelName");
      mTitleBar.setTitle(channelName);
      String channelId = bundle.getString("channelId");
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_content, CoverMvSelectListFragment.newInstance(1, channelId))
          .commit();
    }
  }
}
