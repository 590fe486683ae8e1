/*
 * Hands the cover label list returned for CoverLabelPresenter to its view via showLabelList;
 * errors keep ProgressObserver's handling, since only onSuccess is overridden.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverLabelBean;

import java.util.List;

class CoverLabelListObserver extends ProgressObserver<List<CoverLabelBean>> {
    final CoverLabelPresenter presenter;

    CoverLabelListObserver(CoverLabelPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CoverLabelBean> coverLabelBeans) {
        presenter.getView().showLabelList(coverLabelBeans);
    }
}
