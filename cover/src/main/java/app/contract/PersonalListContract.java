package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

public interface PersonalListContract {
    interface PersonalListPresenter extends MvpView {
        /**
         * Extends MvpView; showPersonals and appendPersonals share the List<PersonalBean> element
         * type.
         */
        void showPersonals(List<PersonalBean> personal);

        void hidePersonalLoading();

        void showPersonalEmpty();

        void appendPersonals(List<PersonalBean> results);
    }

    interface PersonalListView {
        /**
         * A String then two ints, results then personalId1; the ints can be swapped without a
         * compile error.
         */
        void showPersonalPage(String personalId, int results, int personalId1);

        /**
         * Two Strings then two ints; keep projectName, projectId, models, page.
         */
        void showPersonalItem(String projectName, String projectId, int models, int page);
    }
}
