/*
 * Builds the home screen: a banner carousel, a rolling notice line, a three-tab recommendation
 * pager and a five-page dynamics pager with dot indicators, all filled from one cached POST
 * request. initView creates these parts, starts loadHomeData and attaches the scroll listeners.
 * The response callback then writes into the child fragments that the setup methods stored in
 * fields, so those fields must be assigned before the callback runs. Scrolling restyles the
 * toolbar and status bar, and the music icon's frame animation follows the player state through
 * scroll events and event-bus messages.
 */
package com.gallelia.xt.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.entity.cooper.CooperNoticeBean;
import com.gallelia.xt.entity.home.MainHomeBean;
import com.gallelia.xt.entity.home.MainHomeNoticeNewsBean;
import com.gallelia.xt.entity.home.MainHomeNoticeOneStopBean;
import com.gallelia.xt.entity.home.MainHomeNoticeRecodBean;
import com.gallelia.xt.entity.home.MainHomeNoticeYueBean;
import com.gallelia.xt.entity.home.MainHomePushServiceAndTaskBean;
import com.gallelia.xt.entity.home.MainHomeWonderfulBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.UIUtils;
import com.gallelia.xt.view.adapter.home.BannerPagerAdapter;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.find.HuoDongActivity;
import com.gallelia.xt.view.activity.home.YueProjectActivity;
import com.gallelia.xt.view.activity.home.YueServiceActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.widget.GuideComponent;
import com.gallelia.xt.widget.PointHintView;
import com.gallelia.xt.widget.VerticalScrollView;
import com.gallelia.xt.widget.guideview.Guide;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.gallelia.xt.widget.textview.AutoVerticalTextview;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页
 */

public class MainHomeFragment extends LazyLoadFragment implements VerticalScrollView.OnScrollChangedListener {

