/*
 * Binds each PersonalBean to an item_attention row, loading the avatar and setting the nickname;
 * the adapter keeps no state beyond its data list.
 */
package com.prisano.biz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

public class AttentionUserAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {
    /**
     * Every row uses this one layout, so there is a single view type.
     */
    public AttentionUserAdapter() {
        super(R.layout.item_attention);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBean item) {
        ImageLoader.loadAvatar(item.getHeadImage(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.getNickname());
    }
}
