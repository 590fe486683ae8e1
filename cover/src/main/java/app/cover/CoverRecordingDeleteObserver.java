package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

//删除翻唱录音监听
class CoverRecordingDeleteObserver extends ProgressObserver<Object> {
    final CoverPresenter presenter;
    /**
     * Kept because the delete response carries nothing used here. onSuccess passes this id to
     * onMvDeleted.
     */
    final String recordingId;
    CoverRecordingDeleteObserver(CoverPresenter presenter, MvpView mvView, String recordingId) {
        super(mvView);
        this.presenter = presenter;
        this.recordingId = recordingId;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().onMvDeleted(recordingId);
    }
}
