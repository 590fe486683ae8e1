package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverTaskBean;

import java.util.List;

/**
 * Shows the flattened task list, divider rows included, as built by
 * CoverTaskPresenter.loadGrowingTasks.
 */
class GrowingTaskObserver extends ProgressObserver<List<CoverTaskBean>> {

    final CoverTaskPresenter presenter;

    GrowingTaskObserver(CoverTaskPresenter presenter, MvpView mvpView) {
        super(mvpView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CoverTaskBean> data) {
        presenter.getView().showTasks(data);
    }
}
