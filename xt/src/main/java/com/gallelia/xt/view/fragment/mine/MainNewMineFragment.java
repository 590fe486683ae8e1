/*
 * Builds the "mine" tab as a four-column RecyclerView of section headers and items built from the
 * user profile, with a toolbar that fades from transparent to white and a background image that
 * moves up as the list scrolls. The list comes either from the local user cache on an IO thread
 * (loadMineData) or from a server POST on pull-to-refresh (fetchUserInfo). Both paths go through
 * buildSections, which also stores the role, auth type and nickname read later by the click
 * handlers, and then through showSections, which also runs a two-step guide tracked in
 * preferences.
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
import com.gallelia.xt.entity.mine.MineItemSectionBean;
import com.gallelia.xt.entity.mine.MineSectionBean;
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
import com.gallelia.xt.view.adapter.mine.MineSectionAdapter;
import com.gallelia.xt.view.fragment.dialog.MineMyPublishDialogFragment;
import com.gallelia.xt.widget.GuideBubble;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.gallelia.xt.widget.guideview.Guide;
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
 * description: 我的
 * detail: 首页--->我的--->新界面
 */
public class MainNewMineFragment extends LazyLoadFragment {
    @BindView(R.id.fm_main_mine_bar_iv_music)
    ImageView ivMusic;
    @BindView(R.id.fm_main_mime_bg)
    ImageView mineBg;
    @BindView(R.id.fm_main_mime_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fm_main_home_mine_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fm_main_home_mine_iv_setting)
    ImageView ivSetting;
    @BindView(R.id.fm_main_mine_bar_tv_title)
    TextView tvTitle;
    private ImmersionBar immersionBar;
    private AnimationDrawable musicAnimation;
    private MineSectionAdapter mineAdapter;
    /**
     * Pixel height of the toolbar area including the status bar. It is set in initData and is the
     * highest point the background may be moved up to.
     */
    private int toolbarHeight;
    private String homeName;
    /**
     * Scroll distance in pixels (60dp) over which the toolbar fades in; beyond it the toolbar
     * switches to its dark-icon style.
     */
    private int scrollThreshold;
    /**
     * Running total of vertical scroll, built from each dy in onScrolled; a value of 0 or less is
     * treated as the list being at its top.
     */
    private int scrollOffset;
    private Handler handler;
    /**
     * Set at the end of initData, so music event 99 reloads the list only once the adapter and
     * handler exist.
     */
    private boolean initialized;
    /**
     * Counts dismissed guide bubbles; the first dismissal marks guide one as seen.
     */
    private int guideStep;
    /**
     * Auth record type from the user bean, set in buildSections. gotoCertification routes on
     * "thirdUser", "company", or any other value including null.
     */
    private String authType;
    /**
     * Type code from the user bean. Only "musician" lets scrollToMusician scroll, and it is passed
     * as-is to the publish dialog.
     */
    private String userRole;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_mine_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ivMusic's drawable must be an AnimationDrawable or this cast throws. The reference is
        // read again wherever the icon image may have been replaced.
        musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
        // 设置沉侵效果
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorTransformEnable(false).init();
        ImmersionBar.setTitleBar(context, mToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void initData() {
        // For example, at 3x density with a 75px status bar, 44dp becomes 132px, so toolbarHeight
        // = 132 + 75 = 207px.
        toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_44) + CommonUtils.getStatusHeight(context);
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        // The adapter starts with no data; showSections fills it and attaches it to the list.
        mineAdapter = new MineSectionAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The handler posts the delayed guide and scroll work, so it must exist before any call to
        // showSections.
        handler = HandlerUtil.getInstance(context);
        setupScrollListener();
        setupItemClickListener();
        //应用打开一次，第一次请求数据
        boolean isMineFirst = (boolean) SPUtils.get("isMineFirst", true);
        if (isMineFirst) {
            // Without a login token there is nothing to fetch, so the cached guest list is shown.
            // With a token, onRefresh fetches after a delay, and the list stays empty until that
            // response arrives.
            if (TextUtils.isEmpty(kssoId)) {
                loadMineData();
            } else {
                onRefresh();
            }
            SPUtils.put("isMineFirst", false);
        } else {
            loadMineData();
        }
        initialized = true;
    }

