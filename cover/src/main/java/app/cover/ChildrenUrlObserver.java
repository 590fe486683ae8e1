package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class ChildrenUrlObserver extends ProgressObserver<String> {
    final CoverPresenter presenter;
    ChildrenUrlObserver(CoverPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the returned string straight to showChildrenUrl. Errors fall through to
     * ProgressObserver.
     */
    @Override
    public void onSuccess(String value) {
        presenter.getView().showChildrenUrl(value);
    }
}
