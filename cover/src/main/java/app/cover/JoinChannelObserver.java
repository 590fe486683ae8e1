/*
 * Handles the addFollowMvChannel response from MvJoinPresenter.joinChannel. The view's channel
 * follow state becomes 1 whether the channel was just joined or had been joined before. The two
 * cases differ only in their toast text.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class JoinChannelObserver extends ProgressObserver<Object> {
    final MvJoinPresenter presenter;
    JoinChannelObserver(MvJoinPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showToast("加入成功");
        presenter.getView().onChannelFollowChanged(1);
    }

    /**
     * Code 203 is treated like success and also reports 1. Every other error, including non-API
     * ones, goes to ProgressObserver.
     */
    @Override
    public void onError(Throwable e) {
        //加入过的频道再次加入，服务器会返回一个203错误码来提示
        if (e instanceof ApiException){
            if (((ApiException) e).getCode() == 203){
                presenter.getView().showToast("已经加入过");
                presenter.getView().onChannelFollowChanged(1);
            }else super.onError(e);
        }else super.onError(e);
    }
}
