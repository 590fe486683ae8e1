package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverIntegralBean;

import java.util.List;

public interface CoverIntegralContract {
    /**
     * Extends MvpView; showIntegrals and appendIntegrals share the List<CoverIntegralBean> element
     * type.
     */
    interface CoverIntegralPresenter extends MvpView {
        void showIntegrals(List<CoverIntegralBean> coverIntegral);

        void setIntegralType(int type);

        void appendIntegrals(List<CoverIntegralBean> results);

        void hideIntegralLoading();

        void showIntegralEmpty();
    }

    interface CoverIntegralView {
        /**
         * Takes two ints, type then count; keep this order.
         */
        void showIntegralRank(int type, int count);
    }
}
