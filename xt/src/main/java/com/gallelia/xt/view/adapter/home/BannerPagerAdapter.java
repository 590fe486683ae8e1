/*
 * Supplies banner pages to the roll view pager, with one full-size, center-cropped image per
 * RollPicBean. A null list is replaced by an empty one in both the constructor and setData, so
 * getCount and getView never see null. setData then calls notifyDataSetChanged so the pager
 * rebuilds its pages.
 */
package com.gallelia.xt.view.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.RollPicBean;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends StaticPagerAdapter {
    private Context context;
    private List<RollPicBean> data;

    public BannerPagerAdapter(Context context, List<RollPicBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<RollPicBean>() : data;
    }

    public void setData(List<RollPicBean> data) {
        this.data = data == null ? new ArrayList<RollPicBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds a new ImageView; no page view is reused.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder shows until the image from getFilePath loads. The position must stay
        // below getCount.
        com.bumptech.glide.Glide.with(context).load(data.get(position).getFilePath()).placeholder(R.mipmap.ic_default_image).into(view);
        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
