/*
 * Receives the one countdown value that CoverSubmitPresenter.uploadTheme lets through, and tells
 * the view the theme upload finished.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CountdownObserver extends ProgressObserver<Long> {

    final CoverSubmitPresenter presenter;

    CountdownObserver(CoverSubmitPresenter presenter, MvpView mvpView) {
        super(mvpView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long data) {
        // The value is not read; receiving it is the signal.
        presenter.getView().onThemeUploaded();
    }
}
