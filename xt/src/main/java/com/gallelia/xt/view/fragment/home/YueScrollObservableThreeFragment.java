/*
 * Shows a paged list of the people signed up for one task, fetched from the server 15 rows at a
 * time into a RecyclerView. The list is topped by a blank header view sized from the "head"
 * argument, so the rows start below whatever the host draws over it. onCreate reads the arguments
 * and onActivityCreated reads the stored ids, and only then does setupView build the adapter,
 * layout manager and listeners and request page 1. Load-more requests raise pageNum and set
 * loadingMore so that showSignUpList appends rows rather than replacing them. The running scroll
 * totals are passed to onListScrolled while the fragment is resumed.
 */
package com.gallelia.xt.view.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.SignUpTask;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.UIUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.mine.SignUpAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class YueScrollObservableThreeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Set only when the host context implements OnSignUpSelectedListener; otherwise it stays null
     * and child clicks by a logged-in user do nothing.
     */
    private OnSignUpSelectedListener listener;
    private String taskId;
    /**
     * Running sums of every dx and dy since setup; refresh() does not reset them.
     */
    private int totalScrollX;
    private int totalScrollY;
    /**
     * Pixel height taken from the "head" argument, or 0 when there are no arguments.
     */
    private int headHeight;
    private SignUpAdapter adapter;
    protected String userId;
    protected String kssoId;
    private View headerView;
    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;
    protected Activity activity;

    /**
     * Pages are 1-based; loadingMore decides between appending and replacing, and loadedCount is
     * checked against the server's totalCount before another page is requested.
     */
    protected int pageNum = 1;
    protected int totalCount;
    protected boolean loadingMore;
    protected int loadedCount;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSignUpSelectedListener) {
            listener = (OnSignUpSelectedListener) context;
        }
    }


    public interface OnSignUpSelectedListener {
        void onSignUpChosen(String customerId, String nickname);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (getArguments() != null) {
            taskId = getArguments().getString("taskId");
            headHeight = getArguments().getInt("head");
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty string means no stored login; the click handler reads this value again at click
        // time.
        kssoId = (String) SPUtils.get(activity, "kssoid", "");
        userId = (String) SPUtils.get(activity, "userId", "");
        setupView();
    }

    private void setupView() {
        headerView = new View(activity);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Example: a head of 300 px with 40 dp at density 2 (80 px) gives a 380 px spacer.
        headerView.getLayoutParams().height = headHeight + DpUtil.dp2px(activity, 40);
        adapter = new SignUpAdapter(activity, null, userId);
        adapter.setOnLoadMoreListener(this);
        adapter.setHeaderView(headerView);
        // Keeps the header spacer visible when the empty view is shown, so the no-data layout
        // appears below it.
        adapter.setHeaderAndEmpty(true);

        setupLayoutManager();

        mRecyclerView.addItemDecoration(new ListDividerDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollX += dx;
                totalScrollY += dy;
                // The totals keep growing while the fragment is not resumed, but they are only
                // reported while it is resumed.
                if (isResumed()) {
                    onListScrolled(totalScrollX, totalScrollY, dx, dy);
                }
            }
        });

        loadPeopleList();

        setupItemTouchListener();
    }

    private void setupLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false) {
            // Measured heights keyed by adapter position; entries are overwritten on each measure
            // and never cleared.
            private SparseIntArray measuredHeights = new SparseIntArray();

            @Override
            public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
                super.measureChildWithMargins(child, widthUsed, heightUsed);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Position 0 is the header view, which is why the loop below only sums keys from 1
                // upwards.
                int position = lp.getViewAdapterPosition();
                measuredHeights.put(position, child.getMeasuredHeight());

                int bottomMargin = 0;
                // 最后一项补足底部空白，使列表内容（不含头部）至少占满 列表高度-40dp
                if (position == adapter.getItemCount() - 1) {
                    // Example: a 1000 px list minus 80 px leaves 920; cached rows of 300 and 300
                    // px reduce it to a 320 px margin on the last row. Once the sum reaches 920,
                    // the margin clamps to 0 and the loop stops.
                    bottomMargin = getHeight() - UIUtils.dp2px(40);
                    for (int i = 0; i < measuredHeights.size(); i++) {
                        int key = measuredHeights.keyAt(i);
                        if (key >= 1 && key < adapter.getItemCount()) {
                            bottomMargin = Math.max(0, bottomMargin - measuredHeights.get(key));
                            if (bottomMargin == 0) {
                                break;
                            }
                        }
                    }
                }

                // Every child other than the last gets 0 here, which clears any margin a recycled
                // view kept from an earlier last-row layout.
                lp.bottomMargin = bottomMargin;
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes the host activity is a ServiceOrProjectDetailsActivity and asks it to refresh
        // when this result code comes back.
        if (resultCode == 1993) {
            ((ServiceOrProjectDetailsActivity) activity).onRefresh();
        }
    }

    private void setupItemTouchListener() {
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reading the value again here means a login completed after setup is recognised.
                kssoId = (String) SPUtils.get(activity, "kssoid", "");
                if (TextUtils.isEmpty(kssoId)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("fromWhere", "LoginActivity");
                    // Request code 210 is not checked in onActivityResult, which only looks at the
                    // result code.
                    startActivityForResult(intent, 210);
                } else {
                    if (listener != null) {
                        SignUpTask task = adapter.getData().get(i);
                        listener.onSignUpChosen(task.getCustomerId(), task.getNickName());
                    }
                }
            }

            @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final SignUpTask task = adapter.getData().get(i);
                Intent intent = new Intent(activity, HomePageActivity.class);
                intent.putExtra("homeId", task.getCustomerId());
                intent.putExtra("homeName", task.getNickName());
                startActivity(intent);
            }

            // Long clicks are ignored.
            @Override public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    //重新加载第一页
    public void refresh() {
        // Resetting both fields makes the next result replace the rows instead of appending them.
        pageNum = 1;
        loadingMore = false;
        loadPeopleList();
    }

    private void loadPeopleList() {
        // Only onSuccess is overridden, so the list changes only when a page arrives.
        OkGo.<XTResponse<XTDataBean<SignUpTask>>>post("https://center.taskapp.example/api3.0.0/app/serviceInfo/getTaskPeopleList.do")
                .params("taskInfoId", taskId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<SignUpTask>>>(activity) {
                    @Override public void onSuccess(Response<XTResponse<XTDataBean<SignUpTask>>> response) {
                        List<SignUpTask> list = response.body().data.getPageDataList();
                        // This server total limits how far onLoadMoreRequested will page.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showSignUpList(list);
                    }
                });
    }

    private void showSignUpList(List<SignUpTask> list) {
        // An empty or null page ends a load-more, shows the no-data layout and leaves the current
        // rows in place.
        if (list != null && list.size() > 0) {
            if (loadingMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                // Replaces every row; disableLoadMoreIfNotFullPage then turns load-more off when
                // the first page does not fill the screen.
                adapter.setNewData(list);
                //移除FooterView
                adapter.removeAllFooterView();
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            //当前加载的数量
            loadedCount = adapter.getData().size();
        } else {
            if (loadingMore) {
                adapter.loadMoreEnd();
            }
            adapter.setEmptyView(R.layout.layout_no_data_for_details, mRecyclerView);
        }
    }

    @Override public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override public void run() {
        // Example: with a total of 40 and 30 rows loaded, page 3 is requested; with a total of 30
        // and 30 loaded, loading ends.
        if (totalCount > loadedCount) {
            // loadingMore stays true until refresh(), so each later page is appended.
            pageNum++;
            loadingMore = true;
                    loadPeopleList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

}
