/*
 * One search screen with two states. The history state lists up to ten past keywords from a local
 * SQLite records table, filtered by the typed text. The results state shows seven result pages
 * under a tab bar, opening on the type chosen in a popup. A search never switches state in place:
 * it starts a new instance of this activity with the keyword, type index and an isSearch flag,
 * then finishes the current one, so the new instance builds its tabs in initView. The history
 * adapter's cursor is replaced on each query and closed on destroy.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.PlayerPagerAdapter;
import com.gallelia.xt.db.RecordDatabaseHelper;
import com.gallelia.xt.entity.MenuItemBean;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.search.SearchHistoryAdapter;
import com.gallelia.xt.view.fragment.mine.MineSearchResultFragment;
import com.gallelia.xt.view.fragment.msg.MsgFragment;
import com.gallelia.xt.view.fragment.other.OtherSearchFragment;
import com.gallelia.xt.view.fragment.other.SearchAlbumFragment;
import com.gallelia.xt.view.fragment.other.SearchGeneralFragment;
import com.gallelia.xt.view.fragment.other.SearchProjectFragment;
import com.gallelia.xt.widget.ClearEditText;
import com.gallelia.xt.widget.MyListView;
import com.gallelia.xt.widget.PopupMenuWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

        @BindView(R.id.search_icon)
        ImageView search_icon;
        @BindView(R.id.base_tab_ll)
        LinearLayout tabLL;
        @BindView(R.id.search_history_ll)
        LinearLayout historyLL;
        @BindView(R.id.base_tabs)
        SlidingTabLayout mTabLayout;
        @BindView(R.id.base_viewpager)
        ViewPager mViewPager;
        @BindView(R.id.et_search)
        ClearEditText et_search;
        @BindView(R.id.tv_clear)
        TextView tv_clear;
        @BindView(R.id.tv_tip)
        TextView tv_tip;
        @BindView(R.id.listView)
        MyListView listView;
        @BindView(R.id.search_cancel)
        TextView tv_cancel;
        @BindView(R.id.search_type)
        TextView search_type;

        /**
         * Lists the searchTypes entries. Picking one sets searchTypeIndex and the label but does
         * not start a search; the next search carries the new index.
         */
        private PopupMenuWindow searchTypePopup;
        // 搜索类型
        private String[] searchTypes = {"", "", "", "", "",
                "", ""};

        private List<Fragment> fragments;

        /**
         * Gives every history method its records table, and is created in the constructor. Each
         * write opens a writable database and closes it straight away, while reads go through
         * getReadableDatabase.
         */
        private RecordDatabaseHelper dbHelper;
        /**
         * Holds the writable database only for the span of a single write.
         */
        private SQLiteDatabase database;
        private SearchHistoryAdapter historyAdapter;
        private PlayerPagerAdapter pagerAdapter;
        // 当前搜索类型
        private int searchTypeIndex;
        private boolean isSearching;

        public SearchActivity() {
                dbHelper = new RecordDatabaseHelper(this);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_search_view);
        }

        /**
         * Shows unfiltered history first. When the intent carries isSearch, it builds the result
         * tabs for the keyword and opens the tab at currentItem. The label shows the type index
         * from the intent, which defaults to 0.
         */
        @Override
        protected void initView() {
                hideToolbar();
                queryRecords("");

                initSearchTypePopup();
                setListeners();

                Intent intent = getIntent();
                if (intent != null) {
                        isSearching = intent.getBooleanExtra("isSearch", false);
                        String keyword = intent.getStringExtra("keyword");
                        searchTypeIndex = intent.getIntExtra("currentItem", 0);
                        if (isSearching) {
                                setupResultTabs(keyword, searchTypeIndex);
                        }
                        // currentItem must lie in 0..6 to index searchTypes.
                        search_type.setText(searchTypes[searchTypeIndex]);
                }
        }


        private void setListeners() {
                et_search.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View arg0, int arg1, KeyEvent event) {
                                // 修改回车键功能
                                // 按下完成按钮
                                if (arg1 == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                                        // On Enter key-down, logs the search event first. Then,
                                        // for a non-empty keyword, it stores the keyword in
                                        // history if absent and restarts the screen on results.
                                        // Returning false leaves the key event unconsumed.
                                        reportSearchEvent();
                                        String keyword = et_search.getText().toString();
                                        if (TextUtils.isEmpty(keyword)) {
                                                ToastUtil.showToast("");
                                        } else {
                                                // hasRecord compares whole names exactly, so a given
                                                // keyword is stored only once.
                                                if (!hasRecord(keyword)) {
                                                        saveRecord(keyword);
                                                }
                                                isSearching = true;
                                                search(keyword);
                                        }
                                }
                                return false;
                        }
                });

                et_search.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Any edit, including the setText in setupResultTabs, switches
                                // back to the history view. That is why setupResultTabs calls
                                // showTabs after setting the text.
                                showHistory();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                String keyword = s.toString().trim();
                                // An empty or whitespace-only entry lists the latest records
                                // unfiltered.
                                if (keyword.length() == 0) {
                                        tv_tip.setText("");
                                        queryRecords("");
                                } else {
                                        tv_tip.setText("");
                                        // Rereads the untrimmed text, so the history filter keeps
                                        // any surrounding spaces.
                                        keyword = et_search.getText().toString();
                                        // Apostrophes are stripped from the field as they are
                                        // typed. The setText fires this watcher again with the
                                        // cleaned text, and the cursor is moved back to the end.
                                        if (keyword.contains("'")) {
                                                keyword = keyword.replace("'", "");
                                                et_search.setText(keyword);
                                                et_search.setSelection(keyword.length());
                                        }
                                        if (!TextUtils.isEmpty(keyword)) {
                                                queryRecords(keyword);
                                        }
                                }
                        }
                });

                // Uses the keyword shown in the tapped row and searches with the current type. The
                // keyword is not saved again because it is already a record.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                TextView tv = (TextView) view.findViewById(R.id.item_search_keyword);
                                String keyword = tv.getText().toString();
                                search(keyword);
                        }
                });
        }

        /**
         * Cancel behaves like back. Clear empties the table and reloads the now-empty list. The
         * type label opens the popup anchored to itself.
         */
        @OnClick({R.id.search_cancel, R.id.tv_clear, R.id.search_type})
        void onViewClick(View view) {
                switch (view.getId()) {
                        case R.id.search_cancel:
                                onBackPressed();
                                break;
                        case R.id.tv_clear:
                                clearRecords();
                                queryRecords("");
                                break;
                        case R.id.search_type:
                                searchTypePopup.show(search_type);
                                break;
                }
        }

        /**
         * History mode shows the type label and the history list and hides the tabs and the search
         * icon; showTabs below does exactly the reverse.
         */
        private void showHistory() {
                search_icon.setVisibility(View.GONE);
                search_type.setVisibility(View.VISIBLE);
                historyLL.setVisibility(View.VISIBLE);
                tabLL.setVisibility(View.GONE);
        }

        private void showTabs() {
                historyLL.setVisibility(View.GONE);
                tabLL.setVisibility(View.VISIBLE);
                search_type.setVisibility(View.GONE);
                search_icon.setVisibility(View.VISIBLE);
        }

        // 跳转搜索页面
        private void search(String keyword) {
                isSearching = true;

                // Replaces this screen with a fresh instance that opens straight into results,
                // carrying the keyword, the selected type index and the isSearch flag. The
                // no-animation flag keeps the swap from showing a transition.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("keyword", keyword);
                intent.putExtra("currentItem", searchTypeIndex);
                intent.putExtra("isSearch", true);
                startActivity(intent);
                finish();
        }

        /**
         * Logs an analytics event tagged by the selected type. Indexes 0 to 4 set a LeXing value;
         * indexes 5 and 6 match no case and send an empty map.
         */
        private void reportSearchEvent() {
                HashMap<String, String> parms = new HashMap<>();
                switch (searchTypeIndex) {
                        case 0:
                                parms.put("LeXing", "XiangMu");
                                break;
                        case 1:
                                parms.put("LeXing", "");
                                break;
                        case 2:
                                parms.put("LeXing", "");
                                break;
                        case 3:
                                parms.put("LeXing", "");
                                break;
                        case 4:
                                parms.put("LeXing", "XingXianShi");
                                break;
                }
                MobclickAgent.onEvent(this, "", parms);
        }

        /**
         * Builds the seven result pages for the keyword in the same order as searchTypes, which
         * also supplies the tab titles, so index i in both lists means the same type. The
         * offscreen limit equals the page count, so every page stays alive while switching tabs.
         */
        private void setupResultTabs(String keyword, int currentItem) {
                fragments = new ArrayList<>();
                fragments.add(SearchProjectFragment.newInstance("", keyword));
                fragments.add(SearchProjectFragment.newInstance("", keyword));
                fragments.add(OtherSearchFragment.newInstance(keyword));
                fragments.add(SearchGeneralFragment.newInstance(keyword));
                fragments.add(SearchAlbumFragment.newInstance(keyword));
                fragments.add(MineSearchResultFragment.newInstance(keyword, true));
                fragments.add(MsgFragment.newInstance(keyword, true));

                pagerAdapter = new PlayerPagerAdapter(
                        getSupportFragmentManager(), fragments, Arrays.asList(searchTypes));
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setTabSpaceEqual(false);
                mTabLayout.setTabPadding(15);
                mViewPager.setOffscreenPageLimit(searchTypes.length);
                mTabLayout.setViewPager(mViewPager);
                et_search.setText(keyword);
                showTabs();

                mViewPager.setCurrentItem(currentItem);
        }

        // 保存搜索记录
        private void saveRecord(String keyword) {
                // The keyword goes in as a bound parameter, so it is stored exactly as typed.
                database = dbHelper.getWritableDatabase();
                database.execSQL("insert into records(name) values(?)", new Object[]{keyword});
                database.close();
        }

        /**
         * 模糊查询数据
         */
        private void queryRecords(String keyword) {
                // Only a keyword that is exactly one apostrophe is blanked here; any other text
                // goes into the bound LIKE pattern as is. The query returns the ten newest
                // matching rows, highest id first. For example, "ab" matches any name containing
                // "ab". The previous adapter's cursor is closed before a new adapter wraps the new
                // cursor.
                String tempName = keyword;
                if (TextUtils.equals(keyword, "'")) {
                        tempName = keyword.replace("'", "");
                }
                String sql = "select id as _id,name from records" + " where name like ? order by id desc limit 10 ";
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[]{"%" + tempName + "%"});
                if (historyAdapter != null && historyAdapter.getCursor() != null) {
                        historyAdapter.getCursor().close();
                }
                historyAdapter = new SearchHistoryAdapter(this, cursor);
                historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {

                        @Override
                        public void onDeleteClick(String keyword) {
                                deleteRecord(keyword);
                        }
                });
                listView.setAdapter(historyAdapter);
        }

        // 判断是否存在搜索记录
        private boolean hasRecord(String keyword) {
                // Exact match on name. It returns true as soon as one row exists, and closes the
                // cursor before returning.
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select id as _id,name from records" + " where name =?",
                        new String[]{keyword});
                boolean exists = cursor.moveToNext();
                cursor.close();
                return exists;
        }

        // 删除所有历史搜索记录
        private void clearRecords() {
                // Removes every history row; the caller reloads the list afterwards.
                database = dbHelper.getWritableDatabase();
                database.execSQL("delete from records");
                database.close();
        }

        // 删除单条历史记录
        private void deleteRecord(String keyword) {
                // Deletes all rows with that exact name. It then reruns the newest-ten query using
                // the current field text as the filter, treating whitespace-only as empty. The new
                // cursor is swapped into the existing adapter rather than building a new adapter.
                database = dbHelper.getWritableDatabase();
                database.execSQL("delete from records where name =?", new Object[]{keyword});
                database.close();

                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String filter = et_search.getText().toString();
                if (filter.trim().length() == 0) {
                        filter = "";
                }
                Cursor cursor = db.rawQuery("select id as _id,name from records" + " where name like ? order by id desc limit 10 ",
                        new String[]{"%" + filter + "%"});
                historyAdapter.changeCursor(cursor);
        }

        /**
         * Adds one menu item per searchTypes entry, in order, so a clicked position is directly a
         * valid searchTypeIndex.
         */
        private void initSearchTypePopup() {
                searchTypePopup = new PopupMenuWindow(this);
                searchTypePopup.setMenuBackground(getResources().getDrawable(R.drawable.icon_search_bg));

                List<MenuItemBean> popupMenuItemList = new ArrayList<>();
                for (String x : searchTypes) {
                        popupMenuItemList.add(new MenuItemBean(x));
                }
                searchTypePopup.setMenuItems(popupMenuItemList);
                searchTypePopup.setOnMenuItemClickListener(new PopupMenuWindow.OnMenuItemClickListener() {

                        @Override
                        public void onMenuItemClick(int position) {
                                search_type.setText(searchTypes[position]);
                                searchTypeIndex = position;
                        }
                });
        }

        @Override
        protected void onDestroy() {
                // Closes the history cursor before the base teardown runs.
                if (historyAdapter != null && historyAdapter.getCursor() != null) {
                        historyAdapter.getCursor().close();
                }
                super.onDestroy();
        }

}
