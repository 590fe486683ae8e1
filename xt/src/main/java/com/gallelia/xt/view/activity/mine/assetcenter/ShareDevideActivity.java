/*
 * Pages through either reward records or share income records, chosen by the incomeType of the
 * IncomeType.DataBean passed under "shareBean", and opens RewardRecordActivity for the record the
 * user taps. initAdapter reads the intent and builds the adapter with the reward flag. It then
 * adds a header with settlement figures and calls onRefresh. Building the header also sets the
 * title and picks requestUrl, so it has to come before loadData. loadData posts the page number
 * and a page size of 15, keeps the server's total in loadedCount, and showData either appends or
 * replaces rows depending on isLoadingMore.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.IncomeDetail;
import com.gallelia.xt.entity.IncomeType;
import com.gallelia.xt.entity.RewardDetailList;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.view.adapter.mine.IncomeDetailAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ShareDevideActivity extends BaseListActivity implements View.OnClickListener {
    private IncomeDetailAdapter adapter;
    /**
     * Summary bean from the calling screen. An incomeType of "reward" selects reward mode, and any
     * other value selects share mode.
     */
    private IncomeType.DataBean shareBean;
    private View headerView;
    /**
     * Days-left text for the header, passed in as "leftDay".
     */
    private String leftDays;
    private boolean isReward;
    /**
     * Set in createHeaderView, and only when shareBean is non-null.
     */
    private String requestUrl;

    @Override
    protected void initAdapter() {
        if (getIntent() != null) {
            shareBean = (IncomeType.DataBean) getIntent().getSerializableExtra("shareBean");
            leftDays = getIntent().getStringExtra("leftDay");
        }
        // Since "reward" is never null, a null incomeType compares unequal and gives share mode.
        isReward = TextUtils.equals("reward", shareBean.getIncomeType());
        adapter = new IncomeDetailAdapter(null, isReward);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this,LinearLayoutManager.VERTICAL, 0));
        // This activity is the listener that the adapter calls when more rows are needed.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps the header on screen while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        // Building the header sets the title and requestUrl, which the refresh below depends on.
        adapter.addHeaderView(createHeaderView());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IncomeDetail incomeDetail = (IncomeDetail) adapter.getItem(position);
                Intent intent = new Intent(ShareDevideActivity.this, RewardRecordActivity.class);
                // Always opens the record in share-divide layout, for reward records and share
                // records alike.
                intent.putExtra("isShareDivide", true);
                intent.putExtra("incomeRecord", incomeDetail);
                startActivity(intent);
            }
        });
        // Runs last, after requestUrl and the adapter both exist.
        onRefresh();
    }

    private View createHeaderView() {
        // Inflated only once and reused afterwards; its texts and tips listener are set again on
        // every call.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.activity_reward_income, null);
        }
        TextView tvSettlement = (TextView) headerView.findViewById(R.id.reward_income_tv_wait_settlement);
        TextView tvHaveSettle = (TextView) headerView.findViewById(R.id.reward_income_tv_have_settle);
        TextView tvSurplusDay = (TextView) headerView.findViewById(R.id.reward_income_tv_surplus_day);
        TextView tips = (TextView) headerView.findViewById(R.id.reward_income_tv_tips);
        // Taps on the tips text go to this activity's onClick.
        tips.setOnClickListener(this);
        if (shareBean != null) {

            tvSettlement.setText(shareBean.getNotSettlementPrice());
            tvHaveSettle.setText(getString(R.string.text_have_settlement, shareBean.getSettlementPrice()));
            tvSurplusDay.setText(getString(R.string.text_surplus_day_settlement,leftDays));
            if (isReward) {
                setTitleRes(R.string.purse_reward_income);
                requestUrl = "https://center.example/app3.0.0/app/customerWallet/searchPayGiftList.do";
            } else {
                setTitleRes(R.string.purse_share_income);
                requestUrl = "https://center.example/app3.0.0/app/customerWallet/searchDevideGiftList.do";
            }
        }
        return headerView;
    }

    @Override
    protected void loadData() {
        // The two modes get replies of different shapes. In reward mode the page sits under
        // getDataList(), while in share mode the page is the data itself. Both requests send
        // pageNo and a page size of 15.
        if (isReward) {
            final PostRequest<XTResponse<RewardDetailList>>
                    request = OkGo.<XTResponse<RewardDetailList>>post(requestUrl)
                            .params("pageNum", pageNo)
                            .params("pageSize", 15);
            request.execute(new JsonCallback<XTResponse<RewardDetailList>>() {
                @Override
                public void onSuccess(Response<XTResponse<RewardDetailList>> response) {
                    RewardDetailList rewardDetail = response.body().data;
                    List<IncomeDetail> data = rewardDetail.getDataList().getPageDataList();
                    // loadedCount takes the total reported by the server, not the size of this
                    // page.
                    loadedCount = rewardDetail.getDataList().getXTPagerBean().getTotal();
                    showData(data);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            final PostRequest<XTResponse<XTDataBean<IncomeDetail>>>
                    request = OkGo.<XTResponse<XTDataBean<IncomeDetail>>>post(requestUrl)
                            .params("pageNum", pageNo)
                            .params("pageSize", 15);
            request.execute(new JsonCallback<XTResponse<XTDataBean<IncomeDetail>>>() {
                @Override
                public void onSuccess(Response<XTResponse<XTDataBean<IncomeDetail>>> response) {
                    XTDataBean res = response.body().data;
                    List<IncomeDetail> data = res.getPageDataList();
                    loadedCount = response.body().data.getXTPagerBean().getTotal();
                    showData(data);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }

    }

    private void showData(List<IncomeDetail> data) {
        // A non-empty page is appended while loading more, after which load-more is marked
        // complete. On a refresh it replaces the list instead: footers are removed and load-more
        // is disabled if the first page doesn't fill the screen.
        if (data.size() != 0) {
            if (isLoadingMore) {
                adapter.addData(data);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(data);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // The number of rows the adapter now holds, e.g. 15 after one full page and 30 after
            // the next.
            totalCount = adapter.getData().size();
        } else {
            // An empty page sets the no-data view, which appears only when the adapter holds no
            // rows.
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    @Override
    protected void onNoMoreData() {
        // Tells the adapter that the last page has been reached, so it stops asking for more.
        adapter.loadMoreEnd();
    }


    @Override
    public void onClick(View v) {
        // Shows the help text from R.string.my_income_help; its button only dismisses the dialog.
        AlertDialogUtils.showDoubleButtonDialog(this, getString(R.string.my_income_help), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }
}
