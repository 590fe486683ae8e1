/*
 * Adds nothing to BannerPagerAdapter; project pages get RollPicBean banner paging exactly as that
 * class provides it.
 */
package com.gallelia.xt.view.adapter.project;

import android.content.Context;

import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.view.adapter.home.BannerPagerAdapter;

import java.util.List;

public class ProjectBannerAdapter extends BannerPagerAdapter {
    public ProjectBannerAdapter(Context context, List<RollPicBean> data) {
        super(context, data);
    }
}
