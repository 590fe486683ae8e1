/*
 * Shows one user's home page as a list of sections, one row per section with its topFlag as the
 * title and a text summary built by sectionText. loadHomePage posts homeId as hotManId, drops
 * sections of type 7 and replaces the adapter data. It runs once from initView and again on event
 * 201. Tapping a row passes that row's topFlag to the host through OnTitleSelectedListener, which
 * onAttach sets only when the context implements it.
 */
package com.gallelia.xt.view.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.HomePage;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-首页：一个用户各类内容的概览，每段点开切到同名的标签页
 */
public class HomeFragment extends BaseFragment {

    /**
     * The label passed is the tapped section's topFlag, the same text shown as its title.
     */
    public interface OnTitleSelectedListener {
        void onTitleSelected(String label);
    }

    private RecyclerView mRecyclerView;

    private String homeId;
    /**
     * Null when the host does not implement the interface; taps are then ignored.
     */
    private OnTitleSelectedListener titleListener;
    private BaseQuickAdapter<HomePage.ResultBean, BaseViewHolder> adapter;

    /**
     * initView reads homeId with no null check on the arguments, so the fragment must be created
     * through this method.
     */
    public static HomeFragment newInstance(String homeId) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // HomePageActivity implements the listener and switches to the tab of the tapped title.
        if (ctx instanceof OnTitleSelectedListener) {
            titleListener = (OnTitleSelectedListener) ctx;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain my_works_rv, which initView looks up.
        return inflater.inflate(R.layout.activity_play_music, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.my_works_rv);
        homeId = getArguments().getString("homeId");
        // HomePageActivity's own pull-to-refresh reloads this tab (event 201).
        refreshLayout.setEnabled(false);
        // Starts with no rows; loadHomePage supplies them.
        adapter = new BaseQuickAdapter<HomePage.ResultBean, BaseViewHolder>(R.layout.item_fm_home_section, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomePage.ResultBean item) {
                helper.setText(R.id.item_fm_home_section_tv_title, item.getTopFlag())
                        .setText(R.id.item_fm_home_section_tv_content, sectionText(item));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads from the typed field to avoid a cast. getItem returns null for a position
                // outside the data, so the check guards stray touches.
                HomePage.ResultBean item = adapter.getItem(position);
                if (item != null && titleListener != null) {
                    titleListener.onTitleSelected(item.getTopFlag());
                }
            }
        });
        loadHomePage();
    }

    /**
     * The names of a section's entries (works, albums, tasks...), the profile text, or the notes.
     */
    private String sectionText(HomePage.ResultBean item) {
        StringBuilder builder = new StringBuilder();
        if (item.getDataList() != null) {
            for (HomePage.ResultBean.DataListBean data : item.getDataList()) {
                // Takes the first non-empty of workName, name, title and NAME, and falls back to
                // remark even when remark is empty.
                String name = !TextUtils.isEmpty(data.getWorkName()) ? data.getWorkName()
                        : !TextUtils.isEmpty(data.getName()) ? data.getName()
                        : !TextUtils.isEmpty(data.getTitle()) ? data.getTitle()
                        : !TextUtils.isEmpty(data.getNAME()) ? data.getNAME() : data.getRemark();
                // Names are joined by two spaces, and a separator is added only after the first
                // name. Example: "A" and "B" give "A  B".
                if (!TextUtils.isEmpty(name)) builder.append(builder.length() > 0 ? "  " : "").append(name);
            }
        }
        if (item.getFlushList() != null) {
            for (MultiFlush flush : item.getFlushList()) {
                // Each note goes on its own line after any names. Example: name "A" and notes "x"
                // and "y" give "A\nx\ny"; with no data the result is "".
                if (!TextUtils.isEmpty(flush.getNote())) builder.append(builder.length() > 0 ? "\n" : "").append(flush.getNote());
            }
        }
        return builder.toString();
    }

    private void loadHomePage() {
        OkGo.<XTResponse<HomePage>>post("https://center.musicapp.example/api3.0.0/app/hotManHomePage/getHotManHomePage.do")
                .tag(this)
                .params("hotManId", homeId)
                .execute(new JsonCallback<XTResponse<HomePage>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<HomePage>> response) {
                        // A fresh list on each load, so a reload replaces the rows instead of
                        // adding to them.
                        List<HomePage.ResultBean> sections = new ArrayList<>();
                        HomePage page = response.body().data;
                        if (page != null && page.getResult() != null) {
                            for (HomePage.ResultBean section : page.getResult()) {
                                // Type 7 is a section with nothing to show.
                                if (section.getItemType() != 7) sections.add(section);
                            }
                        }
                        // setNewData with an empty list then shows this no-data view.
                        if (sections.size() == 0) {
                            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                        }
                        adapter.setNewData(sections);
                    }
                });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // HomePageActivity posts 201 when this tab is pulled to refresh.
        if (event.getCode() == 201) {
            loadHomePage();
        }
    }
}
