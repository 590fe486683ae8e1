/*
 * Lists the cover musics of one special, which arrives as a parcelable bean, below a styled header
 * showing the special's name and description. initData sets the background and padding, builds the
 * header and adapter, and loads page 1. The presenter then calls showMusics for the first page,
 * appendMusics for later pages, showNoMore at the end, and onLoadMoreFailed to reset the page
 * counter. Tapping an item opens CoverGamePkActivity with that music's bean. If the arguments or
 * the bean are missing, initData returns before any adapter is created or any request is made.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMusicContract;
import app.cover.CoverMusicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverSpecialBean;
import com.prisano.biz.ui.activity.CoverGamePkActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.StarBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverGameAreaFragment extends BaseMvpFragment<CoverMusicPresenter, CoverMusicContract.CoverMusicView>
    implements CoverMusicContract.CoverMusicView, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.layout_list_view_rv)
  RecyclerView mRecyclerView;
  private CoverGameAdapter adapter;
  /**
   * Number of musics requested per page.
   */
  private int pageSize = 20;
  /**
   * 1-based number of the page last requested.
   */
  private int page = 1;
  /**
   * Taken from the bean in initData and sent with every page request.
   */
  private String specialId;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_list_view;
  }

  @Override
  protected void initData() {
    mRecyclerView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_cover_game_area));
    int dp10 = getResources().getDimensionPixelSize(R.dimen.dp_10);
    // Left and right padding of dp_10 on refreshLayout; top and bottom are zero.
    refreshLayout.setPadding(dp10, 0, dp10, 0);

    Bundle arguments = getArguments();
    // Without arguments, or without a bean, there is no special id, so nothing is set up or
    // loaded.
    if (arguments == null) {
      return;
    }

    CoverSpecialBean.SpecialDataBean specialDataBean = arguments.getParcelable("key_parcelable_bean");
    if (specialDataBean == null) {
      return;
    }
    specialId = specialDataBean.getSpecialId();

    // Header: special name on the first line, description below it
    TextView textView = new TextView(getContext());
    SpanUtils spanUtils = new SpanUtils();
    // The name is bold white at the sp_18 size; the description is bold at the sp_12 size, in the
    // 70% alpha white color.
    spanUtils
        .append(specialDataBean.getSpecialName() + "\n")
        .setBold()
        .setForegroundColor(ContextCompat.getColor(getContext(), android.R.color.white))
        .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_18))
        .appendLine()
        .append(specialDataBean.getSpecialDesc())
        .setBold()
        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_alpha_70))
        .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_12))
        .setBold();
    textView.setText(spanUtils.create());
    // Padding of dp_10 on the left and bottom and twice that on the top; the right side is zero.
    textView.setPadding(dp10, dp10 * 2, 0, dp10);
    // The adapter starts with no data. The header and the load-more listener are attached before
    // the list is shown.
    adapter = new CoverGameAdapter(null);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    adapter.addHeaderView(textView);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    loadFirstPage();

    adapter.setOnItemClickListener(
        (adapter, view, position) -> {
          // this.adapter is used because the lambda parameter named adapter shadows the field.
          CoverMusicBean coverMusicBean = this.adapter.getData().get(position);
          Bundle bundle = new Bundle();
          bundle.putParcelable("key_parcelable_bean", coverMusicBean);
          ActivityNavigator.startActivity(this, bundle, CoverGamePkActivity.class);
        });
  }

  private void loadFirstPage() {
    // Resetting the counter here means the next load-more request asks for page 2.
    page = 1;
    presenter.loadSpecialMusics(specialId, pageSize, page);
  }

  @Override
  protected CoverMusicPresenter createPresenter() {
    return new CoverMusicPresenter();
  }

  @Override
  public void appendMusics(List<CoverMusicBean> coverMusicBeans) {
    adapter.addData(coverMusicBeans);
    adapter.loadMoreComplete();
  }

  @Override
  public void onLoadMoreFailed(int pageIndex) {
    // The next onLoadMoreRequested increments from the reported index. Example: if the request for
    // page 3 fails and 2 is reported, the retry asks for page 3 again.
    page = pageIndex;
    // Puts the load-more footer into its failed state.
    adapter.loadMoreFail();
  }

  @Override
  public void showMusicEmpty() {

  }

  @Override
  public void showMusics(List<CoverMusicBean> coverMusicBeans) {
    adapter.setNewData(coverMusicBeans);
    // Turns load-more off when the first page does not fill the RecyclerView.
    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
  }

  @Override
  public void showNoMore() {
    // With no argument, the end-of-list footer stays visible, unlike loadMoreEnd(true).
    adapter.loadMoreEnd();
  }

  /**
   * Stores the bean under the same key that initData reads back.
   */
  public static CoverGameAreaFragment newInstance(CoverSpecialBean.SpecialDataBean specialDataBean) {
    CoverGameAreaFragment fragment = new CoverGameAreaFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("key_parcelable_bean", specialDataBean);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onLoadMoreRequested() {
    // Example: after page 1, this asks for page 2 with 20 items.
    page++;
    presenter.loadSpecialMusics(specialId, pageSize, page);
  }

  /**
   * Binds each CoverMusicBean to an item_cover_game_area row.
   */
  private class CoverGameAdapter extends BaseQuickAdapter<CoverMusicBean, BaseViewHolder> {

    CoverGameAdapter(@Nullable List<CoverMusicBean> data) {
      super(R.layout.item_cover_game_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMusicBean item) {
      ImageView ivCoverPk = helper.getView(R.id.iv_pic_cover_pk);
      ImageLoader.loadImage(item.getImageUrl(), ivCoverPk);
      PersonalBean userInfo = item.getUserInfo();
      // The nickname is set only when the music carries user info.
      if (userInfo != null) {
        helper.setText(R.id.tv_name_cover_pk, userInfo.getNickname());
      }
      StarBar starBar = helper.getView(R.id.sb_cover_pk);
      // The star bar shows the music's difficulty star value.
      starBar.setStarMark(item.getDifficultStar());
      helper.setText(R.id.tv_title_cover_pk, item.getCoverMusicName());
    }
  }
}
