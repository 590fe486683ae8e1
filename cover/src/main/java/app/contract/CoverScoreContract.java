package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverScoreBean;

import java.util.List;

public interface CoverScoreContract {
    /**
     * Items are the nested CoverScoreBean.CoverScoreDataBean type, not the outer CoverScoreBean.
     */
    interface CoverScorePresenter extends MvpView {
        void showScoreItem(CoverScoreBean.CoverScoreDataBean coverScore);

        void showScores(List<CoverScoreBean.CoverScoreDataBean> coverScore);

        void setScoreType(int type);

        void appendScores(List<CoverScoreBean.CoverScoreDataBean> results);

        void hideScoreLoading();

        void showScoreEmpty();
    }

    interface CoverScoreView {
        void refreshScore();

        /**
         * Takes three ints, mark, count, type, so swapped values still compile.
         */
        void showScore(int mark, int count, int type);
    }
}
