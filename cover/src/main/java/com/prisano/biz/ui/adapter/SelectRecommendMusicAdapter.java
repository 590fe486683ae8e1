/*
 * Shows recommended music for selection, with a select button whose visibility follows two
 * positions kept by the adapter. updateSelection records a selected and a hidden position and asks
 * both rows to rebind. The payload-aware onBindViewHolder routes through convertPayload. With no
 * payload it does a full bind through convert and fillSelectItem; otherwise it only toggles the
 * button. Each row also shows the cover, the title and an author label derived from the upload
 * type.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.business.R;
import com.prisano.libs.util.ImageLoadUtils;

import java.util.List;

public class SelectRecommendMusicAdapter extends BaseQuickAdapter<MainRecommendBean.MusiListBean, BaseViewHolder> {
    /**
     * Both positions start as NO_POSITION, so until updateSelection runs no adapter position
     * matches either.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;//选中
    private int hiddenPosition= RecyclerView.NO_POSITION;//隐藏

    public SelectRecommendMusicAdapter(@Nullable List<MainRecommendBean.MusiListBean> data) {
        super(R.layout.item_select_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecommendBean.MusiListBean item) {

        fillSelectItem(helper, item);
    }


    /**
     * 更新点击选中项
     */
    public void updateSelection(int selectedPosition, int hiddenPosition) {
        this.selectedPosition = selectedPosition;
        this.hiddenPosition = hiddenPosition;

        // Neither notification carries a payload, so both rows go through the full bind path.
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(this.hiddenPosition);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        convertPayload(holder, position, payloads);
    }

    public void convertPayload(@NonNull BaseViewHolder helper, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // Delegates to the base two-argument bind, which ends in convert, so full binds still
            // happen despite the payload override.
            onBindViewHolder(helper, position);
        } else {
            boolean isShow = helper.getAdapterPosition() == position;
            helper.getView(R.id.btn_select_music).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 填充 item
     */
    protected void fillSelectItem(BaseViewHolder helper, final MainRecommendBean.MusiListBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head_select_music);
        ImageLoadUtils.loadImageWithDefault(item.getMusi_cover(), ivHead, R.drawable.icon_select_music_default);

        //选中按钮
        MaterialButton btnSelectMusic = helper.getView(R.id.btn_select_music);
        boolean isHidden = this.hiddenPosition == helper.getAdapterPosition();
        btnSelectMusic.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        boolean selected = this.selectedPosition == helper.getAdapterPosition();
        btnSelectMusic.setVisibility(selected ? View.VISIBLE : View.GONE);
        String author = "";
        //1官方上传 2自建创作者
        if (item.getUpload_type() == 1) {
            author = "官方提供";
        }else if (item.getUpload_type() == 2){
            author = item.getNickname()
                    + "上传";
        }


        helper.setText(R.id.tv_author_select_music, author);
        helper.setText(R.id.tv_title_select_music, item.getMusi_name())//标题
                .addOnClickListener(R.id.btn_select_music);
    }


}
