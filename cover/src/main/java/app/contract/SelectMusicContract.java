package app.contract;

import android.database.Cursor;

import app.base.MvpView;
import com.prisano.biz.bean.SelectMusicBean;

import java.util.List;

public interface SelectMusicContract {
    /**
     * The presenter receives a List<SelectMusicBean>, while the view works on an
     * android.database.Cursor.
     */
    interface SelectMusicPresenter extends MvpView {
        void showSelectMusic(List<SelectMusicBean> musics);

        void scanLocalMusic();
    }

    interface SelectMusicView {
        /**
         * Takes a Cursor rather than a list, so rows are read through the cursor and not from a
         * collection.
         */
        void showLocalMusic(Cursor localMusic);

        void appendLocalMusic(Cursor results);
    }
}
