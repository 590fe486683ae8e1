/*
 * Reacts to a season pick in an AdapterView on CoverMineStarActivity. It casts the list item at
 * the picked position to CoverSeasonBean, stores its season id on the activity and starts the
 * activity's refresh.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prisano.biz.bean.cover.CoverSeasonBean;

import java.util.List;

                    class CoverMineStarSeasonSelectListener
            implements AdapterView.OnItemSelectedListener {
        final CoverMineStarActivity activity;
        final List seasons;

        CoverMineStarSeasonSelectListener(CoverMineStarActivity activity, List seasons) {
            this.activity = activity;
            this.seasons = seasons;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Re-picking the row already loaded does nothing. For example, a callback for position
            // 2 while selectedPosition is 2 returns here without a reload.
            if (activity.selectedPosition == position) {
                return;
            }
            CoverSeasonBean seasonBean = (CoverSeasonBean) seasons.get(position);
            // seasonId is set before refreshLayout.autoRefresh() runs, so that call already sees the new
            // season.
            activity.seasonId = seasonBean.getSeasonId();
            activity.refreshLayout.autoRefresh();
            activity.selectedPosition = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
