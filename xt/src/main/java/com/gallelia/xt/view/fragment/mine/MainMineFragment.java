/*
 * Shows the user's profile page as a RecyclerView list built from a UserBean. The user comes
 * either from UserCache on an IO thread (loadMineData) or from a POST request (requestUserInfo),
 * and both paths feed buildMineItems and then showMineList. Scrolling moves the header background
 * and switches the toolbar between a transparent style with white icons and an opaque style with
 * dark icons, while the music icon animates whenever MusicPlayer is playing. showMineList can
 * start a chain of one-time guide overlays whose progress is kept in SPUtils flags and the
 * guideStep counter. Clicks on child views of list items open related screens, and screens started
 * with request code 78 reload the user info when they return.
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
import android.support.v7.widget.LinearLayoutManager;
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
import com.gallelia.xt.entity.MainMineListBean;
import com.gallelia.xt.entity.login.UserBean;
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
import com.gallelia.xt.view.adapter.mine.MineAdapter;
import com.gallelia.xt.view.fragment.dialog.MineMyPublishDialogFragment;
import com.gallelia.xt.widget.GuideBubble;
import com.gallelia.xt.widget.GuideTip;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.gallelia.xt.widget.guideview.Guide;
import com.gallelia.xt.widget.guideview.GuideBuilder;
import com.gallelia.xt.widget.guideview.GuideComponent;
import com.gallelia.xt.widget.observableview.ObservableHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainMineFragment extends LazyLoadFragment {

    @BindView(R.id.fm_main_mine_bar_iv_music)
    ImageView ivMusic;
    @BindView(R.id.fm_main_mime_bg)
    ImageView mineBg;
    @BindView(R.id.fm_main_home_mine_iv_setting)
    ImageView ivSetting;
    @BindView(R.id.fm_main_mime_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fm_main_home_mine_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fm_main_mine_bar_tv_title)
    TextView tvTitle;

    /**
     * Taken from ivMusic's drawable and read again after each icon swap, because setImageResource
     * replaces the drawable that the old reference pointed to.
     */
    private AnimationDrawable musicAnimation;
    private ImmersionBar immersionBar;
    private MineAdapter adapter;

    /**
     * Running sum of dy from onScrolled, so it holds the list's vertical scroll distance since the
     * listener was added; it drives both the background offset and the toolbar style.
     */
    private int scrollOffset;
    /**
     * Scroll distance in pixels, from dp_60, over which the toolbar background fades from
     * transparent to opaque.
     */
    private int titleThreshold;
    /**
     * Pixel height of the toolbar area: dp_44 plus the status bar height. The header background
     * stops moving once its bottom reaches this line.
     */
    private int titleBarHeight;

    /**
     * nickName, typeCode and typeRecord are copied from the last UserBean passed to buildMineItems
     * and are read later by the click handlers and the musician guide; a null user leaves their
     * previous values in place.
     */
    private String nickName;
    private String typeCode;
    private String typeRecord;

    /**
     * Set at the end of initViews so that the reload for event code 99 in onMusicEvent cannot run
     * before the adapter exists.
     */
    private boolean isInitialized;

    private Handler handler;
    /**
     * Counts dismissals of guides shown by showGuide: the first dismissal moves on to the
     * certification tip, and any later one hands over to the musician guide.
     */
    private int guideStep;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_main_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout to give ivMusic an AnimationDrawable.
        musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorTransformEnable(false).init();
        ImmersionBar.setTitleBar(context, mToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // immersionBar is only assigned in onViewCreated, so it is still null if the view was
        // never created.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void initViews() {
        // Must match the toolbar padded under the status bar in onViewCreated, since
        // computeBackgroundOffset pins the background against this height.
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_44) + CommonUtils.getStatusHeight(context);
        titleThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        // The adapter starts with no data; its items arrive later through showMineList.
        adapter = new MineAdapter(context, null, kssoId);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F, 10.0F));
        handler = HandlerUtil.getInstance(context);
        setupScrollListener();
        setupItemClickListener();

        // isMineFirst is true only until the first initViews. On that first run, a user with a
        // non-empty kssoId gets a network refresh and anyone else gets the cached data; every
        // later run reads the cache.
        boolean isFirst = (boolean) SPUtils.get("isMineFirst", true);
        if (isFirst) {
            if (TextUtils.isEmpty(kssoId)) {
                loadMineData();
            } else {
                onRefresh();
            }
            SPUtils.put("isMineFirst", false);
        } else {
            loadMineData();
        }
        isInitialized = true;
    }

    private void loadMineData() {
        // Reads the cached user for userId and builds the items on an IO thread, then shows them
        // on the main thread. Any exception in that chain is logged and sends the user to login.
        Observable.create(new ObservableOnSubscribe<List<MainMineListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MainMineListBean>> e) throws Exception {
                UserBean user = UserCache.getUser(userId);
                // A null cached user still succeeds here and produces the signed-out list.
                e.onNext(buildMineItems(user));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MainMineListBean>>() {
                    @Override
                    public void accept(List<MainMineListBean> mainMineListBeans) throws Exception {
                        showMineList(mainMineListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.E(throwable.getMessage());
                        goToLogin();
                    }
                });
    }

    private void showMineList(List<MainMineListBean> list) {
        // The old items are cleared before setNewData replaces the list.
        adapter.getData().clear();
        adapter.setNewData(list);

        // Both guide flags default to true, so each guide stays pending until its own code stores
        // false.
        boolean isMineGuide1 = (boolean) SPUtils.get("mine_guide_one", true);
        final boolean isMineGuide2 = (boolean) SPUtils.get("mine_guide_two", true);
        if (isMineGuide1) {
            // The 500 ms delay gives the RecyclerView time to lay out row 0 so that
            // getViewByPosition can find the publish view. If that lookup returns null, showGuide
            // does nothing and the chain stops with mine_guide_one still true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = adapter.getViewByPosition(mRecyclerView, 0, R.id.item_fm_main_mine_type_is_tv_publish);
                    showGuide(view, new GuideBubble("发布入口移到这里来啦"));
                }
            }, 500);
        } else {
            if (isMineGuide2) {
                showMusicianGuide();
            }
        }
    }

    /**
     * Shows a guide over view with the given bubble or tip, built with zero alpha, touch and auto
     * dismissal turned off, and cancelling allowed. Each dismissal raises guideStep: at step 1 it
     * shows the certification tip over the fifth child of the user info layout and stores
     * mine_guide_one as false; at later steps it calls showMusicianGuide if mine_guide_two is
     * still true.
     */
    private void showGuide(View view, GuideComponent component) {
        if (view != null) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(0)
                    .setDismissOnTouch(false)
                    .setAutoDismiss(false)
                    .addComponent(component)
                    .setGuideListener(new GuideBuilder.GuideListener() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismiss() {
                            guideStep++;
                            boolean isMineGuide2 = (boolean) SPUtils.get("mine_guide_two", true);
                            if (guideStep == 1) {
                                showGuide(adapter.getUserInfoLayout().getChildAt(4), new GuideTip("这里可以认证或修改认证信息"));
                                SPUtils.put("mine_guide_one", false);
                            } else {
                                if (isMineGuide2) {
                                    showMusicianGuide();
                                }
                            }
                        }
                    });
            Guide guide = builder.build();
            guide.setCancelable(true);
            guide.show(getActivity());
        }
    }

    /**
     * Runs only for a user with a non-empty kssoId whose typeCode is musician. It scrolls the list
     * down 180 dp to bring the works section into view, then after 500 ms points a tip at the
     * first child of the adapter's work layout.
     */
    private void showMusicianGuide() {
        if (!TextUtils.isEmpty(kssoId) && TextUtils.equals("musician", typeCode)) {
            mRecyclerView.smoothScrollBy(0, DpUtil.dp2px(context, 180.0F));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = adapter.getWorkLayout().getChildAt(0);
                    showSecondGuide(view, new GuideTip("全新作品管理，支持上传作品"));
                }
            }, 500);

        }
    }

    /**
     * This guide has no listener, so it ends the chain. mine_guide_two is stored as false as soon
     * as the guide is shown; a null view leaves the flag true.
     */
    private void showSecondGuide(View view, GuideComponent component) {
        if (view != null) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(view)
                    .setAlpha(0)
                    .setDismissOnTouch(false)
                    .setAutoDismiss(false)
                    .addComponent(component);
            Guide guide = builder.build();
            guide.setCancelable(true);
            guide.show(getActivity());
            SPUtils.put("mine_guide_two", false);
        }
    }

    protected void updateBackgroundOffset(int scrollY, boolean isAnimated) {
        // ObservableHelper.setTranslationY moves the header background to this offset.
        float mOffset = computeBackgroundOffset(scrollY);
        ObservableHelper.setTranslationY(mineBg, mOffset);
    }

    // The background follows the scroll until its bottom reaches the title bar
    protected float computeBackgroundOffset(int scrollY) {
        float mOffset;
        int mHeaderBgHeight = mineBg.getHeight();
        int headerOffset = titleBarHeight - mHeaderBgHeight;

        // Example: with titleBarHeight 120 and a background height of 300, scrollY 100 gives 120
        // <= 200, so the offset is -100 and the background scrolls with the list. scrollY 250
        // gives 120 <= 50, which is false, so the offset stays pinned at 120 - 300 = -180.
        if (titleBarHeight <= (mHeaderBgHeight + (-scrollY))) {
            mOffset = -scrollY;
        } else {
            mOffset = headerOffset;
        }
        return mOffset;
    }

    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the previous callback, so summing it yields the absolute
                // offset; programmatic scrolls such as the smoothScrollBy in showMusicianGuide are
                // counted too.
                scrollOffset += dy;
                updateBackgroundOffset(scrollOffset, false);

                // At or above the top, the toolbar goes back to transparent with white icons and
                // light status bar text. The 'black' tag check makes this swap run once per
                // crossing instead of on every callback.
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
                } else if (scrollOffset > 0 && scrollOffset < titleThreshold) {
                    tvTitle.setText("我");
                    float alpha = (float) scrollOffset / titleThreshold * 255;
                    mToolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font_black_deep));
                } else {
                    tvTitle.setText("我");
                    if (ivMusic.getTag().equals("white")) {
                        immersionBar.statusBarDarkFont(true).init();
                        mToolbar.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_line_bottom));
                        ivSetting.setImageResource(R.mipmap.icon_mine_setting);
                        ivMusic.setImageResource(R.drawable.music_play_black);
                        ivMusic.setTag("black");
                    }
                }

                // The icon swaps above replace ivMusic's drawable, so the drawable is read again
                // before starting, which keeps the new icon animating while music plays.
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
     * Builds a header item followed by rows of type 300. A signed-in user gets a header of type
     * 200 that carries the counts, name, avatar, signature, type and verification fields; a null
     * user gets a header of type 100. Musicians get five rows, with an extra one at list position
     * 2, while other users and signed-out users get four.
     */
    private List<MainMineListBean> buildMineItems(UserBean user) {
        List<MainMineListBean> list = new ArrayList<>();
        if (user != null) {
            nickName = user.getNickName();
            typeCode = user.getTypeCode();
            typeRecord = user.getTypeRecord();
            if (TextUtils.equals(typeCode, "musician")) {
                MainMineListBean headerBean = new MainMineListBean("已登录", 200);
                headerBean.setCareNum("" + user.getCareNum());
                headerBean.setFansNum("" + user.getFansNum());
                headerBean.setNickName(user.getNickName());
                headerBean.setHeadPath(user.getHeadPicUrl());
                headerBean.setRemark(user.getSignature());
                headerBean.setTypeCode(user.getTypeCode());
                headerBean.setTypeRecord(user.getTypeRecord());
                headerBean.setMajorFlag(user.getMajorFlag());
                headerBean.setIsReal(user.getIsReal());
                list.add(headerBean);
                String[] arr = {"音乐生活", "我的音乐", "订单中心", "资产中心", "关于声海"};
                for (String s : arr) {
                    list.add(new MainMineListBean(s, 300));
                }
            } else {
                MainMineListBean headerBean = new MainMineListBean("已登录", 200);
                headerBean.setCareNum("" + user.getCareNum());
                headerBean.setFansNum("" + user.getFansNum());
                headerBean.setNickName(user.getNickName());
                headerBean.setHeadPath(user.getHeadPicUrl());
                headerBean.setRemark(user.getSignature());
                headerBean.setTypeCode(user.getTypeCode());
                headerBean.setTypeRecord(user.getTypeRecord());
                headerBean.setMajorFlag(user.getMajorFlag());
                headerBean.setIsReal(user.getIsReal());
                list.add(headerBean);
                String[] arr = {"音乐生活", "订单中心", "资产中心", "关于声海"};
                for (String s : arr) {
                    list.add(new MainMineListBean(s, 300));
                }
            }
        } else {
            list.add(new MainMineListBean("未登录", 100));
            String[] arr = {"音乐生活", "订单中心", "资产中心", "关于声海"};
            for (String s : arr) {
                list.add(new MainMineListBean(s, 300));
            }
        }
        return list;
    }

    @Override
    public void onRefresh() {
        // With an empty kssoId there is nothing to fetch, so the refresh spinner is simply
        // stopped.
        if (TextUtils.isEmpty(kssoId)) {
            refreshLayout.setRefreshing(false);
        } else {
            requestUserInfoDelayed();
        }
    }

    /**
     * Posts the request on refreshLayout after AppConstants.REFRESH_DELAY, so it starts on the UI
     * thread once the delay has passed.
     */
    private void requestUserInfoDelayed() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestUserInfo();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestUserInfo() {
        // On success with non-null data, it rebuilds and shows the list, then replaces the cached
        // user so that later loadMineData calls see the fresh data; null data leaves both the list
        // and the cache unchanged. onFinish stops the spinner after either success or failure.
        OkGo.<XTResponse<UserBean>>post("https://center.app.example/app3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        UserBean user = response.body().data;
                        if (user != null) {
                            List<MainMineListBean> mineListBeans = buildMineItems(user);
                            showMineList(mineListBeans);
                            UserCache.clearUser(userId);
                            UserCache.saveUser(user);
                        }
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.fm_main_mine_bar_iv_music,
            R.id.fm_main_home_mine_iv_setting})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.fm_main_mine_bar_iv_music:
                // The playing screen opens only when MusicPlayer has a current data id; otherwise
                // a toast is shown.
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 78 is the request code used when opening the follow, fans, avatar and direct
        // certification screens. Returning from any of them reloads the user info from the server,
        // whatever the result code.
        if (requestCode == 78) {
            //更新用户信息
            requestUserInfo();
        }
    }

    private void setupItemClickListener() {
        // A click from a user with an empty kssoId always goes to login. Otherwise the clicked
        // view's id picks the action, and ids that are not listed do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hideLoading();
                if (TextUtils.isEmpty(kssoId)) {
                    goToLogin();
                } else {
                    switch (view.getId()) {
                        case R.id.item_fm_main_mine_type_is_iv_name:
                        case R.id.item_fm_main_mine_type_is_iv_musician:
                            startCertification();
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_care:
                            Intent intent1 = new Intent(context, MyCareActivity.class);
                            intent1.putExtra("general_customerId", userId);
                            startActivityForResult(intent1, 78);
                            MobclickAgent.onEvent(context, "GuanZhu_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_fans:
                            Intent intent2 = new Intent(context, MyFansActivity.class);
                            intent2.putExtra("general_customerId", userId);
                            startActivityForResult(intent2, 78);
                            MobclickAgent.onEvent(context, "FenSi_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_iv_head:
                            Intent intent3 = new Intent(context, SetUserInfoActivity.class);
                            startActivityForResult(intent3, 78);
                            MobclickAgent.onEvent(getActivity(), "TouXiangi_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_home:
                            Intent intent4 = new Intent(context, HomePageActivity.class);
                            intent4.putExtra("homeId", userId);
                            intent4.putExtra("homeName", nickName);
                            startActivity(intent4);
                            MobclickAgent.onEvent(getActivity(), "WoDeWeiMingPian_DianJi");
                            break;
                        case R.id.item_fm_main_mine_type_is_tv_publish:
                            // The publish dialog receives the typeCode from the last list that was
                            // built.
                            MineMyPublishDialogFragment myPublishDialog = MineMyPublishDialogFragment.newInstance(typeCode);
                            myPublishDialog.show(getChildFragmentManager(), "MineMyPublishDialogFragment");
                            MobclickAgent.onEvent(context, "DiBuDaoHangLanJiaHao_DianJi");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Used both for clicks by a signed-out user and when loading the cached user fails; the bundle
     * passes from_position 4 to LoginActivity.
     */
    private void goToLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("from_position", 4);
        launchActivity(LoginActivity.class, bundle);
    }

    /**
     * Picks the certification flow from typeRecord. thirdUser asks for a type in a dialog, company
     * opens RegisterCertificationActivity with type 520, and any other value, null included, opens
     * it with type 250. Both direct launches use request code 78, so the profile reloads when they
     * return.
     */
    private void startCertification() {
        if (TextUtils.equals(typeRecord, "thirdUser")) {
            showCertificationTypeDialog();
        } else if (TextUtils.equals(typeRecord, "company")) {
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
     * Choosing the first option starts RegisterBasicInfoActivity with type 250 and the second with
     * 520, the same values used by the direct paths. This launch has no request code, so returning
     * from it does not trigger the reload in onActivityResult.
     */
    private void showCertificationTypeDialog() {
        String[] arr = {"个人认证", "企业认证"};
        new AlertDialog.Builder(context)
                .setTitle("请选择用户认证类型")
                .setSingleChoiceItems(arr, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int type = 0;
                        switch (which) {
                            case 0:
                                type = 250;
                                break;
                            case 1:
                                type = 520;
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
                })
                .create()
                .show();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onMusicEvent(EventMessage event) {
        // Code 99 gives the adapter the current kssoId and reloads the cached list, but only after
        // initViews has run; 333 restarts the icon animation from the current drawable, and 334
        // stops it.
        switch (event.getCode()) {
            case 99:
                hideLoading();
                if (isInitialized) {
                    adapter.setUserId(kssoId);
                    loadMineData();
                }
                break;
            case 333:
                musicAnimation = (AnimationDrawable) ivMusic.getDrawable();
                musicAnimation.start();
                break;
            case 334:
                musicAnimation.stop();
                break;
        }
    }

}
