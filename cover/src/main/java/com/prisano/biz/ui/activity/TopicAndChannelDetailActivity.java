/*
 * Topic or channel detail screen. The header comes from intent extras, and a paged list of MVs is
 * shown in a RecommendAdapter. Pull-to-refresh reloads page 1 and load-more asks for the next
 * page. The presenter answers through showMvs (replace the list and rebuild the avatar pile),
 * appendMvs, showNoMoreMvs and showLoadMoreFailed. A row tap hands the loaded list and position to
 * CoverMvListActivity through a sticky EventBus event. Follow, share and avatar taps inside a row
 * require login. The follow tap stores the row index that showFollowState later writes into.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverFilterContract;
import app.contract.CoverMvSearchContract;
import app.cover.CoverSearchPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.adapter.RecommendAdapter;
import com.prisano.biz.ui.fragment.UserListFragment;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.PileLayout;
import com.prisano.libs.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicAndChannelDetailActivity extends BaseMvpActivity<CoverSearchPresenter, CoverFilterContract.CoverFilterView> implements CoverFilterContract.CoverFilterView, CoverMvSearchContract.CoverMvSearchView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.pl_avatar)
    PileLayout mPlAvatar;
    @BindView(R.id.tv_user_count)
    TextView mTvUserCount;

    /**
     * The page last requested. onRefresh sets it to 1 and onLoadMoreRequested adds one before
     * asking. showLoadMoreFailed sets it back to the page the presenter reports. For example, a
     * failed request for page 3 with lastLoadedPage 2 leaves it at 2, so the next load-more asks
     * for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until a follow button is tapped. showFollowState writes into the row at this index.
     */
    private int followPosition = -1;
    /**
     * Head-image URLs already placed in the avatar pile. showMvs uses it to skip repeats.
     */
    List<String> avatarUrls = new ArrayList<>();
    private RecommendAdapter adapter;
    private String type;
    private String detail;
    /**
     * -1 when the intent has no "id" extra. The value goes unchanged to the presenter and the user
     * list.
     */
    private int id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_and_channel_detail;
    }

    ShareDialogFragment shareDialog;
    // 分享弹窗当前要分享的作品
    private CoverMvBean shareMvBean;
    /**
     * Created on the first user-list tap and reused afterwards. type and id are written again on
     * each tap.
     */
    Bundle bundle; // 用户列表

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        detail = intent.getStringExtra("detail");
        id = intent.getIntExtra("id",-1);
        mTvTopicName.setText("#" + intent.getStringExtra("name") + "#");
        // Defaults to 0, giving "0人参与" ("0 participants") when the extra is missing.
        mTvUserCount.setText(intent.getIntExtra("user_count",0) + "人参与");
        mTvDesc.setText(intent.getStringExtra("desc"));
        ImageLoader.load(intent.getStringExtra("image_url"), mIvBg);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIvBack.getLayoutParams();
        // The back icon's height is the status-bar height plus the dp_44 dimension. For example,
        // 72 px plus 132 px gives 204 px.
        lp.height = StatusBarUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dp_44);
        mIvBack.setLayoutParams(lp);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecycler);
        // The first page is loaded through the refresh layout rather than by calling
        // presenter.loadMvs directly.
        refreshLayout.autoRefresh();
        // Must run after the adapter is created, because the listeners are registered on it.
        bindListeners();
    }

    @OnClick({R.id.iv_back,R.id.tv_user})
    public void onClick(View view) {
        // The user list gets the same type and id this screen uses to load its MVs.
        if (view.getId() == R.id.tv_user) {//用户列表
            if(bundle == null) bundle = new Bundle();
            bundle.putString("type",type);
            bundle.putInt("id",id);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out, R.anim.activity_up_in, R.anim.activity_down_out)
                    .replace(android.R.id.content, UserListFragment.newInstance(bundle))
                    .addToBackStack(null)
                    .commit();

        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the presenter receives the page number being fetched.
        pageIndex++;
        presenter.loadMvs(id, pageIndex, type, detail);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageIndex = 1;
        presenter.loadMvs(id, pageIndex, type, detail);
    }

    @Override
    public void showNoMvs() {

    }

    @Override
    protected CoverSearchPresenter createPresenter() {
        return new CoverSearchPresenter();
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation. appendMvs, showNoMoreMvs and showLoadMoreFailed
        // settle the load-more footer.
        refreshLayout.finishRefresh();
    }

    @Override
    public void appendMvs(List<CoverMvBean> mvs) {
        adapter.addData(mvs);
        // Marking load-more complete lets the adapter request the next page when the end is
        // reached again.
        adapter.loadMoreComplete();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The list screen is started before the event is posted. Because the event is sticky,
            // a subscriber that registers later still receives it.
            ActivityNavigator.start(this, CoverMvListActivity.class);
            CoverMvParamBean mvParamBean = new CoverMvParamBean();
            mvParamBean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
            mvParamBean.setCurrentPos(position);
            // The current page goes along with the rows, so the list screen knows how far paging
            // has reached.
            mvParamBean.setPageIndex(pageIndex);
            mvParamBean.setParcelList(adapter.getData());
            CoverMvIntentListEvent mvIntentEvent = new CoverMvIntentListEvent();
            mvIntentEvent.setMvParamBean(mvParamBean);
            EventBus.getDefault().postSticky(mvIntentEvent);
        });
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // This check covers every child view, so a logged-out tap on follow, share or avatar
            // goes to login instead.
            if(!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.toLogin(this);
                return;
            }
            // This local id shadows the id field and holds the tapped child view's id.
            int id = view1.getId();
            CoverMvBean mvBean = adapter.getData().get(position);
            if (id == R.id.btn_follow) {
                PersonalBean userInfo = mvBean.getUserInfo();
                // Passes the row's current follow state and user id, and records the row so the
                // answer can be written back.
                presenter.toggleFollow(userInfo.getIsFollow(), userInfo.getUserId());
                followPosition = position;
            }
            if (id == R.id.iv_share_mv) {
                showShareDialog(mvBean);
            }
            if(id == R.id.iv_avatar) {
                PersonalHomeActivity.start(mRecycler.getContext(), mvBean.getUserId());
            }
        });
    }

    @Override
    public void showFollowState(int followState) {
        // Writes the new state into the row saved by the last follow tap. Passing payload 1 to
        // notifyItemChanged asks for a partial refresh of that row.
        adapter.getData().get(followPosition).getUserInfo().setIsFollow(followState);
        adapter.notifyItemChanged(followPosition, 1);
    }

    @Override
    public void showNoMoreMvs() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed(int lastLoadedPage) {
        pageIndex = lastLoadedPage;
        adapter.loadMoreFail();
    }

    @Override
    public void showMvs(List<CoverMvBean> mvs) {

        adapter.setNewData(mvs);
        // Turns off load-more when the first page doesn't fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
        mPlAvatar.removeAllViews();
        avatarUrls.clear();
        for (CoverMvBean mv : mvs) {
            // Repeats are skipped by URL. For example, three MVs from two users with two distinct
            // head images add two avatars.
            if (avatarUrls.contains(mv.getUserInfo().getHeadImage())) continue;
            View chatItemView = getLayoutInflater().inflate(R.layout.item_pile_layout, mPlAvatar, false);
            ImageView imgAvatar = chatItemView.findViewById(R.id.iv_avatar);
            ImageLoader.load(mv.getUserInfo().getHeadImage(), imgAvatar);
            mPlAvatar.addView(chatItemView);
            avatarUrls.add(mv.getUserInfo().getHeadImage());
        }
    }

    private void showShareDialog(CoverMvBean mvBean) {
        // The listener is created only once and reads shareMvBean when a platform is chosen.
        // Updating the field here therefore makes it share the MV tapped most recently.
        shareMvBean = mvBean;
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
            shareDialog.setListener(shareBean -> {
                ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
                // The tapped icon's drawable id selects the platform. Any other id leaves the
                // platform unset.
                switch (shareBean.getIconId()) {
                    case R.drawable.icon_share_wx:
                        shareInfo.setPlatform("WEIXIN");
                        break;
                    case R.drawable.icon_share_wx_o:
                        shareInfo.setPlatform("WEIXIN_CIRCLE");
                        break;
                    case R.drawable.icon_share_qq:
                        shareInfo.setPlatform("QQ");
                        break;
                    case R.drawable.icon_share_wb:
                        shareInfo.setPlatform("SINA");
                        break;
                }
                shareInfo.setTitle(shareMvBean.getUserInfo().getNickname()+"的M微，实在太棒啦！");
                shareInfo.setDescription(shareMvBean.getMood());
                shareInfo.setImageUrl(shareMvBean.getCoverImageUrl());
                // The shared link ends with the MV's cover recording id.
                shareInfo.setLink("http://m.mvapp.example/apppage/performanceSharing/musicID=" + shareMvBean.getCoverRecordingId());
                ShareUtils.shareWithImage(TopicAndChannelDetailActivity.this, shareInfo);
            });
        }
        shareDialog.show(getSupportFragmentManager(), shareDialog.getClass().getName());
    }

    /**
     * Search history has no place on this screen, so the callback is left empty.
     */
    @Override
    public void showSearchHistory(List<String> history) {
    }

    @Override
    public void showHotSearches(List<String> hotSearches) {
    }
}
