/*
 * Shows a list of options for a tapped song and reports the chosen one to a listener. newInstance
 * stores the option strings in the arguments. initViews turns them into a list, appends a cancel
 * entry and binds ChannelAdapter, which styles the first row as a header, the last row as cancel
 * and the rest as options. A tap on the header is ignored, a tap on cancel only closes the dialog,
 * and any other tap calls the listener with the row's position and text before closing.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.widget.DividerItemDecoration;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 歌曲列表Item被点击后弹出的选项列表
 */
public class SongListItemDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rv_channel)
    RecyclerView mRecyclerView;
    private OnItemClickListener itemClickListener;

    /**
     * The first element of the array is shown as the header row, which cannot be selected.
     */
    public static SongListItemDialogFragment newInstance(String[] items) {
        SongListItemDialogFragment fragment = new SongListItemDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("values", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main_channel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        Collections.addAll(list, getArguments().getStringArray("values"));
        list.add("取消");
        ChannelAdapter channelAdapter = new ChannelAdapter(list);
        mRecyclerView.setBackground(ContextCompat.getDrawable(getContext(),
                R.drawable.shape_bg_corner_top_10));
        mRecyclerView.setAdapter(channelAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration());
        channelAdapter.setOnItemClickListener(
                (adapter, view, position) -> onChannelItemClick(channelAdapter, adapter, view, position));
    }

    private void onChannelItemClick(ChannelAdapter channelAdapter,
                                    BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            return;
        }
        // The position is the adapter row, which equals the index in the original array. For
        // {header, A, B} the list becomes {header, A, B, cancel}: tapping row 2 reports (2, B),
        // and tapping row 3 only dismisses.
        if (position != adapter.getData().size() - 1 && itemClickListener != null) {
            itemClickListener.onItemClick(position, channelAdapter.getItem(position));
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, String item);
    }

    private class ChannelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ChannelAdapter(@Nullable List<String> data) {
            super(R.layout.item_channel_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindChannel(helper, item);
        }

        protected void bindChannel(BaseViewHolder holder, String channel) {
            TextView textView = holder.getView(R.id.tv_channel_select);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // Every branch sets height, colour and text size because rows are recycled; a branch
            // that skipped one would keep the previous row's style. The header row is 40dp high;
            // the cancel and option rows are 55dp.
            if (holder.getLayoutPosition() == 0) {
                params.height = BrowserUtils.dp2px(40);
                textView.setTextColor((ContextCompat.getColor(mContext, R.color.color_666666)));
                textView.setTextSize(15);
            } else if (holder.getLayoutPosition() == getData().size() - 1) {
                params.height = BrowserUtils.dp2px(55);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                textView.setTextSize(16);
            } else {
                params.height = BrowserUtils.dp2px(55);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_191919));
                textView.setTextSize(18);
            }
            textView.setLayoutParams(params);
            textView.setText(channel);
        }
    }
}
