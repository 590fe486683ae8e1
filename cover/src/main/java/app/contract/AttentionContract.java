package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AttentionBean;

public interface AttentionContract {
    /**
     * Unlike the list-based contracts, showAttentions and appendAttentions each take a single
     * AttentionBean.
     */
    interface AttentionPresenter extends MvpView {
        void showAttentions(AttentionBean attentionBean);

        void setAttentionType(int type);

        void appendAttentions(AttentionBean attention);

        void selectAttention(int position);

        void onAttentionTab(int position);

        void showAttentionEmpty();

        void hideAttentionLoading();
    }

    interface AttentionView {
        /**
         * Both parameters are ints, type then count; the compiler cannot catch them swapped.
         */
        void showAttentionCount(int type, int count);

        /**
         * An int followed by a String tip; only the int position can be confused with other int
         * arguments.
         */
        void showAttentionTip(int ableTemp, String tip);

        void showAttentionTab(int type);

        void showAttentionList(int list);
    }
}
