package app.contract;

import app.base.MvpView;

public interface CoverLabelContract {
    /**
     * Every presenter method takes a String id; loadLabelPage and selectLabelTab add an int.
     */
    interface CoverLabelPresenter extends MvpView {
        void loadLabel(String id);

        void loadLabelPage(String id, int page);

        void selectLabelTab(String id, int position);

        void onLabelClick(String id);
    }

    /**
     * Every view method takes only a String id.
     */
    interface CoverLabelView {
        void showLabelItem(String id);

        void showLabelDetail(String id);

        void showLabelTip(String id);

        void showLabelPage(String id);
    }
}
