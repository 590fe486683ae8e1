package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface RecommendContract {
    /**
     * showMvs takes page 1 and appendMvs the later pages; showBannerAds takes the banner ads that
     * come with page 1.
     */
    interface RecommendView extends MvpView {
        void appendMvs(List<CoverMvBean> mvs);

        void onLoadMoreFailed(int pageIndex);

        void showMvs(List<CoverMvBean> mvs);

        void showMvEmpty();

        void showNoMoreMvs();

        void onFollowChanged(int isFollow);

        void showBannerAds(List<LaunchADBean> ads);
    }

    interface RecommendPresenter {
        /**
         * isFollow is the current follow state: 0 follows the user, any other value unfollows.
         */
        void toggleFollow(int isFollow, String userId);

        void loadRecommendPage(int pageSize, int pageIndex);
    }
}
