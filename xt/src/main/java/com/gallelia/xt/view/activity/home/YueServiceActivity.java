/*
 * Shows a paged, filterable list of services. The list has two header rows: a block with the
 * banner, labels and notices, and an inline copy of the filter bar. A separate sticky filter bar
 * appears once the list scrolls past the first header. initView builds the tabs, adapter, headers
 * and listeners, and initData then requests the header block, the filter options and page 1,
 * reading the cache first. The four filter fields and currentPage are state shared by both list
 * requests. A filter pick or pull-to-refresh restarts at page 1, while load-more advances a page
 * or retries a failed one. Item buttons share a service or toggle its collection, and publishing
 * passes a login and user-type check first.
 */
package com.gallelia.xt.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.entity.NoticeType;
import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.entity.cooper.CooperAllDataBean;
import com.gallelia.xt.entity.cooper.CooperMusicianLabelBean;
import com.gallelia.xt.entity.cooper.CooperNoticeBean;
import com.gallelia.xt.entity.filter.FilterLabelBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.xmlparser.ParserRegion;
import com.gallelia.xt.view.activity.mine.publish.PublishServiceActivity;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.view.activity.other.SearchMusicianActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.home.BannerPagerAdapter;
import com.gallelia.xt.view.adapter.cooper.ServiceListAdapter;
import com.gallelia.xt.view.adapter.cooper.MusicianLabelAdapter;
import com.gallelia.xt.widget.ItemSpaceDecoration;
import com.gallelia.xt.widget.PointHintView;
import com.gallelia.xt.widget.filterpopup.PopFakeTabFilterView;
import com.gallelia.xt.widget.filterpopup.PopTabFilterView;
import com.gallelia.xt.widget.filterpopup.listener.FilterClickListener;
import com.gallelia.xt.widget.filterpopup.filter.city.CityFilterView;
import com.gallelia.xt.widget.filterpopup.filter.type.TypeFilterView;
import com.gallelia.xt.widget.filterpopup.filter.sort.SortFilterView;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBean;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBuilder;
import com.gallelia.xt.widget.textview.AutoVerticalTextview;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh, load-more and filter-selection listener, so the swipe layout, the list
 * adapter and the sticky filter bar all call back into this one object.
 */
public class YueServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FilterClickListener {
    /**
     * Sort code sent as orderType. "100" is the code of the first option in the 综合 tab, and an
     * empty selection sets it back to this value.
     */
    private String orderType = "100";
    /**
     * typeCode, city and otherInfo are sent as-is with every list request. Empty means the filter
     * is not applied, and onFilterSelected resets a field to empty when its tab is cleared.
     */
    private String typeCode = "";
    private String city = "";
    private String otherInfo = "";
    /**
     * 1-based page number sent as pageNum. initData, onRefresh and onFilterSelected set it to 1,
     * and onLoadMoreRequested moves it forward.
     */
    private int currentPage = 1;
    /**
     * lastPage and rollbackPage let a failed load-more page be retried instead of skipped. onError
     * records the failed page, and the next load-more reuses it. A refresh or filter change drops
     * it, as paging starts again from page 1.
     */
    private int lastPage = 1;
    /**
     * Row count in the adapter after the last non-empty page. onLoadMoreRequested compares it with
     * totalCount. For example, with a total of 40 and pages of 15, it goes 15, 30, 40, and at 40
     * the next request ends load-more.
     */
    private int loadedCount;
    /**
     * Server total taken from the pager bean of each successful list response. It is stored after
     * the rows are shown.
     */
    private int totalCount;
    /**
     * Chooses between appending (true) and replacing (false) in showServiceList, and between the
     * load-more failure and the empty-view paths in onError. After a load-more it stays true until
     * a refresh or filter change clears it.
     */
    private boolean loadingMore = false;
    private boolean rollbackPage = false;
    /**
     * Both branches of onScrolled set this to true, so after the first scroll callback it no
     * longer holds back the pending popup.
     */
    private boolean scrollListened = false; // RecyclerView滚动事件监听控制标识
    /**
     * Cache callbacks apply a cached list or header response only the first time. After that, a
     * later cached copy under the same key is ignored and only network responses update the
     * screen.
     */
    private boolean serviceCacheLoaded = false;
    private boolean indexCacheLoaded = false;
    private boolean pendingScroll = false; // 点击筛选标记
    /**
     * -1 until either filter bar is clicked. After that it holds the tab index whose popup should
     * open.
     */
    private int pendingTabIndex = -1; // 点击筛选后待操作的tab索引

