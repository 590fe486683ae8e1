package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class CoverCollectObserver extends ProgressObserver<Object> {
    final CoverRecordingPresenter presenter;
    /**
     * Kept because the response body is unused. Both outcomes report this id.
     */
    final String coverId;
    CoverCollectObserver(CoverRecordingPresenter presenter, MvpView mvView, String coverId) {
        super(mvView);
        this.presenter = presenter;
        this.coverId = coverId;
    }

    /**
     * Success reports state 0 for the cover. Code 203 reports state 1 instead of an error, and
     * other errors go to ProgressObserver.
     */
    @Override
    public void onSuccess(Object value) {
        presenter.getView().showCollected(coverId, 0);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException){
            if (((ApiException) e).getCode() == 203){
                presenter.getView().showCollected(coverId, 1);
            }else super.onError(e);
        }else super.onError(e);
    }
}
