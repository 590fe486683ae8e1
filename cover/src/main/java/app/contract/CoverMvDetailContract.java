package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvDetailContract {
    /**
     * Implemented by CoverGamePkActivity. showCoverMvDetails shows the first page of PK
     * recordings, appendCoverMvDetails adds a later one; showMyRecording shows the user's own
     * recording, showNoMyRecording the prompt when there is none.
     */
    interface CoverMvDetailView extends MvpView {
        void appendCoverMvDetails(List<CoverMvBean> recordings);

        void onLoadMoreFailed(int pageIndex);

        void showCoverMvDetails(List<CoverMvBean> recordings);

        void showCoverMvDetailEmpty();

        void showNoMore();

        void showNoMyRecording();

        void showMyRecording(CoverMvBean myRecording);
    }

    interface CoverMvDetailPresenter {
        void loadPkRecordings(String musicId, int pageSize, int pageIndex);
    }
}
