/*
 * Runs a keyword search screen whose results sit in a NoScrollViewPager, with the user fragment at
 * page 0 and the MV fragment at page 1, both created in initView. currentTab records the chosen
 * label. search() stores keyword, hands the text and the history list to the presenter, and calls
 * showSearchResult. That reruns updateTabStyle(currentTab), so the chosen page's fragment searches
 * keyword, and then shows the pager and labels; hideTabs() hides them again. The presenter fills
 * the history and hot lists through the two show callbacks.
 */
package com.prisano.biz.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverFilterContract;
import app.cover.CoverSearchPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.ui.fragment.SearchMvFragment;
import com.prisano.biz.ui.fragment.CoverSearchUserFragment;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.FlowLayoutManager;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.biz.widget.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class CoverSearchActivity1 extends BaseMvpActivity<CoverSearchPresenter, CoverFilterContract.CoverFilterView>
    implements
    CoverFilterContract.CoverFilterView {

  @BindView(R.id.et_search) ClearEditText mEtSearch;
  @BindView(R.id.tv_cancel_cover_search) TextView mTvCancelCoverSearch;
  @BindView(R.id.rv_record) RecyclerView mRvRecord;
  @BindView(R.id.rv_hot) RecyclerView mRvHot;

  @BindView(R.id.tv_user) TextView mTvUser;
  @BindView(R.id.tv_mv) TextView mTvMv;
  @BindView(R.id.vp_search) NoScrollViewPager mVpSearch;

  /**
   * Created once in initView and never replaced, so after initView the tab and item handlers can
   * call them without null checks.
   */
  private CoverSearchUserFragment userFragment;
  private SearchMvFragment mvFragment;

  private CoverSearchRecordAdapter recordAdapter;
  private CoverSearchHotAdapter hotAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cover_search;
  }

  @Override
  public void showSearchHistory(List<String> history) {
    // setNewData makes the given list the adapter's backing list, which onClearRecord later clears
    // in place.
    recordAdapter.setNewData(history);
  }

  @Override
  public void showHotSearches(List<String> hotSearches) {
    hotAdapter.setNewData(hotSearches);
  }

  @OnClick(R.id.tv_cancel_cover_search) void onCancel() {
    onBackPressed();
  }

  @OnClick(R.id.iv_clear_cover_search) void onClearRecord() {
    // Clearing the adapter's own list and notifying updates the view directly. An empty list skips
    // the presenter call.
    List<String> items = recordAdapter.getData();
    if (!items.isEmpty()) {
      presenter.clearSearchHistory();

      items.clear();
      recordAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 0 selects the user page and 1 the MV page. showSearchResult and the item listeners read it to
   * pick which fragment receives a search.
   */
  int currentTab = 0;

  @OnClick({ R.id.tv_user, R.id.tv_mv }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_user:
        updateTabStyle(0);
        // updateTabStyle does not read currentTab, so assigning it after the call does not change
        // which page is shown.
        currentTab = 0;
        break;

      case R.id.tv_mv:
        updateTabStyle(1);
        currentTab = 1;
        break;
    }
  }

  @Override protected void onDestroy() {

    if (mEtSearch != null) {
      mEtSearch.setOnEditorActionListener(null);
      mEtSearch.removeTextChangedListener(textWatcher);
    }
    super.onDestroy();
  }

  @Override protected CoverSearchPresenter createPresenter() {
    return new CoverSearchPresenter();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    // 历史搜索
    recordAdapter = new CoverSearchRecordAdapter(null);
    mRvRecord.setAdapter(recordAdapter);
    mRvRecord.setLayoutManager(new FlowLayoutManager());
    mRvRecord.addItemDecoration(new CoverSearchPagerItemDecoration(this));

    // 热门搜索
    hotAdapter = new CoverSearchHotAdapter(null);
    mRvHot.setAdapter(hotAdapter);
    LinearLayoutManager stagedLayout = new LinearLayoutManager(this);
    mRvHot.setLayoutManager(stagedLayout);

    // Presenter results arrive through showSearchHistory/showHotSearches, which use both
    // adapters, so the adapters are created first.
    presenter.loadSearchHistory();
    presenter.loadHotSearches();

    bindSearchAction();

    mEtSearch.addTextChangedListener(textWatcher);

    setupItemListeners();

    // The list order fixes the pages: the user fragment at index 0 and the MV fragment at index 1,
    // matching the indexes updateTabStyle passes to setCurrentItem.
    List<Fragment> fragments = new ArrayList<>();
    userFragment = new CoverSearchUserFragment();
    fragments.add(userFragment);
    mvFragment = new SearchMvFragment();
    fragments.add(mvFragment);

    BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(
        getSupportFragmentManager(), fragments);
    mVpSearch.setAdapter(fragmentPagerAdapter);
    // With a limit of 2 and only two pages, the page that is off screen is kept rather than
    // destroyed when the other is shown.
    mVpSearch.setOffscreenPageLimit(2);

    // Must run after the fragments exist, since it calls search on one of them.
    // keyword is still null at this point.
    updateTabStyle(0);
  }

  private void bindSearchAction() {
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Key presses arrive as down and up. Acting only on ACTION_DOWN runs one search per press,
      // and editor actions without a key event run the search directly.
      if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
        String searchText = getSearchText();
        search(searchText);
      }
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
    });
  }

  private void setupItemListeners() {
    hotAdapter.setOnItemClickListener((adapter, view, position) -> {
      String searchText = hotAdapter.getData().get(position);
      search(searchText);

      // search() refreshed the current tab with keyword, and the clicked text is also passed to
      // the visible fragment here.
      if (currentTab == 0) {
        userFragment.search(searchText);
      } else {
        mvFragment.search(searchText);
      }
    });

    hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Deleting a hot entry only changes this adapter's list. The presenter is not told.
      hotAdapter.remove(position);
    });

    recordAdapter.setOnItemClickListener((adapter, view, position) -> {
      String searchText = recordAdapter.getData().get(position);
      // search() already made the currentTab fragment search keyword, which now equals this text,
      // so that fragment gets the same text a second time below.
      search(searchText);

      if (currentTab == 0) {
        userFragment.search(searchText);
      } else {
        mvFragment.search(searchText);
      }
    });
  }

  /**
   * flag 0 selects page 0 (users) and any other value selects page 1 (MV). That page's fragment
   * gets the last searched keyword.
   */
  private void updateTabStyle(int flag) {

    if (flag == 0) {
      // 用户
      mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      mTvMv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

      mTvUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getIndicatorDrawable());
      mTvMv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getAlphaDrawable(0));

      mTvUser.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_333333)));
      mTvMv.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_999999)));

      // The page switches before the search, so the fragment searched is the one now on screen.
      // keyword is the last searched text and is null before any search.
      mVpSearch.setCurrentItem(0);
      userFragment.search(keyword);
    } else {
      // 视频
      mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      mTvMv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

      mTvMv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getIndicatorDrawable());
      mTvUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getAlphaDrawable(0));

      mTvMv.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_333333)));
      mTvUser.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_999999)));

      // Same order for the MV page: show page 1, then hand it keyword.
      mVpSearch.setCurrentItem(1);
      mvFragment.search(keyword);
    }
  }

  /**
   * Built with the activity when it is constructed. It is added in initView and removed in
   * onDestroy.
   */
  private SearchTextWatcher textWatcher = new CoverSearchPagerTextWatcher(this);

  /**
   * Cached so that tab switches reuse the same two drawables instead of reloading the resource.
   */
  Drawable indicatorDrawable, alphaDrawable;

  private Drawable getIndicatorDrawable() {
    if (indicatorDrawable == null) {
      indicatorDrawable = ContextCompat.getDrawable(this, R.drawable.tablayout_item_indicator);
    }
    return indicatorDrawable;
  }

  /**
   * The alpha argument only takes effect on the first load, and Drawable alpha runs from 0 to 255,
   * so 0 makes the indicator fully transparent while it still takes up its space.
   */
  private Drawable getAlphaDrawable(float alpha) {
    if (alphaDrawable == null) {
      alphaDrawable = ContextCompat.getDrawable(this, R.drawable.tablayout_item_indicator);
      alphaDrawable.setAlpha((int) alpha);
    }
    return alphaDrawable;
  }

  /**
   * Also stores the trimmed text in keyword. Item clicks go straight to search(), which stores
   * their text in keyword.
   */
  private String getSearchText() {
    String searchText = mEtSearch.getText().toString().trim();
    keyword = searchText;
    return searchText;
  }

  private String keyword;

  private void search(String searchText) {
    // Empty or null text shows a toast and returns before keyword, the field or the history
    // change.
    if (TextUtils.isEmpty(searchText)) {
      showToast("请输入内容");
      return;
    }
    keyword = searchText;

    // Writing the text back shows a tapped entry in the field, and the cursor is placed after its
    // last character.
    mEtSearch.setText(searchText);
    mEtSearch.setSelection(searchText.length());

    // The adapter's current history list is handed over with the new text.
    presenter.saveSearchHistory(searchText, recordAdapter.getData());

    showSearchResult(searchText);
  }

  private void showSearchResult(String searchText) {
    // Reapplying the current tab's style also runs that page's fragment search with keyword, which
    // search() set just before this call.
    updateTabStyle(currentTab);
    mVpSearch.setVisibility(View.VISIBLE);
    mTvMv.setVisibility(View.VISIBLE);
    mTvUser.setVisibility(View.VISIBLE);
  }

  /**
   * Package-private counterpart to showSearchResult. It hides the pager and both labels but leaves
   * the fragments, keyword and currentTab as they are.
   */
  final void hideTabs() {
    mVpSearch.setVisibility(View.GONE);
    mTvMv.setVisibility(View.GONE);
    mTvUser.setVisibility(View.GONE);
  }

  /**
   * Each history string is shown in btn_name_cover_search of its item view.
   */
  public static class CoverSearchRecordAdapter
      extends BaseQuickAdapter<String, BaseViewHolder> {

    CoverSearchRecordAdapter(@Nullable List<String> data) {
      // item_cover_search_hot
      super(R.layout.item_cover_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.btn_name_cover_search, item);
    }
  }

  /**
   * Each hot row shows its text and registers its delete icon for child clicks, which
   * setupItemListeners turns into a removal.
   */
  public static class CoverSearchHotAdapter
      extends BaseQuickAdapter<String, BaseViewHolder> {

    CoverSearchHotAdapter(@Nullable List<String> data) {
      // item_cover_search_record
      super(R.layout.item_cover_search_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.tv_name_cover_search, item)
          .addOnClickListener(R.id.iv_delete_cover_search);
    }
  }
}
