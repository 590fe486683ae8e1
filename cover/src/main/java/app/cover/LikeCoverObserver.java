package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

/**
 * Likes a cover. A duplicate like is not treated as a failure; it reports flag 1 instead of 0.
 */
class LikeCoverObserver extends ProgressObserver<Object> {

    final CoverRecordingPresenter presenter;
    final String coverId;

    LikeCoverObserver(CoverRecordingPresenter presenter, MvpView view, String coverId) {
        super(view);
        this.presenter = presenter;
        this.coverId = coverId;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showLiked(coverId, 0);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate like (203) returns early and skips the base error handling. All other errors
        // fall through to it.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showLiked(coverId, 1);
                return;
            }
        }
        super.onError(e);
    }

}
