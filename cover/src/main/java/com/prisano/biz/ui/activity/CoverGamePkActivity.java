/*
 * Shows the PK entries for one cover song passed in the launch extras, with a header for the song
 * and a slot for the user's own cover. initView fills the header and triggers a refresh; onRefresh
 * and onLoadMoreRequested ask presenter for a page, and the view callbacks (showCoverMvDetails,
 * appendCoverMvDetails, onLoadMoreFailed, showNoMore) feed the adapter. Tapping an entry opens its
 * MV list, and its PK button goes through pkStartPresenter, whose showPkStarted marks the entry
 * and slides in a result fragment. page, musicId and recordingId are the state these callbacks
 * share.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMvDetailContract;
import app.contract.CoverPkContract;
import app.cover.CoverMusicMvPresenter;
import app.cover.CoverPkStartPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.event.CoverMvPublishedEvent;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.adapter.CoverPkAdapter;
import com.prisano.biz.ui.fragment.CoverPkResultFragment;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.StarBar;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * PK list for one cover song. presenter loads entries 20 per page, and pkStartPresenter, created in
 * onCreate, handles the PK button.
 */
public class CoverGamePkActivity extends BaseMvpActivity<CoverMusicMvPresenter, CoverMvDetailContract.CoverMvDetailView> implements CoverMvDetailContract.CoverMvDetailView, BaseQuickAdapter.RequestLoadMoreListener, CoverPkContract.CoverPkView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_pic_cover_pk)
    ImageView mIvPic;
    @BindView(R.id.tv_title_cover_pk)
    TextView mTvTitle;
    @BindView(R.id.sb_cover_pk)
    StarBar mStarBar;
    @BindView(R.id.tv_name_cover_pk)
    TextView mTvName;
    @BindView(R.id.rv_cover_pk)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_head)
    CircleImageView mMineIvHead;
    @BindView(R.id.tv_name)
    TextView mMineTvName;
    private CoverPkAdapter pkAdapter;
    private String musicId;
    /**
     * page is the last page requested; onRefresh resets it to 1 and onLoadMoreRequested increments
     * it.
     */
    private int page = 1;
    private int pageSize = 20;
    private CoverMusicBean musicBean;
    /**
     * Set by showMyRecording; when non-empty, the header avatar opens this recording's MV list
     * instead of the cover flow.
     */
    private String recordingId;
    private CoverPkStartPresenter pkStartPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_game_pk;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected CoverMusicMvPresenter createPresenter() {
        return new CoverMusicMvPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resetStatusBar();
        mTitleBar.setTitle("PK赛场");
        mTitleBar.setLeftIconAndColor(R.drawable.icon_back_white, android.R.color.white);
        mTitleBar.setRightIcon(getTintedDrawable(R.drawable.icon_cover_star_share, android.R.color.white));
        // Sharing needs musicBean, which is only set once the extras are read below.
        mTitleBar.setOnTitleRightClickListener(this::showShareDialog);

        pkAdapter = new CoverPkAdapter(null);
        pkAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(pkAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CoverGamePkItemDecoration(this));

        Bundle bundle = getIntent().getExtras();
        // Without a CoverMusicBean in the extras the method returns before musicId, the first
        // refresh and the list listeners are set, so the list stays empty and item taps do
        // nothing.
        if (bundle == null) {
            return;
        }
        // This local shadows the field; it is copied into the field only once known to be
        // non-null.
        CoverMusicBean musicBean = bundle.getParcelable("key_parcelable_bean");
        if (musicBean == null) {
            return;
        }
        this.musicBean = musicBean;
        String coverPic = musicBean.getImageUrl();
        ImageLoader.loadImage(getApplicationContext(), coverPic, mIvPic);
        String coverMusicName = musicBean.getCoverMusicName();
        mTvTitle.setText(coverMusicName);
        mStarBar.setStarMark(musicBean.getDifficultStar());
        PersonalBean star = musicBean.getUserInfo();
        if (star != null) {
            mTvName.setText(star.getNickname());
        }
        musicId = musicBean.getCoverMusicId();
        // autoRefresh starts the refresh that reaches onRefresh, so page 1 is requested only after
        // musicId is set above.
        refreshLayout.autoRefresh();

        bindListeners();
    }

    private void bindListeners() {
        pkAdapter.setOnItemClickListener((adapter, view, position) -> {
            //进入选择mv
            CoverMvBean bean = pkAdapter.getData().get(position);
            openMvList(bean.getCoverRecordingId());
        });
        // Only the btn_cover_pk child is handled; a logged-out user is sent to login and no PK
        // request is made.
        pkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //PK赛
            if (view.getId() == R.id.btn_cover_pk) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(CoverGamePkActivity.this);
                    return;
                }
                CoverMvBean bean = pkAdapter.getData().get(position);
                pkStartPresenter.startPk(bean.getCoverRecordingId());
            }
        });
    }

    private void showShareDialog() {
        if (musicBean == null) {
            showToast("数据为空，无法分享");
            return;
        }
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.show(getSupportFragmentManager(), ShareDialogFragment.class.getName());
        // The listener is registered right after show; the chosen icon id picks the platform, and
        // an icon matching none of the four leaves the platform unset.
        fragment.setListener(bean1 -> {
            ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
            int iconId = bean1.getIconId();
            if (iconId == R.drawable.icon_share_wx) {
                shareInfo.setPlatform("WEIXIN");
            } else if (iconId == R.drawable.icon_share_wx_o) {
                shareInfo.setPlatform("WEIXIN_CIRCLE");
            } else if (iconId == R.drawable.icon_share_qq) {
                shareInfo.setPlatform("QQ");
            } else if (iconId == R.drawable.icon_share_wb) {
                shareInfo.setPlatform("SINA");
            }
            shareInfo.setTitle("翻唱也能PK？到底谁才是K歌之王？");
            // musicBean is read when the user picks a platform, not when the dialog opens.
            shareInfo.setDescription("众多选手已集结" + musicBean.getCoverMusicName() + "，跃跃欲试！您能否脱颖而出？快来一战吧！");
            shareInfo.setImageUrl(musicBean.getImageUrl());
            shareInfo.setLink("http://m.share.example/apppage/pkSharingList/musicID=" + musicBean.getCoverMusicId());
            ShareUtils.shareWithImage(CoverGamePkActivity.this, shareInfo);
        });
    }

    @OnClick(R.id.iv_head)
    void onMineHeadClick() {
        // recordingId is non-empty only after showMyRecording stored one; otherwise the tap leads,
        // after a login check, to CoverLoadActivity for this song.
        if (!TextUtils.isEmpty(recordingId)) {
            openMvList(recordingId);
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin(CoverGamePkActivity.this);
                return;
            }
            openMusicLoad(musicBean);
        }
    }

    private void openMvList(String coverRecordingId) {
        // The recording id is wrapped with COVER_MV_TYPE_ID and passed under the same extras key
        // this screen reads.
        CoverMvParamBean mvParamBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, coverRecordingId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", mvParamBean);
        ActivityNavigator.startActivity(CoverGamePkActivity.this, bundle, CoverMvListActivity.class);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner started by autoRefresh or a user pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 with the fixed size of 20.
        page = 1;
        presenter.loadPkRecordings(musicId, pageSize, page);
    }

    @Override
    public void appendCoverMvDetails(List<CoverMvBean> coverMvBeans) {
        // Next-page results are added after the current ones, and loadMoreComplete lets the
        // adapter ask for another page.
        pkAdapter.addData(coverMvBeans);
        pkAdapter.loadMoreComplete();
    }

    @Override
    public void showCoverMvDetails(List<CoverMvBean> coverMvBeans) {
        // A first page replaces all data; if it does not fill the RecyclerView, load-more is
        // switched off so onLoadMoreRequested is not triggered.
        pkAdapter.setNewData(coverMvBeans);
        pkAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void onLoadMoreFailed(int curPage) {
        // The next request asks for curPage + 1, since onLoadMoreRequested increments first; for
        // example curPage 2 leads to page 3 being requested again.
        this.page = curPage;
        pkAdapter.loadMoreFail();
    }

    @Override
    public void showNoMore() {
        // loadMoreEnd shows the adapter's end state and stops further load-more requests.
        pkAdapter.loadMoreEnd();
    }

    @Override
    public void showCoverMvDetailEmpty() {

    }

    @Override
    public void showPkStarted(String contenderId, CoverPkBean bean) {
        // Only the first entry whose recording id equals contenderId is updated; with no match
        // nothing is shown.
        for (CoverMvBean mvBean : pkAdapter.getData()) {
            if (!TextUtils.equals(mvBean.getCoverRecordingId(), contenderId)) {
                continue;
            }
            int position = pkAdapter.getData().indexOf(mvBean);
            // Status 2 is set on the bean held by the adapter, and the row is redrawn with that
            // bean as the change payload.
            mvBean.setPkStatus(2);
            pkAdapter.notifyItemChanged(position, mvBean);
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_parcelable_bean", mvBean.getMusicData());
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            CoverPkResultFragment resultFragment = CoverPkResultFragment.newInstance(bean);
            // The result fragment replaces the content root and joins the back stack, so Back
            // removes it and reveals this list again.
            transaction.setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out, R.anim.activity_up_in, R.anim.activity_down_out)
                    .replace(android.R.id.content, resultFragment)
                    .addToBackStack(null)
                    .commit();
            break;
        }
    }

    @Override
    public void openMusicOfRecording(String recordingId) {
        // With no entry holding recordingId, nothing opens.
        for (CoverMvBean bean : pkAdapter.getData()) {
            if (TextUtils.equals(bean.getCoverRecordingId(), recordingId)) {
                openMusicLoad(bean.getMusicData());
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attachView gives the presenter this activity as its view until onDestroy detaches it and
        // drops the reference.
        if (pkStartPresenter == null) {
            pkStartPresenter = new CoverPkStartPresenter();
        }
        pkStartPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (pkStartPresenter != null) {
            pkStartPresenter.detachView();
            pkStartPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onPublishedMv(CoverMvPublishedEvent event) {
        // Events arrive because isEventBusEnabled returns true. They are ignored while finishing
        // and before initView has created pkAdapter.
        if (isFinishing()) {
            return;
        }
        if (pkAdapter != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void openMusicLoad(CoverMusicBean musicBean) {
        // Launches CoverLoadActivity with the given song under the same extras key used throughout
        // this screen.
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("key_parcelable_bean", musicBean);
        ActivityNavigator.startActivity(CoverGamePkActivity.this, bundle1, CoverLoadActivity.class);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. onLoadMoreFailed puts it back on failure.
        page++;
        presenter.loadPkRecordings(musicId, pageSize, page);
    }

    @Override
    public void showMyRecording(CoverMvBean mineMv) {
        this.recordingId = mineMv.getCoverRecordingId();
        PersonalBean star = mineMv.getUserInfo();
        if (star != null) {
            // Without user info the avatar keeps whatever image it had.
            ImageLoader.loadHeadImage(star.getHeadImage(), mMineIvHead);
        }
        // Builds two lines: a label at sp_13 and the points count at sp_10, joined by appendLine.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("我的翻唱").setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_13)).appendLine()
                .append("积分：" + mineMv.getIntegralCount()).setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        mMineTvName.setText(spanUtils.create());
    }

    @Override
    public void showNoMyRecording() {
        // Placeholder avatar and a prompt to record a cover, used when the user has none for this
        // song.
        ImageLoader.loadHeadImage(R.drawable.icon_cover_pk_mine_cover, mMineIvHead);
        mMineTvName.setText("去翻唱");
    }

}
