package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverLabelBean;

import java.util.List;

//获取标签列表监听
class CoverUploadLabelObserver extends ProgressObserver<List<CoverLabelBean>> {
    final CoverUploadPresenter presenter;
    CoverUploadLabelObserver(CoverUploadPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    /**
     * Passes the label list to the view's showLabels. Errors use ProgressObserver's default
     * handling.
     */
    @Override
    public void onSuccess(List<CoverLabelBean> value) {
        presenter.getView().showLabels(value);
    }
}
