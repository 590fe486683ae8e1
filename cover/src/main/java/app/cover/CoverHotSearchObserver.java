package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

import java.util.List;

/**
 * Passes the server's hot search terms to showHotSearches, not to the history slot.
 */
class CoverHotSearchObserver extends ProgressObserver<List<String>> {
    final CoverSearchPresenter presenter;

    CoverHotSearchObserver(CoverSearchPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> t) {
        presenter.getView().showHotSearches(t);
    }
}
