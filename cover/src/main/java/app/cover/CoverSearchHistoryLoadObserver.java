/*
 * Forwards a successful history result unchanged to showSearchHistory, the same view call
 * CoverSearchHistorySaveObserver uses, so loading and saving update one display. Failures use
 * ProgressObserver's default handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

import java.util.List;

/**
 * Delivers the search history read from preferences to the view.
 */
class CoverSearchHistoryLoadObserver extends ProgressObserver<List<String>> {
    final CoverSearchPresenter presenter;

    CoverSearchHistoryLoadObserver(CoverSearchPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> t) {
        presenter.getView().showSearchHistory(t);
    }
}
