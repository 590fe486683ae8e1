/*
 * Shows an album's name, uploader, remark and cover, all taken from the launching intent. They sit
 * under a custom toolbar that fades from transparent with white text to opaque white with black
 * text over the first dp_300 pixels of scroll. initView reads the data and calls initViews, which
 * sets up the toolbar and the scroll listener.
 */
package com.gallelia.xt.music;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.AlbumInfo;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.widget.ObservableScrollView;

/**
 * Function: 专辑描述
 */

public class SongDescriptionActivity extends BaseActivity {

  @BindView(R.id.base_toolbar_tv_title)
  TextView tvTitle;
  @BindView(R.id.base_toolbar_iv_back)
  ImageView ivBack;
  @BindView(R.id.base_toolbar_ll)
  LinearLayout titleLL;
  @BindView(R.id.song_desc_cover)
  ImageView descCover;
  @BindView(R.id.song_desc_title)
  TextView descTitle;
  @BindView(R.id.song_desc_name)
  TextView descWriter;
  @BindView(R.id.song_desc_content)
  TextView descContent;
  @BindView(R.id.song_desc_osv)
  ObservableScrollView scrollView;

  private int titleBarHeight;

  private AlbumInfo albumInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_song_descrption);
  }

  @Override
  protected void initView() {
    initViews();

    if (getIntent() != null) {
      //设置歌曲信息页面
      albumInfo = (AlbumInfo) getIntent().getParcelableExtra("albumInfo");
    }

    if (albumInfo != null) {
      descTitle.setText(albumInfo.getName());
      descWriter.setText(albumInfo.getUploaderName());
      descContent.setText(albumInfo.getRemark());
      //请求封面
      GlideImgManager.loadHead(this, albumInfo.getPicFilePath(), descCover);
    }
  }

  private void initViews() {
    titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_300);

    hideToolbar();
    tvTitle.setText("描述");
    bindBackButton(ivBack);

    SystemBarHelper.setHeightAndPadding(this,titleLL);
    scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
      @Override
      public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

        //隐藏或显示标题栏
        if (t<0) {
          // Negative offsets are clamped to zero, so alpha and the text shade never go below 0.
          t = 0;
        }

        if (t < titleBarHeight) {
          // Example: with a fade height of 600 px and t = 300, scale is 0.5 and alpha is
          // 300*255/600 = 127. The text shade is (int)(255*0.5) = 127, giving a half-opaque white
          // bar with grey text. At t = 0 the bar is clear and the text white.
          float scale = (float) t / titleBarHeight;
          int alpha = t * 255 / titleBarHeight;
          titleLL.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
          int color = (int) (255 * (1 - scale));
          tvTitle.setTextColor(Color.argb(255, color, color, color));
        } else {
          // Past the fade height the bar stays fully opaque white and the text black, which
          // matches the end of the gradient.
          titleLL.setBackgroundColor(Color.argb(255, 255, 255, 255));
          tvTitle.setTextColor(Color.BLACK);
        }

      }
    });

  }
}
