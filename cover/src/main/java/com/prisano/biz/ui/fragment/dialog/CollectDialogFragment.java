/*
 * A dialog for picking one of the user's song lists, or creating a new one, to collect a song
 * into. initViews wires the presenter and a paged list, which the presenter fills through
 * showSongLists and appendSongLists and closes with showLoadMoreEnd. A tapped row, or a list just
 * created through CreateSongListDialogFragment, has its id recorded and musicId collected into it.
 * onConfirm then reports that id to the listener and dismisses the dialog.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisano.biz.base.BaseSongListDialogFragment;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.contract.CollectSongContract;
import com.prisano.biz.presenter.CollectSongListPresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.ListItemDecoration;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

/**
 * 歌曲收藏选择界面
 */
public class CollectDialogFragment
    extends BaseSongListDialogFragment
    implements BaseQuickAdapter.RequestLoadMoreListener, CollectSongContract.CollectSongListView
{
    private CollectSongListPresenter presenter;
    /**
     * Holds the last list chosen by a tap or by creation, and is passed on by onConfirm; it stays
     * null until a list is chosen.
     */
    private String selectedSongListId;
    private CollectSongListAdapter adapter;
    private OnSongListSelectedListener listener;
    /**
     * Starts at 0 for the first load and grows by one with each load-more request.
     */
    private int page;
    /**
     * Sent with every page request; no code here assigns it, so it keeps its default of 0.
     */
    private int listType;
    private String musicId;
    @BindView(R.id.rv_new_fm_collect_list)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fm_collect_list_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null) {
            // Without a "musicId" argument this stays null and is sent to the presenter as null.
            musicId = args.getString("musicId");
        }

        // The presenter is created once and reused if the views are rebuilt, but it is attached to
        // this view each time.
        if (presenter == null) {
            presenter = new CollectSongListPresenter();
        }
        presenter.attachView(this);
        adapter = new CollectSongListAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListItemDecoration());
        presenter.loadSongLists(listType, page);
        // The lambda's adapter parameter shadows the field, so onItemClick reads rows through
        // this.adapter explicitly.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        SongsBean songsBean = (SongsBean) this.adapter.getData().get(position);
        selectedSongListId = songsBean.getSong_list_id();
        presenter.collectMusic(selectedSongListId, musicId);
    }

    @OnClick
    void onNewClick()
    {
        CreateSongListDialogFragment dialogFragment = CreateSongListDialogFragment.newInstance();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        // The listener is set right after show(); it is used only when the child dialog saves a
        // list, which first needs user input.
        dialogFragment.setListener(bean -> onSongListCreated(bean));
    }

    private void onSongListCreated(SongsBean songsBean)
    {
        selectedSongListId = songsBean.getSong_list_id();
        presenter.collectMusic(selectedSongListId, musicId);
    }

    @Override
    public void showSongLists(List<SongsBean> collects)
    {
        adapter.setNewData(collects);
        // If the first page does not fill the screen, load-more is switched off so it does not
        // fire at once.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSongLists(List<SongsBean> collects)
    {
        adapter.addData(collects);
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd()
    {
        // Passing true hides the end-of-list footer instead of showing it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onConfirm()
    {
        if (listener != null) {
            listener.onSongListSelected(selectedSongListId, 1);
        }
        dismiss();
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showError(@NonNull String msg)
    {
        ToastUtils.show(msg);
    }

    @Override
    public void onRetry()
    {

    }

    @Override
    public void onLoadMoreRequested()
    {
        // The page is incremented before the request, so loads run 0, then 1, 2 and so on.
        page++;
        presenter.loadSongLists(listType, page);
    }

    public interface OnSongListSelectedListener
    {
        void onSongListSelected(String songListId, int type);
    }

    private class CollectSongListAdapter
        extends BaseQuickAdapter
    {
        @Override
        protected void convert(BaseViewHolder helper, Object item)
        {
            bindSongListItem(helper, (SongsBean) item);
        }

        CollectSongListAdapter(@Nullable List<SongsBean> data)
        {
            super(R.layout.item_collect_song_list, data);
        }

        protected void bindSongListItem(BaseViewHolder helper, SongsBean item)
        {
            ImageView ivHead = helper.getView(R.id.iv_head_collect_song_list);
            ImageLoader.load(item.getSong_list_cover(), ivHead);
            helper.setText(R.id.tv_name_collect_song_list, item.getSong_list_name())
                  .setText(R.id.tv_num_collect_song_list,
                           item.getMusi_count() + "首");
        }
    }
}
