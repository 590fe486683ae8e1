package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MusicRankingBean;

import java.util.List;

public interface MusicRankingContract {
    /**
     * Extends MvpView; showRanking and appendRanking share the List<MusicRankingBean> element
     * type.
     */
    interface MusicRankingPresenter extends MvpView {
        void showRanking(List<MusicRankingBean> ranking);

        void setRankType(int type);

        void appendRanking(List<MusicRankingBean> ranking);

        void hideRankLoading();

        void showRankEmpty();
    }

    interface MusicRankingView {
        /**
         * Takes two ints, rankingId then type; keep this order, since swapped values still
         * compile.
         */
        void showRankingPage(int rankingId, int type);
    }
}
