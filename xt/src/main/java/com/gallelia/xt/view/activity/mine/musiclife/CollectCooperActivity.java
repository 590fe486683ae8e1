/*
 * Shows collected projects and services as two tabbed pages and runs one shared edit session over
 * them. The title-bar toggle enters or leaves edit mode, and the bottom bar's buttons select all
 * or delete. Each action goes to the page fragment at currentIndex, which is captured when edit
 * mode starts, so every later call in that session targets the same fragment. Leaving edit mode,
 * deleting and switching pages all end in resetEditState, which clears the selection and restores
 * the normal bar and title text.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.base.FilePagerAdapter;
import com.gallelia.xt.view.fragment.mine.CollectProjectFragment;
import com.gallelia.xt.view.fragment.mine.CollectServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 * 项目、服务
 */
public class CollectCooperActivity extends BaseActivity {

    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_select_delete_rl)
    RelativeLayout bottomRl;

    /**
     * Page fragments in tab order: index 0 is projects and index 1 is services, matching
     * tabTitles.
     */
    private List<BaseFragment> fragments;
    private String[] tabTitles = {"项目", "服务"};
    private boolean editing;
    @BindView(R.id.base_tv_select)
    TextView tvSelect;
    private boolean allSelected = false;
    /**
     * Page index captured when edit mode starts and used by every later edit call of the session.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.collect_service_project);
        setRightTextRes(R.string.main_collect_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is flipped first so the branch below acts on the new state; in the exit
                // branch resetEditState repeats the bar and text reset and also clears the
                // selection.
                editing = !editing;
                if (editing) {
                    currentIndex = mViewPager.getCurrentItem();
                    rightText.setText("取消");
                    bottomRl.setVisibility(View.VISIBLE);
                    fragments.get(currentIndex).setEditMode(true, currentIndex);
                } else {
                    rightText.setText("编辑");
                    bottomRl.setVisibility(View.GONE);
                    fragments.get(currentIndex).setEditMode(false, currentIndex);
                    resetEditState();
                }
            }
        });

        fragments = new ArrayList<>();
        fragments.add(new CollectProjectFragment());
        fragments.add(new CollectServiceFragment());

        List<String> titles = new ArrayList<>();
        titles.add(tabTitles[0]);
        titles.add(tabTitles[1]);

        mViewPager.setAdapter(new FilePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 is more than the two pages, so both fragments stay alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bottom bar is visible only in edit mode, so its visibility serves as the
                // edit flag here; the fragment taken out of edit mode is the one at currentIndex.
                if (bottomRl.getVisibility() == View.VISIBLE) {
                    fragments.get(currentIndex).setEditMode(false, currentIndex);
                    resetEditState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void resetEditState() {
        // Deselects everything on the edited page before resetting the select-all button, the
        // flags, the bottom bar and the title text, so the next toggle tap starts a fresh session.
        fragments.get(currentIndex).selectAll(currentIndex, false);
        //普通状态
        tvSelect.setSelected(false);
        allSelected = false;
        editing = false;
        bottomRl.setVisibility(View.GONE);
        rightText.setText("编辑");
        Log.e("tag", currentIndex + "-----------" + mViewPager.getCurrentItem() + "----isSelectAll----" + allSelected);
    }

    @OnClick(R.id.base_tv_delete)
    void deleteFile() {
        // Deletion goes to the page where editing started, and resetEditState then ends the
        // session.
        fragments.get(currentIndex).deleteSelected(currentIndex);
        resetEditState();
    }

    @OnClick(R.id.base_tv_select)
    void selectAll() {
        // allSelected and the button's selected look flip together, so two taps first select and
        // then deselect every item on the edited page.
        allSelected = !allSelected;
        tvSelect.setSelected(allSelected);
        fragments.get(currentIndex).selectAll(currentIndex, allSelected);
    }

}
