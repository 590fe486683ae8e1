/*
 * Shows the header of one service or project task, with four tabbed lists below it. initView reads
 * the isService flag and taskId from the intent extras. initData posts taskId to the task detail
 * endpoint. Only a successful response that carries data fills the title, remark and deadline
 * text, and then builds the tabs. isService chooses the tab titles, the fragment class and the
 * type tag sent when the header is tapped.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.cooper.CooperServiceDetailsBean;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.fragment.mine.OrderDemandAllFragment;
import com.gallelia.xt.view.fragment.mine.ServiceManagerSignUpAllFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DemandManagerTaskActivity extends BaseActivity {

    @BindView(R.id.at_demand_tv_title)
    TextView tvTitle;
    @BindView(R.id.at_demand_tv_remark)
    TextView tvRemark;
    @BindView(R.id.at_demand_tv_complete_day)
    TextView tvCompleteDay;
    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments;

    private boolean isService;
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_manager_task);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sign_up_manager_service);
        Bundle bundle = getIntent().getExtras();
        // Without extras, isService stays false and taskId stays null, so the screen takes the
        // project branch everywhere.
        if (bundle != null) {
            isService = bundle.getBoolean("isService");
            taskId = bundle.getString("taskId");
        }
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        statusView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        requestTaskDetail();
    }

    private void requestTaskDetail() {
        OkGo.<XTResponse<CooperServiceDetailsBean>>post("https://center.example/app3.0.0/app/serviceInfo/getTaskDetailed.do")
                .tag(this)
                .params("taskInfoId", taskId)
                .execute(new JsonCallback<XTResponse<CooperServiceDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<CooperServiceDetailsBean>> response) {
                        CooperServiceDetailsBean infoBean = response.body().data;
                        if (infoBean != null) {
                            String endTime = infoBean.getSignUpEndTime();
                            int leftDay = infoBean.getLeftDay();
                            String completeDayString;
                            // Picks the deadline text from leftDay. A positive count shows the
                            // days left, so 3 gives "剩余 3 天", unless the end time equals one fixed
                            // value, which gives the long-term label. A negative count shows
                            // expired, and zero shows due today.
                            if (leftDay > 0) {
                                if (TextUtils.equals(endTime, "2500-01-01 00:00:00")) {
                                    completeDayString = "长期";
                                } else {
                                    completeDayString = "剩余 " + leftDay + " 天";
                                }
                            } else if (leftDay < 0) {
                                completeDayString = "已过期";
                            } else {
                                completeDayString = "今天截止";
                            }

                            tvTitle.setText(infoBean.getTitle());
                            tvRemark.setText(infoBean.getRemark());
                            tvCompleteDay.setText(completeDayString);

                            // Tabs are built only here, so a failed or empty response never
                            // creates the pager adapter or the fragments.
                            statusView.showContent();
                            setupTabs();
                        } else {
                            statusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<CooperServiceDetailsBean>> response) {
                        super.onError(response);
                        statusView.showError();
                    }
                });
    }

    @OnClick(R.id.item_at_manager_task_head_ll)
    void goDemandDetails() {

        Bundle bundle = new Bundle();
        // The tag value follows the same isService flag that chose the tabs, and taskId goes with
        // it.
        if (isService) {
            bundle.putString("details_type_tag", "details_service");
        } else {
            bundle.putString("details_type_tag", "details_project");
        }
        bundle.putString("taskId", taskId);
        launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
    }

    private void setupTabs() {
        // createFragments must run first, because the pager adapter below takes the fragments list
        // it fills.
        createFragments();

        // Titles are matched to fragments by position. The four titles here must stay in the same
        // order as the four fragments made in createFragments, with the all tab first.
        List<String> titles = new ArrayList<>();
        titles.add("全部");

        if (isService) {
            titles.add("待定价");
            titles.add("待催款");
            titles.add("待评价");
        } else {
            titles.add("待支付");
            titles.add("待放款");
            titles.add("待评价");
        }

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count (four) keeps every tab's fragment alive while switching,
        // so no page is rebuilt.
        mViewPager.setOffscreenPageLimit(titles.size());
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected, so the tab strip matches the pager's starting page.
        mTabLayout.onPageSelected(0);
    }

    private void createFragments() {
        fragments = new ArrayList<>();
        Fragment fragment;

        // Both branches make four fragments for the same taskId, with codes 100 to 103 in tab
        // order. The service branch passes the codes as ints together with a fixed "consumer"
        // argument. The project branch passes them as strings.
        if (isService) {
            fragment = ServiceManagerSignUpAllFragment.newInstance(taskId, 100, "consumer");
            fragments.add(fragment);
            fragment = ServiceManagerSignUpAllFragment.newInstance(taskId, 101, "consumer");
            fragments.add(fragment);
            fragment = ServiceManagerSignUpAllFragment.newInstance(taskId, 102, "consumer");
            fragments.add(fragment);
            fragment = ServiceManagerSignUpAllFragment.newInstance(taskId, 103, "consumer");
            fragments.add(fragment);
        } else {
            fragment = OrderDemandAllFragment.newInstance(taskId, "100");
            fragments.add(fragment);
            fragment = OrderDemandAllFragment.newInstance(taskId, "101");
            fragments.add(fragment);
            fragment = OrderDemandAllFragment.newInstance(taskId, "102");
            fragments.add(fragment);
            fragment = OrderDemandAllFragment.newInstance(taskId, "103");
            fragments.add(fragment);
        }

    }
}
