package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CoverUncollectObserver extends ProgressObserver<Object> {
    final CoverRecordingPresenter presenter;
    /**
     * Kept because the delete response is unused. onSuccess passes this id to showUncollected.
     */
    final String channelId;
    CoverUncollectObserver(CoverRecordingPresenter presenter, MvpView mvView, String channelId) {
        super(mvView);
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showUncollected(channelId);
    }
}
