/*
 * Shows videos as cards with the author's nickname and avatar plus the cover image. Tapping a card
 * opens CoverMvListActivity, which gets its starting data from a sticky EventBus event rather than
 * from the Intent.
 */
package com.prisano.biz.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;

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

public class HotMvChannelAdapter extends BaseQuickAdapter<CoverMvBean, BaseViewHolder> {
    public HotMvChannelAdapter(@Nullable List<CoverMvBean> data) {
        super(R.layout.item_hot_topic_mv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMvBean item) {
        helper.setText(R.id.tv_nick, item.getUserInfo().getNickname());
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        ImageLoader.loadImage(item.getCoverImageUrl(), iv_cover);

        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.loadRoundedWithRadius(item.getUserInfo().getHeadImage(), iv_head, (int) mContext.getResources().getDimension(R.dimen.dp_100));

        // The event is posted sticky so the activity can still read it after it registers, even
        // though the activity is started first. The event carries the main list type, the position
        // read at click time, page 1 and the adapter's whole current data list.
        helper.itemView.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, CoverMvListActivity.class));

            CoverMvParamBean coverMvBean = new CoverMvParamBean();
            coverMvBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
            coverMvBean.setCurrentPos(helper.getAdapterPosition());
            coverMvBean.setPageIndex(1);
            coverMvBean.setParcelList(getData());

            CoverMvIntentListEvent event = new CoverMvIntentListEvent();
            event.setMvParamBean(coverMvBean);
            EventBus.getDefault().postSticky(event);
        });
    }
}
