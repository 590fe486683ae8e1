/*
 * Drives the discovery screen: a banner carousel fed by a cached POST request, a six-tab pager of
 * child fragments, and a collapsing app bar. As the bar moves, the toolbar, status bar text and
 * icons switch between a white-on-image style and a dark-on-white style. initData builds the
 * banner, the pager and the app-bar listener in that order, and queues the one-time guide overlay
 * after them. Event-bus codes link it to the child lists: a refresh here posts the current tab
 * index plus 101, and incoming codes expand the app bar or start and stop the music icon
 * animation. The toolbar buttons open playback, customer service, search scoped to the current
 * tab, or the label picker, whose result selects a tab.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.engine.AppBarStateChangeEvent;
import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.view.adapter.home.BannerPagerAdapter;
import com.gallelia.xt.view.fragment.msg.MsgFragment;
import com.gallelia.xt.widget.GuideComponent;
import com.gallelia.xt.widget.PointHintView;
import com.gallelia.xt.widget.guideview.Guide;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页->发现
 */
public class MainFindFragment extends LazyLoadFragment {
    @BindView(R.id.base_toolbar_search_tb)
    Toolbar mToolbar;
    @BindView(R.id.base_toolbar_search_tv_search)
    TextView tvSearch;
    @BindView(R.id.fm_main_find_rpv)
    RollPagerView mRollPagerView;
    @BindView(R.id.base_tab_more_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_tab_more_iv_more)
    ImageView ivMore;
    @BindView(R.id.fm_main_find_vp)
    ViewPager mViewPager;
    @BindView(R.id.fm_main_find_appbar_head)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.base_toolbar_search_iv_left)
    ImageView ivMusic;
    @BindView(R.id.base_toolbar_search_iv_right)
    ImageView ivCustomer;
    /**
     * Starts with null data and is filled by showBanner only once a non-empty list arrives.
     */
    private BannerPagerAdapter mBannerAdapter;
    /**
     * Tab titles, index-aligned with mFragments. initViewPager creates this as an ArrayList, which
     * the more-labels click relies on when it casts it.
     */
    private List<String> mTabTitles;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Taken from the music icon's current drawable. It must be re-read whenever the icon's image
     * resource is replaced, because the old drawable object is no longer the one shown.
     */
    private AnimationDrawable mMusicAnimation;
    private ImmersionBar mImmersionBar;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onMusicEvent(EventMessage message) {
        // Code 999 comes from the information tab when its list settles at the top, so the header
        // is expanded again with animation. Codes 333 and 334 start and stop the music icon
        // animation.
        if (message.getCode() == 999) {
            mAppBarLayout.setExpanded(true, true);
        } else if (message.getCode() == 333) {
            mMusicAnimation = (AnimationDrawable) ivMusic.getDrawable();
            mMusicAnimation.start();
        } else if (message.getCode() == 334) {
            mMusicAnimation.stop();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_find, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the animation from the layout's drawable so that the 334 event and the app-bar
        // listener have an object to stop before any image swap happens.
        mMusicAnimation = (AnimationDrawable) ivMusic.getDrawable();

        // Turns off status bar colour transformation and offsets the toolbar as a title bar. The
        // instance is kept so the app-bar listener can flip the status bar font colour and
        // onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColorTransformEnable(false).init();
        ImmersionBar.setTitleBar(mContext, mToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // view pager 滚动窗口
        mRollPagerView.setHintView(new PointHintView(mContext));
        mBannerAdapter = new BannerPagerAdapter(mContext, null);
        mRollPagerView.setAdapter(mBannerAdapter);
        loadBanner();
        // view pager
        initViewPager();
        // appbar监听,滑动变半透明
        initAppBarListener();
        // The guide flag defaults to true, so the overlay appears on the first visit only. The
        // flag is written false right away, before the posted guide actually runs.
        if ((boolean) SPUtils.get("find_guide", true)) {
            // Posting to the tab layout defers showGuide until after initData returns, so the
            // overlay targets a view that has already been through layout.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            });
            SPUtils.put("find_guide", false);
        }
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Pull-to-refresh is allowed only while the header is fully expanded. In any other
                // state a downward drag moves the app bar instead of triggering a refresh.
                mRefreshLayout.setEnabled(state == AppBarStateChangeEvent.State.EXPANDED);
                if (state == AppBarStateChangeEvent.State.EXPANDED) {
                    mToolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_search_bar_bg));
                    tvSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_search_bg_default));
                    mImmersionBar.statusBarDarkFont(false).init();
                    ivCustomer.setImageResource(R.mipmap.icon_customer_white);
                    ivMusic.setImageResource(R.drawable.music_play_white);
                    // The tag records which icon style is active, and the COLLAPSED branch checks
                    // it.
                    ivMusic.setTag("white");
                } else if (state == AppBarStateChangeEvent.State.COLLAPSED) {
                    // Switches to the dark style only when the white style was the last one
                    // applied, so repeated COLLAPSED callbacks do nothing. While the tag is still
                    // unset, no style change happens here either.
                    if ("white".equals(ivMusic.getTag())) {
                        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        tvSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_search_bg_change));
                        mImmersionBar.statusBarDarkFont(true).init();
                        ivCustomer.setImageResource(R.mipmap.icon_customer_black);
                        ivMusic.setImageResource(R.drawable.music_play_black);
                        ivMusic.setTag("black");
                    }
                } else {
                    // Alpha grows with how far the header has scrolled. For example, an offset of
                    // -150 with a total scroll range of 300 gives 150 / 300 * 255 = 127.5,
                    // truncated to 127, which is a roughly half-opaque white toolbar.
                    float alphaScale = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() * 255;
                    mToolbar.setBackgroundColor(Color.argb((int) alphaScale, 255, 255, 255));
                }
                // The image resource set above replaces the animated drawable. So whenever music
                // is playing, the animation is fetched again from the icon and restarted.
                if (MusicPlayer.isPlaying()) {
                    mMusicAnimation = (AnimationDrawable) ivMusic.getDrawable();
                    mMusicAnimation.start();
                } else {
                    mMusicAnimation.stop();
                }
            }
        });
    }

    // 遮罩层
    public void showGuide() {
        // Highlights the tab strip under a semi-transparent mask with the guide layout on top. The
        // guide closes by itself, but a tap anywhere does not cancel it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTabLayout)
                .setAlpha(150)
                .setAutoDismiss(true)
                .setOverlayTarget(false);
        builder.addComponent(new GuideComponent(R.layout.layout_guide_fm_find));
        Guide guide = builder.build();
        guide.setEverywhereCancelable(false);
        guide.show(getActivity());
    }

    /**
     * Reloads the banner and asks the visible tab to refresh itself.
     */
    @Override
    public void onRefresh() {
        // The posted code is the current tab index plus 101. For example, the information tab at
        // index 4 receives 105, which is the code it handles by reloading its first page.
        loadBanner();
        EventBus.getDefault().post(new EventMessage<>(mViewPager.getCurrentItem() + 101));
    }

    private void initViewPager() {
        // This order fixes each tab's index, and the search mapping, the refresh code and the
        // label picker's result all depend on it.
        mFragments.add(new MainFindMusicWorksFragment());
        mFragments.add(new MainFindAlbumFragment());
        mFragments.add(new MainFindMusiciansFragment());
        mFragments.add(new MsgFragment());
        mFragments.add(new MainFindInformationFragment());
        mFragments.add(new MainFindMVFragment());

        mTabTitles = new ArrayList<>();
        mTabTitles.add("音乐作品");
        mTabTitles.add("专辑歌单");
        mTabTitles.add("音乐人");
        mTabTitles.add("星鲜事");
        mTabTitles.add("星资讯");
        mTabTitles.add("MV");
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments, mTabTitles));
        // Setting the offscreen limit to the tab count keeps all six child fragments alive while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTabTitles.size());
        mViewPager.setCurrentItem(0);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected on the strip, so the strip matches the setCurrentItem(0)
        // call above.
        mTabLayout.onPageSelected(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 73, the same number used as the request code when the label
        // page is launched. The returned index selects the tab, and 0 is used when the extra is
        // absent.
        if (resultCode == 73) {
            int currentItem = data.getIntExtra("more_labels_current", 0);
            mViewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * The cache key appends this class's name, so the banner cache here is stored apart from other
     * uses of the endpoint. Cached data is used first, then the network request follows.
     */
    private void loadBanner() {
        // 01 请求数据
        OkGo.<XTResponse<XTDataBean<RollPicBean>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getDiscoveryTopBanner")
                .cacheKey("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getDiscoveryTopBanner" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeEnum", "service")
                .execute(new JsonCallback<XTResponse<XTDataBean<RollPicBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<RollPicBean>>> response) {
                        // 02 拿到数据
                        List<RollPicBean> data = response.body().data.getPageDataList();
                        // 03 更新ui
                        showBanner(data);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the refresh spinner whether the request succeeded or failed.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showBanner(List<RollPicBean> data) {
        // A null or empty list leaves the current banner in place rather than blanking it.
        if (data != null && data.size() != 0) {
            mBannerAdapter.setData(data);
        }
    }

    @OnClick({R.id.base_tab_more_iv_more, R.id.base_toolbar_search_iv_left, R.id.base_toolbar_search_tv_search, R.id.base_toolbar_search_iv_right})
    void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.base_toolbar_search_iv_left://音乐
                // Opens the player only when a current track id exists, and passes that id along.
                // Otherwise a toast reports that there is nothing to play.
                if (!TextUtils.isEmpty(MusicPlayer.getCurrentDataId())) {
                    intent = new Intent(mContext, PlayingActivity.class);
                    intent.putExtra("dataId", MusicPlayer.getCurrentDataId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂无可播放歌曲");
                }
                break;
            case R.id.base_toolbar_search_iv_right://客服
                launchActivity(CustomerServiceActivity.class);
                break;
            case R.id.base_toolbar_search_tv_search://搜索
                int searchTarget = 0;
                // Maps the visible tab to a search target: tabs 0 and 1 give 4, tab 2 gives 3,
                // tabs 3 and 4 give 6, and tab 5 gives 5. Any other index keeps 0.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                    case 1:
                        searchTarget = 4;
                        break;
                    case 2:
                        searchTarget = 3;
                        break;
                    case 3:
                    case 4:
                        searchTarget = 6;
                        break;
                    case 5:
                        searchTarget = 5;
                        break;
                }
                intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("currentItem", searchTarget);
                startActivity(intent);
                break;
            case R.id.base_tab_more_iv_more://更多
                int currentItem = mViewPager.getCurrentItem();
                Bundle bundle = new Bundle();
                // Sends all titles plus the current index to the picker. The user's choice comes
                // back through onActivityResult.
                bundle.putStringArrayList("more_labels", (ArrayList<String>) mTabTitles);
                bundle.putInt("more_labels_current", currentItem);
                launchActivityForResult(CooperMoreLableActivity.class, 73, bundle);
                break;
        }
    }
}
