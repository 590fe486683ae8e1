/*
 * Runs a keyword search screen. Text typed into mEtSearch or taken from a history or hot entry
 * goes through search(), which stores it as keyword, writes it back into the field, hands it to
 * the presenter with the current history list, and shows results. The presenter fills both lists
 * through showSearchHistory and showHotSearches. Results go into the fl_content container: a
 * search puts the MV fragment there, and the two tab labels replace it and rerun the search. Tab
 * styling reuses two lazily loaded drawables, and the editor listener and text watcher are removed
 * in onDestroy.
 */
package com.prisano.biz.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverFilterContract;
import app.cover.CoverSearchPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.ui.fragment.SearchMvFragment;
import com.prisano.biz.ui.fragment.CoverSearchUserFragment;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.FlowLayoutManager;
import com.prisano.biz.widget.SearchTextWatcher;

import java.util.List;

public class CoverSearchActivity extends BaseMvpActivity<CoverSearchPresenter, CoverFilterContract.CoverFilterView>
    implements
    CoverFilterContract.CoverFilterView {

  @BindView(R.id.et_search) ClearEditText mEtSearch;
  @BindView(R.id.tv_cancel_cover_search) TextView mTvCancelCoverSearch;
  @BindView(R.id.rv_record) RecyclerView mRvRecord;
  @BindView(R.id.rv_hot) RecyclerView mRvHot;

  @BindView(R.id.tv_user) TextView mTvUser;
  @BindView(R.id.tv_mv) TextView mTvMv;

  /**
   * mvFragment is set in showSearchResult and initFragments, and userFragment only in
   * showSearchResult, so both are null before the first search.
   */
  private CoverSearchUserFragment userFragment;
  private SearchMvFragment mvFragment;

  /**
   * Created in initView. The presenter callbacks below write into them, so they must exist before
   * either load call delivers data.
   */
  private CoverSearchRecordAdapter recordAdapter;
  private CoverSearchHotAdapter hotAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cover_search;
  }

  @Override
  public void showSearchHistory(List<String> history) {
    // setNewData swaps in the given list as the adapter's backing list, so later getData() calls
    // return this same list.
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
    // getData() is the adapter's own list, so clearing it in place and notifying empties the view
    // without reloading. With no entries, the presenter is not asked to clear anything.
    List<String> items = recordAdapter.getData();
    if (!items.isEmpty()) {
      presenter.clearSearchHistory();

      items.clear();
      recordAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({ R.id.tv_user, R.id.tv_mv }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_user:
        updateTabStyle(0);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_content, mvFragment, SearchMvFragment.class.getName())
            .commit();
        // keyword holds the last searched text, typed or chosen from a list item.
        mvFragment.search(keyword);
        break;

      case R.id.tv_mv:
        updateTabStyle(1);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_content, userFragment, CoverSearchUserFragment.class.getName())
            .commit();
        // getSearchText() overwrites keyword with the field's current trimmed text, so this tab
        // searches what the field holds now, even if it was edited after the last search.
        userFragment.search(getSearchText());
        break;
    }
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
    // Both setup steps below read the adapters, so they run after the adapters are created.
    mRvRecord.addItemDecoration(new CoverSearchItemDecoration(this));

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

    // This only styles the labels. No fragment is placed in fl_content until a search or a tab
    // click.
    updateTabStyle(0);
  }

  private void bindSearchAction() {
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Key presses arrive as down and up. Acting only on ACTION_DOWN runs one search per press;
      // the soft keyboard's search action comes without a key event.
      if (actionId == EditorInfo.IME_ACTION_SEARCH
          || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
        String searchText = getSearchText();
        search(searchText);
      }
      // Returning false leaves the action unconsumed, so the editor's default handling for it
      // still runs.
      return false;
    });
  }

  private void setupItemListeners() {
    hotAdapter.setOnItemClickListener((adapter, view, position) -> {
      // The entry's own text is searched, so keyword takes that text rather than whatever the
      // field held.
      String searchText = hotAdapter.getData().get(position);
      search(searchText);
    });

    hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Deleting a hot entry only removes it from this adapter's list. The presenter is not told.
      hotAdapter.remove(position);
    });

    recordAdapter.setOnItemClickListener((adapter, view, position) -> {
      String searchText = recordAdapter.getData().get(position);
      search(searchText);
    });
  }

  /**
   * Built with the activity when it is constructed. It is added in initView and removed in
   * onDestroy.
   */
  private SearchTextWatcher textWatcher = new CoverSearchTextWatcher(this);

  /**
   * flag 0 marks the user label as selected and any other value marks the MV label. The selected
   * one gets a bold typeface, the indicator drawable and color_333333; the other gets a normal
   * typeface, the transparent drawable and color_999999.
   */
  private void updateTabStyle(int flag) {

    if (flag == 0) {
      // 用户
      mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      mTvMv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

      mTvUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getIndicatorDrawable());
      // The unselected label gets the same drawable resource at alpha 0. It takes the same space
      // below the text but shows nothing, so both labels keep equal height.
      mTvMv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getAlphaDrawable(0));

      mTvUser.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_333333)));
      mTvMv.setTextColor(
          ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_999999)));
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
    }
  }

  /**
   * Cached so that each tab switch reuses the same two drawables instead of loading the resource
   * again.
   */
  Drawable indicatorDrawable, alphaDrawable;

  private Drawable getIndicatorDrawable() {
    if (indicatorDrawable == null) {
      indicatorDrawable = ContextCompat.getDrawable(this, R.drawable.tablayout_item_indicator);
    }
    return indicatorDrawable;
  }

  /**
   * alpha is applied only when the drawable is first loaded. Later calls return the cached
   * instance whatever value they pass. Drawable alpha runs from 0 to 255, so the float is cast,
   * and 0 means fully transparent.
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
    // Empty or null text shows a toast and stops, so keyword, the field and the history are left
    // unchanged.
    if (TextUtils.isEmpty(searchText)) {
      showToast("请输入内容");
      return;
    }
    keyword = searchText;

    // Writing the text back makes a tapped entry show in the field. The selection then puts the
    // cursor after its last character, for example at 5 for a five-letter word.
    mEtSearch.setText(searchText);
    mEtSearch.setSelection(searchText.length());

    // The adapter's current history list is passed along with the new text.
    presenter.saveSearchHistory(searchText, recordAdapter.getData());

    showSearchResult(searchText);
  }

  private void showSearchResult(String searchText) {
    // Fragments are looked up by their class-name tag first, so one the FragmentManager already
    // holds is reused rather than duplicated, and shown again if initFragments() hid it.
    mvFragment = (SearchMvFragment) getSupportFragmentManager().findFragmentByTag(
        SearchMvFragment.class.getName());

    userFragment = (CoverSearchUserFragment) getSupportFragmentManager().findFragmentByTag(
        CoverSearchUserFragment.class.getName());

    if (mvFragment == null) {
      mvFragment = new SearchMvFragment();
    }

    if (userFragment == null) {
      userFragment = new CoverSearchUserFragment();
    }

    // replace removes whatever fl_content holds, such as the user fragment after a tab click, and
    // adds mvFragment under its class-name tag.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fl_content, mvFragment,
            SearchMvFragment.class.getName())
        .show(mvFragment)
        .commit();

    // commit() schedules the transaction rather than running it, so search() is called before the
    // swap has taken effect.
    mvFragment.search(searchText);

    // initFragments() sets both labels to GONE, and they only come back here, once a non-empty
    // search has run.
    mTvMv.setVisibility(View.VISIBLE);
    mTvUser.setVisibility(View.VISIBLE);
  }

  @Override protected void onDestroy() {

    // The null check skips the cleanup when the field was never bound.
    if (mEtSearch != null) {
      mEtSearch.setOnEditorActionListener(null);
      mEtSearch.removeTextChangedListener(textWatcher);
    }
    super.onDestroy();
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

  /**
   * Returns the screen to its pre-search look. It finds the MV fragment by its tag or creates one,
   * hides it, and removes both tab labels from the layout.
   */
  final void initFragments() {
    mvFragment = (SearchMvFragment) getSupportFragmentManager().findFragmentByTag(
        SearchMvFragment.class.getName());
    if (mvFragment == null) {
      mvFragment = new SearchMvFragment();
    }
    getSupportFragmentManager().beginTransaction().hide(mvFragment).commit();
    mTvMv.setVisibility(View.GONE);
    mTvUser.setVisibility(View.GONE);
  }
}
