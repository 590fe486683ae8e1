/*
 * Shows a list of song lists passed in the arguments, marks the one at the passed index with a
 * checked radio button, and on a tap reports the index and item to a listener before dismissing.
 * Its two view fields are filled by SelectSongsDialogFragment_ViewBinding before they are used
 * here. The listener is found during setup, from the parent fragment first and the host activity
 * second.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.util.DensityUtils;
import com.prisano.biz.widget.ListItemDecoration;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择歌单dialog fragment
 */

public class SelectSongsDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_song_list_item)
    TextView mTvSong;
    @BindView(R.id.rv_song_list_item)
    RecyclerView mRecyclerView;
    private SongsAdapter adapter;
    /**
     * Index of the preselected row, read from the "currentPos" argument; getInt yields 0 when the
     * key is absent, so the first row is then checked.
     */
    private int currentPosition;
    private OnSongSelectedListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_song_list_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout; the list
        // height is fixed at 280dp whatever the item count.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.height = DensityUtils.dp2px(280);
        mRecyclerView.setLayoutParams(params);
        Bundle bundle = getArguments();
        if (getParentFragment() instanceof OnSongSelectedListener) {
            listener = (OnSongSelectedListener) getParentFragment();
        } else if (getActivity() instanceof OnSongSelectedListener) {
            listener = (OnSongSelectedListener) getActivity();
        }
        // Without arguments no adapter is set, so the list stays empty, the title keeps its layout
        // text and no click can reach onItemClick.
        if (bundle != null) {
            mTvSong.setText("选择歌单");
            currentPosition = bundle.getInt("currentPos");
            ArrayList<SongsBean> songsList = bundle.getParcelableArrayList("songsList");
            adapter = new SongsAdapter(songsList);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.addItemDecoration(new ListItemDecoration());
            adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        }
    }

    /**
     * position indexes the adapter's data list. The dialog dismisses even when no listener is set.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        SongsBean songsBean = adapter.getData().get(position);
        if (listener != null) {
            listener.onSongSelected(position, songsBean);
        }
        dismiss();
    }

    public interface OnSongSelectedListener {
        void onSongSelected(int position, SongsBean songsBean);
    }


    /**
     * Declared as a non-static inner class, so convert can read currentPosition.
     */
    private class SongsAdapter extends BaseQuickAdapter<SongsBean, BaseViewHolder> {

        public SongsAdapter(@Nullable List<SongsBean> data) {
            super(R.layout.item_select_songs, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongsBean item) {
            ImageView viewById = helper.getView(R.id.iv_head_select_songs);
            ImageLoader.loadImage(item.getSong_list_cover(), viewById);
            RadioButton rb = helper.getView(R.id.rb_select_songs);
            // The check state is recomputed on every bind, so a recycled row does not keep an old
            // check; e.g. currentPos 2 checks only the third row.
            rb.setChecked(helper.getLayoutPosition() == currentPosition);
            // The count gets the suffix "首", so 12 shows as "12首".
            helper.setText(R.id.tv_title_select_songs, item.getSong_list_name())
                    .setText(R.id.tv_num_select_songs, item.getMusi_count() + "首");
        }
    }
}
