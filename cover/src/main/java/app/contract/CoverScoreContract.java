/*
 * Splits a ranking screen into a view and a presenter: the presenter's requests come back as view
 * calls that fill or extend the list, or end its paging.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverScoreBean;

import java.util.List;

public interface CoverScoreContract {
    /**
     * The ranking screens. Items are the nested CoverScoreBean.CoverScoreDataBean type, not the
     * outer CoverScoreBean.
     */
    interface CoverScoreView extends MvpView {
        void showMyScore(CoverScoreBean.CoverScoreDataBean myScore);

        void appendScores(List<CoverScoreBean.CoverScoreDataBean> scores);

        void showLoadMoreFailed(int lastLoadedPage);

        void showScores(List<CoverScoreBean.CoverScoreDataBean> scores);

        void hideScoreLoading();

        void showNoMoreScores();
    }

    interface CoverScorePresenter {
        void refreshScore();

        /**
         * Unlike MusicRankingContract.loadRanking, this takes the page size before the page index,
         * and both follow the ranking type.
         */
        void loadRanking(int scoreType, int pageSize, int pageIndex);
    }
}
