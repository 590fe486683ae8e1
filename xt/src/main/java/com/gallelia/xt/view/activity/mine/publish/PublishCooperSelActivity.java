/*
 * Shows one pick list, chosen by the publish_key extra, and returns the user's choice to the
 * caller through setResult. initView reads the key and isService, sets the title, and then takes
 * one of two paths. For gender and refund reason it fills the list in place; for task types,
 * industries and style labels it posts a request whose callback builds the list. The single-choice
 * lists finish on the first tapped row. The style list allows several choices, keeps the selection
 * flags on the label objects and returns them only when the title bar's right text is tapped.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AbilityLabel;
import com.gallelia.xt.entity.MusicianLabelData;
import com.gallelia.xt.entity.NoticeType;
import com.gallelia.xt.entity.filter.FilterLabelBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class PublishCooperSelActivity extends BaseActivity {
    @BindView(R.id.at_publish_sel_rv)
    RecyclerView mRecyclerView;

    /**
     * Picks which list this screen shows; a missing or unmatched key leaves the RecyclerView
     * without an adapter and no title is set here.
     */
    private String publishKey;

    // 选择的类型name
    private String selectedTypeName = "";

    // 判断发布的是否是技能
    private boolean isService;

    /**
     * Assigned only when style labels arrive with at least one entry, so it stays null for every
     * other key and while the request is pending; the done handler checks for that.
     */
    private LabelAdapter styleAdapter;

    /**
     * Chosen in initView from isService before loadTaskTypes reads it, so it must be set before
     * that call.
     */
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_cooper_sel);
    }

    @Override
    protected void initView() {
        publishKey = getIntent().getStringExtra("publish_key");
        isService = getIntent().getBooleanExtra("isService", false);

        // With no key, none of the branches run and the screen stays empty.
        if (publishKey != null) {

            if (publishKey.equals("publish_type")) {
                setTitleRes(R.string.publish_type);
                // isService only switches which task-type endpoint is asked; the list handling
                // afterwards is the same.
                if(isService) {
                    requestUrl = "https://center.example/api3.0.0/app/service/getTaskType.do";
                }else{
                    requestUrl = "https://center.example/api3.0.0/app/task/getTaskType.do";
                }
                loadTaskTypes();

            } else if (publishKey.equals("publish_gender")) {
                if(isService){
                    setTitleRes(R.string.service_gender);
                }else {
                    setTitleRes(R.string.publish_gender);
                }
                showGenderList();

            } else if (publishKey.equals("publish_style")) {
                setTitleText("选择风格标签");
                loadStyles();

                // The right-hand done text appears only for the style list; the other lists return
                // as soon as a row is tapped.
                rightText.setVisibility(View.VISIBLE);
                rightText.setText("完成");
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before the labels load there is no choice to return; the caller keeps its own.
                        if (styleAdapter == null) {
                            finish();
                            return;
                        }
                        showProgressDialog("请稍后");
                        List<FilterLabelBean> selectedList = styleAdapter.getSelectedLabels();
                        String typeName = "";
                        ArrayList<String> ids = new ArrayList<>();
                        // Each value is followed by a comma and the last comma is cut off, so A
                        // then B gives "A,B," and then "A,B". Ids are collected in the same order.
                        // With nothing selected, an empty string and an empty id list are
                        // returned.
                        if (selectedList.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < selectedList.size(); i++) {
                                FilterLabelBean label = selectedList.get(i);
                                builder.append(label.getValue() + ",");
                                ids.add(label.getId());
                            }
                            String str = builder.toString();
                            typeName = str.substring(0, str.length() - 1);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("styleStr", typeName);
                        intent.putStringArrayListExtra("styleId", ids);
                        // showStyles reads this same styleId key from its launch intent, so
                        // passing the list back in on a later launch restores these picks.
                        setResult(65, intent);
                        dismissProgressDialog();
                        finish();
                    }
                });

            } else if (publishKey.equals("apply_reason")) {
                setTitleText("选择退款原因");
                showReasonList();

            } else if (publishKey.equals("reg_musician_industry")) { // 注册音乐人选择行业
                setTitleText("行业类别");
                loadIndustryLabels();
            }
        }
    }

    // 加载任务类型列表
    private void loadTaskTypes() {
        PostRequest<XTResponse<List<NoticeType>>> request = OkGo.<XTResponse<List<NoticeType>>>post(requestUrl)
                .tag("getTaskType");

        request.execute(new DialogJsonCallback<XTResponse<List<NoticeType>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<List<NoticeType>>> response) {
                // A null or empty body builds no adapter at all, so not even the no-data view
                // appears.
                List<NoticeType> types = response.body().data;
                if (types != null && types.size() != 0) {
                    // The first returned entry is dropped before display: three types show the
                    // last two. A single type becomes an empty list, and showTaskTypes then shows
                    // the no-data view.
                    types.remove(0);
                    showTaskTypes(types);
                }
            }
        });
    }

    // 呈现任务类型列表
    private void showTaskTypes(final List<NoticeType> types) {
        // Shared by the task-type and industry paths; both return the tapped item's name and id
        // the same way.
        NoticeTypeAdapter adapter = new NoticeTypeAdapter(types);
        // On the empty branch no click listener is attached, so there is nothing to pick.
        if (types.size() == 0) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same list the adapter was built from, so rows and
                    // entries line up.
                    NoticeType type = types.get(position);
                    selectedTypeName = type.getName();

                    Intent intent = new Intent();
                    intent.putExtra("type_result", selectedTypeName);
                    intent.putExtra("taskTypeId", type.getId());
                    // Returns the name as type_result and the id as taskTypeId under result code
                    // 68, for both task types and industries.
                    setResult(68, intent);
                    finish();
                }
            });
        }
    }

    // 加载风格标签列表
    private void loadStyles() {
        PostRequest<XTResponse<List<FilterLabelBean>>> request = OkGo.<XTResponse<List<FilterLabelBean>>>post("https://center.example/api3.0.0/app/customer/getMusicianEnum.do")
                .params("type", "musicianStyle");
        request.execute(new DialogJsonCallback<XTResponse<List<FilterLabelBean>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<List<FilterLabelBean>>> response) {
                List<FilterLabelBean> types = response.body().data;
                // If no labels come back, styleAdapter stays null and tapping done just finishes
                // without setting a result.
                if (types != null && types.size() > 0) {
                    showStyles(types);
                }
            }
        });
    }

    // 呈现风格标签列表
    private void showStyles(List<FilterLabelBean> types) {
        styleAdapter = new LabelAdapter(types);
        // Labels are laid out four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(styleAdapter);

        // Preselects labels whose id appears in the styleId extra, the same key the done handler
        // returns.
        ArrayList<String> ids = getIntent().getStringArrayListExtra("styleId");
        if (ids != null && ids.size() > 0) {
            styleAdapter.selectByIds(ids);
        }

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label's isSelected flag is the only selection state; getSelectedLabels reads
                // it back when done is tapped.
                FilterLabelBean label = styleAdapter.getData().get(position);
                styleAdapter.toggleSelection(label);
            }
        });
    }

    // 呈现性别列表
    private void showGenderList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        List<String> types = new ArrayList<>();
        // For a service only the two genders are offered; otherwise a third, either-gender option
        // is added.
        if(isService){
            types.add("男");
            types.add("女");
        }else {
            types.add("男");
            types.add("女");
            types.add("男女不限");
        }

        StringAdapter adapter = new StringAdapter(types);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped row's text is returned unchanged as gender_result under code 66.
                intent.putExtra("gender_result", (String) adapter.getData().get(position));
                setResult(66, intent);
                finish();
            }
        });
    }

    // 申请原因列表
    private void showReasonList() {
        // A fixed list; no request is made for reasons.
        List<String> types = new ArrayList<>();
        types.add("需求取消");
        types.add("需求信息错误");
        types.add("需求变动");
        types.add("任务未完成");
        types.add("对任务结果不满意");
        types.add("其他");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        StringAdapter adapter = new StringAdapter(types);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("reason_result", (String) adapter.getData().get(position));
                // Uses the same result code 66 as the gender list; only the extra key,
                // reason_result, differs.
                setResult(66, intent);
                finish();
            }
        });
    }

    // 注册音乐人选择行业 -- 加载行业标签列表
    private void loadIndustryLabels() {
        PostRequest<XTResponse<MusicianLabelData>> request = OkGo.<XTResponse<MusicianLabelData>>post("https://center.example/api3.0.0/app/customer/getMusicRealLabel.do")
                .params("type", "company");
        request.execute(new JsonCallback<XTResponse<MusicianLabelData>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<MusicianLabelData>> response) {
                MusicianLabelData data = response.body().data;
                if (data != null) {
                    // Each industry label is copied into a NoticeType, with its value as the name,
                    // so showTaskTypes can list it and return it like a task type. Unlike the
                    // task-type load, no first entry is removed.
                    List<NoticeType> types = new ArrayList<>();
                    for (AbilityLabel label : data.getStyleEnum()) {
                        NoticeType type = new NoticeType();
                        type.setId(label.getId());
                        type.setCode(label.getCode());
                        type.setName(label.getValue());
                        types.add(type);
                    }
                    showTaskTypes(types);
                }
            }
        });
    }

    /**
     * Plain text rows on the item_pro_city layout, used by the gender and reason lists.
     */
    private class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public StringAdapter(List<String> data) {
            super(R.layout.item_pro_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindText(helper, item);
        }

        protected void bindText(BaseViewHolder viewHolder, String type) {
            viewHolder.setText(R.id.item_pro_city_tv_name, type);
        }
    }

    /**
     * Same row layout as StringAdapter, showing each type's name.
     */
    private class NoticeTypeAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public NoticeTypeAdapter(List<NoticeType> data) {
            super(R.layout.item_pro_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            bindType(helper, item);
        }

        protected void bindType(BaseViewHolder viewHolder, NoticeType type) {
            viewHolder.setText(R.id.item_pro_city_tv_name, type.getName());
        }
    }

    /**
     * Holds no selection of its own; selection lives in each FilterLabelBean's flag, so it
     * survives as long as those objects do.
     */
    private class LabelAdapter extends BaseQuickAdapter<FilterLabelBean, BaseViewHolder> {

        public LabelAdapter(List<FilterLabelBean> data) {
            super(R.layout.layout_more_lable, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterLabelBean item) {
            bindLabel(helper, item);
        }

        public void toggleSelection(FilterLabelBean label) {
            if (label.isSelected()) {
                label.setSelected(false);
            } else {
                label.setSelected(true);
            }
            // Redraws every row so the tapped label's background switches.
            notifyDataSetChanged();
        }

        /**
         * Builds a new list on each call, in adapter order; it is empty when nothing is selected.
         */
        public ArrayList<FilterLabelBean> getSelectedLabels() {
            ArrayList<FilterLabelBean> filters = new ArrayList<>();
            for (int i = 0; i < this.getData().size(); i++) {
                FilterLabelBean label = this.getData().get(i);
                if (label.isSelected()) {
                    filters.add(label);
                }
            }
            return filters;
        }

        /**
         * Only sets flags and never clears them. Ids with no matching label are ignored, and
         * duplicates are harmless; TextUtils.equals also treats two null ids as equal.
         */
        public void selectByIds(List<String> ids) {
            for (FilterLabelBean label : this.getData()) {
                for (String id : ids) {
                    if (TextUtils.equals(label.getId(), id)) {
                        label.setSelected(true);
                    }
                }
            }

            notifyDataSetChanged();
        }

        protected void bindLabel(BaseViewHolder helper, FilterLabelBean label) {
            TextView labelTv = helper.getView(R.id.tv_more_label);
            labelTv.setText(label.getValue());

            // The background image is the only visible sign of selection.
            if (label.isSelected()) {
                labelTv.setBackgroundResource(R.mipmap.icon_select_cooper_lable_true);
            } else {
                labelTv.setBackgroundResource(R.mipmap.icon_select_cooper_lable_false);
            }
        }
    }

}
