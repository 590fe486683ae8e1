/*
 * Lists cover songs for selection, each with a music picture (a default drawable until it loads),
 * the provider's avatar, a "<nickname>-提供" line, the title and a playing indicator. A keyword set
 * through setKeyword highlights matches in the provider line and the title using color_FF00C0.
 * Each item's isPlay flag drives playback state: zero stops the indicator and passes false to
 * setGone for the commit button, and any other value starts the indicator and passes true. The
 * full bind in convert and the payload-only bind apply this same rule, so a play toggle can
 * refresh without reloading images.
 */
package com.prisano.biz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class CoverSelectMusicAdapter extends BaseQuickAdapter<CoverMusicBean, BaseViewHolder> {

    private String keyword = "";

    public CoverSelectMusicAdapter(@Nullable List<CoverMusicBean> data) {
        super(R.layout.item_cover_mv_select,data);
    }

    /**
     * An empty or null keyword returns early without redrawing, so this method can replace the
     * stored keyword but never clear it.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * A non-empty payload list means a partial update that refreshes only the indicator and the
     * commit button from the current item, leaving images and text alone. An empty list falls back
     * to the full bind, which ends in convert.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CoverMusicBean bean = getItem(position);
            VoicePlayingView voicePlayingView = holder.getView(R.id.voice_view);
            if (bean.getIsPlay() == 0) {
                voicePlayingView.stopPointers();
                holder.setGone(R.id.btn_commit, false);
            } else {
                voicePlayingView.startPointers();
                holder.setGone(R.id.btn_commit, true);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMusicBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_head);
        String musicUrl = item.getImageUrl();
        ImageLoader.loadWithPlaceholder(R.drawable.icon_select_music_default, musicUrl, ivAvatar);

        // Resolved from the adapter's context on every bind and shared by both highlighted fields.
        int highColor = ContextCompat.getColor(mContext, R.color.color_FF00C0);

        // 歌曲提供者
        PersonalBean personalBean = item.getUserInfo();
        if (personalBean != null) {
            ImageLoader.loadRounded(personalBean.getHeadImage(), helper.getView(R.id.iv_avatar));
            String provideAuth = personalBean.getNickname() + "-提供";
            if (TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.tv_name, provideAuth);
            } else {
                helper.setText(R.id.tv_name, UiUtils.highlightKeywords(provideAuth, new String[]{keyword},highColor));
            }
        }
        VoicePlayingView voicePlayingView = helper.getView(R.id.voice_view);
        if (item.getIsPlay() == 0) {
            voicePlayingView.stopPointers();
            helper.setGone(R.id.btn_commit, false);
        } else {
            voicePlayingView.startPointers();
            helper.setGone(R.id.btn_commit, true);
        }
        String musicName = item.getCoverMusicName();
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.tv_title, musicName);
        } else {
            helper.setText(R.id.tv_title, UiUtils.highlightKeywords(musicName, new String[]{keyword}, highColor));
        }
        helper.addOnClickListener(R.id.btn_commit);
    }
}
