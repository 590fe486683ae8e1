package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

public interface CoverMusicContract {
    /**
     * Implemented by the music list screens. showMusics shows the first page, appendMusics adds a
     * later one.
     */
    interface CoverMusicView extends MvpView {
        void appendMusics(List<CoverMusicBean> musics);

        void onLoadMoreFailed(int pageIndex);

        void showMusics(List<CoverMusicBean> musics);

        void showMusicEmpty();

        void showNoMore();
    }

    interface CoverMusicPresenter {
        void loadSpecialMusics(String specialId, int pageSize, int pageIndex);

        /**
         * id is a channel id for type 0 and a banner id otherwise.
         */
        void loadCoverMusics(int type, String id, String keyWord, int pageSize, int pageIndex);

        void searchMusics(String channelId, String keyWord, int pageSize, int pageIndex);

        void loadOriginalMusics(String userId, int pageSize, int pageIndex);
    }
}
