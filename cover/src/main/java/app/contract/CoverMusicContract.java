package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

public interface CoverMusicContract {
    /**
     * Extends MvpView; showMusics and appendMusics share the List<CoverMusicBean> element type.
     */
    interface CoverMusicPresenter extends MvpView {
        void showMusics(List<CoverMusicBean> musics);

        void setMusicType(int typeIndex);

        void appendMusics(List<CoverMusicBean> results);

        void hideMusicLoading();

        void showMusicEmpty();
    }

    interface CoverMusicView {
        void showMusicTip(String title, int type, int count);

        /**
         * Takes three ints: type, nonReplace, downloadCount. They sit apart in the list, but any
         * two swapped still compile.
         */
        void showMusicDetail(int type, String title, String name, int nonReplace, int downloadCount);

        /**
         * Takes two Strings then two ints; keep duration, title, type, count.
         */
        void showMusicItem(String duration, String title, int type, int count);

        void showMusicStatus(String duration, int type, int count);
    }
}
