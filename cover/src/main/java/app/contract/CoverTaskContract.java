package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverTaskBean;

import java.util.List;

public interface CoverTaskContract {
    /**
     * The task list screen: shows the tasks and marks one task received by its id.
     */
    interface CoverTaskView extends MvpView {
        void showTasks(List<CoverTaskBean> tasks);

        void showTaskReceived(String taskId);
    }

    interface CoverTaskPresenter {
        void receiveTask(String taskId);

        void loadGrowingTasks();

        void loadDailyTasks();
    }
}
