package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

public interface PersonalListContract {
    /**
     * showPersonals takes page 1 and appendPersonals the later pages.
     */
    interface PersonalListView extends MvpView {
        void showPersonals(List<PersonalBean> personal);

        void showNoMorePersonals();

        void showPersonalEmpty();

        void appendPersonals(List<PersonalBean> results);
    }

    interface PersonalListPresenter {
        void searchUsers(String keyword, int pageSize, int pageIndex);

        /**
         * type "follow" lists the users userId follows; FollowersActivity sends "fans" for their fans.
         */
        void loadFollowList(String userId, String type, int pageSize, int pageIndex);
    }
}
