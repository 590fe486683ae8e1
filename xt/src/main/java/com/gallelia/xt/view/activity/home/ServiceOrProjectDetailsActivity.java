/*
 * Shows the details of one service or project task: it fetches the task from the server, fills the
 * header, order and collection controls, and builds three tabs (info, questions, records) the
 * first time data arrives. The screen mode comes from the "details_type_tag" extra and sets
 * isService, which chooses titles, button texts, tab names and share and flow targets.
 * Pull-to-refresh and returns from other screens both call onRefresh, which reloads the details
 * and tells any existing question and record fragments to refresh. Actions that need a login open
 * LoginActivity with a request code, and onActivityResult uses that code to resume the action.
 */
package com.gallelia.xt.view.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.cooper.CooperServiceDetailsBean;
import com.gallelia.xt.entity.cooper.ServiceDetailsTaskPicBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.msg.CommentPageActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.mine.MyNineGridViewClickAdapter;
import com.gallelia.xt.view.fragment.home.AskFragment;
import com.gallelia.xt.view.fragment.home.InfoFragment;
import com.gallelia.xt.view.fragment.home.RecordFragment;
import com.gallelia.xt.widget.ActionSheetBuilder;
import com.gallelia.xt.widget.ActionSheetListener;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.gallelia.xt.widget.ninegridview.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the RecordFragment chat listener, so a record entry can open a chat with its own
 * user instead of the task owner.
 */
public class ServiceOrProjectDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecordFragment.OnChatRequestListener {

    @BindView(R.id.at_yue_details_iv_back)
    ImageView tvBack;
    @BindView(R.id.at_yue_details_tv_chat_customer)
    TextView tvCustomer;
    @BindView(R.id.at_yue_details_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.at_yue_details_vp)
    ViewPager mViewPager;
    @BindView(R.id.at_yue_details_tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.at_yue_details_tv_middle_title)
    TextView tvHeadTitle;
    @BindView(R.id.at_yue_details_tv_collection)
    TextView tvCollection;
    @BindView(R.id.at_yue_details_rl_collection)
    RelativeLayout mAtYueDetailsRlCollection;
    @BindView(R.id.at_yue_details_rl_chat)
    RelativeLayout mAtYueDetailsRlChat;
    @BindView(R.id.at_yue_details_rl_ask)
    RelativeLayout mAtYueDetailsRlAsk;
    @BindView(R.id.at_yue_details_tv_type)
    TextView tvType;
    @BindView(R.id.at_yue_details_tv_price)
    TextView tvPrice;
    @BindView(R.id.at_yue_details_tv_name_styleName)
    TextView tvName;
    @BindView(R.id.at_yue_details_tv_time)
    TextView tvTime;
    @BindView(R.id.at_yue_details_tv_label)
    TextView tvLabel;
    @BindView(R.id.at_yue_details_btn_order)
    Button btnOrder;
    @BindView(R.id.at_yue_details_ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.at_yue_details_appBar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.at_yue_details_toolbar)
    Toolbar mChildToolbar;
    @BindView(R.id.at_yue_details_tv_trade_process)
    TextView tvTradeProcess;
    @BindView(R.id.at_yue_details_tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.at_yue_details_tv_remark)
    TextView tvRemark;
    @BindView(R.id.at_yue_details_iv_more)
    ImageView mAtYueDetailsIvMore;
    @BindView(R.id.at_yue_details_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.at_yue_details_iv_head)
    ImageView ivHead;
    @BindView(R.id.at_yue_details_ngv_pic)
    NineGridView mNineGridView;

    /**
     * Holds the tab pages in the same order as the titles in setupViewPager: info at 0, ask at 1,
     * record at 2. onActivityResult jumps to indexes 1 and 2, so this order must stay fixed.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private InfoFragment infoFragment;
    private AskFragment askFragment;
    private RecordFragment recordFragment;
    /**
     * Guards setupPages so the fragments are created and appended only once; later refreshes only
     * push new data into the existing fragments.
     */
    private boolean dataLoaded = false;//页面是否已加载完成
    /**
     * Rows passed to InfoFragment, rebuilt on every successful load in a fixed order: gender,
     * styles, then location.
     */
    private List<String> infoList = new ArrayList<>();
    private String taskId, detailsTypeTag, userTypeCode;
    private String customerId, nickName;
    private String price, collectedId;
    /**
     * Copied from the server on each load; any non-zero value makes placeServiceOrder ask before
     * opening sign-up.
     */
    private int isNotComplete;
    private boolean isService;
    private CooperServiceDetailsBean serviceDetails;
    private int countTaskPeople;
    /**
     * Read from the launching intent; when it is 1 and the task's openFlag is 0, the task is
     * treated as hidden and the screen closes after a dialog.
     */
    private int yueDynamics;
    private String filePath;
    private ImmersionBar detailsImmersionBar;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps only the task id and the type tag, which is enough to request the details again;
        // everything else is reloaded from the server.
        outState.putString("taskId", taskId);
        outState.putString("details_type_tag", detailsTypeTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_project);

