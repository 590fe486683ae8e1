/*
 * Binds music rows with a cover image, a type label, a use count and a play/pause icon, and
 * supports a light refresh that only swaps the icon. A full bind goes through convert. A notify
 * with a payload goes through the three-argument onBindViewHolder, which reads the item's isPlay
 * flag and changes nothing else.
 */
package com.prisano.biz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class OriginalMusicAdapter extends BaseQuickAdapter<CoverMusicBean, BaseViewHolder> {
    public OriginalMusicAdapter(@Nullable List<CoverMusicBean> data) {
        super(R.layout.item_music_work, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        // No payload means a normal full bind. Any payload, whatever its value, takes the
        // icon-only path and does not reload the image; notifyItemChanged(position, payload) leads
        // here.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CoverMusicBean item = getItem(position);
            ImageView      play = holder.getView(R.id.iv_play);
            play.setImageResource(item.getIsPlay() == 0 ? R.drawable.icon_cover_pk_result_play : R.drawable.icon_cover_pk_result_pause);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverMusicBean item) {

        ImageView play = helper.getView(R.id.iv_pic);
        ImageLoader.loadWithPlaceholder(R.drawable.icon_select_music_default,item.getImageUrl(), play);

        // Defaults to "歌曲" (song) when the music type is null or empty. "music" maps to "纯音乐"
        // (pure music), "song" to "歌曲", and "accompaniment" or any other value to "伴奏"
        // (accompaniment).
        String type = "歌曲";
        if (!TextUtils.isEmpty(item.getMusicType())) {
            switch (item.getMusicType()) {
                case "music":
                    type = "纯音乐";
                    break;
                case "song":
                    type = "歌曲";
                    break;
                case "accompaniment":
                default:
                    type = "伴奏";
                    break;
            }
        }
        ImageView ivPlay = helper.getView(R.id.iv_play);
        // Uses the same mapping as the payload path: isPlay 0 shows the play icon and any other
        // value shows the pause icon.
        ivPlay.setImageResource(item.getIsPlay() == 0 ? R.drawable.icon_cover_pk_result_play : R.drawable.icon_cover_pk_result_pause);

        // Taps on the cover image are reported to the item child click listener.
        helper.setText(R.id.tv_title, item.getCoverMusicName())
                .setText(R.id.tv_type_ranking, type)
                .setText(R.id.tv_num, item.getMvCount() + " 次使用")
                .addOnClickListener(R.id.iv_pic);
    }
}
