/*
 * Loads the user's works page by page from the server, lets the user mark one, and returns it to
 * the caller with result code 201. Selection lives on the beans themselves through selectType: an
 * item tap resets every bean to 0 and sets the tapped one to 1. The confirm button then scans for
 * the first bean whose selectType is 1. Paging follows BaseListActivity: loadData posts the
 * request, and showList filters by status and appends or replaces rows depending on isLoadingMore.
 * Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.view.adapter.works.WorksAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class ChoiceWorksActivity extends BaseListActivity {

  private WorksAdapter adapter;
  private boolean isWebSchool;

  @Override
  protected void initAdapter() {
    setTitleRes(R.string.choice_work);

    // Must be set before onRefresh, since both the request and the local filter depend on it.
    isWebSchool = getIntent().getBooleanExtra("is_web_school", false);

    adapter = new WorksAdapter(this, null);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15.0F));

    onRefresh();

    rightText.setText("确定");
    rightText.setVisibility(View.VISIBLE);
    rightText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If no bean has selectType 1, the tap does nothing and the screen stays open.
        for (MineMyWorksBean worksBean : adapter.getData()) {
          if (worksBean.getSelectType() == 1) {
            Intent intent = new Intent();
            if (isWebSchool) {
              // In web school mode the whole bean is returned. Otherwise the id, cover path, name,
              // work type and mp3 path are sent as separate extras.
              intent.putExtra("sel_music_bean", worksBean);
            } else {
              intent.putExtra("sel_musicId", worksBean.getId());
              intent.putExtra("url", worksBean.getPicFilePath());
              intent.putExtra("name", worksBean.getName());
              intent.putExtra("type", worksBean.getWorkType());
              intent.putExtra("sel_music_path", worksBean.getMp3FilePath());
            }
            setResult(201, intent);
            finish();
            // Stops after the first marked bean, so only one is returned even if several were
            // marked.
            break;
          }
        }
      }
    });

    // Clearing every bean before marking the tapped one keeps at most one selected.
    // notifyDataSetChanged redraws all rows so the old mark disappears.
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MineMyWorksBean> data = ChoiceWorksActivity.this.adapter.getData();
        for (MineMyWorksBean worksBean : data) {
          worksBean.setSelectType(0);
        }
        data.get(position).setSelectType(1);

        ChoiceWorksActivity.this.adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void loadData() {
    // Unlike the MV list, no type parameter is sent, so works of every type are requested, 15 per
    // page.
    PostRequest request = OkGo.<XTResponse<XTDataBean<MineMyWorksBean>>>post("https://center.example/app3.0.0/app/workManage/getWorksByType.do")
        .tag(this)
        .params("pageNum", pageNo, new boolean[0])
        .params("pageSize", 15, new boolean[0]);

    request.execute(new JsonCallback<XTResponse<XTDataBean<MineMyWorksBean>>>(this) {
      @Override
      public void onStart(Request<XTResponse<XTDataBean<MineMyWorksBean>>, ? extends Request> request) {
        if (!isWebSchool) {
          // Outside web school mode the status and open filters are attached before super.onStart
          // runs.
          request.params("statusEnum", "210", new boolean[0])
              .params("openFlag", "1", new boolean[0]);
        }
        super.onStart(request);
      }

      @Override
      public void onSuccess(Response<XTResponse<XTDataBean<MineMyWorksBean>>> response) {
        List<MineMyWorksBean> list = response.body().data.getPageDataList();
        // The server's total count, used by the base class for paging.
        loadedCount = response.body().data.getXTPagerBean().getTotal();

        showList(list);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // Runs on success and failure alike, so pull-to-refresh never stays spinning.
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  private void showList(List<MineMyWorksBean> list) {
    if (list == null || list.size() <= 0) {
      adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
    } else {
      List<MineMyWorksBean> newList;
      if (!isWebSchool) {
        newList = filterByStatus(list, 210);
      } else {
        newList = filterByStatus(list, 400);
      }

      // An all-filtered page shows the empty view but still completes load more so loading can
      // continue.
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
          adapter.removeAllFooterView();
          adapter.setNewData(newList);
          adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
      }

      // Adds unfiltered page sizes. For example, 15 fetched with 15 removed still adds 15.
      totalCount += list.size();
    }
  }

  // 210 keeps only items with that status, 400 keeps every item without it
  private List<MineMyWorksBean> filterByStatus(List<MineMyWorksBean> list, int status) {
    // Status 210 keeps matching beans, status 400 drops matching beans, and any other value
    // returns an empty list.
    List<MineMyWorksBean> newList = new ArrayList<>();

    for (MineMyWorksBean worksBean : list) {
      if (status == 210) {
        if (worksBean.getStatusEnum() == status) {
          newList.add(worksBean);
        }
      } else if (status == 400) {
        if (worksBean.getStatusEnum() != status) {
          newList.add(worksBean);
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
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any request still tagged with this activity, so its callbacks don't touch views
    // after destruction.
    OkGo.getInstance().cancelTag(this);
  }

  @Override
  public void onBackPressed() {
    // Returns RESULT_CANCELED because no result is set, and plays only the slide-out exit
    // animation.
    finish();
    overridePendingTransition(0, R.anim.slide_bottom_out);
  }

}
