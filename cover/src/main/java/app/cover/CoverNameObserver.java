package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CoverNameObserver extends ProgressObserver<String> {
    final SettingsPresenter presenter;
    CoverNameObserver(SettingsPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the cache size left after clearing to showCacheSize. Errors use ProgressObserver's default handling.
     */
    @Override
    public void onSuccess(String value) {
        presenter.getView().showCacheSize(value);
    }
}
