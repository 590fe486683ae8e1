/*
 * Builds an action menu of icon-and-title rows for either a song or an MV, depending on which
 * factory method fills items. onCreateView renders items as a vertical list, one row each. A tap
 * dismisses the dialog, then passes the adapter, row view and position to the single registered
 * listener, so it can read the DialogItem at that position. Rows must be added before the dialog
 * is shown, since the adapter is built on the same list.
 */
package com.gallelia.xt.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.callback.DialogItemClickListener;
import com.gallelia.xt.entity.BaseMvModel;

import java.util.ArrayList;
import java.util.List;

// Bottom menu of a song or MV (collect, comment, share, singer / play, share, hide-show, edit, delete).
public class MusicActionDialog extends DialogFragment {
    private final List<DialogItem> items = new ArrayList<>();
    private DialogItemClickListener listener;

    /**
     * Song menu: the first row shows the filled icon and the cancel label when the collected id is
     * non-empty, and the plain collect row otherwise. The download row is added only when
     * openDownFlag is set, giving four or five rows.
     */
    public static MusicActionDialog newInstance(MusicInfo info) {
        MusicActionDialog dialog = new MusicActionDialog();
        boolean collected = !TextUtils.isEmpty(info.getCollectedId()) || !TextUtils.isEmpty(info.getCollectId());
        dialog.items.add(new DialogItem(collected ? R.mipmap.icon_playing_collected : R.mipmap.icon_lyric_collect, collected ? "取消收藏" : "收藏"));
        dialog.items.add(new DialogItem(R.mipmap.icon_lyric_cmt, "评论"));
        dialog.items.add(new DialogItem(R.mipmap.icon_lyric_share, "分享"));
        dialog.items.add(new DialogItem(R.mipmap.icon_operate_singer, "歌手"));
        if (info.isOpenDownFlag()) dialog.items.add(new DialogItem(R.mipmap.icon_down_start, "下载"));
        return dialog;
    }

    public static MusicActionDialog newInstance(BaseMvModel mv) {
        MusicActionDialog dialog = new MusicActionDialog();
        dialog.items.add(new DialogItem(R.mipmap.icon_songlist_play, "播放"));
        dialog.items.add(new DialogItem(R.mipmap.icon_lyric_share, "分享"));
        // The third row offers hiding when the MV is open and showing otherwise, so the MV menu
        // always has five rows.
        dialog.items.add(mv.isOpenFlag() ? new DialogItem(R.mipmap.icon_operate_hide, "隐藏") : new DialogItem(R.mipmap.icon_operate_show, "公开"));
        dialog.items.add(new DialogItem(R.mipmap.icon_operate_edit, "编辑"));
        dialog.items.add(new DialogItem(R.mipmap.icon_operate_delete, "删除"));
        return dialog;
    }

    public void setCallback(DialogItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setCallback: both replace the one listener field, so the later call wins.
     */
    public void setDialogItemClickListener(DialogItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        BaseQuickAdapter<DialogItem, BaseViewHolder> adapter = new BaseQuickAdapter<DialogItem, BaseViewHolder>(R.layout.item_music_action, items) {
            @Override
            protected void convert(BaseViewHolder helper, DialogItem item) {
                helper.setText(R.id.item_music_action_tv, item.getTitle())
                        .setImageResource(R.id.item_music_action_iv, item.getIconRes());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Dismisses before calling back, and a null listener just closes the dialog.
            dismiss();
            if (listener != null) listener.onDialogItemClick(a, view, position);
        });
        list.setAdapter(adapter);
        return list;
    }
}
