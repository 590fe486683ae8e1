/*
 * Offers three fixed banner animations in a horizontal list and reports the chosen one to
 * CoverMvPublishActivity. A tap on an unselected item stores its position in selectedPos, redraws
 * every row so convert moves the highlight, and sends an animation type chosen from the item's
 * icon. Taps are ignored when the host is not CoverMvPublishActivity.
 */
package com.prisano.biz.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.widget.CoverBannerView;
import com.prisano.business.R;

import java.util.List;

/**
 *  翻唱发布-视频-动画
 */
public class CoverMvPublishEffectFragment extends BaseFragment {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    /**
     * Defaults to 0, so the first row is highlighted from the start, though no animation type is
     * sent until another row is tapped.
     */
    private int selectedPos;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CoverEffectItemDecoration(this));
        EffectAdapter effectAdapter = new EffectAdapter(null);

        // The list order is effect_1, ic_effect, effect_2, so positions 0, 1 and 2 map to zoom,
        // fade and slide.
        effectAdapter.addData(new ShareBean(R.drawable.icon_cover_publish_effect_1,"渐隐渐现"));
        effectAdapter.addData(new ShareBean(R.drawable.ic_effect,"淡出"));
        effectAdapter.addData(new ShareBean(R.drawable.icon_cover_publish_effect_2,"移入"));
        mRecyclerView.setAdapter(effectAdapter);

        effectAdapter.setOnItemClickListener((baseAdapter,view,position)->{
            if(getActivity() != null && getActivity() instanceof CoverMvPublishActivity){
                ShareBean shareBean = effectAdapter.getData().get(position);
                // Tapping the row that is already selected does nothing.
                if(selectedPos != position){
                    selectedPos = position;
                    // A full redraw is needed because both the old and the new selected rows
                    // change how they look.
                    effectAdapter.notifyDataSetChanged();
                    // The animation type is chosen by icon, not by position: effect_1 gives zoom,
                    // effect_2 gives slide, any other icon gives fade. Reordering the list does not
                    // change this mapping.
                    if (shareBean.getIconId() == R.drawable.icon_cover_publish_effect_1){
                        ((CoverMvPublishActivity) getActivity()).setBannerAnimType(CoverBannerView.ANIM_ZOOM);
                    }else if (shareBean.getIconId() == R.drawable.icon_cover_publish_effect_2){
                        ((CoverMvPublishActivity) getActivity()).setBannerAnimType(CoverBannerView.ANIM_SLIDE);
                    }else {
                        ((CoverMvPublishActivity) getActivity()).setBannerAnimType(CoverBannerView.ANIM_FADE);
                    }
                }
            }
        });
    }

    private class EffectAdapter extends BaseQuickAdapter<ShareBean,BaseViewHolder> {

        EffectAdapter(@Nullable List<ShareBean> data) {
            super(R.layout.item_cover_mv_publish_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareBean item) {
            MaterialCardView materialCardView = helper.getView(R.id.mcv_cover_pk);
            // The selected row gets dp_8 corners and the dark card color; every other row is reset
            // to square corners and a transparent color, so recycled views do not keep an old
            // highlight.
            if (selectedPos == helper.getAdapterPosition()){
                materialCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.dp_8));
                materialCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_28272D));
            }else{
                materialCardView.setRadius(0);
                materialCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            iv_pic.setImageResource(item.getIconId());
            TextView tv_num = helper.getView(R.id.tv_num);
            tv_num.setText(item.getIconName());
            // The name text is set to white at 15sp on each bind.
            tv_num.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            tv_num.setTextSize(15.0F);
            // The close icon in this item layout is hidden on every row.
            helper.setGone(R.id.iv_close,false);
        }
    }

}
