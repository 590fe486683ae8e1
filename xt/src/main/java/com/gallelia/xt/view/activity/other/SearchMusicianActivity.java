/*
 * Shows musician listings as swipeable tabs, one per label from the musicianList extra, plus a
 * final page built with empty code and module code. It opens at the position extra. The toolbar's
 * more icon opens the search screen on type index 3. The icon beside the tabs opens a label
 * chooser with code 73, and a result with result code 73 carries the tab position to select.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.entity.cooper.CooperMusicianLabelBean;
import com.gallelia.xt.view.fragment.other.SearchMusicianAllFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicianActivity extends BaseActivity {

        @BindView(R.id.base_tab_more_layout)
        SlidingTabLayout mTabLayout;
        @BindView(R.id.base_moretab_viewpage)
        ViewPager mViewPager;
        @BindView(R.id.base_tab_more_iv_more)
        ImageView ivMoreTab;

        private List<String> labels;
        private List<Fragment> fragments;
        private int initialPosition;
        private boolean loaded = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.base_tab_page_more);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void initView() {
                setTitleRes(R.string.find_title_musician);
                // moreIcon and setMoreClickListener come from BaseActivity; here they turn the
                // toolbar's more slot into a search button.
                moreIcon.setImageResource(R.mipmap.icon_search);

                List<CooperMusicianLabelBean> spaceLabels =
                        (List<CooperMusicianLabelBean>) getIntent().getSerializableExtra("musicianList");
                initialPosition = getIntent().getIntExtra("position", 0);

                setMoreClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(SearchMusicianActivity.this, SearchActivity.class);
                                // Type index 3 is passed as currentItem, so the search screen's
                                // type label starts on that entry.
                                intent.putExtra("currentItem", 3);

                                startActivity(intent);
                        }
                });

                setupPages(spaceLabels);
        }

        @Override
        protected void initData() {
        }

        /**
         * 设置页面数据
         */
        private void setupPages(List<CooperMusicianLabelBean> spaceLabels) {
                // With no labels, no pages are built at all, not even the trailing extra page.
                if (spaceLabels.size() == 0) {
                        return;
                }
                fragments = new ArrayList<>();
                labels = new ArrayList<>();
                // Each label gives a fragment for its code and module code, plus a tab title from
                // its value. For example, three labels give four pages, with the extra page last.
                for (int i = 0; i < spaceLabels.size(); i++) {
                        CooperMusicianLabelBean bean = spaceLabels.get(i);
                        fragments.add(SearchMusicianAllFragment.newInstance(bean.getCode(), bean.getModuleCode()));
                        labels.add(bean.getValue());
                }
                fragments.add(SearchMusicianAllFragment.newInstance("", ""));
                labels.add("");
                mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, labels));
                // The offscreen limit equals the page count, so every page stays alive while
                // switching tabs.
                mViewPager.setOffscreenPageLimit(labels.size());
                mTabLayout.setViewPager(mViewPager);
                mViewPager.setCurrentItem(initialPosition);
        }

        /**
         * Passes the tab titles and the current index to the label chooser. The cast relies on
         * labels being the ArrayList built in setupPages.
         */
        @OnClick(R.id.base_tab_more_iv_more)
        void changeTab() {
                int currentItem = mViewPager.getCurrentItem();

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("more_labels", (ArrayList<String>) labels);
                bundle.putInt("more_labels_current", currentItem);
                launchActivityForResult(CooperMoreLableActivity.class, 73, bundle);
        }

        @Override
        public void onActivityResult(int arg0, int arg1, Intent data) {
                super.onActivityResult(arg0, arg1, data);
                // Only result code 73 is handled; its extra names the tab to select, defaulting to
                // the first.
                if (arg1 == 73) {
                        int position = data.getIntExtra("more_labels_current", 0);
                        mViewPager.setCurrentItem(position);
                }
        }
}
