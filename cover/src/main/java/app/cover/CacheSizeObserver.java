package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CacheSizeObserver extends ProgressObserver<String> {
    final SettingsPresenter presenter;
    CacheSizeObserver(SettingsPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the cache size to showCacheSize, the same handling as CacheClearObserver.
     */
    @Override
    public void onSuccess(String value) {
        presenter.getView().showCacheSize(value);
    }
}
