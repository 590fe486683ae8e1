package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class MvChannelJoinObserver extends ProgressObserver<Object> {

    final CoverMvChannelPresenter presenter;

    MvChannelJoinObserver(CoverMvChannelPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * Success and a duplicate join both report the channel as followed (1).
     */
    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("加入成功");
        presenter.getView().onFollowChanged(1);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate join is treated like success, with a toast and the followed state, and the
        // base error handling is skipped.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showToast("已经加入过");
                presenter.getView().onFollowChanged(1);
                return;
            }
        }
        super.onError(e);
    }

}
