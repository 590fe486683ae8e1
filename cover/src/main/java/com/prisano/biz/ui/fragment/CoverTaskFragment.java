/*
 * Shows a refreshable list of tasks and lets the user act on them. The type passed to newInstance
 * goes into the arguments, is read back in onCreate, and decides which presenter load onRefresh
 * runs; the presenter answers through showTasks and hideLoading. Tapping an item child on a
 * status-3 task opens a completion dialog whose commit asks the presenter to receive the task, and
 * showTaskReceived then marks that row as status 4. A status-2 task opens a screen chosen by its
 * task type.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverTaskContract;
import app.cover.CoverTaskPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.ui.activity.CoverGameRankingActivity;
import com.prisano.biz.ui.activity.CoverStarActivity;
import com.prisano.biz.ui.activity.MainActivity;
import com.prisano.biz.ui.adapter.CoverTaskAdapter;
import com.prisano.biz.ui.fragment.dialog.CoverTaskCompleteDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

public class CoverTaskFragment extends BaseMvpFragment<CoverTaskPresenter, CoverTaskContract.CoverTaskView> implements
    CoverTaskContract.CoverTaskView {

  /**
   * Argument value that makes onRefresh load daily tasks.
   */
  public static final int TASK_TYPE_TASK = 1;

  private int taskType;

  @BindView(R.id.layout_list_view_rv)
  RecyclerView mRecyclerView;
  private CoverTaskAdapter adapter;

  public static CoverTaskFragment newInstance(int type) {
    CoverTaskFragment fragment = new CoverTaskFragment();
    Bundle args = new Bundle();
    // The "task" key must match the one onCreate reads back.
    args.putInt("task", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean isRefreshEnabled() {
    return true;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Only TASK_TYPE_TASK calls loadDailyTasks; every other type, including 0 when no arguments
    // were set, calls loadGrowingTasks.
    if (taskType == TASK_TYPE_TASK) {
      presenter.loadDailyTasks();
    } else {
      presenter.loadGrowingTasks();
    }
  }

  @Override
  public void hideLoading() {
    // Stops the spinner started by autoRefresh in initData or by a user pull.
    refreshLayout.finishRefresh();
  }

  @Override
  public void showTasks(List<CoverTaskBean> list) {
    // Replaces the whole list, and relies on initData having already created the adapter.
    adapter.setNewData(list);
  }

  @Override
  public void showTaskReceived(String taskId) {
    // Returns early when the answer arrives before initData has created the adapter.
    if (adapter == null) {
      return;
    }

    List<CoverTaskBean> list = adapter.getData();
    for (CoverTaskBean bean : list) {
      // TextUtils.equals also matches two nulls; because of the break, only the first task with
      // this id is updated.
      if (TextUtils.equals(taskId, bean.getTaskId())) {
        bean.setStatus(4);
        // Redraws only the changed row, passing the bean as the change payload.
        adapter.notifyItemChanged(list.indexOf(bean), bean);
        break;
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      taskType = args.getInt("task");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_list_view;
  }

  @Override
  protected void initData() {
    // Starts empty; the first list arrives through showTasks after the refresh below.
    adapter = new CoverTaskAdapter(null);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addItemDecoration(new CoverTaskItemDecoration(this));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Runs after the adapter is attached, so the results of the triggered onRefresh have somewhere
    // to land.
    refreshLayout.autoRefresh();
    setupItemClick();
  }

  private void setupItemClick() {
    // The lambda's adapter parameter shadows the field, which is why the body uses this.adapter.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      CoverTaskBean bean = this.adapter.getItem(position);
      // Status 3 opens the completion dialog, status 2 opens the task's screen, and any other
      // status ignores the tap.
      switch (bean.getStatus()) {
        case 3:
          CoverTaskCompleteDialogFragment dialogFragment = CoverTaskCompleteDialogFragment.newInstance(bean);
          dialogFragment.show(getChildFragmentManager(), "");
          // Committing sends this task's id to the presenter, and a success comes back through
          // showTaskReceived.
          dialogFragment.setOnCommitListener(() -> presenter.receiveTask(bean.getTaskId()));
          break;
        case 2:
          handleTaskClick(bean);
          break;
        default:
          break;
      }
    });
  }

  private void handleTaskClick(CoverTaskBean bean) {
    // A cover task opens MainActivity with action "1", a vote task the star screen, and any
    // other type the game ranking.
    switch (bean.getTaskType()) {
      case CoverTaskBean.TASK_TYPE_COVER:
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction(String.valueOf(1));
        startActivity(intent);
        break;
      case CoverTaskBean.TASK_TYPE_VOTE:
        ActivityNavigator.start(this, CoverStarActivity.class);
        break;
      default:
        ActivityNavigator.start(this, CoverGameRankingActivity.class);
        break;
    }
  }

  @Override
  protected CoverTaskPresenter createPresenter() {
    return new CoverTaskPresenter();
  }
}