    @BindView(R.id.fm_main_yue_rcv_service)
    RecyclerView mRecyclerView;
    @BindView((R.id.fm_main_yue_srl_refresh))
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The sticky filter bar sits outside the RecyclerView. The scroll listener shows or hides it,
     * and it is the one that opens the filter popups.
     */
    @BindView(R.id.fm_main_yue_filter)
    PopTabFilterView mTabFilterView;

    /**
     * Views from the banner header. createBannerHead assigns them, and the setup methods fill them
     * when loadIndexInfo returns.
     */
    private RollPagerView bannerRollView;
    private AutoVerticalTextview noticeView;
    private RecyclerView labelRecyclerView;
    private BannerPagerAdapter bannerAdapter;
    private ServiceListAdapter serviceAdapter;
    private LinearLayoutManager layoutManager;
    private MusicianLabelAdapter labelAdapter;

    /**
     * TextViews of the inline filter header. updateTabText copies the sticky bar's label and
     * highlight into them after a selection.
     */
    private TextView tabComprehensive; // 综合
    private TextView tabType; // 类型
    private TextView tabCity; // 城市
    private TextView tabFilter; // 筛选

    /**
     * onRefresh sets this and nothing clears it. Once a pull-to-refresh has run, a header response
     * no longer switches the status view to content.
     */
    private boolean refreshing;
    private boolean noticeStarted;
    /**
     * Offset in dp used in three places: the scroll threshold that reveals the sticky bar, and the
     * two places that scroll the inline filter header to this distance below the list top.
     */
    private final int filterOffset = 45;
    /**
     * Filled from the cached user bean. Only "musician" may open the publish screen.
     */
    private String userType;

