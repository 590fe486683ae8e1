/*
 * Share picker bottom sheet with a height taken from a dimension resource. initView turns two
 * parallel arrays, icon drawables and labels, into ShareBean items and shows them through
 * ShareAdapter in a grid of a single row. A tap passes the chosen bean to the ShareListener and
 * then dismisses.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseBottomSheetFragment;
import com.prisano.biz.bean.ShareBean;
import com.prisano.business.R;

import java.util.List;

/**
 * 分享选择弹框
 */
public class ShareDialogFragment extends BaseBottomSheetFragment {

    /**
     * Parallel to iconNames, with entry i of both arrays forming one item; the loop counts by this
     * array, so iconNames must be at least as long.
     */
    private @DrawableRes
    int[] iconIds = {R.drawable.icon_share_wx, R.drawable.icon_share_wx_o, R.drawable.icon_share_qq, R.drawable.icon_share_wb};
    private String[] iconNames = {"微信", "朋友圈", "QQ", "微博"};

    @BindView(R.id.dialog_share_rv)
    RecyclerView mRecyclerView;

    private ShareListener listener;

    @Override
    protected void initView(Bundle savedInstanceState) {
        final ShareAdapter shareAdapter = new ShareAdapter(null);
        for (int i = 0; i < iconIds.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setIconId(iconIds[i]);
            shareBean.setIconName(iconNames[i]);
            shareAdapter.addData(shareBean);
        }
        // The span count equals the item count, so all four items share one row, one column each.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), iconIds.length));
        mRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bean is read from the adapter's data at the tapped position; the sheet dismisses
            // even when no listener is set.
            ShareBean shareBean = shareAdapter.getData().get(position);
            if (listener != null) {
                listener.onShareSelected(shareBean);
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected int getSheetHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dp_190);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    private class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        ShareAdapter(@Nullable List<ShareBean> data) {
            super(R.layout.dialog_share_item, data);
        }

        /**
         * Each item is one TextView, with the icon drawn above its label.
         */
        @Override
        protected void convert(BaseViewHolder helper, ShareBean item) {
            TextView shareName = helper.getView(R.id.tv_share_item);
            shareName.setText(item.getIconName());
            shareName.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconId(), 0, 0);
        }
    }

    public interface ShareListener {
        void onShareSelected(ShareBean shareBean);
    }
}
