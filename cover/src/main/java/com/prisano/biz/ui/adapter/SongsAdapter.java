/*
 * Shows songs in item_play_list rows and colors the title and singer of one selected row with the
 * accent color. The selected position is set through setSelectedPosition. While binding the cover,
 * title and singer, fillSongItem compares that position with each holder's adapter position. The
 * play icon is a child-click target.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class SongsAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean,BaseViewHolder>{
    /**
     * NO_POSITION means no row is highlighted and every row uses the default gray colors.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SongsAdapter(@Nullable List<MainRecommendBean.MusiListBean> data) {
        super(R.layout.item_play_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {
        fillSongItem(helper,item);
    }
    /**
     * 更新点击选中项
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // A full data-set refresh is used because the previously highlighted row must also be
        // redrawn, and its position is not kept.
        notifyDataSetChanged();
    }

    /**
     * 填充 歌曲item
     */
    protected void fillSongItem(BaseViewHolder helper, final MainRecommendBean.MusiListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head_play_list);
        // Unlike PlayListAdapter, the cover loads with a placeholder drawable through
        // loadImageWithPlaceholder.
        ImageLoadUtils.loadImageWithPlaceholder(item.getMusi_cover(),ivHead,R.drawable.drawable_main_item_bg);

        TextView tvTitle = helper.getView(R.id.tv_title_play_list);
        TextView tvAuthor = helper.getView(R.id.tv_author_play_list);
        // Colors are set on every bind in both branches, so a recycled view never keeps an accent
        // color from an earlier row.
        if (selectedPosition==RecyclerView.NO_POSITION){
            tvTitle.setTextColor(ContextCompat.getColor(this.mContext,R.color.color_6D6D6D));
            tvAuthor.setTextColor(ContextCompat.getColor(this.mContext,R.color.color_999999));
        }else{
            boolean isSelect = helper.getAdapterPosition() == selectedPosition;
            if (isSelect) {
                int colorSelect = ContextCompat.getColor(this.mContext, R.color.colorAccent);
                tvTitle.setTextColor(colorSelect);
                tvAuthor.setTextColor(colorSelect);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_6D6D6D));
                tvAuthor.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_999999));
            }
        }


        helper.setText(R.id.tv_title_play_list,item.getMusi_name())//歌名
                .setText(R.id.tv_author_play_list,item.getSinger())//歌手
                .addOnClickListener(R.id.iv_play_songs);
    }
}
