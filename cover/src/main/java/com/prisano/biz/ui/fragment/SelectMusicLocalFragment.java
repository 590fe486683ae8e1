/*
 * Lists audio files from the device media store, filters them by the search text, and lets the
 * user preview a track by tapping it and pick it through a confirm dialog. A refresh, started once
 * in initData and again on each keyboard action, calls onRefresh. onRefresh queries MediaStore and
 * hands the cursor to the presenter, which answers through showSelectMusic or showLocalMusicEmpty
 * and then hideLoading. Each row's isPlay flag (0 or 1) is the shared play state. Taps,
 * CoverMvSelectEvent and player progress all change it, and the adapter redraws only the indicator
 * through payload updates.
 */
package com.prisano.biz.ui.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.SelectMusicContract;
import app.cover.LocalMusicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvSelectEvent;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.common.player.PlayerListener;
import com.prisano.biz.ui.fragment.dialog.LocalMusicRemindDialogFragment;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.DefaultItemDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectMusicLocalFragment
        extends BaseMvpFragment<
                LocalMusicPresenter, SelectMusicContract.SelectMusicView>
        implements SelectMusicContract.SelectMusicView, PlayerListener {

    @BindView(R.id.et_search_local)
    ClearEditText mEtSearch;
    @BindView(com.prisano.business.R.id.rv_local)
    RecyclerView mRecyclerView;

    /**
     * Created in initData; until then it is null, which is why the event and progress callbacks
     * check for null before using it.
     */
    private MusicAdapter adapter;

    /**
     * Trimming means a query of only spaces counts as empty and lists every track.
     */
    private String getSearchKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    public static SelectMusicLocalFragment newInstance(Bundle args) {
        SelectMusicLocalFragment fragment = new SelectMusicLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With an empty keyword selection stays null and every audio row is returned. For "love" the
     * query becomes DISPLAY_NAME like ? with the argument "%love%", a substring match. Rows come
     * newest-modified first with the four projected columns, and the caller receives the cursor,
     * which may be null.
     */
    private Cursor queryLocalMusic(String keyword) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(keyword)) {
            selection = MediaStore.Audio.Media.DISPLAY_NAME + " like ?";
            selectionArgs = new String[]{"%" + keyword + "%"};
        }
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM_ID};
        String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc ";
        // getActivity() is null once the fragment is detached, so this must run while it is
        // attached.
        ContentResolver contentResolver = getActivity()
                .getContentResolver();
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public void showSelectMusic(List<SelectMusicBean> list) {
        // Replaces the whole list, so any isPlay flags on the old beans are discarded.
        adapter.setNewData(list);
    }


    /**
     * Clears the playing mark of the previously played track. It matches the row whose path equals
     * the event MV's recording URL and whose author equals its coverRecordingId, which is the pair
     * the item click stores. Only the first match is changed.
     */
    @Subscribe
    public void onCancelLastMusic(CoverMvSelectEvent event) {
        CoverMvBean lastMvBean = event.getLastMvBean();
        if (lastMvBean == null || adapter == null) {
            return;
        }
        List<SelectMusicBean> data = adapter.getData();
        for (SelectMusicBean bean : data) {
            if (TextUtils.equals(lastMvBean.getRecordingUrl(), bean.getPath())
                    && TextUtils.equals(lastMvBean.getCoverRecordingId(), bean.getAuthor())) {
                int position = data.indexOf(bean);
                bean.setIsPlay(0);
                // Passing the bean as a payload sends the adapter down the partial-bind branch, so
                // only the indicator and commit button change.
                adapter.notifyItemChanged(position, bean);
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mEtSearch != null) {
            // The editor-action lambda captures this fragment, so it is removed before the base
            // class releases the views.
            mEtSearch.setOnEditorActionListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_select_music_local;
    }

    @Override
    protected void initData() {
        // The adapter starts empty; rows arrive only after the refresh below runs the query.
        adapter = new MusicAdapter(null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration());
        mEtSearch.setHint("输入音乐名");
        // Tapping a stopped row first posts CoverMvSelectEvent with the currently playing MV. With
        // EventBus's default posting mode, onCancelLastMusic clears that row before the new track
        // starts. It then plays a local CoverMvBean built from this row, with the author stored as
        // coverRecordingId and the path as recordingUrl. Tapping a playing row pauses instead, and
        // either way only this row is partially rebound.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SelectMusicBean bean = (SelectMusicBean) adapter.getData().get(position);
            if (bean.getIsPlay() == 0) {
                CoverMvBean lastMv = CoverMvPlayer.getInstance().getCurrentMv();
                //取消上一次点击的音乐
                EventBus.getDefault().post(new CoverMvSelectEvent(lastMv));
                CoverMvBean coverMvBean = new CoverMvBean();
                coverMvBean.setCoverRecordingId(bean.getAuthor());
                coverMvBean.setRecordingUrl(bean.getPath());
                coverMvBean.setIsLocal(1);
                CoverMvPlayer.getInstance().playMv(coverMvBean, 1);
                bean.setIsPlay(1);
            } else {
                bean.setIsPlay(0);
                CoverMvPlayer.getInstance().pause();
            }
            adapter.notifyItemChanged(position, bean);
        });
        // Child clicks come only from btn_commit, registered in convert, whose visibility follows
        // isPlay. The dialog cannot be dismissed by back or outside taps. On confirm, the row at
        // the clicked position becomes a selected CoverMusicBean, the player's current MV is
        // marked selected, CoverSelectMusicEvent is posted and the activity closes.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LocalMusicRemindDialogFragment remindDialogFragment =
                    new LocalMusicRemindDialogFragment();
            remindDialogFragment.setCancelable(false);
            remindDialogFragment.show(getChildFragmentManager(), remindDialogFragment.getTag());
            remindDialogFragment.setListener(() -> {
                SelectMusicBean bean = (SelectMusicBean) adapter.getData().get(position);
                CoverMusicBean coverMusicBean = new CoverMusicBean();
                coverMusicBean.setMusicUrl(bean.getPath());
                coverMusicBean.setCoverMusicName(bean.getSongName());
                coverMusicBean.setIsSelected(1);
                // getCurrentMv() must return a non-null MV here, or this line throws.
                CoverMvPlayer.getInstance().getCurrentMv().setIsSelected(1);
                EventBus.getDefault().post(new CoverSelectMusicEvent(1, coverMusicBean));
                getActivity().finish();
            });
        });
        // Triggers onRefresh, which performs the first query; it runs after the adapter and
        // listeners exist so results have somewhere to go.
        refreshLayout.autoRefresh();
        // Any IME action re-runs the query with the current text; returning true consumes the
        // action.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            refreshLayout.autoRefresh();
            return true;
        });
    }

    @Override
    protected LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation started by autoRefresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLocalMusicEmpty() {
        EmptyStatusView statusView = new EmptyStatusView(getActivity());
        statusView.setDrawableTop(com.prisano.business.R.drawable.drawable_empty_local_music);
        statusView.setTitleAndSubtitleRes(
                com.prisano.business.R.string.text_local_music_top,
                com.prisano.business.R.string.text_local_music_bottom);
        // The adapter shows this view only while its data list is empty.
        adapter.setEmptyView(statusView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The MediaStore query runs on the thread that delivers the refresh callback, before the
        // presenter sees the cursor.
        presenter.loadLocalMusic(queryLocalMusic(getSearchKeyword()));
    }

    /**
     * On every progress tick, each row whose path equals the playing MV's recording URL is set to
     * 1 and every other row to 0, and each row is partially rebound. The match uses the path
     * alone, unlike onCancelLastMusic, so the indicator follows the player even when playback
     * started elsewhere.
     */
    @Override
    public void onProgress(int seconds, CoverMvBean currentMvBean, long position, long duration) {
        if (adapter == null) {
            return;
        }
        List<SelectMusicBean> data = adapter.getData();
        for (SelectMusicBean bean : data) {
            int refreshPosition = data.indexOf(bean);
            if (TextUtils.equals(currentMvBean.getRecordingUrl(), bean.getPath())) {
                bean.setIsPlay(1);
            } else {
                bean.setIsPlay(0);
            }
            adapter.notifyItemChanged(refreshPosition, bean);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on the base class's EventBus handling, which the @Subscribe method above depends
        // on.
        return true;
    }

    @Override
    public void onCompleted(CoverMvBean currentMvBean) {
    }

    @Override
    public void onError(CoverMvBean currentMvBean, String msg) {
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Enables the refresh layout whose callback, onRefresh, loads the list.
        return true;
    }

    /**
     * Rows use item_cover_mv_select, with song name as title and author as subtitle.
     */
    private class MusicAdapter extends BaseQuickAdapter<SelectMusicBean, BaseViewHolder> {

        MusicAdapter(@Nullable List<SelectMusicBean> data) {
            super(com.prisano.business.R.layout.item_cover_mv_select, data);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder,
                                     int position,
                                     @NonNull List<Object> payloads) {
            // With no payload this falls back to a full bind through convert. Any payload only
            // toggles the voice animation and commit button from isPlay, so frequent progress
            // updates do not reload the image or texts.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                SelectMusicBean bean = getItem(position);
                VoicePlayingView voiceView = holder.getView(com.prisano.business.R.id.voice_view);
                if (bean.getIsPlay() == 0) {
                    voiceView.stopPointers();
                    holder.setGone(com.prisano.business.R.id.btn_commit, false);
                } else {
                    voiceView.startPointers();
                    holder.setGone(com.prisano.business.R.id.btn_commit, true);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectMusicBean item) {
            ImageView ivHead = helper.getView(com.prisano.business.R.id.iv_head);
            // Every row shows the same bundled default icon; no album art is loaded.
            ImageLoader.load(Integer.valueOf(com.prisano.business.R.drawable.icon_select_music_default), ivHead);
            VoicePlayingView voiceView = helper.getView(com.prisano.business.R.id.voice_view);
            if (item.getIsPlay() == 0) {
                voiceView.stopPointers();
                helper.setGone(com.prisano.business.R.id.btn_commit, false);
            } else {
                voiceView.startPointers();
                helper.setGone(com.prisano.business.R.id.btn_commit, true);
            }
            helper.setText(com.prisano.business.R.id.tv_title, item.getSongName())
                    .setText(com.prisano.business.R.id.tv_name, item.getAuthor())
                    .addOnClickListener(com.prisano.business.R.id.btn_commit);
        }
    }
}
