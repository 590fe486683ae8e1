/*
 * Lists audio files from the device's shared media store, with a search box that filters them by
 * file name. A refresh, run at start or on a search action, queries MediaStore and hands the
 * cursor to the presenter, which answers through showSongs, showEmptyView and hideLoading. Tapping
 * a row plays it through the host activity and reveals that row's select button. Tapping the
 * button asks for confirmation in a dialog, then returns the song as the activity result.
 * mCurrentPosition and mPreviousPosition are shared by the click handler and the adapter's binding
 * code to move the button from row to row.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.contract.LocalMusicContract;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.presenter.LocalMusicPresenter;
import com.prisano.biz.ui.activity.PublishSelectMusicActivity;
import com.prisano.biz.ui.fragment.dialog.LocalMusicRemindDialogFragment;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.DividerDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.List;

/**
 * 本地音乐列表
 */

public class SelectMusicLocalNewFragment extends BaseFragment<LocalMusicPresenter>
                                            implements OnRefreshListener, LocalMusicContract.View {

    @BindView(R.id.et_search_local)
    ClearEditText mEtSearch;

    @BindView(R.id.rv_local)
    RecyclerView mRecyclerView;

    private LocalMusicAdapter mAdapter;

    /**
     * mCurrentPosition is the row last tapped, and mPreviousPosition is the row whose button is
     * shown, updated during binding. Both are -1 when nothing is chosen.
     */
    private int mCurrentPosition = -1, mPreviousPosition = -1;

    @Override
    protected LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_select_music_local;
    }

    @Override
    protected void initView() {
        mAdapter = new LocalMusicAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());

        mAdapter.setOnItemClickListener(this::onSongItemClick);
        mAdapter.setOnItemChildClickListener(this::onSongChildClick);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);
        // Runs the first query as soon as the view is ready, so all local audio is listed before
        // anything is typed.
        mRefreshLayout.autoRefresh();

        mEtSearch.setOnEditorActionListener(this::onSearchAction);
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: row 2 shows its button (previous = 2) and row 5 is tapped. Current becomes 5
        // and rows 5 and 2 are rebound, so row 5 shows its button and becomes previous, while row
        // 2 hides its button.
        mCurrentPosition = position;
        mAdapter.notifyItemChanged(mCurrentPosition);
        mAdapter.notifyItemChanged(mPreviousPosition);
        SelectMusicBean bean = (SelectMusicBean) mAdapter.getData().get(position);
        ((PublishSelectMusicActivity) getActivity()).playMusic(bean.getPath());
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        LocalMusicRemindDialogFragment dialog = new LocalMusicRemindDialogFragment();
        // Not cancelable, so a back press or an outside tap does not dismiss the dialog; it closes
        // only through its own controls.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), dialog.getTag());
        // The tapped position is captured here and read again when the listener fires, so the song
        // returned is the one at that index at confirmation time.
        dialog.setListener(() -> returnLocalSong(position));
    }

    private void returnLocalSong(int position) {
        SelectMusicBean bean = (SelectMusicBean) mAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("bean_local", bean);
        // The caller receives this result code, with the song under the bean_local extra.
        getActivity().setResult(1003, intent);
        getActivity().finish();
    }

    /**
     * Every editor action, whatever its actionId, reruns the query with the current text;
     * returning true marks the action as handled.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        mRefreshLayout.autoRefresh();
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadLocalMusic(queryLocalMusic(getSearchText()));
    }

    @Override
    public void showSongs(List<SelectMusicBean> songs) {
        mCurrentPosition = -1;
        // A new list makes the old indices meaningless, so both markers are reset and no row
        // starts with its button shown.
        mPreviousPosition = -1;
        mAdapter.setNewData(songs);
    }

    @Override
    public void showEmptyView() {
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_local_music);
        emptyStatusView.setTitleAndSubtitleRes(R.string.text_local_music_top, R.string.text_local_music_bottom);
        mAdapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onPlaybackStopped() {

    }

    /**
     * With no search text, every audio row is selected; otherwise the text is matched anywhere in
     * the display name, so 'rain' becomes the argument '%rain%'. Only path, artist, display name
     * and album id are fetched, newest-modified first. ContentResolver.query may return null.
     */
    private Cursor queryLocalMusic(String condition) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // the search text is passed as an argument, not spliced into the SQL
        String selection = !TextUtils.isEmpty(condition) ? "_display_name like ?" : null;
        String[] selectionArgs = !TextUtils.isEmpty(condition) ? new String[] {"%" + condition + "%"} : null;
        String[] projection = new String[] {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
                                            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM_ID};
        String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc ";
        return getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    private String getSearchText() {
        // Returns an empty string once the view is unbound, which makes the query return
        // everything. Surrounding spaces are trimmed, so a blank entry also means no filter.
        return mEtSearch == null ? "" : mEtSearch.getText().toString().trim();
    }

    /**
     * The adapter is raw-typed, so each item is cast to SelectMusicBean before it is bound.
     */
    private class LocalMusicAdapter extends BaseQuickAdapter {

        LocalMusicAdapter(@Nullable List<SelectMusicBean> data) {
            super(R.layout.item_select_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            fillSelectItem(helper, (SelectMusicBean) item);
        }

        protected void fillSelectItem(BaseViewHolder helper, SelectMusicBean item) {
            MaterialButton btnSelect = helper.getView(R.id.btn_select_music);
            // 上一次点击的item "选择"按钮隐藏(用来覆盖上次播放的)
            btnSelect.setVisibility(mPreviousPosition == helper.getAdapterPosition() ? View.GONE : View.VISIBLE);
            // Binding the current row records it as previous; this is how the next tap knows which
            // row to refresh so its button is hidden.
            if (mCurrentPosition == helper.getAdapterPosition()) {  // 判断是不是上次点击的target
                btnSelect.setVisibility(View.VISIBLE);
                mPreviousPosition = mCurrentPosition;
            } else {
                btnSelect.setVisibility(View.GONE);
            }
            // Registers the select button as a child click target, which sends its taps to
            // onSongChildClick.
            helper.setText(R.id.tv_title_select_music, item.getSongName())
                    .addOnClickListener(R.id.btn_select_music);
        }
    }
}
