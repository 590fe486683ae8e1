/*
 * Sign-up management screen for one demand passed as a Serializable DemandManagerBean under
 * "beanInfo". initView fills the header from the bean and keeps its id in demandId, then builds
 * four tabs of ServiceManagerSignUpAllFragment that each get that id, a code from 100 to 103 and
 * "consumer". Tapping the header opens ServiceOrProjectDetailsActivity for the same id.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.Intent;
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
import com.gallelia.xt.entity.DemandManagerBean;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.fragment.mine.ServiceManagerSignUpAllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名管理
 */
public class ServiceManagerSignUpActivity extends BaseActivity {


  @BindView(R.id.at_service_manager_tv_title)
  TextView tvTitle;
  @BindView(R.id.at_service_manager_tv_remark)
  TextView tvRemark;
  @BindView(R.id.at_service_manager_tv_day)
  TextView tvDay;
  @BindView(R.id.base_tabs)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.base_viewpager)
  ViewPager mViewPager;

  /**
   * Set by showDemandInfo and read by setupTabs and goDemandDetails; stays null when no bean
   * arrives.
   */
  private String demandId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_service_manager_sign_up);
  }

  @Override
  protected void initView() {
    setTitleRes(R.string.sign_up_manager_service);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getSerializable returns null when the key is absent, and showDemandInfo then leaves the
      // header and demandId untouched.
      DemandManagerBean bean = (DemandManagerBean) extras.getSerializable("beanInfo");
      showDemandInfo(bean);
      // Runs after showDemandInfo because the fragments are built with demandId, which is set
      // there.
      setupTabs();
    }
  }

  private void showDemandInfo(DemandManagerBean bean) {
    if (bean != null) {
      String signUpEndTime = bean.getSignUpEndTime();
      // Examples: 3 gives "剩余 3 天", 0 gives "今天截止", -2 gives "已过期".
      int day = bean.getLeftDay();
      String dayStr = "";
      if (day > 0) {
        // Only while days remain is this end time shown as "长期" instead of a day count.
        if (TextUtils.equals(signUpEndTime, "2500-01-01 00:00:00")) {
          dayStr = "长期";
        } else {
          dayStr = "剩余 " + day + " 天";
        }
      } else if (day < 0) {
        dayStr = "已过期";
      } else {
        dayStr = "今天截止";
      }
      tvTitle.setText(bean.getTitle());
      tvRemark.setText(bean.getRemark());
      tvDay.setText(dayStr);

      demandId = bean.getId();
    }
  }

  @OnClick(R.id.at_service_manager_rl_head)
  void goDemandDetails() {
    Intent intent = new Intent(this, ServiceOrProjectDetailsActivity.class);
    intent.putExtra("taskId", demandId);
    intent.putExtra("details_type_tag", "details_service");
    startActivity(intent);
  }

  private void setupTabs() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(ServiceManagerSignUpAllFragment.newInstance(demandId,
            100, "consumer"));
    fragments.add(ServiceManagerSignUpAllFragment.newInstance(demandId,
            101, "consumer"));
    fragments.add(ServiceManagerSignUpAllFragment.newInstance(demandId,
            102, "consumer"));
    fragments.add(ServiceManagerSignUpAllFragment.newInstance(demandId,
            103, "consumer"));

    List<String> tabTitles = new ArrayList<>();
    tabTitles.add("全部");
    tabTitles.add("待回应");
    tabTitles.add("待完成");
    tabTitles.add("待评价");

    TabPagerAdapter mPagerAdapter =
            new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    mViewPager.setAdapter(mPagerAdapter);
    // An offscreen limit of 4, the tab count, keeps all four lists alive while swiping between
    // them.
    mViewPager.setOffscreenPageLimit(tabTitles.size());

    mTabLayout.setViewPager(mViewPager);
    mTabLayout.onPageSelected(0);
  }
}
