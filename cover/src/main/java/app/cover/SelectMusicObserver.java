/*
 * Forwards the list of selectable music unchanged to the view's showSelectMusicList, with no
 * empty-list or paging handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverSelectMusicBean;

import java.util.List;

class SelectMusicObserver extends ProgressObserver<List<CoverSelectMusicBean>> {
    final CoverSelectMusicPresenter presenter;

    SelectMusicObserver(CoverSelectMusicPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CoverSelectMusicBean> t) {
        presenter.getView().showSelectMusicList(t);
    }
}
