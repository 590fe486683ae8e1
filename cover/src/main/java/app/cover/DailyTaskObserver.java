/*
 * Hands the loaded daily task list straight to the view's showTasks. There is no paging or
 * empty-list branch, so an empty list is shown as it is.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverTaskBean;

import java.util.List;

class DailyTaskObserver extends ProgressObserver<List<CoverTaskBean>> {
    final CoverTaskPresenter presenter;

    DailyTaskObserver(CoverTaskPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CoverTaskBean> t) {
        presenter.getView().showTasks(t);
    }
}
