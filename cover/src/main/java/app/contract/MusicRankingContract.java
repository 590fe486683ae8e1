/*
 * Links the music ranking screen to a presenter that loads the ranking page by page into the view.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MusicRankingBean;

import java.util.List;

public interface MusicRankingContract {
    /**
     * showRanking takes page 1 and appendRanking the later pages.
     */
    interface MusicRankingView extends MvpView {
        void appendRanking(List<MusicRankingBean> ranking);

        void onLoadMoreFailed(int pageIndex);

        void showRanking(List<MusicRankingBean> ranking);

        void hideRankLoading();

        void showNoMoreRanking();
    }

    interface MusicRankingPresenter {
        /**
         * Page index comes before page size here, the reverse of CoverScorePresenter.loadRanking.
         */
        void loadRanking(int pageIndex, int pageSize);
    }
}
