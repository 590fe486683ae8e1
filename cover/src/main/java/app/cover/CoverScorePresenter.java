/*
 * Loads cover score rankings in two ways. refreshScore folds three server lists into one flat
 * list, with a title row followed by numbered entries for each list that has entries, and shows
 * the whole list through ScoreListObserver. loadRanking pages through one ranking type, and
 * CoverScoreObserver sends each page back to showScoreList, which chooses a first show, empty,
 * append or no-more.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverScoreContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverScoreBean;
import com.prisano.biz.bean.cover.CoverScoreBean.CoverScoreDataBean;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoverScorePresenter extends BasePresenter<CoverScoreContract.CoverScoreView>
        implements CoverScoreContract.CoverScorePresenter {

    @Override
    public void refreshScore() {
        addDisposable(ApiClient.getApiService()
                .getScoreRanking(createParams())
                .map(coverScoreBean -> {
                    List<CoverScoreDataBean> scoreList = new ArrayList<>();

                    List<CoverScoreDataBean> starList = coverScoreBean.getStarRankingList();
                    if (ListUtils.isNotEmpty(starList)) {
                        // Title rows carry 1, 2 or 3 in section order along with SCORE_TYPE_TITLE,
                        // which sets them apart from the ranked rows.
                        scoreList.add(new CoverScoreDataBean(1, CoverScoreBean.SCORE_TYPE_TITLE, "排位赛新星榜"));
                        addNumberedItems(starList, scoreList);
                    }

                    List<CoverScoreDataBean> weekList = coverScoreBean.getCoverMusicRankingList();
                    if (ListUtils.isNotEmpty(weekList)) {
                        scoreList.add(new CoverScoreDataBean(2, CoverScoreBean.SCORE_TYPE_TITLE, "歌曲翻唱周榜"));
                        addNumberedItems(weekList, scoreList);
                    }

                    List<CoverScoreDataBean> scoutList = coverScoreBean.getScoutRankingList();
                    if (ListUtils.isNotEmpty(scoutList)) {
                        scoreList.add(new CoverScoreDataBean(3, CoverScoreBean.SCORE_TYPE_TITLE, "慧眼星探榜"));
                        addNumberedItems(scoutList, scoreList);
                    }

                    return scoreList;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ScoreListObserver(this, getView())));
    }

    @Override
    public void loadRanking(int scoreType, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        // scoreType is sent as type. The observer keeps pageIndex so the reply is routed by the
        // page it asked for.
        params.put("type", scoreType);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService()
                .getTotalRanking(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverScoreObserver(this, getView(), pageIndex)));
    }

    /**
     * data must not be null. Page 1 goes to showScores or the empty state. Later pages go to
     * appendScores, or to showNoMoreScores when empty.
     */
    void showScoreList(int pageIndex, List<CoverScoreDataBean> data) {
        int dataCount = data.size();
        if (pageIndex == 1) {
            if (dataCount != 0) {
                getView().showScores(data);
            } else {
                getView().showEmpty();
            }
        } else {
            if (dataCount != 0) {
                getView().appendScores(data);
            } else {
                getView().showNoMoreScores();
            }
        }
    }

    /**
     * Numbering restarts at 1 for each section, so three star rows become 1, 2, 3 and the weekly
     * list starts again at 1. setNumber changes the server's bean objects in place.
     */
    private void addNumberedItems(List<CoverScoreDataBean> originList, List<CoverScoreDataBean> targetList) {
        for (int i = 0; i < originList.size(); i++) {
            CoverScoreDataBean scoreBean = originList.get(i);
            scoreBean.setNumber(i + 1);
            targetList.add(scoreBean);
        }
    }

}
