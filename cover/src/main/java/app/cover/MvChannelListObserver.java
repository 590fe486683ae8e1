/*
 * Passes each page of followed MV channels, with the page index it was requested for, to
 * PersonalChannelPresenter.dispatchChannels, which chooses between show and append. Errors use
 * ProgressObserver's handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MvChannelListBean;

import java.util.List;

class MvChannelListObserver extends ProgressObserver<List<MvChannelListBean>> {
    final PersonalChannelPresenter presenter;
    final int pageIndex;
    MvChannelListObserver(PersonalChannelPresenter presenter, MvpView mvView, int pageIndex) {
        super(mvView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<MvChannelListBean> value) {
        presenter.dispatchChannels(pageIndex, value);
    }
}
