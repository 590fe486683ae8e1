package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

import java.util.List;

/**
 * Receives the trimmed history that was just saved and shows it as the search history.
 */
class CoverSearchHistorySaveObserver extends ProgressObserver<List<String>> {
    final CoverSearchPresenter presenter;

    CoverSearchHistorySaveObserver(CoverSearchPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> t) {
        presenter.getView().showSearchHistory(t);
    }
}
