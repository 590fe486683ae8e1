package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

//发布翻唱的请求监听
class CoverPublishObserver extends ProgressObserver<CoverMvBean> {
    final CoverUploadPresenter presenter;
    CoverPublishObserver(CoverUploadPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * After the toast, the published recording's id goes to onPublished. value must be non-null
     * for getCoverRecordingId to be called.
     */
    @Override
    public void onSuccess(CoverMvBean value) {
        presenter.getView()
                .showToast("发布完成");
        presenter.getView()
                .onPublished(value.getCoverRecordingId());
    }
}
