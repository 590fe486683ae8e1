package app.contract;

import app.base.MvpView;

import java.util.List;

public interface CoverFilterContract {
    /**
     * Filter options are plain Strings, both for showing and for applying.
     */
    interface CoverFilterPresenter extends MvpView {
        void showFilterOptions(List<String> filterOptions);

        void applyFilterOptions(List<String> selectedOptions);
    }

    interface CoverFilterView {
        /**
         * Takes a single String tag alongside a List<String>.
         */
        void showFilter(String filterTag, List<String> saveTag);

        void clearFilter();

        void applyFilter();

        void resetFilter();
    }
}
