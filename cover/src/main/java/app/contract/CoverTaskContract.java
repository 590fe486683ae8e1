package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverTaskBean;

import java.util.List;

public interface CoverTaskContract {
    /**
     * Tasks arrive as a List<CoverTaskBean>, while selection is by a String pkId.
     */
    interface CoverTaskPresenter extends MvpView {
        void showTasks(List<CoverTaskBean> coverTask);

        void selectTask(String pkId);
    }

    interface CoverTaskView {
        /**
         * Only showTaskTip takes an argument, a String pkId.
         */
        void showTaskTip(String pkId);

        void showTaskLoading();

        void hideTaskLoading();
    }
}
