package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.UserListBean;

import java.util.List;

public interface UserListContract {
    /**
     * Extends MvpView; showUsers and appendUsers share the List<UserListBean> element type.
     */
    interface UserListPresenter extends MvpView {
        void showUsers(List<UserListBean> user);

        void setUserListType(int ableTemp);

        void appendUsers(List<UserListBean> results);

        void hideUserLoading();

        void showUserEmpty();

        void selectUser(int position);
    }

    interface UserListView {
        /**
         * Two ints then two Strings; keep list1, list2, mTableName, tableName2, since swaps within
         * a pair still compile.
         */
        void showUserItem(int list1, int list2, String mTableName, String tableName2);

        void showUserGrid(int ableTemp, int cityId);
    }
}
