package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CoverUncollectObserver extends ProgressObserver<Object> {
    final CoverRecordingPresenter presenter;
    /**
     * Kept because the delete response is unused. onSuccess passes this id to showUncollected.
     */
    final String coverId;
    CoverUncollectObserver(CoverRecordingPresenter presenter, MvpView mvView, String coverId) {
        super(mvView);
        this.presenter = presenter;
        this.coverId = coverId;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showUncollected(coverId);
    }
}
