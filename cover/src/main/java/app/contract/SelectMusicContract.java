package app.contract;

import android.database.Cursor;

import app.base.MvpView;
import com.prisano.biz.bean.SelectMusicBean;

import java.util.List;

public interface SelectMusicContract {
    interface SelectMusicView extends MvpView {
        void showSelectMusic(List<SelectMusicBean> musics);

        void showLocalMusicEmpty();
    }

    /**
     * Both methods read the audio rows of a media-store cursor and close it.
     */
    interface SelectMusicPresenter {
        void showLocalMusic(Cursor cursor);

        void loadLocalMusic(Cursor cursor);
    }
}
