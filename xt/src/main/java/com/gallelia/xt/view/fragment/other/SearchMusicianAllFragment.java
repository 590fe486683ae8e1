/*
 * Shows a paged list of hot musicians for the enumCode and moduleCode passed to newInstance, with
 * pull-to-refresh and load-more. initView builds the RecyclerView and adapter and calls
 * loadFirstPage, which posts requestRecommendList onto refreshView. Each response goes through
 * showData, which either replaces or appends rows depending on isLoadingMore. pageNum,
 * isLoadingMore, totalCount and itemCount are the shared paging state: onRefresh resets the first
 * two, onLoadMoreRequested advances them and onError rolls pageNum back. Tapping a row opens
 * HomePageActivity, and a row's more button opens an action sheet for messaging, following or
 * unfollowing, sharing and reporting.
 */
package com.gallelia.xt.view.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.StarRecommend;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.other.ReportActivity;
import com.gallelia.xt.view.adapter.search.SearchMusicianAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 搜索音乐人界面---热门音乐人
 *
 */

public class SearchMusicianAllFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by SearchMusicianAllFragment_ViewBinding from the layout_list_view view; it is null
     * before binding and after unbind.
     */
    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    /**
     * totalCount is the server's total from the pager bean of the latest successful response;
     * itemCount is the adapter's row count after the latest non-empty page. onLoadMoreRequested
     * fetches another page only while totalCount exceeds itemCount.
     */
    private int totalCount, itemCount;

    private SearchMusicianAdapter adapter;
    /**
     * Stays empty when the fragment has no arguments, otherwise replaced in onCreate; both codes
     * are sent with every list request.
     */
    private String enumCode = "";
    private String moduleCode;
    /**
     * One-based page index sent as pageNum; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Chooses append versus replace in showData and the branch taken in onError. It is set on the
     * first load-more and cleared only by onRefresh.
     */
    private boolean isLoadingMore = false;
    /**
     * Follow state of the row whose action sheet was opened last; it picks the sheet's follow or
     * unfollow label and which request the follow item sends.
     */
    private boolean isCollected = false;

    /**
     * Packs both codes into the arguments Bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static SearchMusicianAllFragment newInstance(String enumCode, String moduleCode) {
        SearchMusicianAllFragment fragment = new SearchMusicianAllFragment();
        Bundle args = new Bundle();
        args.putString("enumCode", enumCode);
        args.putString("moduleCode", moduleCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, enumCode keeps its empty default and moduleCode stays null.
        if (getArguments() != null) {
            enumCode = getArguments().getString("enumCode");
            moduleCode = getArguments().getString("moduleCode");
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive through setNewData or addData in showData.
        adapter = new SearchMusicianAdapter(hostContext, null);
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment's onLoadMoreRequested, which the adapter fires when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(hostContext, LinearLayoutManager.VERTICAL, 15f));

        // The request is posted to refreshView, so it starts only after initView has returned and
        // the listeners below are attached.
        loadFirstPage();

        setupListeners();

    }

    private void setupListeners() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the tapped position supplies the id and nickname that
                // HomePageActivity receives.
                StarRecommend item = (StarRecommend) adapter.getItem(position);
                Intent intent = new Intent(hostContext, HomePageActivity.class);
                intent.putExtra("homeId", item.getId());
                intent.putExtra("homeName", item.getNickName());
                startActivity(intent);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StarRecommend item = (StarRecommend) adapter.getItem(position);

                // Only the more button of each row is handled; clicks on any other child view fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.item_fm_search_musician_more:
                        // A non-empty collectId means the musician is followed: followMusician
                        // stores the server's id here and unfollowMusician resets it to empty. It
                        // must be read before showActionDialog, because the sheet's label is fixed
                        // when the sheet is built.
                        if (!item.getCollectId().equals("")) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        showActionDialog(item);
                        break;
                }
            }
        });
    }

    private void showActionDialog(final StarRecommend item) {
        // Builds four items in display order: message, follow or unfollow, share and report.
        new ActionSheetDialog.ActionSheetBuilder(hostContext).addItem("私信", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemClick() {
                //私信
                if (!TextUtils.isEmpty(kssoId)) {
                    // Messaging one's own id is refused with a toast instead of opening a
                    // conversation.
                    if (!TextUtils.equals(item.getId(), userId)) {
                        CommonUtils.goConversation(hostContext, item.getId(), item.getNickName());
                    } else {
                        ToastUtil.showToast("不能跟自己私信哦!");
                    }
                } else {
                    ToastUtil.showToast("游客无法使用此功能,请登录!");
                }
            }
        }).addItem(isCollected ? "取消关注" : "关注", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemClick() {
                //关注
                if (kssoId == null || kssoId.equals("")) {
                    ToastUtil.showToast("游客无法使用该功能,请先登录!");
                    return;
                }
                // A null id or the user's own id is refused; otherwise isCollected, read at click
                // time, decides between the delete and add requests.
                if (item.getId() != null && !item.getId().equals(userId)) {
                    if (isCollected) {
                        unfollowMusician(item);
                    } else {
                        followMusician(item);
                    }
                } else {
                    ToastUtil.showToast("不能关注自己哦!");
                }
            }
        }).addItem("分享", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemClick() {
                //分享
                shareCard(item);
            }
        }).addItem("举报", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemClick() {
                // 举报音乐人
                reportMusician(item.getId(), item.getNickName(), "customer", item.getId());
            }
        }).create().show();
    }


    private void followMusician(final StarRecommend item) {
        if (item == null) {
            return;
        }

        // 关注音乐人
        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post("https://center.musicapp.example/api3.0.0/collection/add.do")
                .params("code", 1001);
        // dataId carries the musician being followed; the response data is the new collection id.
        request.params("dataId", item.getId());

        request.execute(new JsonCallback<XTResponse<String>>(hostContext) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                ToastUtil.showToast(response.body().message);
                String collectId = response.body().data;
                // Storing the collection id flips this row to followed for the next time its sheet
                // opens, and gives unfollowMusician the id it must delete.
                item.setCollectId(collectId);
            }
        });
    }

    private void unfollowMusician(final StarRecommend item) {

        if (item == null) {
            return;
        }

        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post("https://center.musicapp.example/api3.0.0/collection/delete.do").params("code", 1001);
        // The delete request names the follow by its collection id, not by the musician id.
        request.params("id", item.getCollectId());
        request.execute(new JsonCallback<XTResponse<String>>(hostContext) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                ToastUtil.showToast(response.body().message);
                // Clearing to empty marks the row as not followed for the next action sheet.
                item.setCollectId("");

            }
        });
    }

    private void shareCard(StarRecommend item) {
        if (item != null) {
            // Title, card page address and image are all taken from the item: its nickname, its id
            // inside the card path, and its file path.
            String shareTitle = item.getNickName() + "的音乐微名片";
            String shareUrl = "https://m.musicapp.example/mcard/main/" + item.getId() + "/home";
            String shareImageUrl = item.getFilePath();
            CommonUtils.shareMusician(hostContext, shareTitle, shareImageUrl, shareUrl);
        }
    }

    private void reportMusician(String id, String nickName, String code, String reportCustomerId) {
        // Opens ReportActivity only when kssoId is non-empty; the caller passes the musician id
        // both as the reported item and as the reported customer, with type customer.
        if (!kssoId.equals("")) {
            Intent intent = new Intent(hostContext, ReportActivity.class);
            intent.putExtra("reportId_key", id);
            intent.putExtra("reportName_key", nickName);
            intent.putExtra("reportCustomerId_key", reportCustomerId);
            intent.putExtra("reportType_key", code);
            startActivity(intent);
        } else {
            ToastUtil.showToast("请登录!!");
        }
    }

    private void loadFirstPage() {
        // Both setRefreshing and this post go through refreshView's message queue in call order,
        // so the indicator is switched on before requestRecommendList runs.
        setRefreshing(true);
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                requestRecommendList();
            }
        });

    }

    /** The list's request: the hot musician list of enumCode and moduleCode. */
    protected PostRequest<XTResponse<XTDataBean<StarRecommend>>> request() {
        return OkGo.<XTResponse<XTDataBean<StarRecommend>>>post("https://center.musicapp.example/api3.0.0/app/postionInfo/getRecommendHotList.do")
                .params("enumCode", enumCode)
                .params("moduleCode", moduleCode)
                .params("isAll", 1);
    }

    /**
     * Adds paging to request(): fifteen rows per page at pageNum. Example with a total of 40:
     * pages 1, 2 and 3 bring itemCount to 15, 30 and 40, after which onLoadMoreRequested ends
     * load-more.
     */
    private void requestRecommendList() {
        PostRequest<XTResponse<XTDataBean<StarRecommend>>> request = request()
                .params("pageNum", pageNum)
                .params("pageSize", 15);

        request.execute(new JsonCallback<XTResponse<XTDataBean<StarRecommend>>>(hostContext) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<StarRecommend>>> response) {
                // The page's rows go to showData first; totalCount is then taken from the same
                // response for the next onLoadMoreRequested check.
                List<StarRecommend> findList = response.body().data.getPageDataList();
                showData(findList);
                totalCount = response.body().data.getXTPagerBean().getTotal();
            }

            @Override
            public void onError(Response<XTResponse<XTDataBean<StarRecommend>>> response) {
                super.onError(response);
                // A failed later page marks load-more as failed and rolls back pageNum; a failed
                // first page shows the no-data view.
                if (isLoadingMore && pageNum > 1) {
                    // Example: a failed request for page 3 sets pageNum back to 2, so the next
                    // load-more asks for page 3 again.
                    pageNum = pageNum - 1;
                    adapter.loadMoreFail();
                } else {
                    adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                }
            }

            @Override
            public void onFinish() {
                // Clears the refresh indicator whether the request succeeded or failed.
                setRefreshing(false);
            }
        });
    }

    private void showData(List<StarRecommend> findList) {
        // An empty page, on the first load or a later one, only sets the no-data view; the
        // adapter's rows and itemCount are left as they were.
        if (findList.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        } else {
            if (isLoadingMore) {
                adapter.addData(findList);
                adapter.loadMoreComplete();
            } else {
                // A fresh first page drops footers and replaces every row;
                // disableLoadMoreIfNotFullPage turns load-more off when these rows do not fill the
                // list.
                adapter.removeAllFooterView();
                adapter.setNewData(findList);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counts every row now held by the adapter, the value onLoadMoreRequested compares
            // with totalCount.
            itemCount = adapter.getData().size();
        }
    }

    public void setRefreshing(final boolean refreshing) {

        // Posted so the change runs on the UI thread after work already queued on refreshView, in
        // order with the other posts.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting both makes the next response replace the list from page 1 instead of appending
        // to it.
        pageNum = 1;
        isLoadingMore = false;
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after AppConstants.LOAD_MORE_DELAY and reads totalCount and itemCount as
        // they are at that moment.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // totalCount大，上拉翻页，并显示更多数据
                if (totalCount > itemCount) {
                    // 页数加一
                    pageNum = pageNum + 1;
                    isLoadingMore = true;
                    requestRecommendList();
                } else {
                    // 没有更多数据
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
