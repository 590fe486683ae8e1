package app.contract;

import app.base.MvpView;

import java.util.List;

public interface CoverFilterContract {
    /**
     * Search terms are plain Strings, both the stored history and the server's hot searches.
     */
    interface CoverFilterView extends MvpView {
        void showSearchHistory(List<String> history);

        void showHotSearches(List<String> hotSearches);
    }

    interface CoverFilterPresenter {
        /**
         * Puts keyword first in the given history, without duplicates, and stores it.
         */
        void saveSearchHistory(String keyword, List<String> history);

        void clearSearchHistory();

        void loadSearchHistory();

        void loadHotSearches();
    }
}
