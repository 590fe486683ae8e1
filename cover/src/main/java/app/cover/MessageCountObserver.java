package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MsgCountBean;

class MessageCountObserver extends ProgressObserver<MsgCountBean> {
    final MsgCountPresenter presenter;
    MessageCountObserver(MsgCountPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the count bean to showMsgCount. Failures get ProgressObserver's default handling.
     */
    @Override
    public void onSuccess(MsgCountBean value) {
        presenter.getView().showMsgCount(value);
    }
}