    @BindView(R.id.base_toolbar_search_tv_search)
    TextView tvSearch;
    @BindView(R.id.base_toolbar_search)
    Toolbar mToolbar;
    @BindView(R.id.fm_main_home_iv_notice)
    ImageView mFmMainHomeIvNotice;
    @BindView(R.id.fm_main_home_vtv_notice)
    AutoVerticalTextview mVerticalTextview;
    @BindView(R.id.fm_main_home_viewpager1)
    ViewPager mOneViewPager;
    @BindView(R.id.fm_main_home_tab1)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.fm_main_home_viewpager2)
    ViewPager mTwoViewPager;
    @BindView(R.id.fm_main_home_vsv)
    VerticalScrollView mVerticalScrollView;
    @BindView(R.id.fm_main_home_rvp)
    RollPagerView mRollPagerView;
    @BindView(R.id.fm_main_home_point_holder)
    LinearLayout llPoint;
    @BindView(R.id.fm_main_home_iv_wonderful_pic)//精彩活动图片
            ImageView ivWonderfulPic;
    @BindView(R.id.fm_main_home_ll_tools)
    LinearLayout toolsLL;
    @BindView(R.id.fm_main_home_ll_tv_service)
    TextView tvService;
    @BindView(R.id.fm_main_home_ll_tv_project)
    TextView tvProject;
    @BindView(R.id.fm_main_home_ll_tv_record)
    TextView tvRecord;
    @BindView(R.id.fm_main_home_ll_tv_publish)
    TextView tvPublish;
    @BindView(R.id.fm_main_home_tv_wonderful)//精彩活动
            TextView tvWonderful;
    @BindView(R.id.base_toolbar_search_iv_right)//客服
            ImageView ivCustomer;
    @BindView(R.id.base_toolbar_search_iv_left)//音乐
            ImageView ivMusic;

    /**
     * Link and image address of the first featured-activity banner, saved by the response callback
     * and opened when that picture is tapped; both stay null until a response carries the banner.
     */
    private String pageUrl;
    private String headUrl;

    private BannerPagerAdapter bannerAdapter;

    /**
     * Scroll distance in pixels over which the toolbar fades from transparent to opaque white, set
     * in initView.
     */
    private int scrollThreshold;
    /**
     * One dot per dynamics page, built by initPoints and recoloured by the dynamics pager's page
     * listener.
     */
    private ImageView[] pointViews;
    private AnimationDrawable musicAnimation;
    private ImmersionBar immersionBar;

    private MainHomeRecommendFragment serviceFragment; //推荐服务Fragment
    private MainHomeRecommendFragment projectFragment; //推荐项目Fragment
    private MainHomeXtServiceFragment xtServiceFragment; //星途服务fragment

    private MainHomeDynamicsYueFragment serviceDynamicsFragment; //服务动态
    private MainHomeDynamicsYueFragment projectDynamicsFragment; //项目动态
    private MainHomeDynamicsRecordFragment recordFragment; //版权备案动态
    private MainHomeDynamicsDigitalFragment digitalFragment;//数字发行动态
    private MainHomeDynamicsNewsFragment newsFragment; //资讯动态

    /**
     * Lets only the first cache hit be shown, so later refreshes show only the network result.
     */
    private boolean cacheLoaded = false;
    /**
     * Guards setNotice so auto-scrolling of the notice line starts once, not on every refresh.
     */
    private boolean firstShow = true;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_home, container, false);
    }

    @Override
    protected void initView() {
        mRollPagerView.setHintView(new PointHintView(context));
        // The threshold is a fixed dimension in pixels minus the status bar height. For example,
        // 468 px with a 72 px status bar gives 396, so the toolbar becomes fully opaque at 396 px
        // of scroll.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_156) - CommonUtils.getStatusHeight(context);
        bannerAdapter = new BannerPagerAdapter(context, null);
        // Blocking descendant focus keeps child views such as the pagers from taking focus and
        // scrolling the page to them on their own.
        mVerticalScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The request starts before the pagers are built, but its callback fills the fragments
        // those setup calls create.
        loadHomeData();
        setupRecommendPager();
        setupDynamicsPager();
        bindScrollListener();
        bindLayoutListener();

        // The guide flag defaults to true and is written false right after posting, so the overlay
        // appears only on the first launch that reaches this point.
        boolean showGuide = (boolean) SPUtils.get("home_guide", true);
        if (showGuide) {
            // Posting to toolsLL delays the guide until after layout, when the target view has a
            // measured size and position to highlight.
            toolsLL.post(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            });
            SPUtils.put("home_guide", false);
        }
    }

    /**
     * Highlights the tools row with padding around it, dims the rest of the home layout and adds
     * the guide's own layout. Because outside touches are off, the overlay stays until the guide
     * itself closes it.
     */
    public void showGuide(){
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(toolsLL)
                .setFullingViewId(R.id.fm_main_home_ll)
                .setAlpha(150)
                .setHighTargetPadding(UIUtils.dp2px(40))
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new GuideComponent(R.layout.layout_guide_fm_home));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The music icon's drawable is expected to be an AnimationDrawable; the cast fails for any
        // other drawable type.
        musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
        immersionBar = ImmersionBar.with(this);
        // titleBar makes ImmersionBar pad the toolbar below the status bar so it does not sit
        // under it.
        immersionBar.titleBar(mToolbar);
        immersionBar
                .statusBarColorTransformEnable(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // immersionBar is null if onViewCreated never ran, hence the check before releasing it.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Holds the three recommendation tabs. The response callback later passes data to each of the
     * three stored fragments.
     */
    private void setupRecommendPager() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        serviceFragment = MainHomeRecommendFragment.newInstance(true);
        projectFragment = MainHomeRecommendFragment.newInstance(false);
        xtServiceFragment = new MainHomeXtServiceFragment();
        pagerAdapter.addFragment(serviceFragment, "推荐服务");
        pagerAdapter.addFragment(projectFragment, "推荐项目");
        pagerAdapter.addFragment(xtServiceFragment, "星途服务");
        mOneViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every tab in memory instead of recreating pages as the user swipes.
        mOneViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mOneViewPager);
        // Marks the first tab as selected from the start.
        mTabLayout.onPageSelected(0);
    }

    private void setupDynamicsPager() {
        // The dots must exist before the page listener below can read pointViews.
        initPoints();
        String[] titles = {"服务动态", "项目动态", "版权备案动态", "数字发行动态", "资讯动态"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(serviceDynamicsFragment = MainHomeDynamicsYueFragment.newInstance(titles[0]));
        fragments.add(projectDynamicsFragment = MainHomeDynamicsYueFragment.newInstance(titles[1]));
        fragments.add(recordFragment = MainHomeDynamicsRecordFragment.newInstance(titles[2]));
        fragments.add(digitalFragment = MainHomeDynamicsDigitalFragment.newInstance(titles[3]));
        fragments.add(newsFragment = MainHomeDynamicsNewsFragment.newInstance(titles[4]));
        // The titles go to each fragment's newInstance; the adapter gets null titles because this
        // pager has dots, not tabs.
        mTwoViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, null));
        mTwoViewPager.setOffscreenPageLimit(fragments.size());
        mTwoViewPager.setCurrentItem(0);
        mTwoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each pass the selected dot is painted in the theme colour and every other dot
                // grey. With position 2, dots 0, 1, 3 and 4 end up grey and dot 2 highlighted.
                int length = pointViews.length;
                for (int i = 0; i < length; i++) {
                    pointViews[position].setBackground(getPointDrawable(R.color.login_theme));
                    if (position != i) {
                        pointViews[i].setBackground(getPointDrawable(R.color.font_black_light_66));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Wrapping and mutating gives each dot its own drawable state. Without mutate, tinting one dot
     * would tint every drawable loaded from the same resource.
     */
    private Drawable getPointDrawable(int bg) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.mipmap.icon_guide_point_false));
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, bg));
        return drawable;
    }

    private void initPoints() {

        pointViews = new ImageView[5];
        // One LayoutParams object, 20×20 pixels with 10-pixel margins, is shared by all five dots.
        // The sizes are raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
        layoutParams.setMargins(10, 10, 10, 10);

        int length = pointViews.length;
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setPadding(30, 0, 30, 0);
            imageView.setLayoutParams(layoutParams);
            pointViews[i] = imageView;
            // Dot 0 starts highlighted to match setCurrentItem(0) in setupDynamicsPager.
            if (i == 0) {
                imageView.setBackground(getPointDrawable(R.color.login_theme));
            } else {
                imageView.setBackground(getPointDrawable(R.color.font_black_light_66));
            }
            llPoint.addView(pointViews[i]);
        }
    }

    private void bindScrollListener() {
        ViewTreeObserver viewTreeObserver = mVerticalScrollView.getViewTreeObserver();
        viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only when the scroll view is at the very top, so a
                // downward swipe elsewhere scrolls the page instead of refreshing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(mVerticalScrollView.getScrollY() == 0);
                }
            }
        });
    }

    private void bindLayoutListener() {
        ViewTreeObserver viewTreeObserver = mVerticalScrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the scroll callback is
                // registered exactly once, after the scroll view has been laid out.
                mVerticalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mVerticalScrollView.setScrollViewListener(MainHomeFragment.this);
            }
        });
    }

    @Override
    public void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The tag on the music icon records the current style, "white" or "black". Each branch
        // restyles only when the tag shows the other style, so the drawables and status bar are
        // swapped once per crossing, not on every scroll event.
        if (y <= 0) {   //设置标题的背景颜色
            if("black".equals(ivMusic.getTag())){
                mToolbar.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_search_bar_bg));
                tvSearch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_search_bg_default));
                immersionBar.titleBar(mToolbar);
                immersionBar.statusBarDarkFont(false).init();
                ivCustomer.setImageResource(R.mipmap.icon_customer_white);
                ivMusic.setImageResource(R.drawable.music_play_white);
                ivMusic.setTag("white");
            }
        } else if (y > 0 && y < scrollThreshold) { //滚动时渐变颜色
            // For example, with a threshold of 400 and y of 100, scale is 0.25 and alpha is 63.75,
            // truncated to 63: a mostly transparent white background.
            float scale = (float) y / scrollThreshold;
            float alpha = (255 * scale);
            mToolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            if ("white".equals(ivMusic.getTag())) {
                mToolbar.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_bottom));
                tvSearch.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_search_bg_change));
                immersionBar.titleBar(mToolbar);
                immersionBar.statusBarDarkFont(true).init();
                ivCustomer.setImageResource(R.mipmap.icon_customer_black);
                ivMusic.setImageResource(R.drawable.music_play_black);
                ivMusic.setTag("black");
            }
        }
        // Changing the image resource above replaces the icon's drawable, so the animation is read
        // again from the icon before it is started.
        if (MusicPlayer.isPlaying()) {
            musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
            musicAnimation.start();
        } else {
            musicAnimation.stop();
        }
    }

    @Override
    public void onRefresh() {
        // Posting to swipeRefreshLayout runs the reload on the UI thread after the current refresh
        // callback returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadHomeData();
            }
        });
    }

    private void loadHomeData() {
        // With FIRST_CACHE_THEN_REQUEST, a cached response under this key is delivered through
        // onCacheSuccess first, and the network request follows. The key adds the class name to
        // the URL.
        PostRequest<XTResponse<MainHomeBean>> request = OkGo.<XTResponse<MainHomeBean>>post("https://center.homeapp.example/app3.0.0/app/appHomePage/getAppHomePage")
                .cacheKey("https://center.homeapp.example/app3.0.0/app/appHomePage/getAppHomePage" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<XTResponse<MainHomeBean>>(context) {
            @Override
            public void onSuccess(Response<XTResponse<MainHomeBean>> response) {
                // Each block below checks its own section for null, so a response that lacks a
                // section leaves that part of the screen as it was.
                MainHomeBean data = response.body().data;
                List<RollPicBean> lbTbanner = data.getLBTbanner();
                if (lbTbanner != null) {
                    setBanner(lbTbanner); //设置滚动图片数据
                }

                //精彩活动图片
                if (data.getJCHDbanner() != null) {
                    // Only the first featured-activity entry is used. Its link and image address
                    // are saved for the picture's click handler, and its image is loaded into the
                    // picture view.
                    List<MainHomeWonderfulBean> bannerList = data.getJCHDbanner();
                    if (bannerList != null) {
                        if (bannerList.size() > 0) {
                            MainHomeWonderfulBean bean = bannerList.get(0);
                            pageUrl = bean.getUrlPath();
                            headUrl = bean.getFilePath();
                            GlideImgManager.loadHead(progressDialogContext, headUrl, ivWonderfulPic);
                        }
                    }
                }

                //设置公告数据
                if (data.getXTGGbanner() != null) { //公共滚动条
                    List<CooperNoticeBean> XTGGbanner = data.getXTGGbanner();
                    if (XTGGbanner != null) {
                        setNotice(XTGGbanner); //通知公告
                    }
                }

                if (data.getPush() != null) {
                    List<MainHomePushServiceAndTaskBean> serviceBeans = data.getPush().getPush_pushService();
                    serviceFragment.setData(serviceBeans); //推荐服务

                    List<MainHomePushServiceAndTaskBean> taskBeans = data.getPush().getPush_pushTask();
                    projectFragment.setData(taskBeans); //推荐项目

                    //星途服务
                    xtServiceFragment.setData(data.getPush().getPush_XT().getPush_XT_pushCopyright(), data.getPush().getPush_XT().getPush_XT_pushOneStop());
                }

                // Fills the five dynamics pages in pager order, each with the matching notice list
                // from the response.
                if (data.getNotice() != null) {
                    //服务动态数据
                    List<MainHomeNoticeYueBean> serviceNotice = data.getNotice().getNotice_serviceNotice();
                    serviceDynamicsFragment.setNotices(serviceNotice);
                    //项目动态数据
                    List<MainHomeNoticeYueBean> taskNotice = data.getNotice().getNotice_taskNotice();
                    projectDynamicsFragment.setNotices(taskNotice);
                    //版权备案数据
                    List<MainHomeNoticeRecodBean> beiAnNotice = data.getNotice().getNotice_beianNotice();
                    recordFragment.setNotices(beiAnNotice);
                    //数字发行数据
                    List<MainHomeNoticeOneStopBean> oneStopNotice = data.getNotice().getNotice_oneStopNotice();
                    digitalFragment.setNotices(oneStopNotice);

                    //资讯动态数据
                    List<MainHomeNoticeNewsBean> newsNotice = data.getNotice().getNotice_newsNotice();
                    newsFragment.setNotices(newsNotice);
                }
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<MainHomeBean>> response) {
                // Only the first cached response is shown. Later cache hits, such as those from
                // pull-to-refresh, are skipped so the network result stands.
                if (!cacheLoaded) {
                    onSuccess(response);
                    cacheLoaded = true;
                }
            }

            @Override
            public void onFinish() {
                // Called after both cache and network outcomes, including failures, so the refresh
                // spinner always stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setBanner(List<RollPicBean> list) { //设置滚动图片
        // An empty list leaves the carousel without an adapter, so no empty banner is attached.
        if (list.size() != 0) {
            mRollPagerView.setAdapter(bannerAdapter);
            bannerAdapter.setData(list);
        }
    }

    private void setNotice(final List<CooperNoticeBean> notices) {
        // Each call replaces the rolling text list with the latest notices.
        mVerticalTextview.setTextList(notices); //notices为CooperNoticeBean集合数据源
        mVerticalTextview.setTextStillTime(AppConstants.NOTICE_STILL_TIME);
        if (firstShow) {
            mVerticalTextview.startAutoScroll();
            // Flipping the flag to false means later refreshes update the list without restarting
            // auto-scroll.
            firstShow = !firstShow;
        }
        mVerticalTextview.setOnItemClickListener(new AutoVerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener captures this call's list, so positions index into the notices last
                // passed in. The notice's link is passed as both the page URL and the head URL.
                CooperNoticeBean bean = notices.get(position);
                openWebPage(bean.getUrlPath(), bean.getUrlPath());
            }
        });
    }

    @OnClick
    void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_search_iv_left: //进入正在播放页面
                // The playing screen opens only when the player reports a non-empty current data
                // id; otherwise a toast says no song is available.
                if (!TextUtils.isEmpty(MusicPlayer.getCurrentDataId())) {
                    Intent intent = new Intent(context,PlayingActivity.class);
                    intent.putExtra("dataId", MusicPlayer.getCurrentDataId());
                    startActivity(intent );
                } else {
                    ToastUtil.showToast("暂无可播放歌曲");
                }
                break;
            case R.id.base_toolbar_search_tv_search: //进入搜索
                launchActivity(SearchActivity.class);
                break;
            case R.id.base_toolbar_search_iv_right: // 客服
                launchActivity(CustomerServiceActivity.class);
                break;
            case R.id.fm_main_home_ll_tv_service: // 星途服务
                launchActivity(YueServiceActivity.class);
                break;
            case R.id.fm_main_home_ll_tv_project: // 星途项目
                launchActivity(YueProjectActivity.class);
                break;
            case R.id.fm_main_home_ll_tv_record: // 版权备案
                // The filing and publishing pages pass the same URL as both the page and head
                // values.
                openWebPage("https://m.homeapp.example/appH5/copyright/copyrightfiling",
                        "https://m.homeapp.example/appH5/copyright/copyrightfiling");
                break;
            case R.id.fm_main_home_ll_tv_publish: // 数字发行
                openWebPage("https://m.homeapp.example/appH5/numberissue", "https://m.homeapp.example/appH5/numberissue");
                break;
            case R.id.fm_main_home_tv_wonderful:
                launchActivity(HuoDongActivity.class);
                break;
            case R.id.fm_main_home_iv_wonderful_pic:
                // pageUrl and headUrl are null if no featured-activity banner has loaded yet.
                openWebPage(pageUrl, headUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the in-app web screen with the page and head addresses under the bundle keys
     * "webPageUrl" and "webHeadUrl".
     */
    private void openWebPage(String webUrl, String head) {
        Bundle bundle = new Bundle();
        bundle.putString("webPageUrl", webUrl);
        bundle.putString("webHeadUrl", head);
        launchActivity(WebActivity.class, bundle);
    }

    @Override
    protected boolean needEventBus() {
        // Returning true subscribes this fragment to event-bus messages, which arrive in
        // onEventMessage.
        return true;
    }

    @Override
    protected void onEventMessage(EventMessage event) {
        int what = event.getWhat();
        // Message 333 starts the icon animation and 334 stops it. The drawable is read again on
        // start because onScrollChanged may have replaced the icon's image.
        if (what == 333) { // 开始播放
            musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
            musicAnimation.start();
        } else if (what == 334) { // 暂停播放
            musicAnimation.stop();
        }
    }
}
