/*
 * Bottom dialog listing the strings from the values argument, followed by an appended cancel row.
 * The first value is styled as a grey header and ignores taps, the middle rows are selectable, and
 * the last row dismisses without a callback. A tap on a middle row reports its position and text
 * to the ItemSelectListener, then dismisses.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseBottomDialogFragment;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.DefaultItemDecoration;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单项列表
 */
public class SingleItemDialogFragment extends BaseBottomDialogFragment {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private ItemSelectListener listener;

    public static SingleItemDialogFragment newInstance(String[] values) {
        SingleItemDialogFragment singleItemDialogFragment = new SingleItemDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("values", values);
        singleItemDialogFragment.setArguments(args);
        return singleItemDialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Values in order plus the cancel label form the adapter's data; for values
        // {"Title","A","B"} the rows are 0 Title, 1 A, 2 B and 3 cancel.
        List<String> channels = new ArrayList<>();
        // The dialog must have been created through newInstance, since arguments and values are
        // read without null checks.
        String[] values = getArguments().getStringArray("values");
        Collections.addAll(channels, values);
        channels.add("取消");
        final ItemAdapter adapter = new ItemAdapter(channels);
        mRecyclerView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_corner_top_10));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Position 0 returns before dismiss, so tapping the first row leaves the dialog open.
            if (position == 0) return;
            // Only middle rows reach the listener, and the row index equals the index in values,
            // so tapping B in the example sends (2, "B").
            if (position != adapter1.getData().size() - 1) {
                if (listener != null) {
                    listener.onItemSelected(position, adapter.getItem(position));
                }
            }
            dismiss();
        });
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemAdapter(@Nullable List<String> data) {
            super(R.layout.item_channel_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv = (TextView) helper.getView(R.id.tv_channel_select);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) tv.getLayoutParams();
            // Styling follows the click rules: row 0 is 40 high with grey 15 text, the last row 55
            // with grey 16, and all others 55 with darker 18.
            if (helper.getLayoutPosition() == 0) {
                layout.height = UiUtils.dpToPx(40);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                tv.setTextSize(15);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                layout.height = UiUtils.dpToPx(55);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                tv.setTextSize(16);
            } else {
                layout.height = UiUtils.dpToPx(55);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_191919));
                tv.setTextSize(18);
            }
            // Every branch sets the height, because recycled views keep the params of the row they
            // last showed.
            tv.setLayoutParams(layout);
            tv.setText(item);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, String value);
    }
}
