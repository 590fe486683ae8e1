/*
 * Shows a paged, filterable list of task projects under a banner and a scrolling notice line, with
 * a search box and a publish button in the title bar. Four filters (sort, type, city, style)
 * appear in two bars: one row inside the list headers, and a pinned bar that becomes visible once
 * the list scrolls past the banner header. Both bars feed onFilterChanged, which stores the chosen
 * values, resets paging to page 1 and reloads. Pages of 15 come from one search endpoint:
 * loadProjectList replaces the data, loadMoreProjects appends, and both go through showProjects.
 * totalCount and loadedCount decide when load-more stops, and cached responses are shown at most
 * once per screen.
 */
package com.gallelia.xt.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.entity.NoticeType;
import com.gallelia.xt.entity.RollPicBean;
import com.gallelia.xt.entity.cooper.CooperAllDataBean;
import com.gallelia.xt.entity.cooper.CooperNoticeBean;
import com.gallelia.xt.entity.filter.FilterLabelBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.xmlparser.ParserRegion;
import com.gallelia.xt.view.activity.mine.publish.PublishProjectActivity;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.project.ProjectBannerAdapter;
import com.gallelia.xt.view.adapter.project.ProjectListAdapter;
import com.gallelia.xt.widget.PointHintView;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.gallelia.xt.widget.filterpopup.PopFakeTabFilterView;
import com.gallelia.xt.widget.filterpopup.PopTabFilterView;
import com.gallelia.xt.widget.filterpopup.filter.city.CityFilterView;
import com.gallelia.xt.widget.filterpopup.filter.sort.LabelFilterView;
import com.gallelia.xt.widget.filterpopup.filter.type.TypeFilterView;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBean;
import com.gallelia.xt.widget.filterpopup.filterbean.FilterTabBuilder;
import com.gallelia.xt.widget.filterpopup.listener.OnFilterChangedListener;
import com.gallelia.xt.widget.textview.AutoVerticalTextview;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YueProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnFilterChangedListener {

    /**
     * Total number of matching items reported by the latest list response; onLoadMoreRequested
     * compares it with loadedCount to decide whether another page exists.
     */
    private int totalCount;
    /**
     * Adapter item count after the last non-empty page was shown; empty pages leave it unchanged.
     */
    private int loadedCount;
    /**
     * 排序
     */
    private String sortType = "100";
    /**
     * 类型
     */
    private String typeCode = "";
    /**
     * 城市
     */
    private String city = "";
    /**
     * 筛选
     */
    private String styleInfo = "";
    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * 加载更多失败时的页码
     */
    private int savedPageNum = 1;
    /**
     * 是否是加载更多
     */
    private boolean loadingMore = false;
    /**
     * 加载更多时，是否加载失败。A refresh or filter change clears it, as paging starts again from
     * page 1.
     */
    private boolean loadMoreFailed = false;
    /**
     * 是否已显示过缓存数据
     */
    private boolean projectCacheShown = false;
    /**
     * Same once-only rule as projectCacheShown, for the banner and notice request; while it is
     * false, an error switches the whole screen to the error state.
     */
    private boolean noticeCacheShown = false;
    /**
     * 是否已滚动
     */
    private boolean scrolled = false;
    /**
     * 点击Tab后，滚动位置变化的时候，弹窗
     */
    private boolean pendingTabScroll = false;
    /**
     * 选中
     */
    private int selectedTabIndex = -1;
    /**
     * Gap in dp kept between the list top and the filter row when a tab tap scrolls it up; it is
     * also subtracted from the header height in the pinned-bar visibility test.
     */
    private final int tabOffsetDp = 45;

    @BindView(R.id.activity_yue_project_srl) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_yue_project_rv) RecyclerView mRecyclerView;
    /**
     * Pinned filter bar outside the list; it owns the popups and their options, while the row
     * built in createFilterHead copies its tab text.
     */
    @BindView(R.id.activity_yue_project_filter_view) PopTabFilterView mTabFilterView;

    private LinearLayoutManager layoutManager;
    private ProjectListAdapter projectAdapter;
    private RollPagerView bannerPager;
    private ProjectBannerAdapter bannerAdapter;
    private AutoVerticalTextview noticeTextView;
    /**
     * Text views of the in-list filter row, in the same order 0 to 3 as the pinned bar's tabs;
     * updateTabText writes into them.
     */
    private TextView sortTab;
    private TextView typeTab;
    private TextView cityTab;
    private TextView styleTab;
    /**
     * 是否是刷新
     */
    private boolean refreshing;
    /**
     * Read by setNoticeData: when true, the notice starts scrolling there and the flag is flipped
     * to false.
     */
    private boolean noticeStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_list);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until loadIndexInfo either succeeds or reports an error.
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        initSearchBar();
        // Adds the four tabs to the pinned bar in the order sort, type, city, style; later code
        // reaches their popups by the indexes 1 to 3.
        initFilterData();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; the first page arrives through showProjects.
        projectAdapter = new ProjectListAdapter(YueProjectActivity.this, null, false);
        mRecyclerView.setAdapter(projectAdapter);
        bannerAdapter = new ProjectBannerAdapter(this, null);
        // Header 0 holds the banner and notice, header 1 the in-list filter row; the scroll code
        // measures the first row and scrolls adapter position 1 to the top.
        projectAdapter.addHeaderView(createHeaderView(), 0);
        projectAdapter.addHeaderView(createFilterHead(), 1);
        // Keeps both headers on screen while the empty view is shown, so filters stay reachable
        // when a search returns nothing.
        projectAdapter.setHeaderAndEmpty(true);
        projectAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 10));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Measures the first child on screen, which is the banner header while it is still
                // visible.
                int itemHeight = layoutManager.getChildAt(0).getHeight();
                // The pinned bar shows once the scrolled distance reaches the header height less
                // 45dp. With a 600px header and 45dp at 3x density (135px), it appears from 465px
                // on, the point where the in-list row's top sits 45dp below the list top.
                if (getScrolledDistance() >= itemHeight - DpUtil.dp2px(YueProjectActivity.this, tabOffsetDp)) {
                    scrolled = true;
                    mTabFilterView.setVisibility(View.VISIBLE);
                } else {
                    scrolled = true;
                    mTabFilterView.setVisibility(View.GONE);
                }
                // pendingTabScroll is set by a tap on the in-list row; the popup opens here on the
                // scroll that tap started, after the pinned bar has been made visible.
                if (pendingTabScroll && scrolled) {
                    pendingTabScroll = false;
                    mTabFilterView.showFilterPopup(selectedTabIndex);
                }
            }
        });
        bindItemListeners();
        bindFilterClick();//筛选
        bindClickListeners();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Its success also moves the status view from loading to content.
        loadIndexInfo();//滚动栏&状态
        loadStyleFilter();
        loadTaskTypes();
        // Resetting to page 1 with loadingMore false makes showProjects replace the data rather
        // than append.
        pageNum = 1;
        loadingMore = false;
        loadProjectList();
    }

    @Override
    public void onRefresh() {
        // Marks the load as a pull-to-refresh, so loadIndexInfo leaves the status view alone.
        refreshing = true;
        loadIndexInfo();
        loadStyleFilter();
        loadTaskTypes();
        pageNum = 1;
        loadingMore = false;
        // Drops a pending retry so the next load-more after the refresh advances normally from
        // page 1.
        loadMoreFailed = false;
        refreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs after AppConstants.LOAD_MORE_DELAY through the list view's message queue.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: totalCount 40, loadedCount 30 and pageNum 2 request page 3. If that
                // request fails, savedPageNum holds 3 and the retry asks for page 3 again instead
                // of 4.
                if (totalCount > loadedCount) {
                    if (loadMoreFailed) {
                        pageNum = savedPageNum;//设置当前页码
                    } else {
                        pageNum++;//页码加一
                    }
                    loadMoreFailed = false;
                    loadingMore = true;
                    loadMoreProjects();
                } else {
                    // Every item is loaded, so the adapter shows its end state and stops asking.
                    projectAdapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    @Override
    public void onFilterChanged(int position, String tabName, String valueCode, String valueName) {
        // tabName matches the names given to addFilterTab; an empty valueCode means the tab was
        // cleared and restores that filter's default.
        switch (tabName) {
            case "综合":
                if(TextUtils.isEmpty(valueCode)){
                    // 100 is the code of the first sort option, so clearing sort returns to it.
                    sortType = "100";
                }else {
                    sortType = valueCode;
                }
                break;
            case "类型":
                if(TextUtils.isEmpty(valueCode)){
                    typeCode = "";
                }else {
                    typeCode = valueCode;
                }
                break;
            case "城市":
                if(TextUtils.isEmpty(valueCode)){
                    city = "";
                }else {
                    // City options carry their province as the code (see loadCityFilter). Picking
                    // 不限 sends only the province; any other choice sends province and city name
                    // joined with no separator, e.g. code P with name C gives PC.
                    if(TextUtils.equals(valueName, "不限")){
                        city = valueCode;
                    }else {
                        city = valueCode + valueName;
                    }
                }
                break;
            case "筛选":
                if(TextUtils.isEmpty(valueCode)){
                    styleInfo = "";
                }else {
                    styleInfo = valueCode;
                }
                break;
        }
        // Any filter change starts again from page 1 and drops a pending retry, so the new results
        // replace the list.
        pageNum = 1;
        loadingMore = false;
        loadMoreFailed = false;
        loadProjectList();
        // position is the tab index, in the same order as the in-list text views.
        switch (position) {
            case 0:
                updateTabText(position, sortTab, valueCode, valueName);
                break;
            case 1:
                updateTabText(position, typeTab, valueCode, valueName);
                break;
            case 2:
                updateTabText(position, cityTab, valueCode, valueName);
                break;
            case 3:
                updateTabText(position, styleTab, valueCode, valueName);
                break;
        }
    }

    private void bindItemListeners() {
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs an analytics event before opening the detail screen.
                MobclickAgent.onEvent(YueProjectActivity.this, "ShouYeFuWuLieBiao_DanGeXiang_DianJi");
                // BaseQuickAdapter passes a data position that excludes header rows, so it indexes
                // getData directly.
                CooperAllBean projectItem = projectAdapter.getData().get(position);
                String taskId = projectItem.getId();
                Bundle args = new Bundle();
                args.putString("taskId", taskId);
                args.putString("details_type_tag", "details_project");
                // Same extras as a notice click, without yueDynamics.
                launchActivity(ServiceOrProjectDetailsActivity.class, args);
            }
        });
        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CooperAllBean projectItem = projectAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_service_share:
                        shareProject(projectItem);
                        break;
                    case R.id.item_service_collection:
                        // An empty kssoId means the user is not logged in, so login opens instead
                        // of the collection toggle.
                        if (TextUtils.isEmpty(kssoId)) {
                            startActivity(new Intent(YueProjectActivity.this, LoginActivity.class));
                        } else {
                            toggleCollection(projectItem, position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Adds or removes the item from the user's collection, choosing by whether it already has a
     * collected id, then flips that id locally on success. Example: with an empty collectedId it
     * posts dataId set to the item id to the add URL and stores the response data as collectedId;
     * the next tap posts id set to that value to the delete URL and clears it.
     */
    private void toggleCollection(final CooperAllBean bean, final int position) {
        String requestUrl;
        String fieldName;
        String fieldValue;
        String collectedId = bean.getCollectedId();
        if (!TextUtils.isEmpty(collectedId)) {
            requestUrl = "https://api.example/app3.0.0/collection/delete.do";
            fieldName = "id";
            fieldValue = bean.getCollectedId();
        } else {
            requestUrl = "https://api.example/app3.0.0/collection/add.do";
            fieldName = "dataId";
            fieldValue = bean.getId();
        }
        // Tagged with this activity so onDestroy can cancel it.
        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post(requestUrl).params("code", 1017)
                .tag(this)
                .params(fieldName, fieldValue);
        request.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                // Tests the same field that chose the URL: after a delete it is cleared, after an
                // add it takes the id from the response body.
                if (!TextUtils.isEmpty(bean.getCollectedId())) {
                    bean.setCollectedId("");
                } else {
                    String collectionId = response.body().data;
                    bean.setCollectedId(collectionId);
                }
                // Writes the updated object back at the same index, then redraws the list so the
                // collection icon changes.
                projectAdapter.getData().set(position, bean);
                projectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shares text built as nickname plus 发布项目: plus title, e.g. nickname A and title B give
     * A发布项目:B, together with the poster's avatar path and a detail link carrying the task id.
     */
    private void shareProject(CooperAllBean bean){
        String title = bean.getTitle();
        String taskId = bean.getId();

        String nickname = bean.getNickName();
        String headPath = bean.getHeadFilePath();

        String shareUrl = "https://m.example/task/detail?id=" + taskId + "&type=task";

        String content = nickname + "发布项目:" + title;

        CommonUtils.shareCooper(YueProjectActivity.this, content, headPath, shareUrl);
    }

    /**
     * Estimates the pixels scrolled as the first visible position times that row's height, minus
     * its top. Example: position 0, height 600 and top -250 give 250. Rows before it count at its
     * own height, so the figure is exact only while the banner header is first.
     */
    private int getScrolledDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * Loads banner and notice data for the task type; FIRST_CACHE_THEN_REQUEST can call back
     * twice, first from the cache and then from the network.
     */
    private void loadIndexInfo() {
        String url = "https://api.example/app3.0.0/app/postionInfo/getIndexInfo.do";
        PostRequest<XTResponse<CooperAllDataBean>> getIndexRequest = OkGo.<XTResponse<CooperAllDataBean>>post(url)
                .tag(this)
                .cacheKey(url + getClass().getName()).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        getIndexRequest.params("typeEnum", "task");
        getIndexRequest.execute(new JsonCallback<XTResponse<CooperAllDataBean>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<CooperAllDataBean>> response) {
                CooperAllDataBean indexInfo = response.body().data;
                // After a pull-to-refresh the status view is left in its current state.
                if (!refreshing) {
                    statusView.showContent();
                }
                List<RollPicBean> bannerData = indexInfo.getIndexBannerTask();
                if (bannerData != null) {
                    setBannerData(bannerData);
                }
                List<CooperNoticeBean> noticeData = indexInfo.getNoticeList();
                if (noticeData != null) {
                    setNoticeData(noticeData);
                }
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<CooperAllDataBean>> response) {
                // Only the first cached result is shown; later cache hits are ignored and the
                // network result updates the views.
                if (!noticeCacheShown) {
                    onSuccess(response);
                    noticeCacheShown = true;
                }
            }

            @Override
            public void onError(Response<XTResponse<CooperAllDataBean>> response) {
                super.onError(response);
                // The error screen appears only when no cached data was ever shown; otherwise the
                // cached content stays.
                if (!noticeCacheShown) {
                    statusView.showError();
                }
            }
        });
    }

    private void setBannerData(List<RollPicBean> bannerData) {
        // An empty banner list keeps whatever the pager already shows.
        if (bannerData.size() != 0) {
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.setData(bannerData);
        }
    }

    private void setNoticeData(final List<CooperNoticeBean> list) {
        // Replaces the notice lines; the click listener set below reads from this same list, so
        // clicks index the newest data.
        noticeTextView.setTextList(list);
        noticeTextView.setTextStillTime(AppConstants.NOTICE_STILL_TIME);
        if (noticeStarted) {
            noticeTextView.startAutoScroll();
            noticeStarted = !noticeStarted;
        }
        noticeTextView.setOnItemClickListener(new AutoVerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the project detail for the notice's work id, with yueDynamics set to 1.
                CooperNoticeBean item = list.get(position);
                Bundle args = new Bundle();
                args.putInt("yueDynamics", 1);
                args.putString("taskId", item.getWorkId());
                args.putString("details_type_tag", "details_project");
                launchActivity(ServiceOrProjectDetailsActivity.class, args);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != noticeTextView) {
            // Auto-scroll runs only while the screen is resumed; onPause stops it again.
            noticeTextView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != noticeTextView) {
            noticeTextView.stopAutoScroll();
        }
    }

    /**
     * 更新文字颜色以及内容
     */
    private void updateTabText(int position, TextView textView, String valueCode, String valueName) {
        // Grey when both code and name are empty, which is a cleared tab; the theme colour
        // otherwise. The text is copied from the pinned bar's tab at the same position, so both
        // bars read the same.
        if (null != textView) {
            if (TextUtils.isEmpty(valueCode) && TextUtils.isEmpty(valueName)) {
                textView.setTextColor(ContextCompat.getColor(YueProjectActivity.this, R.color.font_black_normal));
            } else {
                textView.setTextColor(ContextCompat.getColor(YueProjectActivity.this, R.color.login_theme));
            }
            textView.setText(mTabFilterView.getTextViewLists().get(position).getText().toString());
        } else {
            Log.i("tag", getClass().getName() + ": textView is null");
        }
    }

    /**
     * Loads page pageNum with the current filters and passes it to showProjects; a cached page can
     * arrive first, but only once per screen because of projectCacheShown.
     */
    private void loadProjectList() {
        String url = "https://api.example/app3.0.0/app/appHomePage/indexSearch.do";
        PostRequest<XTResponse<XTDataBean<CooperAllBean>>> requestData = OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post(url)
                .tag(this)
                .cacheKey(url + getClass().getName()).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        requestData.params("typeEnum", "task");
        requestData.params("orderType", sortType);
        requestData.params("typeCode", typeCode);
        requestData.params("city", city);
        requestData.params("otherInfo", styleInfo);
        requestData.params("pageNum", pageNum);//页码
        // Both list requests use 15, so page n covers items 15(n-1)+1 to 15n.
        requestData.params("pageSize", 15);//数量
        requestData.execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                List<CooperAllBean> projectList = response.body().data.getPageDataList();
                showProjects(projectList);
                // totalCount is updated after showProjects, so it is read by the next
                // onLoadMoreRequested.
                totalCount = response.body().data.getXTPagerBean().getTotal();
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                if (!projectCacheShown) {
                    onSuccess(response);
                    projectCacheShown = true;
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
     * Same query as loadProjectList, sent with NO_CACHE so appended pages come from the network.
     */
    private void loadMoreProjects() {
        String url = "https://api.example/app3.0.0/app/appHomePage/indexSearch.do";
        PostRequest<XTResponse<XTDataBean<CooperAllBean>>> requestData = OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post(url)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE);
        requestData.params("typeEnum", "task");
        requestData.params("orderType", sortType);
        requestData.params("typeCode", typeCode);
        requestData.params("city", city);
        requestData.params("otherInfo", styleInfo);
        requestData.params("pageNum", pageNum);
        requestData.params("pageSize", 15);
        requestData.execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                List<CooperAllBean> projects = response.body().data.getPageDataList();
                showProjects(projects);
                totalCount = response.body().data.getXTPagerBean().getTotal();
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                if (!projectCacheShown) {
                    onSuccess(response);
                    projectCacheShown = true;
                }
            }

            @Override
            public void onError(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                super.onError(response);
                // A failed next page keeps its number in savedPageNum and shows the adapter's
                // retry footer; on a first-page load, the empty view is shown only when the list
                // has no items.
                if (loadingMore) {
                    projectAdapter.loadMoreFail();
                    savedPageNum = pageNum;
                    loadMoreFailed = true;//默认false
                } else {
                    if (projectAdapter.getData().size() == 0) {
                        projectAdapter.setEmptyView(R.layout.layout_no_data);
                    }
                }
            }

            @Override
            public void onFinish() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showProjects(List<CooperAllBean> projectList) {
        // A null or empty next page ends load-more. A null or empty first page clears the data and
        // sets the empty view. Both leave loadedCount unchanged.
        if (projectList != null && projectList.size() != 0) {
            if (loadingMore) {
                projectAdapter.addData(projectList);
                projectAdapter.loadMoreComplete();
            } else {
                // A new first page removes footers and replaces the data;
                // disableLoadMoreIfNotFullPage turns off load-more when the items do not fill the
                // screen.
                projectAdapter.removeAllFooterView();
                projectAdapter.setNewData(projectList);
                projectAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counted after adding or replacing: e.g. 15 items plus a page of 12 gives 27.
            loadedCount = projectAdapter.getData().size();
        } else if (loadingMore) {
            projectAdapter.loadMoreEnd();
        } else {
            projectAdapter.setNewData(null);
            projectAdapter.setEmptyView(R.layout.layout_no_data);
        }
    }

    private void bindFilterClick() {
        mTabFilterView.setOnFilterChangedListener(this);
        mTabFilterView.setOnFilterClickListener(new PopTabFilterView.TabFilterClickListener() {
            @Override
            public void onTabClick(int postion) {
                // 让列表停止滑动。
                mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                // Stored so the scroll listener can open this same tab's popup later.
                selectedTabIndex = postion;
                //弹出筛选视图
                mTabFilterView.showFilterPopup(postion);
                // Puts adapter position 1, the in-list filter row, 45dp below the list top,
                // matching the point where the pinned bar appears.
                layoutManager.scrollToPositionWithOffset(1, DpUtil.dp2px(YueProjectActivity.this, tabOffsetDp));
            }
        });
    }

    /**
     * Builds the in-list filter row. Its local mTabFilterView is a PopFakeTabFilterView, separate
     * from the pinned-bar field; it only holds tab labels and forwards taps.
     */
    private View createFilterHead() {
        View view = LayoutInflater.from(YueProjectActivity.this)
                .inflate(R.layout.layout_fm_main_yue_filter_head, mRecyclerView, false);
        PopFakeTabFilterView mTabFilterView = (PopFakeTabFilterView) view.findViewById(R.id.layout_fm_main_yue_filter_pop);
        mTabFilterView.addTab("综合");
        mTabFilterView.addTab("类型");
        mTabFilterView.addTab("城市");
        mTabFilterView.addTab("筛选");
        sortTab = mTabFilterView.getTextViewLists().get(0);
        typeTab = mTabFilterView.getTextViewLists().get(1);
        cityTab = mTabFilterView.getTextViewLists().get(2);
        styleTab = mTabFilterView.getTextViewLists().get(3);
        mTabFilterView.setOnFilterClickListener(new PopFakeTabFilterView.FakeTabFilterClickListener() {
            @Override
            public void onTabClick(int postion) {
                selectedTabIndex = postion;
                // The popup is opened by the scroll listener once the scroll below moves the list.
                pendingTabScroll = true;
                // 将筛选栏滚动到距离顶部 45dp 的位置
                int mCurrentLocation = layoutManager.findFirstVisibleItemPosition();
                View nextThumb = layoutManager.findViewByPosition(mCurrentLocation + 1);
                // While the banner header is first, the next row is the filter row. Example: its
                // top at 900px with 45dp at 135px scrolls 765px. If that row is not laid out,
                // nothing scrolls and the popup waits for the next scroll.
                if (nextThumb != null) {
                    int next = nextThumb.getTop();
                    mRecyclerView.scrollBy(0, next - DpUtil.dp2px(YueProjectActivity.this, tabOffsetDp));
                }
            }
        });
        return view;
    }

    private View createHeaderView() {
        // Inflates the banner and notice header and keeps the pager and notice view for when data
        // arrives.
        View view = LayoutInflater.from(YueProjectActivity.this)
                .inflate(R.layout.layout_fm_mission_recommend_head, mRecyclerView, false);
        bannerPager = (RollPagerView) view.findViewById(R.id.layout_fm_mission_re_roll);
        ImageView noticeImage = (ImageView) view.findViewById(R.id.layout_fm_mission_iv_notice);
        noticeTextView = (AutoVerticalTextview) view.findViewById(R.id.layout_fm_mission_atv_notice);
        bannerPager.setHintView(new PointHintView(YueProjectActivity.this));
        noticeImage.setImageResource(R.mipmap.icon_dynamics_project);
        return view;
    }

    private void refreshList() {
        // Shows the spinner at once; the load is posted to the layout's queue and runs after this
        // call returns.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadProjectList();
            }
        });
    }

    private void initFilterData() {
        initSortFilter();
        // Type, city and style start with no options; the loaders below fill them later, looking
        // up popup indexes 1, 2 and 3 in that order.
        mTabFilterView.addFilterTab("类型", new ArrayList<FilterTabBean>(), 3, 3);
        mTabFilterView.addFilterTab("城市", new ArrayList<FilterTabBean>(), 4, 1);
        mTabFilterView.addFilterTab("筛选", new ArrayList<FilterTabBean>(), 2, 2);
        loadCityFilter();
        loadStyleFilter();
        // initData and onRefresh also call loadStyleFilter and loadTaskTypes.
        loadTaskTypes();
    }

    private void initSortFilter() {
        FilterTabBuilder sortBuilder = new FilterTabBuilder();
        sortBuilder.setTabName("综合");
        sortBuilder.setTabType(0);
        List<FilterTabBean> sortList = new ArrayList<>();
        // Code 100 equals the default sortType.
        sortList.add(new FilterTabBean("100", "综合排序"));
        sortList.add(new FilterTabBean("200", "人气最高"));
        sortBuilder.setTabList(sortList);
        mTabFilterView.addFilterTab("综合", sortBuilder.getTabList(), sortBuilder.getTabType(), 1);
    }

    private void loadTaskTypes() {
        String url = "https://api.example/app3.0.0/app/task/getTaskType.do";
        PostRequest<XTResponse<List<NoticeType>>> request = OkGo.<XTResponse<List<NoticeType>>>post(url)
                .tag(this)
                .cacheKey(url + getClass().getName()).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<XTResponse<List<NoticeType>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<List<NoticeType>>> response) {
                List<NoticeType> noticeTypes = response.body().data;
                if (noticeTypes != null && noticeTypes.size() != 0) {
                    applyTypeFilter(noticeTypes);
                }
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<List<NoticeType>>> response) {
                // Every cache hit is applied here, with no once-only flag.
                onSuccess(response);
            }
        });
    }

    private void applyTypeFilter(List<NoticeType> noticeTypes) {
        FilterTabBuilder typeBuilder = new FilterTabBuilder();
        typeBuilder.setTabName("类型");
        typeBuilder.setTabType(3);
        List<FilterTabBean> values = new ArrayList<>();
        for (NoticeType type : noticeTypes) {
            FilterTabBean valueBean = new FilterTabBean();
            valueBean.setCode(type.getCode());
            valueBean.setName(type.getName());
            values.add(valueBean);
        }
        // Fills popup 1 only when it is a TypeFilterView.
        typeBuilder.setTabList(values);
        // 更新选项
        if (mTabFilterView.getPopViewLists().get(1) instanceof TypeFilterView) {
            ((TypeFilterView) mTabFilterView.getPopViewLists().get(1)).setData(typeBuilder.getTabList());
        }
    }

    private void loadCityFilter() {
        // Parses the region data on a background thread and builds one entry per province, whose
        // children are its cities.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FilterTabBuilder cityBuilder = new FilterTabBuilder();
                cityBuilder.setTabName("城市");
                cityBuilder.setTabType(4);
                ParserRegion parserRegion = new ParserRegion(YueProjectActivity.this);
                List<String> provinceDatas = parserRegion.getmProvinceDatas();
                Map<String, List<String>> cityDatas = parserRegion.getmCitisDatasMap();
                List<FilterTabBean> cityList = new ArrayList<>();
                for (String provinceName : provinceDatas) {
                    FilterTabBean provinceBean = new FilterTabBean();
                    provinceBean.setName(provinceName);
                    List<FilterTabBean> parentList = new ArrayList<>();
                    for (String cityName : cityDatas.get(provinceName)) {
                        FilterTabBean cityBean = new FilterTabBean();
                        // Each city's code is its province name, which onFilterChanged puts before
                        // the city name.
                        cityBean.setCode(provinceName);
                        cityBean.setName(cityName);
                        parentList.add(cityBean);
                    }
                    provinceBean.setChildren(parentList);
                    cityList.add(provinceBean);
                }
                cityBuilder.setTabList(cityList);
                // 更新选项
                if (mTabFilterView.getPopViewLists().get(2) instanceof CityFilterView) {
                    ((CityFilterView) mTabFilterView.getPopViewLists().get(2)).setData(cityBuilder.getTabList());
                }
            }
        }).start();
    }

    private void loadStyleFilter() {
        // Fetches the musicianStyle labels for the style group of the 筛选 tab.
        String url = "https://api.example/app3.0.0/app/customer/getMusicianEnum.do";
        PostRequest<XTResponse<List<FilterLabelBean>>> request = OkGo.<XTResponse<List<FilterLabelBean>>>post(url)
                .tag(this)
                .cacheKey(url + getClass().getName()).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.params("type", "musicianStyle");
        request.execute(new JsonCallback<XTResponse<List<FilterLabelBean>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<List<FilterLabelBean>>> response) {
                List<FilterLabelBean> labelList = response.body().data;
                if (labelList != null && labelList.size() != 0) {
                    applyStyleFilter(labelList);
                }
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<List<FilterLabelBean>>> response) {
                onSuccess(response);
            }
        });
    }

    /**
     * Builds two groups for the 筛选 popup: a fixed sex group whose codes equal their names, and a
     * style group from the labels, with id as code and value as name.
     */
    private void applyStyleFilter(List<FilterLabelBean> labels) {
        FilterTabBuilder styleBuilder = new FilterTabBuilder();
        styleBuilder.setTabName("筛选");
        styleBuilder.setTabType(2);
        List<FilterTabBean> beans = new ArrayList<>();
        FilterTabBean sexBean = new FilterTabBean();
        List<FilterTabBean> sexList = new ArrayList<>();
        sexList.add(new FilterTabBean("男", "男"));
        sexList.add(new FilterTabBean("女", "女"));
        sexList.add(new FilterTabBean("男女不限", "男女不限"));
        sexBean.setName("性别");
        sexBean.setChildren(sexList);
        beans.add(sexBean);
        FilterTabBean styleBean = new FilterTabBean();
        List<FilterTabBean> styles = new ArrayList<>();
        for (FilterLabelBean label : labels) {
            FilterTabBean styleValueBean = new FilterTabBean();
            styleValueBean.setCode(label.getId());
            styleValueBean.setName(label.getValue());
            styles.add(styleValueBean);
        }
        styleBean.setName("风格");
        styleBean.setChildren(styles);
        beans.add(styleBean);
        styleBuilder.setTabList(beans);
        // Index 3 is the 筛选 tab.
        if (mTabFilterView.getPopViewLists().get(3) instanceof LabelFilterView) {
            ((LabelFilterView) mTabFilterView.getPopViewLists().get(3)).setData(styleBuilder.getTabList());
        }
    }

    private void initSearchBar() {
        // 5dp, used for the icon padding and for the top and bottom margins.
        int padding = DpUtil.dp2px(YueProjectActivity.this, 5f);
        // Styles the title view as a search box: rounded background, search icon and grey hint
        // text at 13sp.
        titleView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_search_bg_change));
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_search_img, 0, 0, 0);
        titleView.setCompoundDrawablePadding(padding);
        titleView.setText(SpannableBuilderUtils.create(this)
                .append(getString(R.string.hint_input_search_content), R.dimen.sp_13, R.color.font_black_light).build());
        titleView.setPadding(DpUtil.dp2px(this, 15f), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The box fills the title bar apart from 50dp on each side and 5dp above and below.
        layoutParams.setMargins(DpUtil.dp2px(this, 50f), padding,
                DpUtil.dp2px(this, 50f), padding);
        titleView.setLayoutParams(layoutParams);
    }

    private void bindClickListeners() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YueProjectActivity.this, SearchActivity.class);
                // currentItem 1 is handed to SearchActivity.
                intent.putExtra("currentItem", 1);
                startActivity(intent);
            }
        });
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the user goes to LoginActivity with request code 1993;
                // onActivityResult then opens publishing.
                if (TextUtils.isEmpty(kssoId)) {
                    Intent intent = new Intent(YueProjectActivity.this, LoginActivity.class);
                    intent.putExtra("fromWhere", "LoginActivity");
                    startActivityForResult(intent, 1993);
                } else {
                    launchActivityForResult(PublishProjectActivity.class, 100);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login returns 1993: user info is reloaded and the publish screen opens
        // directly.
        if (requestCode == 1993 && resultCode == 1993) {
            loadUserInfo();
            launchActivity(PublishProjectActivity.class);
        } else if (requestCode == 100 && resultCode == 200) {
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // 点击back键的时候，若筛选弹窗正在显示，则先关闭弹窗。
        if (null != mTabFilterView && mTabFilterView.isPopupShowing()) {
            mTabFilterView.dismissPopup();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancelTag cancels this screen's pending OkGo requests only.
        OkGo.getInstance().cancelTag(this);
    }
}