    private List<CooperMusicianLabelBean> musicianAbilityList; // 音乐人能力标签
    /**
     * Holds at most nine ability labels plus a trailing 全部 entry. The same list object is cleared
     * and refilled on every header response.
     */
    private List<CooperMusicianLabelBean> labelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_list);
    }

    /**
     * Shows the loading state before any content exists. loadIndexInfo later replaces it with
     * content or with the error view.
     */
    @Override
    protected void onPreInit() {
        super.onPreInit();
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        setupSearchBar();
        // Builds the four sticky filter tabs before the list, so the tab indexes 0 to 3 exist when
        // the option loaders try to fill them.
        initFilterTabs();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data, and showServiceList supplies the rows later.
        serviceAdapter = new ServiceListAdapter(this, null, true);
        mRecyclerView.setAdapter(serviceAdapter);
        bannerAdapter = new BannerPagerAdapter(this, null);
        // The banner header goes at index 0 and the inline filter header at index 1.
        // setupFilterView scrolls to adapter position 1 expecting that filter header, so keep this
        // order.
        serviceAdapter.addHeaderView(createBannerHead(), 0);
        serviceAdapter.addHeaderView(createFilterHead(), 1);
        // Keeps both headers on screen when the empty view is shown for a list with no results.
        serviceAdapter.setHeaderAndEmpty(true);
        serviceAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ItemSpaceDecoration(this, 10));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚过头部后显示悬浮的筛选栏
                int headHeight = layoutManager.getChildAt(0).getHeight();
                if (computeScrollY() >= headHeight - DpUtil.dp2px(YueServiceActivity.this, filterOffset)) {
                    scrollListened = true;
                    mTabFilterView.setVisibility(View.VISIBLE);
                } else {
                    scrollListened = true;
                    mTabFilterView.setVisibility(View.GONE);
                }
                // After the inline bar's click scrolls the list, the first scroll callback here
                // opens that tab's popup on the sticky bar and then clears the flag.
                if (pendingScroll && scrollListened) {
                    pendingScroll = false;
                    mTabFilterView.showPopup(pendingTabIndex);
                }
            }
        });
        initListeners();
        setupFilterView();
        setupClickListeners();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadUserType();
    }

    /**
     * The first load of header info, filter options and page 1 goes through the cached list
     * request, so a stored page can show before the network answers.
     */
    @Override
    protected void initData() {
        loadIndexInfo();
        loadStyleFilter();//加载筛选条件
        loadTaskTypes();//类型筛选条件
        currentPage = 1;
        loadingMore = false;
        loadServiceList();
    }

    /**
     * Reloads the header block and filter options, then page 1 through refreshData. Clearing
     * rollbackPage discards any failed page waiting to be retried. Also called after publishing
     * returns result 200.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        loadIndexInfo();
        loadStyleFilter();//加载筛选条件
        loadTaskTypes();//类型筛选条件
        currentPage = 1;
        loadingMore = false;
        rollbackPage = false;
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {

        // Runs after AppConstants.loadMoreDelay. loadedCount and totalCount are read inside the
        // delayed run, not when the request is made.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    // Retries a failed page instead of skipping it. For example, if page 2 failed,
                    // lastPage is 2, so the next call asks for page 2 again rather than page 3.
                    if (rollbackPage) {
                        currentPage = lastPage;
                    } else {
                        ++currentPage;
                    }
                    rollbackPage = false;
                    loadingMore = true;
                    loadServiceListPage();
                } else {
                    serviceAdapter.loadMoreEnd();
                }
            }
        }, AppConstants.loadMoreDelay);
    }

    /**
     * parentValue is the tab title and decides which query field changes. An empty value resets
     * that field to its default.
     */
    @Override
    public void onFilterSelected(int tabIndex, String parentValue, String value, String secondValue) {
        switch (parentValue) {
            case "综合":
                if (TextUtils.isEmpty(value)) {
                    orderType = "100";
                } else {
                    orderType = value;
                }
                break;

            case "类型":
                if (TextUtils.isEmpty(value)) {
                    typeCode = "";
                } else {
                    typeCode = value;
                }
                break;

            case "城市":
                if (TextUtils.isEmpty(value)) {
                    city = "";
                } else {
                    // value is the province and secondValue the city. With 不限 only the province is
                    // sent. Otherwise the two are joined without a separator, so "P" and "C" give
                    // "PC".
                    if (TextUtils.equals(secondValue, "不限")) {
                        city = value;
                    } else {
                        city = value + secondValue;
                    }
                }
                break;

            case "筛选":
                if (TextUtils.isEmpty(value)) {
                    otherInfo = "";
                } else {
                    otherInfo = value;
                }
                break;

            default:
                break;
        }
        // Any filter change restarts at page 1 through the uncached request. Because loadingMore
        // is false, a non-empty result replaces the current rows.
        currentPage = 1;
        loadingMore = false;
        rollbackPage = false;
        loadServiceListPage();

        // Tab indexes 0 to 3 match the order the tabs were added in initFilterTabs and
        // createFilterHead.
        switch (tabIndex) {
            case 0:
                updateTabText(tabIndex, tabComprehensive, value, secondValue);
                break;
            case 1:
                updateTabText(tabIndex, tabType, value, secondValue);
                break;
            case 2:
                updateTabText(tabIndex, tabCity, value, secondValue);
                break;
            case 3:
                updateTabText(tabIndex, tabFilter, value, secondValue);
                break;
            default:
                break;
        }
    }

    private void initListeners() {

        // The clicked row's id is passed as taskId, with a tag that marks the details page as a
        // service.
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(YueServiceActivity.this, "ShouYeFuWuLieBiao_DanGeXiang_DianJi");

                CooperAllBean bean = serviceAdapter.getData().get(position);
                String missionId = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("taskId", missionId);
                bundle.putString("details_type_tag", "details_service");
                launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
            }
        });

        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CooperAllBean bean = serviceAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_service_share:
                        shareService(bean);
                        break;
                    // Users without a kssoId are sent to login instead of toggling the collection.
                    case R.id.item_service_collection:
                        if (TextUtils.isEmpty(kssoId)) {
                            startActivity(new Intent(YueServiceActivity.this, LoginActivity.class));
                        } else {
                            updateCollection(bean, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Toggles the collection state. A non-empty collectedId means the item is already collected,
     * so that id is deleted. Otherwise the item's own id is added.
     */
    private void updateCollection(final CooperAllBean bean, final int position) {
        String url;
        String idKey;
        String idValue;

        if (!TextUtils.isEmpty(bean.getCollectedId())) {
            url = "https://center.service.example/app3.0.0/collection/delete.do";
            idKey = "id";
            idValue = bean.getCollectedId();
        } else {
            url = "https://center.service.example/app3.0.0/collection/add.do";
            idKey = "dataId";
            idValue = bean.getId();
        }

        OkGo.<XTResponse<String>>post(url)
                .tag(this)
                .params("code", 1017, new boolean[0])
                .params(idKey, idValue, new boolean[0])
                .execute(new JsonCallback<XTResponse<String>>(YueServiceActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // After a delete the id is cleared. After an add, the id returned in the
                        // response becomes collectedId and is used by the next delete.
                        if (!TextUtils.isEmpty(bean.getCollectedId())) {
                            bean.setCollectedId("");
                        } else {
                            String data = response.body().data;
                            bean.setCollectedId(data);
                        }
                        serviceAdapter.getData().set(position, bean);
                        // Redraws the whole list so the collection icon reflects the new state.
                        serviceAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * The share text is "<nickname>发布服务:<title>". The link points to the service detail page by
     * item id with type=server.
     */
    private void shareService(CooperAllBean bean) {
        String title = bean.getTitle();
        String missionId = bean.getId();
        String nickName = bean.getNickName();
        String headFilePath = bean.getHeadFilePath();
        String serviceUrl = "https://m.service.example/task/detail?id=" + missionId + "&type=server";
        CommonUtils.shareCooper(YueServiceActivity.this, nickName + "发布服务:" + title, headFilePath, serviceUrl);
    }

    /**
     * Estimates the scroll offset as if every row had the first visible row's height. For example,
     * at position 2 with a height of 300 and a top of -120, it returns 2 × 300 + 120 = 720. At
     * position 0 it is just -top.
     */
    private int computeScrollY() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);//获取显示的第一个子View
        int itemHeight = firstVisibleChildView.getHeight();//item高度
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * 加载服务页的banner信息
     */
    private void loadIndexInfo() {
        // Cache-then-network request keyed by URL plus class name. Only the first cached response
        // is applied, and every network response is applied.
        OkGo.<XTResponse<CooperAllDataBean>>post("https://center.service.example/app3.0.0/app/postionInfo/getIndexInfo.do")
                .tag(this)
                .cacheKey("https://center.service.example/app3.0.0/app/postionInfo/getIndexInfo.do" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeEnum", "service")
                .execute(new JsonCallback<XTResponse<CooperAllDataBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<CooperAllDataBean>> response) {
                        CooperAllDataBean data = response.body().data;
                        if (!refreshing)
                            statusView.showContent();
                        // The banner, labels and notices are each optional. A null section keeps
                        // whatever that part of the header last showed.
                        List<RollPicBean> indexBannerService = data.getIndexBannerService();
                        if (indexBannerService != null) {
                            setupBanner(indexBannerService);
                        }
                        musicianAbilityList = data.getMusicianAbility();
                        if (musicianAbilityList != null) {
                            setupLabels(musicianAbilityList);
                        }
                        final List<CooperNoticeBean> noticeList = data.getNoticeList();
                        if (noticeList != null) {
                            setupNotice(noticeList);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<CooperAllDataBean>> response) {
                        if (!indexCacheLoaded) {
                            onSuccess(response);
                            indexCacheLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<CooperAllDataBean>> response) {
                        super.onError(response);
                        // The error page replaces the screen only when no cached header has been
                        // shown.
                        if (!indexCacheLoaded)
                            statusView.showError();
                    }
                });
    }

    /**
     * Keeps the first nine labels and adds a 全部 entry, which gives two full rows in the
     * five-column grid. For example, 12 labels become the first 9 plus 全部.
     */
    private void setupLabels(List<CooperMusicianLabelBean> musicianAbilityList) {
        labelList.clear();
        if (musicianAbilityList.size() > 9) {
            labelList.addAll(musicianAbilityList.subList(0, 9));
        } else {
            labelList.addAll(musicianAbilityList);
        }
        CooperMusicianLabelBean more = new CooperMusicianLabelBean();
        more.setValue("全部");
        more.setCode("");
        labelList.add(more);
        // The grid and adapter are created on the first call. Later calls hand the refilled list
        // to the same adapter.
        if (labelAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(YueServiceActivity.this, 5);
            labelRecyclerView.setLayoutManager(gridLayoutManager);

            labelAdapter = new MusicianLabelAdapter(labelList);
            labelRecyclerView.setAdapter(labelAdapter);
        } else {
            labelAdapter.setNewData(labelList);
        }
    }

    // 设置头部轮播图
    private void setupBanner(List<RollPicBean> rollPicList) {
        // An empty list leaves the previous banner in place.
        if (rollPicList.size() == 0)
            return;
        bannerRollView.setAdapter(bannerAdapter);
        bannerAdapter.setData(rollPicList);
    }

    // 设置公告展示
    // 填充数据、监听事件等
    private void setupNotice(final List<CooperNoticeBean> noticeList) {
        //填充数据
        noticeView.setTextList(noticeList);
        noticeView.setTextStillTime(AppConstants.noticeStillTime);

        if (noticeStarted) {
            noticeView.startAutoScroll();
            noticeStarted = !noticeStarted;
        }

        //设置监听事件
        noticeView.setOnItemClickListener(new AutoVerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The notice's workId opens the service details, with a flag that marks it as
                // coming from the notice ticker.
                CooperNoticeBean bean = noticeList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("yueDynamics", 1);
                bundle.putString("taskId", bean.getWorkId());
                bundle.putString("details_type_tag", "details_service");
                launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // noticeView stays null until the banner header is inflated. The ticker scrolls only while
        // the screen is resumed.
        if (noticeView != null)
            noticeView.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (noticeView != null)
            noticeView.stopAutoScroll();
    }

    // 同步筛选tab的文字和颜色
    private void updateTabText(int tabIndex, TextView tabView, String parentValue, String secondValue) {

        if (tabView != null) {
            if (TextUtils.isEmpty(parentValue) && TextUtils.isEmpty(secondValue)) {
                tabView.setTextColor(ContextCompat.getColor(this, R.color.font_black_normal));
            } else {
                tabView.setTextColor(ContextCompat.getColor(this, R.color.login_theme));
            }

            List<TextView> textViewLists = mTabFilterView.getTextViewLists();
            String tabText = textViewLists.get(tabIndex).getText().toString();

            tabView.setText(tabText);
        } else {
            Log.i("tag", getClass().getName() + ": textView is null");
        }
    }

    /**
     * 加载服务列表
     */
    private void loadServiceList() {

        OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .tag(this)
                .cacheKey("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeEnum", "service")
                .params("orderType", orderType)
                .params("typeCode", typeCode)
                .params("city", city)
                .params("otherInfo", otherInfo)
                .params("pageNum", currentPage)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        List<CooperAllBean> serviceList = response.body().data.getPageDataList();
                        showServiceList(serviceList);
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        if (!serviceCacheLoaded) {
                            onSuccess(response);
                            serviceCacheLoaded = true;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh spinner whether the request succeeded or failed.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 加载服务列表 分页加载
     */
    private void loadServiceListPage() {

        OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("typeEnum", "service")
                .params("orderType", orderType)
                .params("typeCode", typeCode)
                .params("city", city)
                .params("otherInfo", otherInfo)
                .params("pageNum", currentPage)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        List<CooperAllBean> serviceList = response.body().data.getPageDataList();
                        showServiceList(serviceList);
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        if (!serviceCacheLoaded) {
                            onSuccess(response);
                            serviceCacheLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        super.onError(response);
                        // A failed load-more marks the footer as failed and records the page for
                        // retry. A failed first page keeps any rows already shown, and shows the
                        // no-data view only when the list is empty.
                        if (loadingMore) {
                            serviceAdapter.loadMoreFail();
                            lastPage = currentPage;
                            rollbackPage = true;
                        } else {
                            if (serviceAdapter.getData().size() == 0) {
                                serviceAdapter.setEmptyView(R.layout.layout_no_data);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    // 将请求到的數據展示到列表裏
    private void showServiceList(List<CooperAllBean> serviceList) {
        // A null or empty next page ends load-more. A null or empty first page clears the rows and
        // shows the no-data view. Both leave loadedCount unchanged.
        if (serviceList != null && serviceList.size() != 0) {
            // Load-more appends and closes the footer. For example, a second page of 15 after 15
            // rows sets loadedCount to 30.
            if (loadingMore) {
                serviceAdapter.addData(serviceList);
                serviceAdapter.loadMoreComplete();
            } else {
                // A first page removes the footers, replaces all rows, and turns load-more off
                // when the rows do not fill the screen.
                serviceAdapter.removeAllFooterView();
                serviceAdapter.setNewData(serviceList);
                serviceAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            loadedCount = serviceAdapter.getData().size();
        } else if (loadingMore) {
            serviceAdapter.loadMoreEnd();
        } else {
            serviceAdapter.setNewData(null);
            serviceAdapter.setEmptyView(R.layout.layout_no_data);
        }
    }

    /**
     * The sticky bar reports selections to onFilterSelected and handles its own tab clicks.
     */
    private void setupFilterView() {
        mTabFilterView.setFilterListener(this);
        mTabFilterView.setOnFilterClickListener(new PopTabFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int tabIndex) {
                // Sends ACTION_CANCEL to the list so any touch or fling in progress stops before
                // it is scrolled.
                mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                pendingTabIndex = tabIndex;
                mTabFilterView.showPopup(tabIndex);

                // Puts adapter position 1, the inline filter header, 45 dp below the list top,
                // which brings the sticky bar into view.
                layoutManager.scrollToPositionWithOffset(1, DpUtil.dp2px(YueServiceActivity.this, filterOffset));
            }
        });
    }

    /**
     * The four titles and their order must match the sticky bar's tabs, because the indexes are
     * shared with onFilterSelected and updateTabText.
     */
    private View createFilterHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_fm_main_yue_filter_head, mRecyclerView, false);

        PopFakeTabFilterView mPopFakeTabFilterView = view.findViewById(R.id.layout_fm_main_yue_filter_pop);
        mPopFakeTabFilterView.addTab("综合");
        mPopFakeTabFilterView.addTab("类型");
        mPopFakeTabFilterView.addTab("城市");
        mPopFakeTabFilterView.addTab("筛选");

        tabComprehensive = mPopFakeTabFilterView.getTextViewLists().get(0);
        tabType = mPopFakeTabFilterView.getTextViewLists().get(1);
        tabCity = mPopFakeTabFilterView.getTextViewLists().get(2);
        tabFilter = mPopFakeTabFilterView.getTextViewLists().get(3);

        mPopFakeTabFilterView.setOnFilterClickListener(new PopFakeTabFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int tabIndex) {

                // Clicking the inline bar does not open a popup directly. It scrolls the inline
                // header up so that onScrolled reveals the sticky bar and then opens the popup for
                // this tab.
                pendingTabIndex = tabIndex;
                pendingScroll = true;
                int position = layoutManager.findFirstVisibleItemPosition();
                // With the banner header first, position + 1 is the inline filter header. For
                // example, if its top is 700 px and the offset is 135 px, the list scrolls by 565
                // px. If it is not laid out, nothing scrolls and the popup waits for the next
                // scroll.
                View firstVisibleChildView = layoutManager.findViewByPosition(position + 1);
                if (firstVisibleChildView != null) {
                    int top = firstVisibleChildView.getTop();
                    mRecyclerView.scrollBy(0, top - DpUtil.dp2px(YueServiceActivity.this, filterOffset));
                }
            }
        });
        return view;
    }

    /**
     * Inflates the banner header and stores its banner, label grid and notice ticker in fields,
     * which loadIndexInfo later fills.
     */
    private View createBannerHead() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_fm_mission_recommend_head, mRecyclerView, false);
        bannerRollView = (RollPagerView) view.findViewById(R.id.layout_fm_mission_re_roll);
        labelRecyclerView = (RecyclerView) view.findViewById(R.id.layout_fm_mission_re_rcv);
        ImageView noticeImg = (ImageView) view.findViewById(R.id.layout_fm_mission_iv_notice);
        noticeView = (AutoVerticalTextview) view.findViewById(R.id.layout_fm_mission_atv_notice);

        bannerRollView.setHintView(new PointHintView(this));
        noticeImg.setImageResource(R.mipmap.icon_dynamics_service);

        labelRecyclerView.setVisibility(View.VISIBLE);
        labelRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CooperMusicianLabelBean bean = labelAdapter.getData().get(position);
                // The trailing 全部 entry, at index 9 at most, is sent as position 0. Any other
                // label keeps its index, which matches the full list because the grid holds a
                // prefix of it.
                if (bean.getValue() != null && bean.getValue().equals("全部")) {
                    position = 0;
                }
                Intent intent = new Intent(YueServiceActivity.this, SearchMusicianActivity.class);
                // Sends the full ability list, not the trimmed grid list.
                intent.putExtra("musicianList", (Serializable) musicianAbilityList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Turns the spinner on immediately and posts the page-1 load to run later on the UI thread.
     * The request's onFinish turns the spinner off.
     */
    private void refreshData() {
        mSwipeRefreshLayout.setRefreshing(true);
        // 加载数据
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadServiceList();
            }
        });
    }

    /**
     * Tab indexes are fixed: 0 综合, 1 类型, 2 城市, 3 筛选. The loaders fill the empty option lists later
     * by looking up the popup at these same indexes.
     */
    private void initFilterTabs() {
        initComprehensiveFilter();
        mTabFilterView.addFilterTab("类型", new ArrayList<>(), 3, 3);
        mTabFilterView.addFilterTab("城市", new ArrayList<>(), 4, 1);
        mTabFilterView.addFilterTab("筛选", new ArrayList<>(), 2, 2);

        loadCityFilter(); // 城市选项
        loadStyleFilter(); // 筛选选项
        loadTaskTypes(); // 类型选项
    }

    // 综合模块用来排序
    private void initComprehensiveFilter() {
        FilterTabBuilder comprehensiveBuilder = new FilterTabBuilder();
        comprehensiveBuilder.setTabTitle("综合");
        comprehensiveBuilder.setPopupType(0);
        List<FilterTabBean> itemList = new ArrayList<>();
        // The id of each sort option is the orderType code sent with the list request.
        itemList.add(new FilterTabBean("100", "综合排序"));
        itemList.add(new FilterTabBean("200", "人气最高"));
        comprehensiveBuilder.setTabList(itemList);
        mTabFilterView.addFilterTab("综合", comprehensiveBuilder.getTabList(), comprehensiveBuilder.getPopupType(), 1);
    }

    /**
     * 加载服务列表中的分类
     */
    private void loadTaskTypes() {
        // Unlike the list, every cached and every network response is applied. An empty or null
        // list keeps the current type options.
        OkGo.<XTResponse<List<NoticeType>>>post("https://center.service.example/app3.0.0/app/service/getTaskType.do")
                .tag(this)
                .cacheKey("https://center.service.example/app3.0.0/app/service/getTaskType.do" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST )
                .execute(new JsonCallback<XTResponse<List<NoticeType>>>(YueServiceActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<NoticeType>>> response) {
                        List<NoticeType> data = response.body().data;
                        if (data == null || data.size() == 0)
                            return;
                        setupTypeFilter(data);
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<List<NoticeType>>> response) {
                        onSuccess(response);
                    }
                });
    }

    // 设置类型筛选的数据
    private void setupTypeFilter(List<NoticeType> dataList) {
        FilterTabBuilder typeBuilder = new FilterTabBuilder();
        typeBuilder.setTabTitle("类型");
        typeBuilder.setPopupType(3);

        List<FilterTabBean> itemList = new ArrayList<>();
        for (NoticeType entity : dataList) {
            FilterTabBean bean = new FilterTabBean();
            bean.setId(entity.getCode());
            bean.setName(entity.getName());
            itemList.add(bean);
        }
        typeBuilder.setTabList(itemList);

        // The options are applied only when the popup at index 1 is a TypeFilterView.
        if (mTabFilterView.getPopViewLists().get(1) instanceof TypeFilterView) {
            ((TypeFilterView) mTabFilterView.getPopViewLists().get(1)).setData(typeBuilder.getTabList());
        }
    }

    /**
     * 加载服务列表中的城市筛选
     */
    private void loadCityFilter() {
        // Parsing the region data, building the tree and calling setData all run on this new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FilterTabBuilder cityBuilder = new FilterTabBuilder();
                cityBuilder.setTabTitle("城市");
                cityBuilder.setPopupType(4);

                ParserRegion region = new ParserRegion(YueServiceActivity.this);
                List<String> mProvinceDatas = region.getmProvinceDatas();
                Map<String, List<String>> mCitisDatasMap = region.getmCitisDatasMap();

                List<FilterTabBean> provinceList = new ArrayList<>();
                for (String province : mProvinceDatas) {
                    FilterTabBean provinceBean = new FilterTabBean();
                    provinceBean.setName(province);

                    List<FilterTabBean> cityList = new ArrayList<>();
                    // Each city's id is its province name, so a selected city also carries its
                    // province.
                    for (String city : mCitisDatasMap.get(province)) {
                        FilterTabBean cityBean = new FilterTabBean();
                        cityBean.setId(province);
                        cityBean.setName(city);
                        cityList.add(cityBean);
                    }

                    provinceBean.setChildren(cityList);
                    provinceList.add(provinceBean);
                }
                cityBuilder.setTabList(provinceList);

                // The options are applied only when the popup at index 2 is a CityFilterView.
                if (mTabFilterView.getPopViewLists().get(2) instanceof CityFilterView) {
                    ((CityFilterView) mTabFilterView.getPopViewLists().get(2))
                            .setData(cityBuilder.getTabList());
                }
            }
        }).start();
    }

    /**
     * 加载服务列表中的筛选信息
     */
    private void loadStyleFilter() {

        // Requests the musician style options. As with types, cached and network responses are
        // both applied, and an empty list is ignored.
        OkGo.<XTResponse<List<FilterLabelBean>>>post("https://center.service.example/app3.0.0/app/customer/getMusicianEnum.do")
                .tag(this)
                .cacheKey("https://center.service.example/app3.0.0/app/customer/getMusicianEnum.do" + getClass().getName())
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("type", "musicianStyle")
                .execute(new JsonCallback<XTResponse<List<FilterLabelBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<FilterLabelBean>>> response) {

                        List<FilterLabelBean> styleArray = response.body().data;
                        if (styleArray == null || styleArray.size() == 0)
                            return;
                        setupStyleFilter(styleArray);
                    }

                    @Override
                    public void onCacheSuccess(Response<XTResponse<List<FilterLabelBean>>> response) {
                        onSuccess(response);
                    }
                });
    }


    // 设置性别风格的筛选数据
    private void setupStyleFilter(List<FilterLabelBean> styleArray) {
        // Builds two groups for the 筛选 tab: a fixed 性别 group whose ids equal their names, and a 风格
        // group built from the server list.
        FilterTabBuilder styleBuilder = new FilterTabBuilder();
        styleBuilder.setTabTitle("筛选");
        styleBuilder.setPopupType(2);

        List<FilterTabBean> tabBeanList = new ArrayList<>();

        FilterTabBean sexTabBean = new FilterTabBean();
        List<FilterTabBean> sexTabBeanList = new ArrayList<>();
        sexTabBeanList.add(new FilterTabBean("男", "男"));
        sexTabBeanList.add(new FilterTabBean("女", "女"));
        sexTabBeanList.add(new FilterTabBean("男女不限", "男女不限"));
        sexTabBean.setName("性别");
        sexTabBean.setChildren(sexTabBeanList);
        tabBeanList.add(sexTabBean);

        FilterTabBean styleTabBean = new FilterTabBean();
        List<FilterTabBean> tabBeanLists = new ArrayList<>();
        for (FilterLabelBean entity : styleArray) {
            FilterTabBean item = new FilterTabBean();
            item.setId(entity.getId());
            item.setName(entity.getValue());
            tabBeanLists.add(item);
        }
        styleTabBean.setName("风格");
        styleTabBean.setChildren(tabBeanLists);
        tabBeanList.add(styleTabBean);

        styleBuilder.setTabList(tabBeanList);

        // The options are applied only when the popup at index 3 is a SortFilterView.
        if (mTabFilterView.getPopViewLists().get(3) instanceof SortFilterView) {
            ((SortFilterView) mTabFilterView.getPopViewLists().get(3)).setData(styleBuilder.getTabList());
        }
    }


    /**
     * Restyles the inherited title view as a tappable search box. It gets a search icon, hint
     * text, and 50 dp side and 5 dp vertical margins.
     */
    private void setupSearchBar() {

        int padding =  DpUtil.dp2px(this, 5);
        titleView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_search_bg_change));
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_img, 0, 0, 0);
        titleView.setCompoundDrawablePadding(padding);
        titleView.setText(SpannableBuilderUtils.create(this).append(getString(R.string.hint_input_search_content), R.dimen.sp_13, R.color.font_black_light).build());
        titleView.setPadding(DpUtil.dp2px(this, 15), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(DpUtil.dp2px(this, 50), padding, DpUtil.dp2px(this, 50), padding);
        titleView.setLayoutParams(lp);
    }

    private void setupClickListeners() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YueServiceActivity.this, SearchActivity.class);
                intent.putExtra("currentItem", 0);
                startActivity(intent);
            }
        });

        // Users who are not logged in go to login with request 1993, which onActivityResult
        // continues. Logged-in musicians open publishing with request 100, and other users get a
        // dialog that asks for music certification.
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(kssoId)) {
                    Intent intent = new Intent(YueServiceActivity.this, LoginActivity.class);
                    intent.putExtra("fromWhere", "LoginActivity");
                    startActivityForResult(intent, 1993);
                } else {
                    if (TextUtils.equals(userType, "musician")) {
                        launchActivityForResult(PublishServiceActivity.class, 100);
                    } else {
                        AlertDialogUtils.showSingleButtonDialog(YueServiceActivity.this, "温馨提示", "进行音乐认证后，才能发布服务！", null);
                    }
                }
            }
        });
    }

    /**
     * Reads the cached user bean on an IO thread and sets userType there, with no switch back to
     * the main thread. In RxJava 2, a null bean reaches the error consumer as a
     * NullPointerException, and that consumer only logs the message.
     */
    private void loadUserType() {
        if (!TextUtils.isEmpty(userId)) {
            Observable.create(new ObservableOnSubscribe<UserBean>() {
                @Override
                public void subscribe(ObservableEmitter<UserBean> e) throws Exception {
                    e.onNext(UserCache.getUserBean(userId));
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    setUserType((UserBean) o);
                }

                public void setUserType(UserBean bean) throws Exception {
                    userType = bean.getTypeCode();
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    logUserError((Throwable) o);
                }

                public void logUserError(Throwable throwable) throws Exception {
                    LogUtil.I(throwable.getMessage());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result of 1993 resumes the publish flow. The user bean is read on an IO thread,
        // and the user is sent to publishing or shown the certification dialog on the main thread.
        if (requestCode == 1993) {
            if (resultCode == 1993) {
                loadUserInfo();
                // 发布
                if (!TextUtils.isEmpty(userId)) {
                    Observable.create(new ObservableOnSubscribe<UserBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<UserBean> e) throws Exception {
                            e.onNext(UserCache.getUserBean(userId));
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            setUserType((UserBean) o);
                        }

                        public void setUserType(UserBean bean) throws Exception {
                            userType = bean.getTypeCode();
                            if (TextUtils.equals(userType, "musician")) {
                                launchActivityForResult(PublishServiceActivity.class, 100);
                            } else {
                                AlertDialogUtils.showSingleButtonDialog(YueServiceActivity.this, "温馨提示", "进行音乐认证后，才能发布服务！", null);
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            logUserError((Throwable) o);
                        }

                        public void logUserError(Throwable throwable) throws Exception {
                            LogUtil.I(throwable.getMessage());
                        }
                    });
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == 200)
                onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup and only then leaves the screen.
        if (mTabFilterView != null && mTabFilterView.isPopupShowing()) {
            mTabFilterView.dismissPopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending OkGo requests, so no callback reaches these views after
        // destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
