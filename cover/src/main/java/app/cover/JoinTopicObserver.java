/*
 * Handles the addFollowMvTopic response from MvJoinPresenter.joinTopic. It mirrors
 * JoinChannelObserver but reports through onTopicFollowChanged.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

/**
 * Result of joining an MV topic. Both success and the 203 already-joined code report 1.
 */
class JoinTopicObserver extends ProgressObserver<Object> {
    final MvJoinPresenter presenter;
    JoinTopicObserver(MvJoinPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showToast("加入成功");
        presenter.getView().onTopicFollowChanged(1);
    }

    @Override
    public void onError(Throwable e) {
        // A 203 shows a different toast from success. Any other API code and any non-API error go
        // to ProgressObserver.
        if (e instanceof ApiException){
            if (((ApiException) e).getCode() == 203){
                presenter.getView().showToast("已经加入过");
                presenter.getView().onTopicFollowChanged(1);
            }else super.onError(e);
        }else super.onError(e);
    }
}
