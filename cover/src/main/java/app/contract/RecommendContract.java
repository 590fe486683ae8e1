package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface RecommendContract {
    /**
     * Takes two bean types: CoverMvBean lists for showAdMvs and appendAdMvs, and LaunchADBean for
     * showLaunchAds.
     */
    interface LaunchAdPresenter extends MvpView {
        void showAdMvs(List<CoverMvBean> results);

        void setAdPosition(int ad);

        void appendAdMvs(List<CoverMvBean> ads);

        void hideAd();

        void showAdEmpty();

        void onAdClick(int ad);

        void showLaunchAds(List<LaunchADBean> launchADBeans);
    }

    interface LaunchAdView {
        void showAdImage(int type, String adImage);

        /**
         * Both parameters are ints, type then second, so swapped arguments still compile.
         */
        void showAdCountdown(int type, int second);
    }
}
