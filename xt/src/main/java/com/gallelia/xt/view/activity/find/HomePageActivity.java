/*
 * Shows a user's public home page: a collapsing header with avatar, counts and labels, a tab pager
 * whose tabs depend on the user's type, and a bottom bar to follow or message that user. initView
 * reads the page owner's id from the intent and requests the base info; the success callback
 * stores pageInfo and fills the header, and the finish callback builds the tabs once from
 * pageInfo. The follow button, sharing and refresh all read the shared pageInfo and homeId.
 * Pull-to-refresh is enabled only while the app bar is fully expanded, and it posts a numeric code
 * for the current tab over EventBus.
 */
package com.gallelia.xt.view.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.LabelledPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.engine.AppBarStateChangeEvent;
import com.gallelia.xt.entity.HomePageBaseInfo;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.view.activity.mine.mymusic.MyCareActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyFansActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyImagePreviewActivity;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.fragment.mine.AlbumFragment;
import com.gallelia.xt.view.fragment.mine.StarFragment;
import com.gallelia.xt.view.fragment.mine.IntroFragment;
import com.gallelia.xt.view.fragment.mine.MineSearchResultFragment;
import com.gallelia.xt.view.fragment.mine.HomeFragment;
import com.gallelia.xt.view.fragment.mine.WorksFragment;
import com.gallelia.xt.view.fragment.mine.ProjectFragment;
import com.gallelia.xt.view.fragment.mine.PhotoFragment;
import com.gallelia.xt.widget.CustomerSwipeRefreshLayout;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HomeFragment.OnTitleSelectedListener {


    @BindView(R.id.home_cl)
    CoordinatorLayout homeCl;
    @BindView(R.id.iv_home_back)
    ImageView ivHomeBack;
    @BindView(R.id.musician_label)
    TextView musicianLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.share_icon)
    ImageView shareIcon;
    @BindView(R.id.rl_nav_bar)
    LinearLayout rlNavBar;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_ability)
    TextView tvAbility;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rl_headImages)
    RelativeLayout rlHeader;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mTabStrip)
    SlidingTabLayout mTabStrip;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_bottom_care)
    TextView tvBottomCare;
    @BindView(R.id.bottome_ll)
    LinearLayout bottomeLl;
    @BindView(R.id.bottom_space)
    Space bottomSpace;
    @BindView(R.id.srl_refresh)
    CustomerSwipeRefreshLayout srlRefresh;

    /**
     * Filled from the loaded info and also used by the avatar preview and sharing, so it is null
     * until the request succeeds.
     */
    private String headPicUrl;
    /**
     * Starts as the name passed in the intent and is replaced by the loaded nickname, so the
     * message button has a name before loading ends.
     */
    private String nickName;
    private String collectedId;
    /**
     * Page selected once the tabs are built; 0 opens the first tab.
     */
    int initialTabIndex = 0;
    /**
     * setupTabs appends to fragments and tabTitles in step, so index i of one matches index i of
     * the other; onTitleSelected and onRefresh rely on that.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Each title lines up with the fragment added at the same position in setupTabs; the musician
     * set has nine entries and the customer set four.
     */
    private String[] musicianTabTitles = {"首页", "作品", "专辑", "MV", "简介", "相册", "项目", "服务", "星鲜事"};
    private String[] customerTabTitles = {"首页", "简介", "项目", "星鲜事"};
    private HomePageBaseInfo pageInfo;
    /**
     * Overwritten in initView by the intent extra, which is null when that extra is absent.
     */
    private String homeId = "";
    /**
     * Cleared after the first request finishes so the tabs are built at most once.
     */
    private boolean firstLoad = true;
    /**
     * Keeps the last computed value; onRefresh sends it unchanged when pageInfo is still null.
     */
    private int refreshCode = 201; //刷新的是哪一种类型的code

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home);
        // Undone in onDestroy; without this registration showHomeBar would receive no events.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String event posted on the bus, on the poster's thread and ahead of
     * lower-priority subscribers; only the exact text homeShowHead expands the app bar, with
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void showHomeBar(String homeShowHead) {
        if (TextUtils.equals(homeShowHead, "homeShowHead")) {
            mAppBarLayout.setExpanded(true, true);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        shareIcon.setVisibility(View.VISIBLE);
        srlRefresh.setOnRefreshListener(this);
        SystemBarHelper.setHeightAndPadding(this, mToolbar);
        if (getIntent() != null) {
            // The page owner's id is the request parameter and the argument given to every tab
            // fragment.
            homeId = getIntent().getStringExtra("homeId");
            nickName = getIntent().getStringExtra("homeName");
        }
        // When the signed-in user opens their own page, the follow and message bar and the space
        // reserved under it are hidden.
        if (userId != null) {
            if (userId.equals(homeId)) {
                bottomeLl.setVisibility(View.GONE);
                bottomSpace.setVisibility(View.GONE);
            }
        }

        bindBackButton(ivHomeBack);
        initAppBarListener();
        loadHomePageInfo();
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                // Refresh is enabled only in the expanded state, so a pull gesture refreshes only
                // while the header is fully shown.
                srlRefresh.setEnabled(state == State.EXPANDED);
                if (state == State.EXPANDED) {//完全滑开的状态
                    rlHeader.setAlpha(1F);
                    tvTitle.setAlpha(0f);
                    mToolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (state == State.COLLAPSED) {
                    rlHeader.setAlpha(0F);//完全关上的状态
                    tvTitle.setAlpha(1f);
                    // Alpha 132 is the value the intermediate branch reaches at the end of its
                    // fade, so the collapsed look continues from it.
                    mToolbar.setBackgroundColor(Color.argb(132, 0, 0, 0));
                } else {
                    // The offset is zero or negative as the bar collapses, so its absolute value
                    // over the scroll range runs from 0 to 1. For example, an offset of -100 with
                    // a range of 400 gives 0.25: toolbar alpha (int)(132*0.25)=33, header alpha
                    // 0.75 and title alpha 0.25.
                    float offsetAlpha = (Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange());  //0---->1
                    mToolbar.setBackgroundColor(Color.argb((int) (132 * offsetAlpha), 0, 0, 0));
                    rlHeader.setAlpha(1.0f - offsetAlpha);
                    tvTitle.setAlpha(offsetAlpha);
                }
            }
        });
    }

    //请求首页基本信息
    private void loadHomePageInfo() {
        // Tagged with this activity, the key OkGo uses to find requests by tag; hotManId carries
        // the page owner's id.
        OkGo.<XTResponse<HomePageBaseInfo>>post("https://center.musicapp.example/api3.0.0/app/hotManHomePage/getHotManBaseInfo.do")
                .tag(this)
                .params("hotManId", homeId)
                .execute(new JsonCallback<XTResponse<HomePageBaseInfo>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<HomePageBaseInfo>> response) {
                        // pageInfo is assigned before bindInfo because refreshCareButton, called
                        // inside it, reads this field rather than the argument.
                        pageInfo = response.body().data;
                        bindInfo(pageInfo);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (firstLoad) {
                            setupTabs();
                            firstLoad = false;
                        }
                    }
                });
    }


    private void bindInfo(HomePageBaseInfo info) {
        // TextUtils.equals accepts a null type code, and in that case the label is hidden.
        if (TextUtils.equals(info.getTypeCode(), "musician")) {
            musicianLabel.setVisibility(View.VISIBLE);
        } else {
            musicianLabel.setVisibility(View.GONE);
        }
        headPicUrl = info.getHeadPicUrl();
        nickName = info.getNickName();
        tvTitle.setText(info.getNickName());
        tvRemark.setText(info.getSignature());
        tvAbility.setText(info.getAbilityEnum());
        tvStyle.setText(info.getStyleEnum());
        tvNickName.setText(nickName);

        loadHeadImages(headPicUrl);

        // Counts are inserted positionally; for example, a care number of 12 shows as 关注: 12.
        tvCare.setText(String.format("关注: %1$s", info.getCareNum()));
        tvFans.setText(String.format("粉丝: %1$s", info.getFansNum()));
        tvHot.setText(String.format("人气: %1$s", info.getTotalScore()));
        refreshCareButton();

        //刷新用户信息缓存
        if (headPicUrl != null) {
            // Reached only with a non-null URL, since Uri.parse needs a string; this updates the
            // chat library's cached name and avatar for this user id.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(info.getUserId(), nickName, Uri.parse(headPicUrl)));
        }
    }


    private void refreshCareButton() {
        // The follow state is held only in collectedId: a non-empty id means followed, and null or
        // empty means not followed.
        if (!TextUtils.isEmpty(pageInfo.getCollectedId())) {
            tvBottomCare.setText("已关注");
            tvBottomCare.setSelected(true);
        } else {
            tvBottomCare.setText("关注");
            tvBottomCare.setSelected(false);
        }
    }

    @OnClick
    void clickBottomCare() {
        // Ignored until the base info has loaded. An empty collectedId means follow by the owner's
        // id; otherwise the stored collection id is deleted.
        if (pageInfo != null) {
            collectedId = pageInfo.getCollectedId();
            if (TextUtils.isEmpty(collectedId)) {//关注
                addCollection(homeId);
            } else {
                removeCollection(collectedId);
            }
        }
    }

    private void loadHeadImages(String headPicUrl) {
        GlideImgManager.loadBlurImage(app, headPicUrl, ivCover);
        GlideImgManager.loadHead(app, headPicUrl, ivHead);
    }

    /**
     * Builds titles and fragments in matching order by type code, and the musician layout turns
     * off equal tab widths. Any other type code adds nothing, which leaves an adapter with no
     * pages.
     */
    private void setupTabs() {
        if (pageInfo != null) {
            switch (pageInfo.getTypeCode()) {
                case "musician":
                    mTabStrip.setTabSpaceEqual(false);
                    tabTitles.addAll(Arrays.asList(musicianTabTitles));
                    fragments.add(HomeFragment.newInstance(homeId));//首页
                    fragments.add(WorksFragment.newInstance(homeId));//作品
                    fragments.add(AlbumFragment.newInstance(homeId));//专辑
                    fragments.add(MineSearchResultFragment.newInstance(homeId, false));//MV
                    fragments.add(IntroFragment.newInstance(homeId));//简介
                    fragments.add(PhotoFragment.newInstance(homeId));//相册
                    fragments.add(ProjectFragment.newInstance(homeId, false));//项目
                    fragments.add(ProjectFragment.newInstance(homeId, true));//服务
                    fragments.add(StarFragment.newInstance(homeId));//星鲜事
                    break;
                case "customer":
                    mTabStrip.setTabSpaceEqual(true);
                    tabTitles.addAll(Arrays.asList(customerTabTitles));
                    fragments.add(HomeFragment.newInstance(homeId));//首页
                    fragments.add(IntroFragment.newInstance(homeId));//简介
                    fragments.add(ProjectFragment.newInstance(homeId, false));//项目
                    fragments.add(StarFragment.newInstance(homeId));//星鲜事
                    break;
            }

            mViewPager.setAdapter(new LabelledPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
            mTabStrip.setViewPager(mViewPager);
            // A limit equal to the page count keeps every page alive, so all nine musician
            // fragments stay in memory at once.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setCurrentItem(initialTabIndex);
        }
    }

    //分享
    @OnClick
    void shareMusicPop() {
        new ActionSheetDialog.Builder(this)
                .addSheetItem("分享", R.color.font_black_deep, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick() {
                        shareCard();
                    }
                }).create().show();
    }

    private void shareCard() {
        if (pageInfo != null) {
            // For example, a nickname A gives the title A的音乐微名片; the link embeds homeId.
            String shareTitle = pageInfo.getNickName() + "的音乐微名片";
            String shareUrl = "https://m.musicapp.example/mcard/main/" + homeId + "/home";
            CommonUtils.shareMusician(this, shareTitle, headPicUrl, shareUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @OnClick
    void changeTab() {
        int curIndex = mViewPager.getCurrentItem();
        Bundle args = new Bundle();
        // The cast holds because tabTitles is created as an ArrayList; the current index is sent
        // along with the titles.
        args.putStringArrayList("more_labels", (ArrayList<String>) tabTitles);
        args.putInt("more_labels_current", curIndex);
        Intent intent = new Intent(HomePageActivity.this, CooperMoreLableActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 73);
    }

    @OnClick
    void goCarePage() {
        Intent intent = new Intent(this, MyCareActivity.class);
        // Passes the page owner's id under general_customerId, with isOutPage set to true.
        intent.putExtra("isOutPage", true);
        intent.putExtra("general_customerId", homeId);
        startActivity(intent);
    }

    @OnClick
    void goFansPage() {
        Intent intent = new Intent(this, MyFansActivity.class);
        intent.putExtra("isOutPage", true);
        intent.putExtra("general_customerId", homeId);
        startActivity(intent);
    }

    @OnClick
    void clickBottomMsg() {
        // nickName may still be the intent value if the info has not loaded yet.
        CommonUtils.goConversation(this, homeId, nickName);
    }

    //关注
    private void addCollection(String homeId) {
        OkGo.<XTResponse<String>>post("https://center.musicapp.example/api3.0.0/collection/add.do")
                .params("code", 1001)
                .params("dataId", homeId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The returned collection id is stored, so the button shows 已关注 and the
                        // next click deletes that id.
                        String collectionId = response.body().data;
                        pageInfo.setCollectedId(collectionId);//添加collectionId，改为已关注状态
                        refreshCareButton();
                    }
                });
    }

    //取消关注
    private void removeCollection(String collectedId) {
        OkGo.<XTResponse<String>>post("https://center.musicapp.example/api3.0.0/collection/delete.do")
                .params("code", 1001)
                .params("id", collectedId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Clearing the id to an empty string makes the next click follow again.
                        pageInfo.setCollectedId("");//删除collectionId，改为未关注状态
                        refreshCareButton();
                    }
                });
    }


    @OnClick
    void showBigPic(View v) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(headPicUrl);
        info.setBigImageUrl(headPicUrl);
        // The avatar's size and position go with the single image; getLocationInWindow gives
        // window coordinates, so the status bar height is subtracted from y.
        info.imageViewWidth = v.getWidth();
        info.imageViewHeight = v.getHeight();
        int location[] = new int[2];
        v.getLocationInWindow(location);//获取在整个屏幕内的绝对坐标
        info.imageViewX = location[0];
        info.imageViewY = location[1] - CommonUtils.getStatusHeight(this);
        List<ImageInfo> imageInfo = new ArrayList<>();
        imageInfo.add(info);
        Intent intent = new Intent(this, MyImagePreviewActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        args.putInt("CURRENT_ITEM", 0);
        intent.putExtras(args);
        startActivity(intent);
        // Passing zero for both animations suppresses the default activity transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result code is 73, the chosen position is read back under more_labels_current,
        // defaulting to 0.
        if (resultCode == 73) {
            //重新定位margetabs上面tab选中位置
            int pos = data.getIntExtra("more_labels_current", 0);
            mViewPager.setCurrentItem(pos);
        }
    }

    //Home Fragment回调事件
    @Override
    public void onTitleSelected(String label) {
        // Selects the tab whose title equals the label, relying on titles and fragments sharing
        // indexes.
        mViewPager.setCurrentItem(tabTitles.indexOf(label));
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off after AppConstants.DELAY_TIME rather than at once; the reload
        // itself is left to receivers of the posted event.
        setRefreshingDelayed(false);
        if (pageInfo != null) {
            // Musician pages add the tab index to 201, so index 3 gives 204. Customer pages map
            // their four tabs one by one: index 0 to 201, 1 to 205, 2 to 206 and 3 to 208.
            if ("musician".equals(pageInfo.getTypeCode())) {
                refreshCode = 201 + mViewPager.getCurrentItem();
            } else {
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        refreshCode = 201;
                        break;
                    case 1:
                        refreshCode = 205;
                        break;
                    case 2:
                        refreshCode = 206;
                        break;
                    case 3:
                        refreshCode = 208;
                        break;
                }
            }
        }
        // Posted even when pageInfo is null, in which case the previous code is sent, initially
        // 201.
        EventBus.getDefault().post(new EventMessage<>(refreshCode));
    }

    private void setRefreshingDelayed(final boolean refreshing) {
        // View.postDelayed runs the change on the UI thread once the delay has passed.
        srlRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srlRefresh.setRefreshing(refreshing);
            }
        }, AppConstants.DELAY_TIME);
    }
}
