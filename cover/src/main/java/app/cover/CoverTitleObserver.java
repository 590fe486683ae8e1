package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CoverTitleObserver extends ProgressObserver<String> {
    final SettingsPresenter presenter;
    CoverTitleObserver(SettingsPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the cache size to showCacheSize, the same handling as CoverNameObserver.
     */
    @Override
    public void onSuccess(String value) {
        presenter.getView().showCacheSize(value);
    }
}
