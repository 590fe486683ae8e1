/*
 * Requests the growing and daily task lists and claims single tasks through the API service. Each
 * call registers its disposable and uses an observer that updates the task view.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverTaskContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverTaskBean;
import com.prisano.biz.bean.cover.CoverTaskBigBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoverTaskPresenter extends BasePresenter<CoverTaskContract.CoverTaskView>
        implements CoverTaskContract.CoverTaskPresenter {

    @Override
    public void receiveTask(String taskId) {
        // Sends the task id as task_id. The observer marks the task received on success or on
        // error code 203.
        Map<String, Object> params = createParams();
        params.put("task_id", taskId);
        addDisposable(
                ApiClient.getApiService()
                        .receiveTask(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverTaskRemoveObserver(this, getView(), taskId))
        );
    }

    /**
     * Growing tasks arrive in groups. The map step flattens them into one list in which each
     * group's tasks are followed by a divider row. For example, two groups holding 2 and 3 tasks
     * give 7 rows, and the last row is a divider.
     */
    @Override
    public void loadGrowingTasks() {
        addDisposable(
                ApiClient.getApiService()
                        .getGrowingTaskList(createParams())
                        .map(
                                data -> {
                                    List<CoverTaskBean> tasks = new ArrayList<>();
                                    for (CoverTaskBigBean bigItem : data) {
                                        // Each group gets a new divider bean, so no row object
                                        // appears twice in the list.
                                        CoverTaskBean divideItem = new CoverTaskBean();
                                        divideItem.setItemType(CoverTaskBean.VIEW_TYPE_DIVIDE);
                                        tasks.addAll(bigItem.getTaskData());
                                        tasks.add(divideItem);
                                    }
                                    return tasks;
                                }
                        )
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new GrowingTaskObserver(this, getView()))
        );
    }

    /**
     * Daily tasks go to DailyTaskObserver as returned, with no flattening and no divider rows.
     */
    @Override
    public void loadDailyTasks() {
        addDisposable(
                ApiClient.getApiService()
                        .getDailyTaskList(createParams())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new DailyTaskObserver(this, getView()))
        );
    }
}
