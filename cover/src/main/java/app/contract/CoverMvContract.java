package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvContract {
    /**
     * Implemented by SearchMvFragment. showCoverMvs shows the first page of results,
     * appendCoverMvs adds a later one.
     */
    interface CoverMvView extends MvpView {
        void appendCoverMvs(List<CoverMvBean> coverMvs);

        void onLoadMoreFailed(int pageIndex);

        void showCoverMvs(List<CoverMvBean> coverMvs);

        void selectCoverMv(int position);

        void showNoMore();

        void showCoverMvEmpty();
    }

    interface CoverMvPresenter {
        void searchMvs(String keyword, int pageSize, int pageIndex);

        void showCoverMvItem(int tag, String uid);
    }
}
