package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

//获取翻唱MV列表监听
class CoverMvListObserver extends ProgressObserver<List<CoverMvBean>> {
    final CoverPresenter presenter;
    CoverMvListObserver(CoverPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Receives the one-element list built in loadRecording. With no onError override, failures get
     * ProgressObserver's default handling.
     */
    @Override
    public void onSuccess(List<CoverMvBean> value) {
        presenter.getView().showMvs(value);
    }
}
