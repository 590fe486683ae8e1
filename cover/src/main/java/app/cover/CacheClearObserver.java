package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CacheClearObserver extends ProgressObserver<String> {
    final SettingsPresenter presenter;
    CacheClearObserver(SettingsPresenter presenter, MvpView mvView) {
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
