package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class AttentionJoinChannelObserver extends ProgressObserver<Object> {

    final AttentionPresenter presenter;

    AttentionJoinChannelObserver(AttentionPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("加入成功");
        presenter.getView().updateChannelFollow(1);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate join only shows a toast. Unlike success, it does not call updateChannelFollow,
        // and it skips the base error handling.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showToast("已经加入过");
                return;
            }
        }
        super.onError(e);
    }

}
