/*
 * Hosts a tab strip over a ViewPager of order lists and picks the tab titles and child fragments
 * from the isService argument. newInstance stores the flag, onCreate reads it and onCreateView
 * binds the tab and pager views. onActivityCreated must build the fragments before the tabs,
 * because setupTabs hands that list to the pager adapter. With isService false each page is an
 * OrderSignAllFragment with code "consumer" and a status from "100" to "103"; otherwise each page
 * is a ServiceDemandAllFragment for the same status values.
 */
package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的接单：tab切换
 */
public class OrderSignFragment extends Fragment {


    /**
     * False unless the arguments set it; it selects both the titles and the fragments, so the two
     * branches must stay in the same order and count.
     */
    private boolean isService;
    @BindView(R.id.base_tab_viewpager_tab_sliding)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_tab_viewpager_vp)
    ViewPager mViewPager;

    private List<Fragment> fragments;

    public OrderSignFragment() {
        // Required empty public constructor
    }

    public static OrderSignFragment newInstance(boolean isService) {
        OrderSignFragment fragment = new OrderSignFragment();
        Bundle args = new Bundle();
        args.putBoolean("isService", isService);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isService = getArguments().getBoolean("isService", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_tab_viewpager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragments();
        setupTabs();
    }


    private void setupTabs() {

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        if (isService) {
            titles.add("待支付");
            titles.add("待放款");
            titles.add("待评价");
        } else {
            titles.add("待对方支付");
            titles.add("待催款");
            titles.add("待评价");
        }

        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the tab count of four, so the pager keeps all four pages alive while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(titles.size());
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected in the tab strip when the screen opens.
        mTabLayout.onPageSelected(0);
    }

    private void initFragments() {
        // setupTabs passes this list and the titles to TabPagerAdapter, so both have four entries
        // in the same order, and each entry pairs a tab title with its page.
        fragments = new ArrayList<>();
        if (isService) {
            fragments.add(ServiceDemandAllFragment.newInstance("100"));    //全部
            fragments.add(ServiceDemandAllFragment.newInstance("101"));    //待支付
            fragments.add(ServiceDemandAllFragment.newInstance("102"));    //待放款
            fragments.add(ServiceDemandAllFragment.newInstance("103"));    //待评价
        } else {
            fragments.add(OrderSignAllFragment.newInstance("consumer", "100"));    //全部
            fragments.add(OrderSignAllFragment.newInstance("consumer", "101"));    //待对方支付
            fragments.add(OrderSignAllFragment.newInstance("consumer", "102"));    //待催款
            fragments.add(OrderSignAllFragment.newInstance("consumer", "103"));    //待评价

        }
    }

}
