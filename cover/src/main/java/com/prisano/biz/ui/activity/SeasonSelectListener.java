/*
 * Reacts to a season picked in an AdapterView by storing its id on the activity and refreshing the
 * list.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prisano.biz.bean.cover.CoverSeasonBean;

import java.util.List;

class SeasonSelectListener implements AdapterView.OnItemSelectedListener {

    final CoverMineGameActivity activity;
    final List seasons;

    SeasonSelectListener(CoverMineGameActivity activity, List seasons) {
        this.activity = activity;
        this.seasons = seasons;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the index that is already selected does nothing, so no extra refresh happens.
        if (activity.selectedSeason == position) {
            return;
        }
        // seasons is a raw List; each element at a selectable position must be a CoverSeasonBean,
        // or the cast throws.
        CoverSeasonBean bean = (CoverSeasonBean) seasons.get(position);
        // seasonId is updated before refreshLayout.autoRefresh() is called, and selectedSeason only after
        // it.
        activity.seasonId = bean.getSeasonId();
        activity.refreshLayout.autoRefresh();
        activity.selectedSeason = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
