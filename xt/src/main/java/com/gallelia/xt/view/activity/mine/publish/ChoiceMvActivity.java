/*
 * Lists the user's MV works page by page from the server, lets the user select one, and returns it
 * to the caller with result code 200. initAdapter reads the "is_web_school" extra, sets up the
 * adapter and starts the first load. loadData posts a page request. showList filters each page by
 * status and either replaces or appends adapter data depending on isLoadingMore. The web school
 * flag changes the request parameters, the local status filter, and whether the whole model or
 * separate fields are returned. Paging state (pageNo, isLoadingMore, loadedCount, totalCount)
 * lives in BaseListActivity.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MvListAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择MV列表
 */
public class ChoiceMvActivity extends BaseListActivity {

  private MvListAdapter adapter;
  private boolean isWebSchool;

  @Override
  protected void initAdapter() {
    setTitleRes(R.string.choice_mv);

    // Read before onRefresh because both the request's onStart and showList branch on this flag.
    isWebSchool = getIntent().getBooleanExtra("is_web_school", false);

    adapter = new MvListAdapter(3, null);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15.0F));

    onRefresh();

    setupListeners();
  }

  private void setupListeners() {
    setRightText("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping confirm with nothing selected shows a toast and keeps the screen open. Otherwise
        // only the first selected item is returned.
        if (adapter.getSelectedItems().size() == 0) {
          ToastUtil.showToast("请选择MV");
          return;
        }
        BaseMvModel mvModel = adapter.getSelectedItems().get(0);

        Intent intent = new Intent();
        if (isWebSchool) {
          // In web school mode the whole model goes into the result. Otherwise the id, name, video
          // path and cover path are sent as separate extras.
          intent.putExtra("sel_mv_bean", mvModel);
        } else {
          intent.putExtra("sel_mvId", mvModel.getId());
          intent.putExtra("sel_mv_name", mvModel.getName());
          intent.putExtra("sel_mv_path", mvModel.getVedioPath());
          intent.putExtra("url", mvModel.getVedioPicPath());
        }

        setResult(200, intent);
        finish();
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds only the rows that passed
        // filterByStatus.
        BaseMvModel mvModel = ChoiceMvActivity.this.adapter.getData().get(position);
        ChoiceMvActivity.this.adapter.selectItem(mvModel);
      }
    });
  }

  @Override
  protected void loadData() {
    // pageNum comes from the base class's pageNo, and every page asks for 15 items.
    PostRequest request = OkGo.<XTResponse<XTDataBean<BaseMvModel>>>post("https://center.example/app3.0.0/app/workManage/getWorksByType.do")
        .tag(this)
        .params("type", "mv", new boolean[0])
        .params("pageNum", pageNo, new boolean[0])
        .params("pageSize", 15, new boolean[0]);

    request.execute(new JsonCallback<XTResponse<XTDataBean<BaseMvModel>>>(this) {
      @Override
      public void onStart(Request<XTResponse<XTDataBean<BaseMvModel>>, ? extends Request> request) {
        if (!isWebSchool) {
          // Adds the status and open filters only outside web school mode. They are added before
          // super.onStart so they are already set before the base callback runs.
          request.params("statusEnum", "210", new boolean[0])
              .params("openFlag", "1", new boolean[0]);
        }
        super.onStart(request);
      }

      @Override
      public void onSuccess(Response<XTResponse<XTDataBean<BaseMvModel>>> response) {
        List<BaseMvModel> list = response.body().data.getPageDataList();
        // loadedCount takes the server's total item count, not the size of this page.
        loadedCount = response.body().data.getXTPagerBean().getTotal();

        showList(list);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // onFinish runs after success or error, so the refresh spinner always stops.
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  private void showList(List<BaseMvModel> list) {
    if (list == null || list.size() <= 0) {
      adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
    } else {
      List<BaseMvModel> newList;
      if (!isWebSchool) {
        newList = filterByStatus(list, 210);
      } else {
        newList = filterByStatus(list, 400);
      }

      // Filtering can empty a non-empty page. Completing load more here keeps the adapter from
      // staying in the loading state.
      if (newList == null || newList.size() == 0) {
        adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        if (isLoadingMore) {
          adapter.loadMoreComplete();
        }
      } else {
        if (isLoadingMore) {
          adapter.addData(newList);
          adapter.loadMoreComplete();
        } else {
          // On refresh the list is replaced, and load more is disabled when the rows don't fill
          // the screen.
          adapter.removeAllFooterView();
          adapter.setNewData(newList);
          adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
      }

      // Counts raw server items before filtering. For example, a page of 15 with 4 removed still
      // adds 15.
      totalCount += list.size();
    }
  }

  // 210 keeps only items with that status, 400 keeps every item without it
  private List<BaseMvModel> filterByStatus(List<BaseMvModel> list, int status) {
    // Example: for items with statuses 210, 400 and 100, passing 210 keeps [210] and passing 400
    // keeps [210, 100]. Any other status value returns an empty list.
    List<BaseMvModel> newList = new ArrayList<>();

    for (BaseMvModel mvModel : list) {
      if (status == 210) {
        if (mvModel.getStatusEnum() == status) {
          newList.add(mvModel);
        }
      } else if (status == 400) {
        if (mvModel.getStatusEnum() != status) {
          newList.add(mvModel);
        }
      }
    }

    return newList;
  }

  @Override
  protected void onNoMoreData() {
    adapter.loadMoreEnd();
  }

  @Override
  public void onBackPressed() {
    // Closes without setResult, so the caller receives RESULT_CANCELED. Calling the transition
    // after finish plays the slide-out exit with no enter animation.
    finish();
    overridePendingTransition(0, R.anim.slide_bottom_out);
  }

}
