/*
 * Links the MV list screens to a presenter that pages MVs from several sources (the index, one
 * user's works, collected works, one music's works). It also fetches the children-contest URL and
 * deletes recordings, and answers through the view.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverTagContract {
    /**
     * The MV list screens: pages of MVs, the children-contest URL, and a deleted recording.
     */
    interface CoverTagView extends MvpView {
        void appendMvs(List<CoverMvBean> mvs);

        void showLoadMoreFailed(int lastLoadedPage);

        void showMvs(List<CoverMvBean> mvs);

        void showNoMvs();

        void showNoMoreMvs();

        void showChildrenUrl(String childrenUrl);

        void onMvDeleted(String coverRecordingId);
    }

    interface CoverTagPresenter {
        void loadRecording(String coverRecordingId);

        void deleteRecording(String coverRecordingId);

        void loadIndexMvs(int pageSize, int pageIndex);

        void loadUserMvs(String userId, int pageSize, int pageIndex);

        void loadCollectedMvs(String userId, int pageSize, int pageIndex);

        void loadChildrenUrl();

        /**
         * Page size comes before page index here, as in the other paging loaders of this
         * presenter.
         */
        void loadMusicMvs(String coverMusicId, int coverType, int sortType, int pageSize, int pageIndex);
    }
}