    private void loadMineData() {
        // Reads the cached user for userId and builds the sections on an IO thread, then shows
        // them on the main thread. A null cached user still yields the guest list. Only an
        // exception thrown while reading or building reaches the error consumer, which logs it and
        // opens the login screen.
        Observable.create(new ObservableOnSubscribe<List<MineSectionBean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<MineSectionBean>> emitter) throws Exception {
                UserBean user = UserCache.getUser(userId);
                emitter.onNext(buildSections(user));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MineSectionBean>>() {
            @Override
            public void accept(List<MineSectionBean> item) throws Exception {
                showSections(item);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LogUtil.E(e.getMessage());
                gotoLogin();
            }
        });
    }

    private void showSections(List<MineSectionBean> data) {
        // The adapter is set again after new data, and footers are removed before one is added, so
        // repeated calls keep exactly one footer.
        mineAdapter.setNewData(data);
        mRecyclerView.setAdapter(mineAdapter);
        mineAdapter.removeAllFooterView();
        mineAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.item_mine_section_footer, null));
        // Both guide flags default to true. Guide two is only considered here once guide one has
        // been marked seen.
        boolean guideOne = (boolean) SPUtils.get("mine_guide_one", true);
        boolean guideTwo = (boolean) SPUtils.get("mine_guide_two", true);
        if (guideOne) {
            // The 500 ms delay lets row 0 lay out so its publish button can be found; if it is not
            // found, showGuide shows nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View publishTypeView = mineAdapter.getViewByPosition(mRecyclerView, 0, R.id.item_fm_main_mine_type_is_tv_publish);
                    showGuide(publishTypeView, new GuideBubble("发布入口移到这里来啦"));
                }
            }, 500);
        } else if (guideTwo) {
            scrollToMusician();
        }
    }

    /**
     * Highlights view with the given bubble; taps outside do not close it. With a null view
     * nothing is shown and guideStep is unchanged.
     */
    private void showGuide(View view, GuideComponent component) {
        if (view != null) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setShape(0)
                    .setAutoDismiss(false)
                    .setOutsideCancelable(false)
                    .addComponent(component)
                    .setGuideListener(new GuideBuilder.GuideListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            // On the first dismissal mine_guide_one is written false. On a later
                            // dismissal, while mine_guide_two is still true, the list scrolls
                            // toward the musician section instead.
                            guideStep++;
                            boolean guideTwo = (boolean) SPUtils.get("mine_guide_two", true);
                            if (guideStep == 1) {
                                SPUtils.put("mine_guide_one", false);
                            } else if (guideTwo) {
                                scrollToMusician();
                            }
                        }
                    });

            Guide guide = builder.build();
            guide.setCancelable(true);
            guide.show(getActivity());
        }
    }

    private void scrollToMusician() {
        // Acts only for a logged-in user whose role is "musician", scrolling the list down by
        // 180dp.
        if (!TextUtils.isEmpty(kssoId) && TextUtils.equals("musician", userRole)) {
            mRecyclerView.smoothScrollBy(0, DpUtil.dp2px(context, 180));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
    }

    /**
     * 更新背景图偏移量
     *
     * @param offset   偏移量
     * @param animated 是否需要动画
     */
    protected void updateBackgroundOffset(int offset, boolean animated) {
        // Called on every scroll event with the accumulated offset.
        ObservableHelper.setTranslationY(mineBg, computeBackgroundTranslation(offset));
    }

    /**
     * 计算背景图偏移量
     *
     * @return 偏移量
     */
    protected float computeBackgroundTranslation(int offset) {
        // The background follows the list up by -offset until its bottom meets the toolbar, then
        // stays at toolbarHeight minus its height. With height 600px and toolbarHeight 200px,
        // offset 100 gives -100 because 200 <= 500. Offset 450 gives 200 - 600 = -400 because 200
        // > 150.
        int threshold = mineBg.getHeight();
        int min = toolbarHeight - threshold;
        if (toolbarHeight <= threshold + -offset) {
            min = -offset;
        }
        return min;
    }

    /**
     * 滑动监听
     */
    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive while content moves up, so scrollOffset tracks the distance from
                // the top as long as every scroll passes through this listener.
                super.onScrolled(recyclerView, dx, dy);
                // 当前列表滑动的距离
                scrollOffset += dy;
                // 同步更新背景图偏移量
                updateBackgroundOffset(scrollOffset, false);
                // At or above the top, the tag records the current icon style, so the transparent,
                // white-icon style is applied only on the switch from "black". ivMusic must carry
                // a tag, or equals throws.
                if (scrollOffset <= 0) {
                    tvTitle.setText("");
                    if (ivMusic.getTag().equals("black")) {
                        immersionBar.statusBarDarkFont(false).init();
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        ivSetting.setImageResource(R.mipmap.icon_mine_setting_white);
                        tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                        ivMusic.setImageResource(R.drawable.music_play_white);
                        ivMusic.setTag("white");
                    }
                } else if (scrollOffset > 0 && scrollOffset < scrollThreshold) {
                    tvTitle.setText("我");
                    // Alpha grows linearly with the scroll. For example, with scrollThreshold
                    // 180px and scrollOffset 90, percent is 0.5 and the toolbar becomes white with
                    // alpha 127.
                    float percent = ((float) scrollOffset) / scrollThreshold;
                    float colorAlpha = percent * 255F;
                    mToolbar.setBackgroundColor(Color.argb((int) colorAlpha, 255, 255, 255));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font_black_deep));
                } else {
                    tvTitle.setText("我");
                    // Past the threshold, the dark icons, dark status-bar text and bordered
                    // background are applied once, on the switch from "white".
                    if (ivMusic.getTag().equals("white")) {
                        immersionBar.statusBarDarkFont(true).init();
                        mToolbar.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_bottom));
                        ivSetting.setImageResource(R.mipmap.icon_mine_setting);
                        ivMusic.setImageResource(R.drawable.music_play_black);
                        ivMusic.setTag("black");
                    }
                }

                // The branches above may replace the icon's drawable, so the animation is read
                // again from the view before starting. stop acts on the last held reference.
                if (MusicPlayer.isPlaying()) {
                    musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
                    musicAnimation.start();
                } else {
                    musicAnimation.stop();
                }
            }
        });
    }

    private List<MineSectionBean> buildSections(UserBean response) {
        // Header entries use the constructor with true, and other entries wrap one item. The
        // "我的音乐" section and the seller item appear only when a user is given; that branch also
        // stores role, auth type and nickname. A new list is built on each call and it is never
        // null.
        List<MineSectionBean> data = new ArrayList<>();
        data.add(new MineSectionBean(true, "用户信息", response));
        data.add(new MineSectionBean(true, "音乐生活"));
        data.add(new MineSectionBean(new MineItemSectionBean("我的收藏")));
        data.add(new MineSectionBean(new MineItemSectionBean("最近播放")));
        data.add(new MineSectionBean(new MineItemSectionBean("星鲜事")));
        data.add(new MineSectionBean(new MineItemSectionBean("本地文件")));
        data.add(new MineSectionBean(new MineItemSectionBean("用户认证")));
        if (response != null) {
            userRole = response.getTypeCode();
            authType = response.getTypeRecord();
            homeName = response.getNickName();
            data.add(new MineSectionBean(true, "我的音乐"));
            data.add(new MineSectionBean(new MineItemSectionBean("我的作品")));
            data.add(new MineSectionBean(new MineItemSectionBean("我的MV")));
            data.add(new MineSectionBean(new MineItemSectionBean("我的相册")));
        }
        data.add(new MineSectionBean(true, "订单中心"));
        data.add(new MineSectionBean(new MineItemSectionBean("我是买家")));
        if (response != null) {
            data.add(new MineSectionBean(new MineItemSectionBean("我是卖家")));
        }
        data.add(new MineSectionBean(true, "资产中心"));
        data.add(new MineSectionBean(new MineItemSectionBean("余额")));
        data.add(new MineSectionBean(new MineItemSectionBean("收入")));
        data.add(new MineSectionBean(new MineItemSectionBean("代金券")));
        data.add(new MineSectionBean(new MineItemSectionBean("银行卡")));
        data.add(new MineSectionBean(true, "关于云帆"));
        data.add(new MineSectionBean(new MineItemSectionBean("关于云帆")));
        data.add(new MineSectionBean(new MineItemSectionBean("给我评分")));
        data.add(new MineSectionBean(new MineItemSectionBean("我要反馈")));
        data.add(new MineSectionBean(new MineItemSectionBean("联系客服")));
        return data;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Without a login token the spinner stops at once; otherwise the fetch starts after
        // REFRESH_DELAY.
        if (TextUtils.isEmpty(kssoId)) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            refreshUserInfoDelayed();
        }
    }

    private void refreshUserInfoDelayed() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchUserInfo();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void fetchUserInfo() {
        String url = "https://center.example/app3.0.0/app/customer/accessPersonalInsideInformation";
        // When the body's data is non-null, the list is rebuilt and shown, then the cached user is
        // replaced so the next loadMineData sees it. A null data field leaves both the list and
        // the cache unchanged.
        OkGo.<XTResponse<UserBean>>post(url)
                .execute(new JsonCallback<XTResponse<UserBean>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        UserBean data = response.body().data;
                        if (data != null) {
                            List<MineSectionBean> newData = buildSections(data);
                            showSections(newData);
                            UserCache.clearUser(userId);
                            UserCache.saveUser(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the refresh spinner always stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.fm_main_mine_bar_iv_music, R.id.fm_main_home_mine_iv_setting,})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.fm_main_mine_bar_iv_music:
                // Opens the playing screen only when the player reports a current item id, which
                // is passed as "dataId".
                if (!TextUtils.isEmpty(MusicPlayer.getCurrentDataId())) {
                    Intent intent = new Intent(context, PlayingActivity.class);
                    intent.putExtra("dataId", MusicPlayer.getCurrentDataId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂无可播放歌曲");
                }
                break;
            case R.id.fm_main_home_mine_iv_setting:
                launchActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 78 is the request code used for the profile, follow, fans and direct certification
        // screens. Any return from them, whatever the resultCode, reloads the user from the
        // server.
        if (requestCode == 78) {
            fetchUserInfo();
        }
    }

    /**
     * 列表项目点击事件
     */
    private void setupItemClickListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click needs a login token; without one the login screen opens
                // instead.
                dismissLoading();
                if (TextUtils.isEmpty(kssoId)) {
                    gotoLogin();
                } else {
                    switch (view.getId()) {
                        case R.id.item_fm_main_mine_type_is_tv_home:
                            // 我的资料主页
                            Intent intent = new Intent(context, HomePageActivity.class);
                            // homeName comes from the last buildSections call that had a user, and
                            // is null if none has run.
                            intent.putExtra("homeId", userId);
                            intent.putExtra("homeName", homeName);
                            startActivity(intent);
                            MobclickAgent.onEvent(getActivity(), "WoDeWeiMingPian_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_iv_head:
                            // 个人资料
                            intent = new Intent(context, SetUserInfoActivity.class);
                            startActivityForResult(intent, 78);
                            MobclickAgent.onEvent(getActivity(), "TouXiangi_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_care:
                            // 我的关注
                            intent = new Intent(context, MyCareActivity.class);
                            intent.putExtra("general_customerId", userId);
                            startActivityForResult(intent, 78);
                            MobclickAgent.onEvent(context, "GuanZhu_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_fans:
                            // 我的粉丝
                            intent = new Intent(context, MyFansActivity.class);
                            intent.putExtra("general_customerId", userId);
                            startActivityForResult(intent, 78);
                            MobclickAgent.onEvent(context, "FenSi_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_iv_name:
                        case R.id.item_fm_main_mine_type_is_iv_musician:
                            // 跳转到资质认证
                            gotoCertification();
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_publish:
                            MineMyPublishDialogFragment.
                                    newInstance(userRole).
                                    show(getChildFragmentManager(), "MineMyPublishDialogFragment");
                            MobclickAgent.onEvent(context, "DiBuDaoHangLanJiaHao_DianJi");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the login screen; used for guest clicks and when reading the cache fails.
     */
    private void gotoLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("from_position", 4);
        launchActivity(LoginActivity.class, bundle);
    }

    /**
     * 跳转-->资质认证
     */
    private void gotoCertification() {
        // "thirdUser" opens the choice dialog, "company" sends type 520, and anything else,
        // including null, sends type 250. Both direct routes return through request code 78.
        if (TextUtils.equals(authType, "thirdUser")) {
            // 第三方登录用户，先选择认证类型
            showAuthTypeDialog();
        } else if (TextUtils.equals(authType, "company")) {
            // 企业用户
            Intent intent = new Intent(context, RegisterCertificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 520);
            // 资质认证从我的界面点击
            bundle.putInt("reg_type_normal_back", 100);
            intent.putExtras(bundle);
            startActivityForResult(intent, 78);
        } else {
            // 其他用户，个人认证
            Intent intent = new Intent(context, RegisterCertificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 250);
            // 资质认证从我的界面点击
            bundle.putInt("reg_type_normal_back", 100);
            intent.putExtras(bundle);
            startActivityForResult(intent, 78);
        }
    }

    private void showAuthTypeDialog() {
        String[] items = {"个人认证", "企业认证"};
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("请选择用户认证类型")
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        int type = 0;
                        switch (position) {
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
                }).create();
        dialog.show();
    }

    @Override
    protected void onMusicEvent(EventMessage event) {
        // Event 99 reloads from the cache, but only after initData has run; 333 and 334 start and
        // stop the toolbar music animation.
        int type = event.getType();
        switch (type) {
            case 99:
                dismissLoading();
                if (initialized) {
                    loadMineData();
                }
                break;
            case 333:
                // The drawable is read again because the scroll listener may have swapped the icon
                // image.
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
