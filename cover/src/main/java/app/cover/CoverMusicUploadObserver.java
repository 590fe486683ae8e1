package app.cover;

import app.base.MvpView;
import app.contract.CoverParamContract;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

//上传翻唱音乐后发布的请求监听
class CoverMusicUploadObserver extends ProgressObserver<CoverMvBean> {
    final CoverUploadPresenter presenter;
    CoverMusicUploadObserver(CoverUploadPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Receives the result of the second request in showParam's chain, the publish that follows the
     * music upload. It then shows a toast and selects the new recording id.
     */
    @Override
    public void onSuccess(CoverMvBean value) {
        ((CoverParamContract.CoverParamPresenter)presenter.getView())
                .showToast("发布完成");
        ((CoverParamContract.CoverParamPresenter)presenter.getView())
                .selectLabel(value.getCoverRecordingId());
    }
}
