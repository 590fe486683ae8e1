/*
 * Builds and drives the "我" (mine) tab: a four-column grid whose rows come from a cached or
 * freshly fetched UserBean and are set by showMineList. buildMineItems turns the user (or its
 * absence) into header, section-title and entry rows. initData picks the cache or the network on
 * first open, and later reloads come from pull-to-refresh, onActivityResult and event 99. The
 * scroll listener keeps a running scrollY that moves the background image and fades the toolbar
 * in. The same listener swaps the white and black icon sets and keeps the music button's frame
 * animation matched to MusicPlayer. Child clicks require a kssoId and otherwise route to login.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.entity.mine.MainMineBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.HandlerUtil;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyCareActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyFansActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.activity.other.login.RegisterBasicInfoActivity;
import com.gallelia.xt.view.activity.other.login.RegisterCertificationActivity;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoActivity;
import com.gallelia.xt.view.activity.other.setting.SettingActivity;
import com.gallelia.xt.view.adapter.mine.MineMainAdapter;
import com.gallelia.xt.view.fragment.dialog.MineMyPublishDialogFragment;
import com.gallelia.xt.widget.GuideBubble;
import com.gallelia.xt.widget.guideview.Guide;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.gallelia.xt.widget.guideview.GuideComponent;
import com.gallelia.xt.widget.observableview.ObservableHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页： 我
 */
public class MainFinalMineFragment extends LazyLoadFragment {

    /**
     * Its tag, "white" or "black", records which icon set is shown; the scroll listener reads the
     * tag without a null check, so the view must start with one, and its drawable must be an
     * AnimationDrawable for the cast in onViewCreated.
     */
    @BindView(R.id.fm_main_mine_bar_iv_music)
    ImageView ivMusic;
    @BindView(R.id.fm_main_mime_bg)
    ImageView mineBg;
    @BindView(R.id.fm_main_home_mine_iv_setting)
    ImageView ivSetting;

    @BindView(R.id.fm_main_mine_bar_tv_title)
    TextView tvTitle;
    @BindView(R.id.fm_main_mime_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fm_main_home_mine_rv)
    RecyclerView mRecyclerView;


