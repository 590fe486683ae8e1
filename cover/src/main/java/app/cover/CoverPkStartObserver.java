package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverPkBean;

/**
 * Handles the reply to starting a PK for one recording.
 */
class CoverPkStartObserver extends ProgressObserver<CoverPkBean> {
    final CoverPkStartPresenter presenter;
    final String recordingId;

    CoverPkStartObserver(CoverPkStartPresenter presenter, MvpView view, String recordingId) {
        super(view);
        this.presenter = presenter;
        this.recordingId = recordingId;
    }

    @Override
    public void onError(Throwable e) {
        // Code 201 is not shown as an error. The view opens the music of this recording
        // instead, and every other error gets the base handling.
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 201) {
                presenter.getView().openMusicOfRecording(recordingId);
                return;
            }
        }

        super.onError(e);
    }

    @Override
    public void onSuccess(CoverPkBean coverPkBean) {
        presenter.getView().showToast("发起PK成功");
        presenter.getView().showPkStarted(recordingId, coverPkBean);
    }
}
