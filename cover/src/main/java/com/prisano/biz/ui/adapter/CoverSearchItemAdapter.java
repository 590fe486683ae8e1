/*
 * Binds cover-song search results to rows that show a rounded picture, a difficulty star bar, the
 * song name and a provider line. When the keyword is non-empty, the song name and provider line go
 * through UiUtils.highlightKeywords in highlightColor instead of being set as plain text. Each
 * row's button click is routed to the adapter's child click listener.
 */
package com.prisano.biz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.StarBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverSearchItemAdapter extends BaseQuickAdapter<CoverMusicBean, BaseViewHolder> {

    /**
     * Parsed once and used for every highlighted match in both the title and the provider text.
     */
    private int highlightColor = Color.parseColor("#FF2371");

    private String keyword = "";

    /**
     * Any value replaces the keyword, including empty or null, which switches rows back to plain
     * text. notifyDataSetChanged then rebinds every visible row with the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public CoverSearchItemAdapter(@Nullable List<CoverMusicBean> data) {
        super(R.layout.item_cover_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMusicBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_pic_cover_list);
        ImageLoader.loadRounded(item.getImageUrl(), ivAvatar);
        StarBar starBar = helper.getView(R.id.sb_cover_list);
        starBar.setStarMark(item.getDifficultStar());
        // 歌名
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.tv_title_cover_list,item.getCoverMusicName());
        } else {
            String musicName = item.getCoverMusicName();
            helper.setText(R.id.tv_title_cover_list, UiUtils.highlightKeywords(musicName, new String[]{keyword}, highlightColor));
        }
        PersonalBean personalBean = item.getUserInfo();
        // 歌曲提供者
        if (TextUtils.isEmpty(keyword)) {
            if (personalBean != null) {
                // Provider line reads "提供者-<nickname>". With no user info it is cleared below.
                helper.setText(R.id.tv_name_cover_list,"提供者" + "-" + personalBean.getNickname());
            }
        } else {
            if (personalBean != null) {
                helper.setText(R.id.tv_name_cover_list, UiUtils.highlightKeywords("提供者" + "-" + personalBean.getNickname(), new String[]{keyword}, highlightColor));
            }
        }
        // Runs after both keyword branches so a row recycled from an item that had a provider does
        // not keep that provider's name.
        if (personalBean == null) {
            helper.setText(R.id.tv_name_cover_list, "");
        }

        helper.addOnClickListener(R.id.btn_cover_list);
    }
}