        // Restores the two keys written by onSaveInstanceState when the activity is recreated.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString("taskId");
            detailsTypeTag = savedInstanceState.getString("details_type_tag");
        }
        detailsImmersionBar = ImmersionBar.with(this);
        // ImmersionBar is kept in a field so onDestroy can release it.
        detailsImmersionBar.statusBarColorTransformEnable(false).init();
        //使布局延伸到状态栏
        ImmersionBar.setTitleBar(this, mChildToolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, which covers the details request in
        // loadDetails.
        OkGo.getInstance().cancelTag(this);
        if (detailsImmersionBar != null) {
            detailsImmersionBar.destroy();
        }
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();

        //首次需要显示加载进度条
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        hideToolbar();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taskId = extras.getString("taskId");
            detailsTypeTag = extras.getString("details_type_tag");
            yueDynamics = extras.getInt("yueDynamics");
            // Any tag other than the two known values leaves the default title and isService
            // false, so the screen then acts as a project.
            if (!TextUtils.isEmpty(detailsTypeTag)) {
                switch (detailsTypeTag) {
                    case "details_service":
                        tvPageTitle.setText(R.string.service_details);
                        isService = true;
                        break;
                    case "details_project":
                        tvPageTitle.setText(R.string.project_details);
                        isService = false;
                        break;
                    default:
                        break;
                }
            }

            int colorResource = R.color.login_theme;
            //下拉刷新
            mSwipeRefreshLayout.setColorSchemeResources(colorResource);
            mSwipeRefreshLayout.setOnRefreshListener(this);

            //监听appBarLayout偏移
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    //滚动到顶部,------头部向下滑至可见时

                    if (i == 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            //读取当前用户的类型
            loadUserType();
        }
    }

    //读取当前用户的类型
    private void loadUserType() {
        // Reads the cached user on an IO thread. There is no observeOn, so the consumer also runs
        // there and only stores userTypeCode. Until it has run, userTypeCode is null and order()
        // treats the user as not certified. Errors just log their message.
        Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserBean> emitter) throws Exception {
                emitter.onNext(UserCache.getUser(userId));
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean value) throws Exception {
                        userTypeCode = value.getTypeCode();
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.I(throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        //请求页面内容
        loadDetails();

        // Both fragments are null until the first successful load has run setupPages, so the first
        // call only requests the details.
        if (askFragment != null) {
            askFragment.refresh();
        }
        if (recordFragment != null) {
            recordFragment.refresh();
        }
    }

    //请求任务详情数据
    private void loadDetails() {
        // The request is tagged with this activity so onDestroy can cancel it.
        OkGo.<XTResponse<CooperServiceDetailsBean>>post("https://center.service.example/app3.0.0/app/serviceInfo/getTaskDetailed.do").tag(this)
                .params("taskInfoId", taskId)
                .execute(new JsonCallback<XTResponse<CooperServiceDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<CooperServiceDetailsBean>> response) {
                        serviceDetails = response.body().data;

                        // A null data body leaves the status view as it was; onFinish still stops
                        // the refresh spinner.
                        if (serviceDetails != null) {
                            //openFlag
                            int openFlag = serviceDetails.getOpenFlag();
                            // Example: a launch with yueDynamics 1 and a task with openFlag 0
                            // shows the empty view and a dialog that finishes the activity. With
                            // yueDynamics 0, which is the default when the extra is missing, the
                            // task is shown whatever its openFlag.
                            if (yueDynamics == 1 && openFlag == 0) {
                                //被隐藏
                                statusView.showEmpty();
                                showHiddenDialog(isService ? "抱歉，该服务已隐藏，无法查看！" : "抱歉，该项目已隐藏，无法查看！");
                            } else {
                                // These fields are cached for the click handlers: chat, home page,
                                // sign-up, collection and share all read them, not the bean.
                                price = serviceDetails.getPrice();
                                customerId = serviceDetails.getCustomerId();
                                nickName = serviceDetails.getNickName();
                                isNotComplete = serviceDetails.getIsNotComplete();
                                collectedId = serviceDetails.getCollectedId();
                                countTaskPeople = serviceDetails.getCountTaskPeople();
                                filePath = serviceDetails.getFilePath();

                                //显示详情数据
                                showDetails(serviceDetails);

                                //底部操作控件更新
                                updateCollectionButton(serviceDetails.getCollectedId());
                                // Must run after customerId is set above, because
                                // updateOrderButton compares it with the inherited userId.
                                updateOrderButton(serviceDetails.getHaveOrder(), serviceDetails.getLeftDay());

                                statusView.showContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<CooperServiceDetailsBean>> response) {
                        super.onError(response);
                        statusView.showError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //刷新完成
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * haveOrder is checked before leftDay, so an existing order wins over expiry. Example:
     * haveOrder 0 with leftDay -1 gives a disabled expired button; haveOrder 1 with leftDay -1
     * gives the ordered text. In service mode an existing order only changes the text; enabled
     * state and background are left as they were, so the user can still order again.
     */
    private void updateOrderButton(int haveOrder, int leftDay) {
        // The viewer's own task gets no bottom bar at all.
        if (userId.equals(customerId)) {
            //自己是雇主
            llBottom.setVisibility(View.GONE);
        } else {
            if (haveOrder == 1) {
                if (isService) {
                    btnOrder.setText("已下单");
                } else {
                    btnOrder.setText("已接单");
                    btnOrder.setEnabled(false);
                    btnOrder.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_false_bg_stroke));
                }
            } else if (leftDay < 0) {
                btnOrder.setText("已过期");
                btnOrder.setEnabled(false);
                btnOrder.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_false_bg_stroke));
            } else {
                if (isService) {
                    btnOrder.setText("我要下单");
                } else {
                    btnOrder.setText("我要接单");
                }
                // Enabled state and background are set again here because an earlier refresh may
                // have disabled the button.
                btnOrder.setEnabled(true);
                btnOrder.setBackgroundResource(R.drawable.order_red_gradient);
            }
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or null id means not collected; any other value is stored as the collection record
     * id and is later needed to delete it.
     */
    private void updateCollectionButton(String collectedId) {
        if (TextUtils.isEmpty(collectedId)) {
            tvCollection.setText("收藏");
            tvCollection.setTextColor(ContextCompat.getColor(this, R.color.font_black_normal));
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collection_false, 0, 0);
        } else {
            tvCollection.setText("已收藏");
            tvCollection.setTextColor(ContextCompat.getColor(this, R.color.login_theme));
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collection_true, 0, 0);
        }
    }

    //显示详情数据
    private void showDetails(CooperServiceDetailsBean serviceDetails) {
        GlideImgManager.loadRoundCornerHead(this, serviceDetails.getFilePath(), ivHead);

        String endTime = serviceDetails.getSignUpEndTime();
        // A fixed sentinel end time stands for no deadline and is shown as the long-term label
        // instead.
        if (endTime != null && endTime.equals("2500-01-01 00:00:00")) {
            endTime = "长期";
        }

        String deadLine;
        if (isService) {
            tvPriceText.setText("服务报价：");
        } else {
            tvPriceText.setText("项目预算：");
        }
        String budget = serviceDetails.getPrice();
        deadLine = "截止日期：" + endTime;
        // Splitting on spaces keeps only the prefix and the date part for display. Example: an end
        // time of the form "D T" gives "prefix D"; the long-term label has no space and is kept
        // whole. A null end time shows "prefix" followed by "null".
        String[] split = deadLine.split(" ");
        String remark = serviceDetails.getRemark();

        // The extra label is shown only for owners whose type enum is "musician".
        if (TextUtils.equals(serviceDetails.getUserTypeEnum(), "musician")) {
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        tvTime.setText(split[0]);
        tvType.setText(serviceDetails.getStyleEnum());
        tvName.setText(serviceDetails.getNickName());
        tvHeadTitle.setText(serviceDetails.getTitle());
        tvPrice.setText(budget);
        tvRemark.setText(remark);

        //图片
        showTaskPics(serviceDetails.getTaskPicList());
        //底部tab数据
        infoList.clear();
        infoList.add(serviceDetails.getGender());
        String styleList = serviceDetails.getStyleList();
        // Example: a style list "a,b" becomes "a | b" in the info tab.
        infoList.add(styleList.replaceAll(",", " | "));
        // When the city is the unrestricted value, only the address is shown; otherwise city and
        // address are joined with no separator.
        if (serviceDetails.getCity().equals("不限")) {
            infoList.add(serviceDetails.getAddress());
        } else {
            infoList.add(serviceDetails.getCity() + serviceDetails.getAddress());
        }

        // Tabs are built only here, after the first successful load, because InfoFragment needs
        // isService and the other two fragments need taskId.
        if (!dataLoaded) {
            setupPages();
        }

        if (infoFragment != null) {
            infoFragment.setInfoList(infoList);
        }
    }

    private void showHiddenDialog(String message) {
        // The dialog is created with its second argument false and its only button finishes the
        // activity, so a hidden task cannot stay on screen.
        AlertDialogUtils.showSingleButtonDialog(this, false, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    private void showTaskPics(List<ServiceDetailsTaskPicBean> taskPicList) {
        // With a null or empty list the grid keeps whatever adapter it had before; nothing is
        // cleared.
        if (taskPicList != null && taskPicList.size() > 0) {
            //裁剪子View
            mNineGridView.setClipChildren(true);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (ServiceDetailsTaskPicBean pic : taskPicList) {
                ImageInfo info = new ImageInfo();
                // The same path is used for the thumbnail and the full image.
                info.setThumbnailUrl(pic.getPicPath());
                info.setBigImageUrl(pic.getPicPath());
                imageInfo.add(info);
            }
            MyNineGridViewClickAdapter mAdapter = new MyNineGridViewClickAdapter(this, imageInfo);
            mNineGridView.setAdapter(mAdapter);
        }
    }

    private void setupPages() {
        createFragments();
        setupViewPager();
        // Set last so that a failure while building pages leaves the flag false.
        dataLoaded = true;
    }

    private void setupViewPager() {
        List<String> titleList = new ArrayList<>();
        if (isService) {
            //服务
            titleList.add("个人简介");
            titleList.add("提问");
            titleList.add("下单记录");
        } else {
            titleList.add("接单要求");
            titleList.add("提问");
            titleList.add("接单记录");
        }

        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the tab count, so all three fragments stay alive and their refresh
        // calls in onRefresh reach live pages.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected so the indicator matches the pager's starting page.
        mTabLayout.onPageSelected(0);
    }

    private void createFragments() {
        infoFragment = InfoFragment.newInstance(isService);
        fragments.add(infoFragment);

        askFragment = AskFragment.newInstance(taskId);
        fragments.add(askFragment);

        recordFragment = RecordFragment.newInstance(taskId);
        fragments.add(recordFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 111, 222 and 444 are resumed after login; code 333 from
        // toggleCollection only reloads the user and the page. Everything is reloaded first, so
        // userTypeCode and customerId can change before the resumed action reads them. The resumed
        // action runs while the user type is still loading, so a project order may still see the
        // old userTypeCode.
        if (resultCode == 1993) {
            loadUserInfo();
            loadUserType();
            onRefresh();
            switch (requestCode) {
                case 111:
                    //打开聊天页面
                    openChat(customerId, nickName);
                    break;
                case 222:
                    //打开提问页面
                    openAsk();
                    break;
                case 444:
                    //继续下单
                    order();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 70) {
            //下单成功
            mViewPager.setCurrentItem(2);
            onRefresh();

        } else if (resultCode == 103) {
            //提问留言
            mViewPager.setCurrentItem(1);
            onRefresh();
        }
    }

    @OnClick({R.id.at_yue_details_rl_head, R.id.at_yue_details_tv_trade_process, R.id.at_yue_details_tv_customer, R.id.at_yue_details_iv_back, R.id.at_yue_details_iv_more, R.id.at_yue_details_rl_chat, R.id.at_yue_details_rl_ask, R.id.at_yue_details_rl_collection, R.id.at_yue_details_btn})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.at_yue_details_iv_back:
                onBackPressed();
                break;
            case R.id.at_yue_details_iv_more:
                //显示分享
                showShareMenu();
                break;
            case R.id.at_yue_details_rl_head:
                //打开人员： 主页，（customerId）
                openHomePage();
                break;
            case R.id.at_yue_details_rl_chat:
                //打开人员：IM聊天  （customerId ， nickName）
                openChat(customerId, nickName);
                break;
            case R.id.at_yue_details_rl_ask:
                //打开人员： 提问(taskId)
                openAsk();
                break;
            case R.id.at_yue_details_rl_collection:
                //收藏
                toggleCollection();
                break;
            case R.id.at_yue_details_btn:
                //下单/接单
                order();
                break;
            case R.id.at_yue_details_tv_customer://客服
                //客服
                openCustomerService();
                break;
            case R.id.at_yue_details_tv_trade_process://交易流程
                //交易流程
                openTradeProcess();
                break;
            default:
                break;
        }
    }

    /**
     * Services can be ordered by anyone who is logged in; taking a project also requires the
     * cached user type "musician", otherwise only a notice dialog appears.
     */
    private void order() {
        if (isService) {
            //服务
            placeServiceOrder();
        } else {
            //项目
            if (TextUtils.equals(userTypeCode, "musician")) {
                placeProjectOrder();
            } else {
                AlertDialogUtils.showSingleButtonDialog(this, "温馨提示", "进行音乐认证后，才能接单！", null);
            }
        }
    }

    /**
     * The login check compares kssoId with an empty string and passes request code 444, so order()
     * runs again after a successful login.
     */
    private void placeServiceOrder() {
        MobclickAgent.onEvent(this, "FuWuXiangQingYe_WoYaoJieDanAnNiu_DianJi");
        //下单按钮
        if (kssoId.equals("")) {
            //未登录
            openLogin(444);
        } else {
            if (isNotComplete == 0) {
                //可以下单
                openSignUp();
            } else {
                //有未完成订单
                AlertDialogUtils.showDoubleButtonDialog(this, "您还有未完成订单，是否重复下单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //继续下单
                        openSignUp();
                    }
                });
            }
        }
    }

    //接单
    private void openSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("isService", isService);
        intent.putExtra("price", price);
        // Request code 70 launches the sign-up screen; onActivityResult reacts to result code 70
        // by showing the record tab.
        startActivityForResult(intent, 70);
    }

    /**
     * Unlike placeServiceOrder, there is no check for unfinished orders.
     */
    private void placeProjectOrder() {
        MobclickAgent.onEvent(this, "XiangMuXiangQingYe_WoYaoJieDanAnNiu_DianJi");
        //接单按钮
        if (kssoId.equals("")) {
            //未登录
            openLogin(444);
        } else {
            openSignUp();
        }
    }

    private void toggleCollection() {
        //判断是否登录
        if (TextUtils.isEmpty(kssoId)) {
            openLogin(333);
        } else {
            requestCollection();
        }
    }

    /**
     * 收藏
     */
    private void requestCollection() {
        String url;
        String key;
        String value;
        // The current collectedId decides the call: delete by the record id, or add with the task
        // id as dataId. Example: with an empty collectedId, add.do is posted with dataId set to
        // taskId.
        if (!TextUtils.isEmpty(collectedId)) {
            //取消收藏
            url = "https://center.service.example/app3.0.0/collection/delete.do";
            key = "id";
            value = collectedId;
        } else {
            //添加收藏
            url = "https://center.service.example/app3.0.0/collection/add.do";
            key = "dataId";
            value = taskId;
        }

        OkGo.<XTResponse<String>>post(url).params("code", 1017).params(key, value)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        String message = response.body().message;
                        ToastUtil.showToast(message);

                        // collectedId has not changed since the request was sent, so this repeats
                        // the choice made above. A delete clears local state; an add stores the
                        // returned record id so that the next tap can delete it.
                        if (!TextUtils.isEmpty(collectedId)) {
                            //取消收藏
                            updateCollectionButton("");
                            collectedId = "";
                        } else {
                            //添加收藏
                            collectedId = response.body().data;
                            updateCollectionButton(collectedId);
                        }
                    }
                });
    }

    //打开提问页面
    private void openAsk() {
        //检查是否登录
        if (TextUtils.isEmpty(kssoId)) {
            openLogin(222);
        } else {
            // The task id is sent under the key "userId" together with fixed code "2017" and isAsk
            // true. The request code is 104, while the ask tab is selected on result code 103.
            Intent intent = new Intent(this, CommentPageActivity.class);
            intent.putExtra("userId", taskId);
            intent.putExtra("code", "2017");
            intent.putExtra("isAsk", true);
            startActivityForResult(intent, 104);
        }
    }

    //打开聊天页面(融云会话)
    private void openChat(String customerId, String nickName) {
        //检查是否登录
        if (TextUtils.isEmpty(kssoId)) {
            // Request code 111 makes onActivityResult reopen the chat with the task owner after
            // login, even when the chat was first asked for by a record entry.
            openLogin(111);
        } else {
            startConversation(this, Conversation.ConversationType.PRIVATE, customerId, nickName);
            // After the conversation opens, a local information notice with the trade reminder
            // text is inserted into the same private conversation, with customerId as the target
            // and the inherited userId passed as the sender.
            InformationNotificationMessage informationNotificationMessage = new InformationNotificationMessage(getString(R.string.trade_remind));
            RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, customerId, userId, null, informationNotificationMessage, null);
        }
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        // customerId is only set after details load, so calling openChat before that makes this
        // throw IllegalArgumentException.
        if (context == null || TextUtils.isEmpty(targetId) || type == null) {
            throw new IllegalArgumentException();
        }
        // Builds the conversation URI from the app's process name, a "conversation" path, the
        // lower-cased type name, and targetId and title query parameters, then opens it with
        // ACTION_VIEW. The task bean, isService and taskId go along as extras for the receiving
        // page.
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon().appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("projectBean", serviceDetails);
        intent.putExtra("isService", isService);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * 打开登录页面
     */
    private void openLogin(int code) {
        // The request code passed in is what onActivityResult uses to resume the action that
        // needed the login.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromWhere", "LoginActivity");
        startActivityForResult(intent, code);
    }

    /**
     * 打开客服页面
     */
    private void openCustomerService() {
        startActivity(new Intent(this, CustomerServiceActivity.class));
    }

    /**
     * 打开交易流程页面
     */
    private void openTradeProcess() {
        // Two flow pages differ only in their type query value: service mode uses 2, project mode
        // uses 1.
        String SERVICE_FLOW = "http://m.service.example/p/flows.html?type=2";
        String PROJECT_FLOW = "http://m.service.example/p/flows.html?type=1";
        String flowUrl;
        if (isService) {
            flowUrl = SERVICE_FLOW;
        } else {
            flowUrl = PROJECT_FLOW;
        }

        Bundle bundle = new Bundle();
        bundle.putString("webPageUrl", flowUrl);
        // Sharing is turned off for this web page.
        bundle.putBoolean("isHideShare", true);
        launchActivity(WebActivity.class, bundle);
    }

    //打开主页
    private void openHomePage() {
        //打开主页
        Intent intent = new Intent(this, HomePageActivity.class);
        // Both values are null until details have loaded.
        intent.putExtra("homeId", customerId);
        intent.putExtra("homeName", nickName);
        startActivity(intent);
    }

    //显示分享菜单
    private void showShareMenu() {
        // The sheet has a single share item.
        new ActionSheetBuilder(this)
                .addItem("分享", R.color.font_black_deep,
                        new ActionSheetListener() {
                            @Override
                            public void onItemClick() {
                                shareDetails();
                            }
                        }).create().show();
    }

    /**
     * 分享
     */
    private void shareDetails() {

        String shareType;
        String shareTypeName;
        if (isService) {
            shareType = "server";
            shareTypeName = "服务";
        } else {
            shareType = "task";
            shareTypeName = "项目";
        }
        // Example: nickname "A", service mode and header title "T" give the share title "A发布服务:T".
        // The title text is read from the header view, so it reflects the last successful load.
        String title = nickName + "发布" + shareTypeName + ":" + tvHeadTitle.getText().toString();
        String shareUrl = "https://m.service.example/task/detail?id=" + taskId + "&type=" + shareType;

        // The owner's avatar path is used as the share image.
        CommonUtils.shareCooper(this, title, filePath, shareUrl);
    }

    /**
     * 打开与指定用户的聊天页面
     *
     * @param customerUserId 融云的targetId
     * @param userName       融云的会话标题
     */
    @Override
    public void onChatRequest(String customerUserId, String userName) {
        // Uses the user chosen in RecordFragment, but a login redirect from here resumes with the
        // task owner because onActivityResult passes customerId.
        openChat(customerUserId, userName);
    }
}