    /**
     * Scroll distance (60dp) over which the toolbar background goes from fully transparent to
     * fully opaque.
     */
    private int transitionHeight;
    /**
     * Toolbar content height (44dp) plus the status bar height; the parallax offset stops once the
     * background's bottom edge reaches this line.
     */
    private int toolbarHeight;
    /**
     * Running sum of every dy the RecyclerView reports, used as the current scroll position; it is
     * never reset when the list data is replaced.
     */
    private int scrollY;
    private MineMainAdapter adapter;
    private ImmersionBar immersionBar;
    private Handler handler;
    /**
     * Counts guide dismissals over the fragment's lifetime; only the first dismissal clears the
     * "mine_guide_one" preference.
     */
    private int guideShownCount;
    private AnimationDrawable musicAnimation;//音乐按钮动画
    /**
     * Set at the end of initData; event 99 reloads the list only once this is true, because
     * adapter and handler are null before then.
     */
    private boolean loaded;
    /**
     * These three are filled by buildMineItems from a non-null UserBean and keep their previous
     * values when the user is null.
     */
    private String certifyType;       //用户认证类型
    private String homeName;          //微名片名字
    private String userType;          //用户类型

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the button's starting animation so event 334 or a scroll can stop it before any
        // image swap.
        musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorTransformEnable(false).init();
        // Lets ImmersionBar make room for the status bar above the toolbar, which is why
        // toolbarHeight adds the status bar height.
        ImmersionBar.setTitleBar(context, mToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without onViewCreated having created the bar.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void initData() {
        // Pixel offsets come from dimension resources so the thresholds scale with density.
        toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_44) + CommonUtils.getStatusHeight(context);
        transitionHeight = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        adapter = new MineMainAdapter(null);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // The grid has 4 spans; the user header (10), the not-logged-in header (11) and section
        // titles (20) take all 4, while entries (30) take 1, so entries sit four to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //标题、用户信息、未登录项占满一行
                switch (adapter.getItemViewType(position)) {
                    case 20:
                    case 10:
                    case 11:
                        return 4;
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        handler = HandlerUtil.getInstance(context);
        setupScrollListener();
        setupItemClickListener();
        // On the very first open, a logged-in user (non-empty kssoId) gets a network fetch;
        // otherwise, and on every later open, the list is built from UserCache. The flag is
        // cleared either way.
        if ((Boolean) SPUtils.get("isMineFirst", true)) {
            if (TextUtils.isEmpty(kssoId)) {
                //注册前缓存的用户信息
                loadMineData();
            } else {
                onRefresh();
            }
            SPUtils.put("isMineFirst", false);
        } else {
            loadMineData();
        }
        // Marks setup as complete so onMusicEvent may now reload the list.
        loaded = true;
    }

    private void loadMineData() {
        // Reads the cached user for userId and builds the rows on the io scheduler, then shows
        // them on the main thread. Note that buildMineItems also writes userType, certifyType and
        // homeName from that background thread. Any error is logged and sends the user to login.
        Observable.create(new ObservableOnSubscribe<List<MainMineBean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<MainMineBean>> emitter) throws Exception {
                UserBean userBean = UserCache.getUser(userId);
                List<MainMineBean> items = buildMineItems(userBean);
                emitter.onNext(items);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MainMineBean>>() {
                    @Override
                    public void accept(List<MainMineBean> mineBeans) throws Exception {
                        showMineList(mineBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.E(throwable.getMessage());
                        gotoLogin();
                    }
                });
    }

    private void showMineList(List<MainMineBean> items) {
        // Clears the current rows before handing the adapter the new list.
        adapter.getData().clear();
        adapter.setNewData(items);
        //显示引导界面
        boolean mineGuideOne = (boolean) SPUtils.get("mine_guide_one", true);
        boolean mineGuideTwo = (boolean) SPUtils.get("mine_guide_two", true);
        // Guide one waits 500 ms so the first row can be laid out before its publish button is
        // looked up; guide two only runs directly when guide one has already been seen.
        if (mineGuideOne) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideComponent publishComponent = new GuideBubble("发布入口移到这里来啦");
                    // getViewByPosition returns null if row 0 is not bound or has no publish view,
                    // in which case showGuide shows nothing.
                    showGuide(adapter.getViewByPosition(mRecyclerView, 0, R.id.item_fm_main_mine_type_is_tv_publish), publishComponent);
                }
            }, 500);
        } else if (mineGuideTwo) {
            scrollToMusicianSection();
        }
    }

    /**
     * 显示引导层
     */
    private void showGuide(View targetView, GuideComponent component) {
        // No target view means no guide, and the preferences stay unchanged, so the guide is tried
        // again on the next load.
        if (targetView != null) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(targetView)
                    .setShape(0)
                    .setOverlayEnabled(false)
                    .setDismissOnTouch(false)
                    .addComponent(component)
                    .setGuideListener(new GuideBuilder.GuideListener() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismiss() {
                            // The first dismissal marks guide one as seen; any later dismissal
                            // scrolls to the musician section while guide two is still pending.
                            guideShownCount++;
                            boolean mineGuideTwo = (boolean) SPUtils.get("mine_guide_two", true);
                            if (guideShownCount == 1) {
                                SPUtils.put("mine_guide_one", false);
                            } else if (mineGuideTwo) {
                                scrollToMusicianSection();
                            }
                        }
                    });
            Guide guide = builder.build();
            guide.setCancelable(true);
            guide.show(getActivity());
        }
    }


    /**
     * 滑动到音乐人板块
     */
    private void scrollToMusicianSection() {
        // Only a logged-in user whose type code is "musician" gets the 180dp scroll.
        if (!TextUtils.isEmpty(kssoId) && TextUtils.equals("musician", userType)) {
            mRecyclerView.smoothScrollBy(0, DpUtil.dp2px(context, 180.0F));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
    }

    protected void updateBackgroundOffset(int offset, boolean smooth) {
        // The smooth flag is not used; the offset is applied directly as translationY.
        float parallaxOffset = computeParallaxOffset(offset);
        ObservableHelper.setTranslationY(mineBg, parallaxOffset);
    }

    /**
     * Moves the background up at the scroll rate until its bottom meets the toolbar, then clamps
     * it. Example: with a 600px background and a 200px toolbar, offset 100 gives -100; offset 450
     * makes 200 > 150 true, so the result is 200 - 600 = -400, and it stays there for any larger
     * offset.
     */
    protected float computeParallaxOffset(int offset) {
        final int bg = mineBg.getHeight();
        final int parallaxDiff = toolbarHeight - bg;
        return toolbarHeight > -offset + bg ? parallaxDiff : -offset;
    }

    /**
     * 滚动监听listener
     * 监听toolbar的滚动
     */
    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates deltas because RecyclerView does not report an absolute scroll
                // position.
                scrollY += dy;
                updateBackgroundOffset(scrollY, false);
                //滚动后图片toolbar改变
                if (scrollY <= 0) {
                    //滚动到顶部了
                    tvTitle.setText("");
                    // The tag check means the status-bar and icon changes run once per crossing,
                    // not on every scroll event.
                    if (ivMusic.getTag().equals("black")) {
                        immersionBar.statusBarDarkFont(false).init();
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        ivSetting.setImageResource(R.mipmap.icon_mine_setting_white);
                        tvTitle.setTextColor(Color.argb(0, 255, 255, 255)); //透明度0-255 透明度越低值越小
                        ivMusic.setImageResource(R.drawable.music_play_white);
                        ivMusic.setTag("white");
                    }
                } else if (scrollY > 0 && scrollY < transitionHeight) {
                    //滚动过程中，Toolbar透明度渐变
                    tvTitle.setText("我");
                    // Alpha grows linearly with scroll. Example: with transitionHeight 180px and
                    // scrollY 90, 90/180*255 = 127.5, which is cast to 127, about half opaque.
                    float scale = (float) scrollY / transitionHeight * 255;
                    mToolbar.setBackgroundColor(Color.argb((int) scale, 255, 255, 255));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font_black_deep));
                } else {
                    //伸展到一定距离，Toolbar不再透明
                    tvTitle.setText("我");
                    if (ivMusic.getTag().equals("white")) {
                        immersionBar.statusBarDarkFont(true).init();
                        mToolbar.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_bottom));
                        ivSetting.setImageResource(R.mipmap.icon_mine_setting);
                        ivMusic.setImageResource(R.drawable.music_play_black);
                        ivMusic.setTag("black");
                    }
                }
                // The drawable is read again because setImageResource above may have replaced it,
                // and a stale AnimationDrawable would start or stop the wrong image.
                if (MusicPlayer.isPlaying()) {
                    musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
                    musicAnimation.start();
                } else {
                    musicAnimation.stop();
                }
            }
        });

    }

    /**
     * Row order is fixed: header, then "音乐生活", "我的音乐", "订单中心", "资产中心" and "关于乐享" sections. The
     * view type is the last constructor argument (10 or 11 for the header, 20 for titles, 30 for
     * entries). A null user gives the type-11 header and drops the "我的音乐" section and one order
     * entry, so position 0 is always the header.
     */
    private List<MainMineBean> buildMineItems(UserBean userBean) {
        List<MainMineBean> items = new ArrayList<>();
        //用户头像
        if (userBean != null) {
            userType = userBean.getTypeCode();
            certifyType = userBean.getTypeRecord();
            homeName = userBean.getNickName();
            // Caches the user's type, certification record and nickname for click handling and the
            // musician scroll.
            items.add(new MainMineBean(userBean, 10));
        } else {
            items.add(new MainMineBean(11));
        }
        //音乐生活
        items.add(new MainMineBean("音乐生活", 20));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        // The whole "我的音乐" section exists only for a known user.
        if (userBean != null) {
            //我的音乐
            items.add(new MainMineBean("我的音乐", 20));
            //我的收藏
            items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
            //我的收藏
            items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
            //我的收藏
            items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        }
        //订单中心
        items.add(new MainMineBean("订单中心", 20));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        if (userBean != null) {
            //我的收藏
            items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        }
        //资产中心
        items.add(new MainMineBean("资产中心", 20));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //关于我们
        items.add(new MainMineBean("关于乐享", 20));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        //我的收藏
        items.add(new MainMineBean("我的收藏", R.mipmap.icon_mine_collect, 30));
        return items;
    }


    @Override
    public void onRefresh() {
        //注册之前是没有用户id信息的
        if (TextUtils.isEmpty(kssoId)) {
            // Without a kssoId there is nothing to fetch, so the spinner is simply stopped.
            refreshLayout.setRefreshing(false);
        } else {
            scheduleRefresh();
        }
    }

    /**
     * 延迟刷新
     */
    private void scheduleRefresh() {
        // The fetch is posted on refreshLayout after AppConstants.REFRESH_DELAY, so it runs on the
        // UI thread after that wait.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchUserInfo();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void fetchUserInfo() {
        OkGo.<XTResponse<UserBean>>post("https://center.example/app3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        // A null data field leaves the current list and cache untouched.
                        UserBean userBean = response.body().data;
                        if (userBean != null) {
                            List<MainMineBean> items = buildMineItems(userBean);
                            showMineList(items);
                            //保存数据到本地
                            UserCache.clearUser(userId);
                            UserCache.saveUser(userBean);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Runs once the request ends, on success or failure, so the refresh
                        // spinner never stays on.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.fm_main_mine_bar_iv_music, R.id.fm_main_home_mine_iv_setting})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.fm_main_mine_bar_iv_music:
                // Opens the player only when MusicPlayer has a current track id, and passes that
                // id as "dataId"; otherwise it shows a toast.
                if (!TextUtils.isEmpty(MusicPlayer.getCurrentDataId())) {
                    Intent intent = new Intent(context, PlayingActivity.class);
                    intent.putExtra("dataId", MusicPlayer.getCurrentDataId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂无可播放歌曲");
                }
                break;
            case R.id.fm_main_home_mine_iv_setting:
                openActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 78 is used for the profile, follows, fans and certification screens;
            // any return refetches the user, whatever the result code.
            case 78:
                //返回后刷新用户信息
                fetchUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 设置item点击事件
     */
    private void setupItemClickListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click first removes a guide that may still be showing.
                removeGuide();
                //未登录状态,让用户去登录
                if (TextUtils.isEmpty(kssoId)) {
                    gotoLogin();
                    return;
                }
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.item_fm_main_mine_type_is_iv_head:    //头像
                        intent = new Intent(context, SetUserInfoActivity.class);
                        startActivityForResult(intent, 78);
                        MobclickAgent.onEvent(getActivity(), "TouXiangi_DianJi");
                        break;
                    case R.id.item_fm_main_mine_type_is_iv_name:    //用户名
                    case R.id.item_fm_main_mine_type_is_iv_musician: //音乐人认证
                        startCertification();
                        break;
                    case R.id.item_fm_main_mine_type_is_tv_care:    //关注
                        intent = new Intent(context, MyCareActivity.class);
                        intent.putExtra("general_customerId", userId);
                        startActivityForResult(intent, 78);
                        MobclickAgent.onEvent(context, "GuanZhu_DianJi");
                        break;
                    case R.id.item_fm_main_mine_type_is_tv_fans:    //粉丝
                        intent = new Intent(context, MyFansActivity.class);
                        intent.putExtra("general_customerId", userId);
                        startActivityForResult(intent, 78);
                        MobclickAgent.onEvent(context, "FenSi_DianJi");
                        break;
                    case R.id.item_fm_main_mine_type_is_tv_home:    //我的名片
                        intent = new Intent(context, HomePageActivity.class);
                        intent.putExtra("homeId", userId);
                        intent.putExtra("homeName", homeName);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "WoDeWeiMingPian_DianJi");
                        break;
                    case R.id.item_fm_main_mine_type_is_tv_publish: //发布加号
                        MineMyPublishDialogFragment.newInstance(userType).show(getChildFragmentManager(),
                                "MineMyPublishDialogFragment");
                        MobclickAgent.onEvent(context, "DiBuDaoHangLanJiaHao_DianJi");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void gotoLogin() {
        Bundle bundle = new Bundle();
        // Passes "from_position" 4 to LoginActivity; this is also the error path of loadMineData.
        bundle.putInt("from_position", 4);
        openActivityWithBundle(LoginActivity.class, bundle);
    }

    /**
     * 开始认证
     */
    private void startCertification() {
        // A "thirdUser" record must first choose a personal or company type. "company" goes
        // straight to certification with type 520, and anything else, including null, uses type
        // 250. Both use request 78 so the profile refreshes afterwards.
        if (TextUtils.equals(certifyType, "thirdUser")) {
            //第三方用户，需要先区分认证个人还是认证公司
            showCertifyTypeDialog();
        } else if (TextUtils.equals(certifyType, "company")) {
            Intent intent = new Intent(context, RegisterCertificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 520);
            bundle.putInt("reg_type_normal_back", 100);
            intent.putExtras(bundle);
            startActivityForResult(intent, 78);
        } else {
            Intent intent = new Intent(context, RegisterCertificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 250);
            bundle.putInt("reg_type_normal_back", 100);
            intent.putExtras(bundle);
            startActivityForResult(intent, 78);
        }
    }

    /**
     * 弹出用户类型选择框
     */
    private void showCertifyTypeDialog() {
        final String[] items = {"个人认证", "企业认证"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(context);
        listDialog.setTitle("请选择用户认证类型");
        // No item is preselected (-1). Index 0 (personal) maps to 250 and index 1 (company) to
        // 520, the same values startCertification uses. The choice opens RegisterBasicInfoActivity
        // without a result request.
        listDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only indexes 0 and 1 exist, so type is always overwritten before it is sent.
                int type = 0;
                switch (which) {
                    case 0:
                        type = 250;
                        break;
                    case 1:
                        type = 520;
                        break;
                    default:
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("reg_type_normal_back", 100);
                Intent intent = new Intent(context, RegisterBasicInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        listDialog.create().show();
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onMusicEvent(EventMessage msg) {
        // 99 reloads the list from cache, 333 starts the music button animation and 334 stops it.
        switch (msg.getType()) {
            case 99:
                //刷新列表
                removeGuide();
                // Skips the reload if initData has not yet run, since adapter and handler would
                // still be null.
                if (loaded){
                    loadMineData();
                }
                break;
            case 333:
                // The drawable is fetched again because scrolling may have swapped the button
                // image since musicAnimation was last set.
                musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
                musicAnimation.start();
                break;
            case 334:
                musicAnimation.stop();
                break;
            default:
                break;
        }
    }
}
