/*
 * Shows collected works in six tabbed pages and drives one edit session across them by posting
 * CollectEvent messages on EventBus rather than calling the fragments. Each message carries an
 * event code of 401 plus a page index, which addresses the fragment for that page. Edit toggles,
 * select-all and delete target the page shown now, while a page change targets the page being
 * left. A more button opens CooperMoreLableActivity with the tab labels, and the screen jumps to
 * the tab it returns.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.gallelia.xt.base.LabelledPagerAdapter;
import com.gallelia.xt.entity.CollectEvent;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.fragment.mine.CollectFragmentFactory;
import com.gallelia.xt.view.fragment.mine.MusicListFragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏的作品
 */
public class CollectWorkActivity extends BaseActivity {

    @BindView(R.id.base_tab_more_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_moretab_viewpage)
    ViewPager mViewPager;
    @BindView(R.id.base_select_delete_rl)
    RelativeLayout bottomRl;

    private List<Fragment> fragments;
    /**
     * Titles line up by index with the fragments added in initViewPager.
     */
    private String[] tabTitles = {"歌曲", "纯音乐", "歌词", "曲谱", "伴奏", "专辑歌单"};
    private boolean editing;
    @BindView(R.id.base_tv_select)
    TextView tvSelect;
    private boolean allSelected = false;
    /**
     * Index of the page shown before the latest page change; onPageSelected reads it before
     * overwriting it.
     */
    private int currentIndex;
    /**
     * Created as an ArrayList, so the cast when handing it to the label picker holds.
     */
    private List<String> tabTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_page_more);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.collect_work);

        setRightTextRes(R.string.main_collect_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                if (editing) {
                    rightText.setText("取消");
                    bottomRl.setVisibility(View.VISIBLE);
                    // Entering edit mode captures no page index; the event goes to whichever page
                    // is shown.
                    postCollectEvent(new CollectEvent("edit", true));
                } else {
                    rightText.setText("编辑");
                    bottomRl.setVisibility(View.GONE);
                    postCollectEvent(new CollectEvent("edit", false));
                    resetEditState();
                }
            }
        });
        initViewPager();
    }

    private void postCollectEvent(CollectEvent event) {
        // 事件码按当前页区分：401 + 页码
        EventBus.getDefault().post(new EventMessage<CollectEvent>(mViewPager.getCurrentItem() + 401, event));
    }

    @Override
    protected void initData() {

    }

    protected void initViewPager() {
        fragments = new ArrayList<>();
        tabTitleList.addAll(Arrays.asList(tabTitles));

        // Fragments are added in tabTitles order, so tab i shows fragment i.
        fragments.add(CollectFragmentFactory.create(100501));
        fragments.add(CollectFragmentFactory.create(100502));
        fragments.add(CollectFragmentFactory.create(1006));
        fragments.add(CollectFragmentFactory.create(1007));
        fragments.add(CollectFragmentFactory.create(100503));
        fragments.add(MusicListFragmentFactory.create(1004));

        mViewPager.setAdapter(new LabelledPagerAdapter(getSupportFragmentManager(), fragments, tabTitleList));
        // A limit equal to the page count keeps all six fragments alive, so none is destroyed as
        // the user moves between tabs.
        mViewPager.setOffscreenPageLimit(tabTitleList.size());
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The edit session ends on a page change. The events go to the previously shown
                // page, whose index is kept in currentIndex.
                if (bottomRl.getVisibility() == View.VISIBLE) {
                    // Ends edit mode and clears the selection on the page being left;
                    // resetEditState then restores the bar and flags.
                    EventBus.getDefault().post(new EventMessage<CollectEvent>(currentIndex + 401, new CollectEvent("edit", false)));
                    EventBus.getDefault().post(new EventMessage<CollectEvent>(currentIndex + 401, new CollectEvent("select", false)));
                    resetEditState();
                }
                // Stored after the events above, so during them currentIndex still holds the page
                // being left.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void resetEditState() {
        // Clears the selection on the current page before resetting the button, flags, bar and
        // title text.
        postCollectEvent(new CollectEvent("select", false));
        //普通状态
        tvSelect.setSelected(false);
        allSelected = false;
        editing = false;
        bottomRl.setVisibility(View.GONE);
        rightText.setText("编辑");
        Log.e("tag", currentIndex + "-----------" + mViewPager.getCurrentItem() + "----isSelectAll----" + allSelected);
    }

    @OnClick
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.base_tv_select:
                // Toggles the stored flag, mirrors it on the button, then tells the current page
                // to check or uncheck every item.
                allSelected = !allSelected;
                tvSelect.setSelected(allSelected);
                postCollectEvent(new CollectEvent("select", allSelected));
                break;
            case R.id.base_tv_delete:
                // The delete event carries no flag, and the session ends right after it is posted.
                postCollectEvent(new CollectEvent("delete"));
                resetEditState();
                break;
            case R.id.base_tab_more_iv_more:
                int currentTab = mViewPager.getCurrentItem();
                Bundle bundle = new Bundle();
                // Passes all labels and the current tab index to the label picker, which is
                // started with request code 73.
                bundle.putStringArrayList("more_labels", (ArrayList<String>) tabTitleList);
                bundle.putInt("more_labels_current", currentTab);
                launchActivityForResult(CooperMoreLableActivity.class, 73, bundle);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 73 and moves the pager to the index the picker returned, or
        // to 0 if it sent none.
        if (resultCode == 73) {
            int current = data.getIntExtra("more_labels_current", 0);
            mViewPager.setCurrentItem(current);
        }
    }
}
