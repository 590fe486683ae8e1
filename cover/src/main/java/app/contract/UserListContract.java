package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.UserListBean;

import java.util.List;

public interface UserListContract {
    /**
     * showUsers takes page 1 and appendUsers the later pages.
     */
    interface UserListView extends MvpView {
        void appendUsers(List<UserListBean> users);

        void onLoadMoreFailed(int pageIndex);

        void showUsers(List<UserListBean> users);

        void showUserEmpty();

        void showNoMoreUsers();

        void onFollowChanged(int isFollow);
    }

    interface UserListPresenter {
        /**
         * The users of a channel or topic: idKey (mv_channel_id or mv_topic_id) carries targetId,
         * and requestMethod is the getMvDetailUsers path.
         */
        void loadUsers(int pageIndex, int targetId, String idKey, String requestMethod);

        void toggleFollow(int isFollow, int userId);
    }
}
