/*
 * Shows a loading state and asks the server for the user's real-name status. Only after that reply
 * does it build a two-tab pager of certification fragments. Both fragments receive the start
 * extras plus the returned status. A failed request switches the status view to its error state,
 * and no tabs are built. The reg_type_normal_back extra decides whether a skip action appears and
 * where back goes, using the same rule as the basic-info screen.
 */
package com.gallelia.xt.view.activity.other.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.login.RealStatusBean;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.fragment.other.RegisterAutonymCertificationFragment;
import com.gallelia.xt.view.fragment.other.RegisterMusicianCertificationFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * <ul>
 * <li>
 * Description: 注册中的认证页面
 * </ul>
 */
public class RegisterCertificationActivity extends BaseActivity {

    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;

    /**
     * This is 0 unless the start extras carry reg_type_normal_back. A value of 100 lets back
     * return to the previous screen; other values open MainActivity.
     */
    private int regTypeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until one of initData's callbacks replaces it with content or an
        // error.
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_certification);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            regTypeBack = extras.getInt("reg_type_normal_back");
            // The skip action is added only when back would open MainActivity. With no extras at
            // all, no skip action is added either.
            if (regTypeBack != 100) {
                setRightText("跳过", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        OkGo.<XTResponse<RealStatusBean>>post("https://api.example/app3.0.0/app/customer/checkRealStatus")
                .execute(new JsonCallback<XTResponse<RealStatusBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<RealStatusBean>> response) {
                        statusView.showContent();
                        RealStatusBean bean = response.body().data;
                        // Without extras, a fresh bundle is made with type 250 so the fragments
                        // still receive a type.
                        Bundle bundle = getIntent().getExtras();
                        if (bundle == null) {
                            bundle = new Bundle();
                            bundle.putInt("type", 250);
                        }
                        // The same bundle, now carrying status, is passed to both fragments.
                        bundle.putInt("status", bean.getStatusEnum());
                        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
                        adapter.addFragment(RegisterMusicianCertificationFragment.newInstance(bundle), "音乐认证");
                        adapter.addFragment(RegisterAutonymCertificationFragment.newInstance(bundle), "实名认证");

                        mViewPager.setAdapter(adapter);
                        mTabLayout.setViewPager(mViewPager);
                        // Tells the tab strip that page 0 is selected, so its indicator matches
                        // the pager.
                        mTabLayout.onPageSelected(0);
                    }

                    @Override
                    public void onError(Response<XTResponse<RealStatusBean>> response) {
                        super.onError(response);
                        statusView.showError();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (regTypeBack == 100) {
            super.onBackPressed();
        } else {
            launchActivity(MainActivity.class);
        }
    }

    /**
     * Index 1 is the real-name tab, added second in initData. Both calls are made so the pager and
     * the tab strip agree.
     */
    public void showRealNameTab() {
        mViewPager.setCurrentItem(1);
        mTabLayout.onPageSelected(1);
    }
}
