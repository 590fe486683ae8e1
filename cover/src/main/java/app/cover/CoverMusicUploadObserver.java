package app.cover;

import app.base.MvpView;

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
     * Receives the result of the second request in uploadMusicAndPublish's chain, the publish
     * that follows the music upload. It then shows a toast and passes the new recording id to
     * onPublished.
     */
    @Override
    public void onSuccess(CoverMvBean value) {
        presenter.getView()
                .showToast("发布完成");
        presenter.getView()
                .onPublished(value.getCoverRecordingId());
    }
}
