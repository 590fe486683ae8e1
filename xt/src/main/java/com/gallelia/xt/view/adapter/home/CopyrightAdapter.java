package com.gallelia.xt.view.adapter.home;

import android.widget.ImageView;

import com.gallelia.xt.util.GlideImgManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomePushXTCopyrightBean;

import java.util.List;

public class CopyrightAdapter extends BaseQuickAdapter<MainHomePushXTCopyrightBean, BaseViewHolder> {

    public CopyrightAdapter(List<MainHomePushXTCopyrightBean> data) {
        super(R.layout.item_home_xt_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomePushXTCopyrightBean item) {
        helper.setText(R.id.item_home_xt_tv_title, item.getTitle());
        // The picture is loaded with the base adapter's mContext.
        GlideImgManager.glideLoader(mContext, item.getPicFilePath(), (ImageView) helper.getView(R.id.item_home_xt_iv_pic));
    }
}
