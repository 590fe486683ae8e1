/*
 * Shows a wallet screen: a header with the available and pending balance, above a list of wallet
 * detail rows, both loaded by POST requests keyed by userId. initView measures the header, toolbar
 * and status bar, then builds the toolbar, list and loading view and fires both requests. As the
 * list scrolls, onScrollChanged moves the header up until it pins under the toolbar, fades the
 * header details and blends the toolbar from transparent to white. isLoadingMore, lastDataIndex
 * and currentIndex together decide whether a load appends rows or replaces the list.
 */
package com.gallelia.xt.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.PurseDetail;
import com.gallelia.xt.entity.PurseInfo;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.view.activity.mine.assetcenter.DealRecordActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.CashActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyIncomeActivity;
import com.gallelia.xt.view.adapter.mine.PurseDetailAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.gallelia.xt.widget.observableview.ObservableHelper;
import com.gallelia.xt.widget.observableview.ObservableRecyclerView;
import com.gallelia.xt.widget.observableview.ObservableScrollViewCallbacks;
import com.gallelia.xt.widget.observableview.ScrollState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity implements BaseQuickAdapter
		.RequestLoadMoreListener, ObservableScrollViewCallbacks {

	@BindView(R.id.playlist_orv)
	ObservableRecyclerView mRecyclerView;
	@BindView(R.id.base_toolbar_ll)
	LinearLayout titleLl;
	@BindView(R.id.base_toolbar_iv_back)
	ImageView ivBack;
	@BindView(R.id.try_again)
	TextView tryAgain;
	@BindView(R.id.base_toolbar_tv_title)
	TextView tvTitle;
	@BindView(R.id.state_container)
	FrameLayout loadFrameLayout;
	@BindView(R.id.balance_headerview)
	FrameLayout headerViewContent;
	@BindView(R.id.balance_head_detail)
	LinearLayout headerDetail;
	@BindView(R.id.balance_head_tv_total)
	TextView tvBalanceTotal;
	@BindView(R.id.balance_head_tv_nosettle)
	TextView tvNoSettle;

	/**
	 * Index of the last adapter row after each successful load; onLoadMoreRequested loads another
	 * page only while currentIndex is above it.
	 */
	protected int lastDataIndex;
	protected int currentIndex;
	private View loadingView;
	private String tag = "PlaylistActivity";
	private PurseDetailAdapter adapter;
	protected int pageNumber = 1;
	protected boolean isLoadingMore = false;
	private int toolbarHeight;
	private int headerHeight;
	private int scrollRange;
	private int statusBarHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
	}

	@Override
	protected void initView() {

		headerHeight = getResources().getDimensionPixelSize(R.dimen.dp_300);
		toolbarHeight = getResources().getDimensionPixelSize(R.dimen.dp_44);
		statusBarHeight = CommonUtils.getStatusHeight(this);
		// The scroll distance over which the toolbar fades in. For example, a 900 px header, 132
		// px toolbar and 72 px status bar give 900 - 132 - 72 = 696.
		scrollRange = headerHeight - toolbarHeight - statusBarHeight;
		initComponents();
	}


	@Override
	protected void initData() {

	}

	/**
	 * 初始化组件
	 */
	private void initComponents() {

		initToolbar();
		initRecyclerView();
		initLoadingView();
		loadWalletInfo();
		loadSubsidiary();
	}

	private void initToolbar() {

		hideToolbar();
		SystemBarHelper.setHeightAndPadding(this, titleLl);
		tvTitle.setText("余额");
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BalanceActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * 初始化recycler_view
	 */
	private void initRecyclerView() {

		mRecyclerView.setScrollViewCallbacks(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setHasFixedSize(true);
		// Starts with no rows; showDetails fills the list once the detail request answers.
		adapter = new PurseDetailAdapter(null);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
	}

	private void initLoadingView() {

		// Inflated without attaching and then added by hand; a detail response, success or error,
		// clears it with removeAllViews.
		loadingView = LayoutInflater.from(this).inflate(R.layout.loading, loadFrameLayout, false);
		loadFrameLayout.addView(loadingView);
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				loadSubsidiary();
			}
		});

		mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

				switch (view.getId()) {
					case R.id.balance_cash_money:
						launchActivity(CashActivity.class);
						break;
				}
			}
		});

		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

				// 第0项为头部占位条目
				if (position == 0) {
					return;
				}
				// Rows are offset by one because showDetails inserts the placeholder at index 0,
				// so position n holds the server's row n - 1.
				PurseDetail purseDetail = (PurseDetail) adapter.getItem(position);
				Intent i = new Intent(BalanceActivity.this, DealRecordActivity.class);
				i.putExtra("detailBean", purseDetail);
				startActivity(i);
			}
		});

	}

	private void loadWalletInfo() {

		OkGo.<XTResponse<List<PurseInfo>>>post("https://center.musicapp.example/app3.0.0/app/customerWallet/getCustomerWalletInfo.do")
				.params("userId", userId).execute(new
				DialogJsonCallback<XTResponse<List<PurseInfo>>>(this) {
					@Override
					public void onSuccess(Response<XTResponse<List<PurseInfo>>> response) {

						List<PurseInfo> purseInfoList = response.body().data;
						// An empty or missing list leaves the header texts as they were.
						if (purseInfoList == null || purseInfoList.size() <= 0) {
							return;
						}
						String enabledRMB = purseInfoList.get(0).getEnabledRMB();
						String pendingPrice = purseInfoList.get(0).getPendingPrice();

						// enabledRMB must be a numeric string, since new BigDecimal throws on
						// anything else and on null.
						BigDecimal enablesRMBDecmal = new BigDecimal(enabledRMB);
						// Amounts above 1.0 get grouping and two decimals, so "1234.5" becomes
						// "1,234.50"; 1.0 and below show the raw text, so "0.5" stays "0.5".
						String enablesRMBResult = enablesRMBDecmal.doubleValue() > 1.0 ? formatAmount
								(enablesRMBDecmal) : String.valueOf(enabledRMB);
						tvBalanceTotal.setText(enablesRMBResult);

						tvNoSettle.setText(getString(R.string.text_wait_settlement, pendingPrice));
						SPUtils.put(app, "enabelRMB", String.valueOf(enabledRMB));
					}
				});
	}

	/**
	 * 千分位分隔，保留小数后两位：1,234,567,890.00
	 */
	private String formatAmount(BigDecimal money) {

		// The pattern rounds half-even to two places, so 1234.565 gives "1,234.56". With no zero
		// before the point, a value under 1 would print as ".50"; the caller passes only values
		// above 1.0.
		DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
		return decimalFormat.format(money);
	}


	/**
	 * 更新头部的位置
	 */
	protected void updateHeaderOffset(int scrollY, boolean animated) {

		float x = computeHeaderTranslation(scrollY);
		ObservableHelper.setTranslationY(headerViewContent, x);
	}

	/**
	 * 动态位移距离的运算
	 */
	protected float computeHeaderTranslation(int scrollY) {

		// Uses the measured header height, not the headerHeight field. The header follows the
		// scroll until its bottom would pass under the toolbar, then pins. With the sample sizes
		// topMargin is -696, so scrollY 500 gives -500 and scrollY 800 gives -696.
		final int headerHeight = headerViewContent.getHeight();
		final int topMargin = toolbarHeight + statusBarHeight - headerHeight;
		return toolbarHeight + statusBarHeight <= headerHeight + -scrollY ? -scrollY : topMargin;
	}

	private void loadSubsidiary() {

		// Offline, only the retry text is shown and no request is made; the paging flags stay as
		// they were.
		if (CommonUtils.isNetworkAvailable(this)) {
			tryAgain.setVisibility(View.GONE);
			OkGo.<XTResponse<List<PurseDetail>>>post("https://center.musicapp.example/app3.0.0/app/customerWallet/getWalletSubsidiary.do")
					.params("userId", userId).execute(new JsonCallback<XTResponse<List<PurseDetail>>>(this) {

				@Override
				public void onSuccess(Response<XTResponse<List<PurseDetail>>> response) {

					List<PurseDetail> purseDetailList = response.body().data;
					loadFrameLayout.removeAllViews();
					showDetails(purseDetailList);
				}

				@Override
				public void onError(Response<XTResponse<List<PurseDetail>>> response) {

					super.onError(response);
					loadFrameLayout.removeAllViews();
					tryAgain.setVisibility(View.VISIBLE);
					// Only a paging request reports failure to the adapter; a failed first load
					// shows just the retry text.
					if (isLoadingMore) {
						adapter.loadMoreFail();
					}
				}
			});
		} else {
			tryAgain.setVisibility(View.VISIBLE);
		}
	}

	private void showDetails(List<PurseDetail> purseDetailList) {

		if (purseDetailList != null) {
			// Paging appends the new rows. A first load instead replaces the list and inserts a
			// type-0 PurseDetail at index 0 of the returned list as the header placeholder, so
			// that list must allow insertion.
			if (isLoadingMore) {
				adapter.addData(purseDetailList);
				adapter.loadMoreComplete();
			} else {
				adapter.removeAllFooterView();
				PurseDetail purseDetail = new PurseDetail();
				purseDetail.setItemType(0);
				purseDetailList.add(0, purseDetail);
				adapter.setNewData(purseDetailList);
				// A first page too short to fill the screen switches load-more off.
				adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
			}

			lastDataIndex = adapter.getData().size() - 1;

		} else {
			// Only a null list shows the empty view; an empty list still gets the header
			// placeholder.
			adapter.setEmptyView(R.layout.layout_no_work, mRecyclerView);
		}
	}

	@OnClick(R.id.balance_headerview_check)
	void goIncome() {
		launchActivity(MyIncomeActivity.class);
	}

	@Override
	public void onLoadMoreRequested() {

		// The paging decision runs after AppConstants.DELAY_MILLIS on the list's message queue.
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (currentIndex > lastDataIndex) {
					pageNumber++;
					// Setting isLoadingMore makes showDetails append instead of replace, and makes
					// onError report loadMoreFail.
					isLoadingMore = true;
					loadSubsidiary();
				} else {
					adapter.loadMoreEnd();
				}
			}
		}, AppConstants.DELAY_MILLIS);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

		updateHeaderOffset(scrollY, false);
		if (scrollY > 0 && scrollY < scrollRange) {
			// Alpha grows linearly with scroll, and multiplying before dividing keeps integer
			// precision: 348 * 255 / 696 = 127.
			titleLl.setBackgroundColor(Color.argb(scrollY * 255 / scrollRange, 255, 255, 255));
		}
		// At the top the toolbar background is cleared and the title turns white; past scrollRange
		// the toolbar is solid white with a black title.
		if (scrollY == 0) {

			titleLl.setBackgroundDrawable(null);
			tvTitle.setTextColor(Color.WHITE);
		}
		if (scrollY > scrollRange) {

			titleLl.setBackgroundColor(Color.WHITE);
			tvTitle.setTextColor(Color.BLACK);
		}
		// The header details fade from alpha 1 at the top to 0 at scrollRange; for example, 348 /
		// 696 = 0.5 gives alpha 0.5.
		float headerFraction = (float) scrollY / scrollRange;
		headerDetail.setAlpha(1 - headerFraction);
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}
}
