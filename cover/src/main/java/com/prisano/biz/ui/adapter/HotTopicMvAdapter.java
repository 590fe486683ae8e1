/*
 * Binds each cover MV item to a row showing the author's nickname, the cover image and a rounded
 * head image, and turns a row tap into navigation. The tap starts the MV list screen and then
 * posts a sticky event. That event carries the whole adapter list, the tapped position and a first
 * page index, so the list screen can pick it up once it registers.
 */
package com.prisano.biz.ui.adapter;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotTopicMvAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {

    public HotTopicMvAdapter(@Nullable List<CoverMvBean> data) {
        super(R.layout.item_hot_topic_mv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMvBean item) {
        helper.setText(R.id.tv_nick, item.getUserInfo().getNickname());

        ImageLoader.loadImage(item.getCoverImageUrl(), helper.getView(R.id.iv_cover));
        // The corner radius is the pixel size of the dp_100 dimension, read from resources on each
        // bind.
        ImageLoader.loadRounded(item.getUserInfo().getHeadImage(), helper.getView(R.id.iv_head), (int) mContext.getResources().getDimension(R.dimen.dp_100));
        helper.itemView.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, CoverMvListActivity.class));
            CoverMvParamBean paramBean = new CoverMvParamBean();
            paramBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);

            // The position is read when the tap happens rather than at bind time, so it reflects
            // any inserts or removals above the row since binding.
            paramBean.setCurrentPos(helper.getAdapterPosition());
            paramBean.setPageIndex(1);

            paramBean.setParcelList(getData());

            CoverMvIntentListEvent coverMvIntentListEvent = new CoverMvIntentListEvent();
            coverMvIntentListEvent.setMvParamBean(paramBean);
            // EventBus keeps the latest sticky event of this type after posting, so the activity
            // started above still receives it even though it subscribes after this call.
            EventBus.getDefault().postSticky(coverMvIntentListEvent);
        });
    }
}
