package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MessageBean;

import java.util.List;

class MessageListObserver extends ProgressObserver<List<MessageBean>> {
    final MessageListPresenter presenter;
    final int pageIndex;
    MessageListObserver(MessageListPresenter presenter, MvpView mvView, int pageIndex) {
        super(mvView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    /**
     * Hands the page and its list to dispatchMessages, which chooses what to do from the page
     * number and the list size.
     */
    @Override
    public void onSuccess(List<MessageBean> value) {
        presenter.dispatchMessages(pageIndex, value);
    }

    /**
     * Only later pages report back. A failed page 3 passes 2 to onLoadMoreFailed, while a failed
     * page 1 gets only the superclass handling.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (pageIndex != 1){
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }
}
