package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSelectMusicBean;

import java.util.List;

public interface CoverSelectMusicContract {
    /**
     * The music selection screen gets the music channels, each with its songs.
     */
    interface CoverSelectMusicView extends MvpView {
        void showSelectMusicList(List<CoverSelectMusicBean> musicChannels);
    }

    interface CoverSelectMusicPresenter {
        void loadChannelMusic();
    }
}
