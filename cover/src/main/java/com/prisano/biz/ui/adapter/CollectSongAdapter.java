/*
 * Shows the user's song lists and, in edit mode, lets lists be ticked for batch actions. Each
 * row's tick lives on its SongsBean as a check flag. setEditMode clears the flags, getSelectedIds
 * joins the ids of the checked beans, and removeSelected drops those beans from the list.
 */
package com.prisano.biz.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.SongsBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectSongAdapter extends BaseQuickAdapter<SongsBean, BaseViewHolder>
{
    /**
     * Read during binding and changed only through setEditMode, which also rebinds every row.
     */
    private boolean editMode;

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
        // Every flag is cleared both on entering and on leaving edit mode, so each session starts
        // with nothing selected.
        for (SongsBean bean : getData()) {
            bean.setCheck(0);
        }
        notifyDataSetChanged();
    }

    public String getSelectedIds()
    {
        StringBuilder builder = new StringBuilder();
        for (SongsBean bean : getData()) {
            if (bean.getCheck() != 0) {
                builder.append(bean.getSong_list_id()).append(",");
            }
        }
        // With ids "a" and "b" checked, the builder holds "a,b," and the trailing comma is cut to
        // give "a,b"; with nothing checked the result is the empty string.
        String res = builder.toString();
        if (TextUtils.isEmpty(res)) {
            return "";
        }
        // 移除最后一个符号
        return res.substring(0, res.length() - 1);
    }

    public void removeSelected()
    {
        // Checked beans are gathered first, because removing from the list inside the for-each
        // would throw ConcurrentModificationException.
        List<SongsBean> selected = new ArrayList<>();
        for (SongsBean bean : getData()) {
            if (bean.getCheck() != 0) {
                selected.add(bean);
            }
        }
        if (selected.size() > 0) {
            getData().removeAll(selected);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SongsBean item)
    {
        bindSongItem(helper, item);
    }

    public CollectSongAdapter(@Nullable List<SongsBean> data)
    {
        super(R.layout.item_collect_song, data);
    }

    protected void bindSongItem(BaseViewHolder helper, SongsBean item)
    {
        ImageView ivHead = helper.getView(R.id.iv_head_collect_song);
        ImageLoader.load(item.getSong_list_cover(),
                         ivHead,
                         R.drawable.icon_create_song_pic);

        CheckBox cbCheck = helper.getView(R.id.checkbox_collect_song);
        if (item.getIs_default() == 1) {
            // 默认歌单不显示复选框
            cbCheck.setVisibility(View.GONE);
        } else {
            // Other rows show the box only in edit mode, and its state comes from the bean's check
            // flag so a recycled view does not keep a previous row's tick.
            cbCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            cbCheck.setChecked(item.getCheck() != 0);
        }
        helper.setText(R.id.tv_title_collect_song, item.getSong_list_name())
              .setText(R.id.tv_num_collect_song, item.getMusi_count() + "首");
    }
}
