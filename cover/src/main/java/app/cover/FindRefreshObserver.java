package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainFindBean;

// Observer of MvJoinPresenter: hands the find page's data to the view.
class FindRefreshObserver extends ProgressObserver<MainFindBean> {
    final MvJoinPresenter presenter;

    FindRefreshObserver(MvJoinPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MainFindBean value) {
        presenter.getView().onFindData(value);
    }
}
