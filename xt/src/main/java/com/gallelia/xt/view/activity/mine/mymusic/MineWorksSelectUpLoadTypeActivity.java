/*
 * Shows a fixed, non-refreshing list of six upload work types, each with a title and a
 * description, and routes a tapped row to the next upload screen. createWorkTypes builds the rows,
 * WorkTypeAdapter renders them, and the click listener in initAdapter turns the row's name into a
 * "workType" extra. The names therefore act as keys: the switch literals must match the strings in
 * createWorkTypes exactly. The album row skips the file picker and opens the album screen instead.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MineWorksSelectUpLoadTypeActivity extends BaseListActivity {

    private WorkTypeAdapter workTypeAdapter;

    @Override
    protected void initAdapter() {
        CacheActivity.addActivity(this);
        // The list is fixed and loadData does nothing, so pull-to-refresh is turned off.
        mSwipeRefreshLayout.setEnabled(false);
        setTitleRes(R.string.text_select_upload_type);
        workTypeAdapter = new WorkTypeAdapter(createWorkTypes());
        mRecyclerView.setAdapter(workTypeAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, DpUtil.dp2px(this, 1), ContextCompat.getColor(this, R.color.line_color)));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which holds the rows in
                // createWorkTypes order.
                WorkType workType = workTypeAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Maps the shown name to the key the file screen receives. For example, tapping
                // "词" puts "lyric" in the bundle. A name with no case, such as "专辑", leaves the
                // bundle empty.
                switch (workType.getName()) {
                    case "歌曲":
                        bundle.putString("workType", "song");
                        break;
                    case "词":
                        bundle.putString("workType", "lyric");
                        break;
                    case "曲":
                        bundle.putString("workType", "opern");
                        break;
                    case "纯音乐":
                        bundle.putString("workType", "music");
                        break;
                    case "伴奏":
                        bundle.putString("workType", "accompaniment");
                        break;
                }
                // Album rows go to a separate screen with no extras. Every other row carries the
                // bundle filled above.
                if (workType.getName().equals("专辑")) {
                    launchActivity(MineUpLoadAddAlbumsActivity.class);
                } else {
                    launchActivity(MineUploadSelectFileActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Binds a WorkType's name and description to the two text views of the row layout.
     */
    private class WorkTypeAdapter extends BaseQuickAdapter<WorkType, BaseViewHolder> {

        public WorkTypeAdapter(@Nullable List<WorkType> data) {
            super(R.layout.item_at_works_select_upload_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkType item) {
            helper.setText(R.id.item_at_works_select_upload_type_tv_title, item.getName())
                    .setText(R.id.item_at_works_select_upload_type_tv_content, item.getDescription());
        }
    }


    /**
     * Builds the rows from two parallel arrays. Index i in workTypes pairs with index i in
     * descriptions, so both arrays must keep the same length and order. Array order is also the
     * display order.
     */
    private List<WorkType> createWorkTypes() {
        List<WorkType> data = new ArrayList<>();
        String[] workTypes = {"歌曲", "纯音乐", "词", "曲", "伴奏", "专辑"};
        String[] descriptions = {"有人声演唱的歌曲、带编曲的词曲小样等，限mp3格式，128Kbps以上",
                "纯粹不包含填词的音乐，用自然乐器（钢琴、吉他等）演奏；电声乐器演奏；纯大自然声音等。",
                "限图片格式的纯歌词、词曲简谱，可附带音频文件",
                "限图片格式的纯曲谱、词曲简谱，可附带音频文件",
                "伴随衬托歌唱的器乐演奏，即不带人声的纯器乐演奏",
                "将一定数量以上的歌曲或乐曲集结在一起"};
        // The bound comes from workTypes alone, so a shorter descriptions array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < workTypes.length; i++) {
            WorkType type = new WorkType();
            type.setName(workTypes[i]);
            type.setDescription(descriptions[i]);
            data.add(type);
        }
        return data;
    }

    /**
     * Plain holder for one row. Its name doubles as the routing key read in the click listener.
     */
    private class WorkType {

        private String name;

        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Left empty because the rows are built locally and nothing is fetched.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Left empty because the fixed list has no further pages.
     */
    @Override
    protected void onNoMoreData() {

    }

}
