/*
 * Shows the user's collected song lists in a two-column grid, loaded page by page through
 * CollectSongListPresenter, which reports back through showSongLists, appendSongLists and
 * showLoadMoreEnd. The title bar's right button opens a menu that either creates a new list or
 * enters edit mode. In edit mode, tapping a non-default item flips its check flag, and the delete
 * button asks for confirmation before passing the selected ids to the presenter. Only after
 * onDeleteSuccess are the checked items removed and edit mode left. The isEditing flag is shared
 * by the click handlers and decides what each tap does.
 */
package com.prisano.biz.ui.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.contract.CollectSongContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.presenter.CollectSongListPresenter;
import com.prisano.biz.ui.adapter.CollectSongAdapter;
import com.prisano.biz.ui.fragment.dialog.CreateSongListDialogFragment;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

/**
 * 收藏的歌单列表，可进入编辑模式选择并删除歌单
 */
public class CollectSongActivity extends BaseMvpActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        CollectSongContract.CollectSongListView, SongListItemDialogFragment.OnItemClickListener
        , TitleBar.OnTitleRightClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_collect_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_delete_collect_list)
    TextView mBtnDelete;

    private CollectSongAdapter songAdapter;
    private boolean isEditing;
    /**
     * Pages start at 1. onRefresh resets the index to 1 and onLoadMoreRequested increases it by
     * one before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * onItemClick tests only position 1 (create). Every other position, including 0 and 2, enters
     * edit mode.
     */
    private String[] menuItems = {"编辑", "新建歌单", "删除歌单"};

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter factory. The casts to CollectSongListPresenter
        // elsewhere depend on it returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_song;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.title_collect_songs);
        Drawable rightIcon = getTintedDrawable(R.drawable.icon_story_edit, android.R.color.black);
        mTitleBar.setRightIcon(rightIcon);
        mTitleBar.setOnTitleRightClickListener(this);

        // Starts with no data. The first page arrives through showSongLists.
        songAdapter = new CollectSongAdapter(null);
        songAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(songAdapter);
        songAdapter.setOnItemClickListener(this::onSongItemClick);

        refreshLayout.setEnableRefresh(true);
        // Starts the initial load, and onRefresh below requests page 1.
        refreshLayout.autoRefresh();
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongsBean songsBean = songAdapter.getData().get(position);
        // 编辑模式下切换选中状态，默认歌单不可选
        if (isEditing && songsBean.getIs_default() != 1) {
            // Toggles the check flag: 0 becomes 1, and any other value becomes 0.
            int selectState = songsBean.getCheck() == 0 ? 1 : 0;
            songsBean.setCheck(selectState);
            songAdapter.setData(position, songsBean);
            songAdapter.notifyItemChanged(position, songAdapter.getItemCount());
        }
    }

    @OnClick
    void onBtnClick() {
        // Cancel simply closes the dialog. Only the delete button continues to onDeleteConfirm.
        new AlertDialog.Builder(this)
                .setMessage("确定删除选中的歌单吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", this::onDeleteConfirm)
                .create()
                .show();
    }

    private void onDeleteConfirm(DialogInterface dialog, int which) {
        // The list is left unchanged here. Checked items are removed only when the presenter calls
        // onDeleteSuccess.
        String selectedIds = songAdapter.getSelectedIds();
        ((CollectSongListPresenter) presenter).deleteSongLists(selectedIds);
    }

    @Override
    public void onClick() {
        // While editing, the right button shows the cancel text, so a click leaves edit mode
        // instead of opening the menu.
        if (isEditing) {
            exitEditMode();
        } else {
            SongListItemDialogFragment listItemDialogFragment = SongListItemDialogFragment.newInstance(menuItems);
            listItemDialogFragment.show(getSupportFragmentManager(), listItemDialogFragment.getTag());
            listItemDialogFragment.setOnItemClickListener(this);
        }
    }

    private void exitEditMode() {
        // Undoes everything that edit mode set: restores the icon, hides the delete button and
        // turns pull-to-refresh back on.
        mTitleBar.setRightIcon(getTintedDrawable(R.drawable.icon_story_edit, android.R.color.black));
        isEditing = false;
        songAdapter.setEditMode(isEditing);
        mBtnDelete.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onItemClick(int position, String title) {
        if (position == 1) {
            CreateSongListDialogFragment dialogFragment = CreateSongListDialogFragment.newInstance();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
            // The created list is appended locally through addSong, with no reload from the
            // presenter.
            dialogFragment.setListener(this::addSong);
        } else {
            // Refresh is turned off while editing because a refresh calls setNewData, which would
            // replace the items and with them their check flags.
            refreshLayout.setEnableRefresh(false);
            mBtnDelete.setVisibility(View.VISIBLE);

            isEditing = true;
            songAdapter.setEditMode(isEditing);

            mTitleBar.setRightText("取消");
        }
    }

    private void addSong(SongsBean songsBean) {
        songAdapter.addData(songsBean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        ((CollectSongListPresenter) presenter).loadSongLists(pageSize, pageIndex);
    }

    protected CollectSongListPresenter newPresenter() {
        return new CollectSongListPresenter();
    }

    @Override
    public void showSongLists(List<SongsBean> songs) {
        songAdapter.setNewData(songs);
        // If the first page does not fill the screen, load-more is switched off so no empty next
        // page is requested.
        songAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSongLists(List<SongsBean> songs) {
        songAdapter.addData(songs);
        // Marks the current load as finished so the adapter can ask for the next page when the
        // user scrolls to the end again.
        songAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, which stops further onLoadMoreRequested
        // calls.
        songAdapter.loadMoreEnd();
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the checked items before leaving edit mode, while their check flags are still
        // set.
        songAdapter.removeSelected();
        exitEditMode();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh animation once a load has finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 this requests page 2 with pageSize 20.
        pageIndex = pageIndex + 1;
        ((CollectSongListPresenter) presenter).loadSongLists(pageSize, pageIndex);
    }

}
