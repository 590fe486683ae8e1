/*
 * Shows a user's original music works as a paged list, taking the user from the PersonalBean that
 * newInstance puts in the arguments. initData reads those arguments, sets up the adapter and asks
 * the presenter for page 1. The presenter then answers through showMusics, appendMusics,
 * showNoMore, showMusicEmpty or onLoadMoreFailed, and mPage holds the page last asked for. Tapping
 * an item's child toggles the shared CoverMvPlayer and that item's isPlay flag, and a
 * CoverMvSelectEvent clears the flag on the item that was playing before. The upload button stays
 * only on the viewer's own profile, and only there is a scroll listener added.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMusicContract;
import app.cover.CoverMusicPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvSelectEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
import com.prisano.biz.ui.activity.UploadWorkActivity;
import com.prisano.biz.ui.adapter.OriginalMusicAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.DefaultItemDecoration;
import com.prisano.biz.widget.EmptyStatusView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OriginalMusicListFragment extends BaseMvpFragment<CoverMusicPresenter, CoverMusicContract.CoverMusicView> implements CoverMusicContract.CoverMusicView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_commit)
    MaterialButton mBtnCommit;
    @BindView(R.id.rv_msg)
    RecyclerView mRecyclerView;
    private OriginalMusicAdapter mAdapter;
    private String mUserId;
    private String mNickname;
    /**
     * Page last requested. It starts at 1, goes back to 1 in isParentHidden and is raised before
     * each load-more request.
     */
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * Pixel distance added to the button's height when sliding it out. It is read from dp_25 in
     * initData.
     */
    private int mBtnBottomOffset;
    /**
     * Tracks whether the button is in place, so that repeated scroll steps in one direction start
     * only one animation.
     */
    private boolean mIsButtonShown;

    private void initListeners() {
        // A tap on the row opens the detail screen for the bean at that adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CoverMusicBean> musicBeans = mAdapter.getData();
            CoverMusicBean musicBean = musicBeans.get(position);
            openMvDetails(musicBean);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CoverMusicBean> musicBeans = mAdapter.getData();
            CoverMusicBean musicBean = musicBeans.get(position);
            // isPlay 0 means the item is idle. A CoverMvBean is built from the music's id and URL
            // and played. Any other value is set to 0 and the player is paused.
            if (musicBean.getIsPlay() == 0) {
                CoverMvBean mvBean = new CoverMvBean();
                mvBean.setCoverRecordingId(musicBean.getCoverMusicId());
                mvBean.setRecordingUrl(musicBean.getMusicUrl());
                CoverMvPlayer.getInstance().playMv(mvBean, 1);
                musicBean.setIsPlay(1);
            } else {
                musicBean.setIsPlay(0);
                CoverMvPlayer.getInstance().pause();
            }
            // The row is redrawn with the bean as payload so its play state matches the flag just
            // set.
            mAdapter.notifyItemChanged(position, musicBean);
        });
    }

    private boolean isSelfProfile() {
        // TextUtils.equals returns true for two nulls, so a missing user id counts as the viewer's
        // own profile when the session id is also null.
        return TextUtils.equals(mUserId, UserSession.getInstance().getUserId());
    }

    public static OriginalMusicListFragment newInstance(PersonalBean bean) {
        OriginalMusicListFragment fragment = new OriginalMusicListFragment();
        Bundle args = new Bundle();
        // initData reads the PersonalBean back under this same key.
        args.putParcelable("key_parcelable_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    // Slides the upload button out while scrolling down and back in while scrolling up.
    final void updateCommitButton(int dy) {
        if (dy > 0 && mIsButtonShown) {
            mIsButtonShown = false;
            // For example, a button 120 px tall with a 75 px offset gets translationY 195. A dy of
            // 0 matches neither branch and leaves the button where it is.
            float translationY = mBtnCommit.getHeight() + mBtnBottomOffset;
            ViewPropertyAnimator animator = mBtnCommit.animate();
            animator.translationY(translationY);
        } else if (dy < 0 && !mIsButtonShown) {
            mIsButtonShown = true;
            ViewPropertyAnimator animator = mBtnCommit.animate();
            animator.translationY(0);
        }
    }

    // Reloads the list from the first page.
    public void isParentHidden() {
        mPage = 1;
        // initData calls this for the first load, after mUserId has been read from the arguments.
        presenter.loadOriginalMusics(mUserId, mPageSize, mPage);
    }

    @Override
    public void showNoMore() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showMusicEmpty() {
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(com.prisano.business.R.drawable.drawable_empty_original_music);
        // The title and subtitle pair is chosen by whether the list belongs to the viewer.
        if (isSelfProfile()) {
            emptyStatusView.setTitleAndSubtitle("\u4f60\u8fd8\u672a\u53d1\u5e03\u97f3\u4e50\u4f5c\u54c1",
                    "\u5feb\u53bb\u4e0a\u4f20\u4f60\u7684\u4f5c\u54c1\u5427~");
        } else {
            emptyStatusView.setTitleAndSubtitle("TA\u8fd8\u6ca1\u6709\u97f3\u4e50\u4f5c\u54c1",
                    "\u53bb\u770b\u770b\u522b\u4eba\u7684\u4f5c\u54c1\u5427~");
        }
        mAdapter.setEmptyView(emptyStatusView);
    }

    @Subscribe
    public void onCancelLastMusic(CoverMvSelectEvent event) {
        CoverMvBean lastMvBean = event.getLastMvBean();
        // mAdapter is null until initData runs, so an event that arrives earlier is ignored.
        if (lastMvBean != null && mAdapter != null) {
            List<CoverMusicBean> beans = mAdapter.getData();
            for (CoverMusicBean bean : beans) {
                // Both the URL and the id must match. These are the two fields the child-click
                // handler copies into the CoverMvBean it plays.
                if (TextUtils.equals(lastMvBean.getRecordingUrl(), bean.getMusicUrl()) &&
                        TextUtils.equals(lastMvBean.getCoverRecordingId(), bean.getCoverMusicId())) {
                    int position = beans.indexOf(bean);
                    bean.setIsPlay(0);
                    mAdapter.notifyItemChanged(position, bean);
                    // Only the first matching row is reset.
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The shared player is stopped before the view goes away, so playback started from this
        // list ends with it.
        CoverMvPlayer.getInstance().stop();
        super.onDestroyView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true lets the base class deliver CoverMvSelectEvent to onCancelLastMusic.
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // On failure, onLoadMoreFailed puts mPage back to the value the presenter gives.
        mPage++;
        // For example, after page 1 has loaded, the first load-more asks for page 2 with 20 items.
        presenter.loadOriginalMusics(mUserId, mPageSize, mPage);
    }

    @OnClick(com.prisano.business.R.id.btn_commit)
    void onUploadClick() {
        Bundle options = new Bundle();
        // UploadWorkActivity receives the nickname under the key "name".
        options.putString("name", mNickname);
        ActivityNavigator.startActivity(this, options, UploadWorkActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fm_music_work_list;
    }

    @Override
    protected void initData() {
        // This is read before the argument check below can hide the button. For another user's
        // profile it can start true, but no scroll listener is added then.
        mIsButtonShown = mBtnCommit.getVisibility() == View.VISIBLE;
        mBtnBottomOffset = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_25);
        // The adapter starts with no data. The first page arrives through showMusics.
        mAdapter = new OriginalMusicAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            PersonalBean bean = bundle.getParcelable("key_parcelable_bean");
            if (bean != null) {
                mUserId = bean.getUserId();
                mNickname = bean.getNickname();
                // On another user's profile the button is removed from the layout. On the viewer's
                // own profile a scroll listener is added instead.
                if (!isSelfProfile()) {
                    mBtnCommit.setVisibility(View.GONE);
                } else {
                    mRecyclerView.addOnScrollListener(new OriginalMusicScrollListener( this));
                }
            }
        }
        // This runs after the arguments are read, so the first request carries mUserId.
        isParentHidden();
        // The listeners need mAdapter, so this call must follow the adapter's creation above.
        initListeners();
    }

    @Override
    protected CoverMusicPresenter createPresenter() {
        return new CoverMusicPresenter();
    }

    @Override
    public void appendMusics(List<CoverMusicBean> musics) {
        mAdapter.addData(musics);
        // loadMoreComplete clears the loading footer so the adapter can ask for the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The presenter supplies the page to roll back to, so the next load-more retries the
        // failed page.
        mPage = pageIndex;
        mAdapter.loadMoreFail();
    }

    @Override
    public void showMusics(List<CoverMusicBean> musics) {
        mAdapter.setNewData(musics);
        // If the first page does not fill the screen, load-more is switched off, so a short list
        // never calls onLoadMoreRequested.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    private void openMvDetails(CoverMusicBean bean) {
        Bundle bundle = new Bundle();
        // The key is the same as in newInstance, but here it carries a CoverMusicBean to
        // CoverMvDetailsActivity.
        bundle.putParcelable("key_parcelable_bean", bean);
        ActivityNavigator.startActivity(this, bundle, CoverMvDetailsActivity.class);
    }
}
