package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSelectMusicBean;

import java.util.List;

public interface CoverSelectMusicContract {
    /**
     * Extends MvpView and takes a List<CoverSelectMusicBean>.
     */
    interface CoverSelectMusicPresenter extends MvpView {
        void showSelectMusicList(List<CoverSelectMusicBean> coverSelectMusic);
    }

    interface CoverSelectMusicView {
        /**
         * Takes no arguments.
         */
        void showSelectMusicLoading();
    }
}
