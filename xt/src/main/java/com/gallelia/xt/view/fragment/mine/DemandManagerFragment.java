/*
 * Lists the user's own published services or projects, chosen by the isService argument, in a
 * paged RecyclerView with pull-to-refresh and load-more. Each fetch posts pageNum and a page size
 * of 15 to one of two list endpoints. The results either replace the adapter data or are appended
 * to it, depending on isLoadingMore. pageNum, isLoadingMore, totalCount and loadedCount are shared
 * state that each refresh path resets or updates before requestTaskList runs. Row taps open
 * details, while child views open task management, an action sheet (share, complain, toggle
 * visibility, edit) or status dialogs.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.DemandManagerBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.activity.mine.about.FeedBackActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.DemandManagerTaskActivity;
import com.gallelia.xt.view.activity.mine.publish.PublishProjectActivity;
import com.gallelia.xt.view.activity.mine.publish.PublishServiceActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.adapter.mine.MineTaskAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class DemandManagerFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page sent to the server; reset to 1 on each full refresh and stepped back when a
     * load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Total item count from the last successful response; compared with loadedCount to decide
     * whether another page exists.
     */
    private int totalCount;
    private int loadedCount;
    /**
     * True while the pending request is for a further page, so its rows are appended instead of
     * replacing the list.
     */
    private boolean isLoadingMore = false;
    private String shareUrl;
    private String shareTitle,toggleLabel;
    /**
     * Row whose More menu was opened last; toggleOpenFlag writes the updated bean back at this
     * index.
     */
    private int clickedPosition = 0;
    private String listUrl;
    private String userName;

    @BindView(R.id.fm_demand_manager_rv)
    RecyclerView mRecyclerView;

    /**
     * Read once from the arguments; selects the endpoint, adapter mode, dialog text, share link
     * type and edit screen.
     */
    private boolean isService;
    private MineTaskAdapter adapter;

    /**
     * The flag is stored in the argument Bundle so that onCreate can read it back.
     */
    public static DemandManagerFragment newInstance(boolean isService) {
        DemandManagerFragment fragment = new DemandManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isService", isService);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isService stays false, so the fragment behaves as the project list.
        if (getArguments() != null) {
            isService = getArguments().getBoolean("isService");
        }
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_demand_manager, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until the views exist, and refreshData dereferences it, so loading
        // starts here only once views are built and data has not yet loaded.
        if (isVisibleToUser && !dataLoaded && refreshLayout != null) {
            pageNum = 1;
            isLoadingMore = false;
            refreshData();
        }
    }

    @Override
    protected void initViews() {
        if (isService) {
            listUrl = "https://center.service.example/app3.0.0/app/ServiceMe/getMyTaskList.do";
            adapter = new MineTaskAdapter(null, true);
        } else {
            listUrl = "https://center.service.example/app3.0.0/app/taskMe/getMyTaskList.do";
            adapter = new MineTaskAdapter(null, false);
        }
        // Read once; later used as the prefix of share titles, and empty if nothing is stored.
        userName = (String) SPUtils.get(appContext, "userName", "");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // Registers this fragment so that onLoadMoreRequested fires when the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10f));
        // Loads the first page, with pageNum still at its initial value of 1.
        refreshData();
        bindListeners();
    }

    private void bindListeners() {
        //条目点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DemandManagerBean managerBean = DemandManagerFragment.this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The details screen receives the task id plus a tag that selects the service or
                // the project variant.
                bundle.putString("taskId", managerBean.getId());
                if (isService) {
                    bundle.putString("details_type_tag", "details_service");
                } else {
                    bundle.putString("details_type_tag", "details_project");
                }
                launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
            }
        });
        //管理,更多,待复检,驳回
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final DemandManagerBean managerBean = DemandManagerFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_fm_demand_tv_manager:
                        Bundle arguments = getArguments();
                        // Adds taskId to the fragment's own argument bundle, so the task screen
                        // also receives isService.
                        arguments.putString("taskId", managerBean.getId());
                        launchActivity(DemandManagerTaskActivity.class, arguments);
                        break;
                    case R.id.item_fm_demand_tv_more:
                        showMoreMenu(managerBean);
                        // The sheet's actions run only on a later tap, so clickedPosition is
                        // already current when toggleOpenFlag uses it.
                        clickedPosition = position;
                        break;
                    case R.id.item_fm_demand_iv_status:
                        //判断是否是已经驳回的订单,驳回弹窗
                        //待复检弹窗
                        int checkEnum = managerBean.getCheckEnum();
                        // Only 300 and 400 open a dialog; any other status does nothing on tap.
                        switch (checkEnum) {
                            case 300:
                                showRollbackDialog(managerBean);
                                break;
                            case 400:
                                showPendingReviewDialog();
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the item's rollback reason; the positive button reopens the editor for this item, the
     * negative one opens the customer service screen, and the neutral one just closes.
     */
    private void showRollbackDialog(final DemandManagerBean bean) {//驳回Dialog
        String txt = "重新编辑服务";
        if (!isService) {
            txt = "重新编辑项目";
        }
        new AlertDialog.Builder(context)
                .setMessage(bean.getRollbackReason())
                .setPositiveButton(txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openEditPage(bean);
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("打开客服申诉页面", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, CustomerServiceActivity.class);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * Same dialog for both modes, differing only in whether the message mentions a service or a
     * project.
     */
    private void showPendingReviewDialog() {//待复检Dialog
        String message = "该服务待复检,请耐心等待!";
        if (!isService) {
            message = "该项目待复检,请耐心等待!";
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, CustomerServiceActivity.class);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    private void refreshData() {
        // The spinner shows at once, while the request is posted to the view's message queue so it
        // runs after the current call returns.
        refreshLayout.setRefreshing(true);

        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                requestTaskList();
            }
        });
    }

    /**
     * Requests page pageNum with 15 items. totalCount is stored right after updateList in the same
     * callback, so the next delayed load-more check sees the new total.
     */
    private void requestTaskList() {
        ((PostRequest) ((PostRequest) OkGo.post(listUrl)
                .params("pageNum", pageNum))
                .params("pageSize", 15))
                .execute(new JsonCallback<XTResponse<XTDataBean<DemandManagerBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<DemandManagerBean>>> response) {
                        List<DemandManagerBean> demandManagerBeen = response.body().data.getPageDataList();
                        updateList(demandManagerBeen);
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<DemandManagerBean>>> response) {
                        super.onError(response);
                        adapter.setEmptyView(R.layout.layout_no_data);
                        refreshLayout.setRefreshing(false);
                        // Stepping pageNum back makes a retry ask for the same page: a failed page
                        // 3 leaves pageNum at 2, and the next load-more raises it to 3 again.
                        if (isLoadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void updateList(List<DemandManagerBean> data) {
        // An empty page shows the no-data view; during load-more it also ends paging.
        if (data.size() != 0) {
            if (isLoadingMore) {
                adapter.addData(data);
                adapter.loadMoreComplete();
            } else {
                // A full refresh drops footers and replaces all rows; disableLoadMoreIfNotFullPage
                // turns paging off when the first page does not fill the screen.
                adapter.removeAllFooterView();
                adapter.setNewData(data);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counts the rows the adapter now holds, not the page size, since this is the value
            // compared with totalCount.
            loadedCount = adapter.getData().size();

        } else {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            if (isLoadingMore) {
                adapter.loadMoreEnd();
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after AppConstants.loadMoreDelay. Example: with a total of 40, loads give
        // 15, then 30, then 40 rows; at 40 totalCount is no longer greater, so loadMoreEnd is
        // called instead of a fourth request.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    requestTaskList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.loadMoreDelay);
    }

    /**
     * Items appear in this order: share, complain, the optional visibility toggle, then edit.
     * toggleLabel follows the current isOpenFlag, so the toggle offers the opposite state.
     */
    private void showMoreMenu(final DemandManagerBean bean) {
        if (bean.isOpenFlag()) {
            toggleLabel = "隐藏（对外隐藏)";
        } else {
            toggleLabel = "显示（对外显示)";
        }
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(context);

        builder.addItem("分享", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onSelect() {
                shareTask(bean);
            }
        });

        builder.addItem("投诉", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onSelect() {
                openFeedback(bean);
            }
        });

        //状态为100或200时,根据"isOpenFlag"的值加"显示"/"隐藏"项
        if (bean.getCheckEnum() == 100 || bean.getCheckEnum() == 200) {
            builder.addItem(toggleLabel, R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onSelect() {
                    toggleOpenFlag(bean);
                }
            });
        }

        builder.addItem("编辑", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onSelect() {
                openEditPage(bean);
            }
        }).create().show();
    }

    /**
     * Sends the task id as orderId, together with fixed type, typeEnum and isDemandManager extras.
     */
    private void openFeedback(DemandManagerBean bean) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("orderId", bean.getId());
        intent.putExtra("type", "order");
        intent.putExtra("typeEnum", "303");
        intent.putExtra("isDemandManager", true);
        startActivity(intent);
    }

    /**
     * The service and project variants differ only in the link's type parameter and the label
     * after userName; the item's head image is used as the share picture.
     */
    private void shareTask(DemandManagerBean demandManagerBean) {
        if (isService) {
            shareUrl = "https://m.service.example/task/detail?id=" + demandManagerBean.getId() + "&type=server";
            shareTitle = userName + "发布服务:" + demandManagerBean.getTitle();
        } else {
            shareUrl = "https://m.service.example/task/detail?id=" + demandManagerBean.getId() + "&type=task";
            shareTitle = userName + "发布项目:" + demandManagerBean.getTitle();
        }
        CommonUtils.shareCooper(context, shareTitle, demandManagerBean.getHeadFilePath(), shareUrl);
    }

    private void openEditPage(DemandManagerBean bean) {
        // Opens the editor matching the mode, keyed by taskId; its result comes back through
        // onActivityResult.
        Class clazz = isService ? PublishServiceActivity.class : PublishProjectActivity.class;
        Bundle bundle = new Bundle();
        bundle.putString("taskId", bean.getId());
        launchActivityForResult(clazz, 0x36, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageNum = 1;
        isLoadingMore = false;
        refreshData();
    }

    private void toggleOpenFlag(final DemandManagerBean managerBean) {
        ((PostRequest) OkGo.post("https://center.service.example/app3.0.0/app/service/changeOpenFlag.do").params("taskId", managerBean.getId())).execute(new JsonCallback<XTResponse<String>>(context) {

            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                if (managerBean.isOpenFlag()) {
                    managerBean.setOpenFlag(false);
                } else {
                    managerBean.setOpenFlag(true);
                }
                adapter.getData().set(clickedPosition, managerBean);
                adapter.notifyItemChanged(clickedPosition);
            }

        });
    }
}
