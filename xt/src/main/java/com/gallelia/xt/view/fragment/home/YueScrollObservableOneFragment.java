/*
 * Shows a short vertical list under a blank header view whose height comes from fragment
 * arguments. While the fragment is resumed, it reports the list's running scroll offsets to the
 * inherited onListScrolled. A custom layout manager pads the last row's bottom margin so the list
 * can scroll by at least headHeight even when only a few rows exist. Rows are labelled by
 * position, with the wording chosen by the isService argument.
 */
package com.gallelia.xt.view.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.UIUtils;

import java.util.List;

public class YueScrollObservableOneFragment extends BaseFragment {

    private YueScrollObservableOneFragment.ItemAdapter adapter;
    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;
    /**
     * Running sums of every dx and dy reported since setupList; nothing in this class resets them.
     */
    private int scrollY;
    private int scrollX;
    private int headHeight;
    private String taskId;
    private View headerView;
    private boolean isService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: headHeight 0, taskId null and
        // isService false.
        if (args != null) {
            headHeight = args.getInt("head");
            taskId = args.getString("taskId");
            isService = args.getBoolean("isService");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }


    private void setupList() {
        headerView = new View(getActivity());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The spacer is headHeight plus 40dp tall, and the layout manager below subtracts the same
        // 40dp from the list height.
        headerView.getLayoutParams().height = headHeight + DpUtil.dp2px(getActivity(), 40.0F);
        // list init
        adapter = new YueScrollObservableOneFragment.ItemAdapter(null);
        // The adapter starts with null data, and setHeaderAndEmpty(true) keeps the header shown
        // while the list is empty, so the spacer is in place before any rows arrive.
        adapter.setHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        setupLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
                scrollY += dy;
                // Offsets accumulate even while the fragment is not resumed, but only a resumed
                // fragment passes them to onListScrolled.
                if (isResumed()) {
                    onListScrolled(scrollX, scrollY, dx, dy);
                }
            }
        });
    }

    private void setupLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            private SparseIntArray heightCache = new SparseIntArray();

            @Override
            public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
                super.measureChildWithMargins(child, widthUsed, heightUsed);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int currentPosition = lp.getViewAdapterPosition();
                heightCache.put(currentPosition, child.getMeasuredHeight());
                int height = 0;
                if (currentPosition == adapter.getItemCount() - 1) {
                    height = getHeight() - UIUtils.dp2px(40.0F);
                    //去除头部 从索引为1开始 依次减去各个item的高度
                    for (int i = 0;i<heightCache.size();i++){
                        int pos = heightCache.keyAt(i);
                        // SparseIntArray keys are sorted, so rows are subtracted in position
                        // order; pos < getItemCount skips heights cached for positions no longer
                        // in the adapter, and the loop stops once the margin reaches 0.
                        if (pos>=1&&pos<adapter.getItemCount()){
                            height = Math.max(0,height-heightCache.get(pos));
                            if (height == 0){
                                break;
                            }
                        }
                    }
                }
                // Every other child gets a bottom margin of 0, which also clears a margin left on
                // a recycled view that was last.
                lp.bottomMargin = height;
            }
        });
    }


    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.item_yue_scrollobservable_one, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItemText(helper, item);
        }

        /**
         * Position 0 is the header, so rows 1 to 3 get the labels; isService selects first-person
         * wording over requirement wording, and each row gets its own left icon.
         */
        protected void bindItemText(BaseViewHolder helper, String item) {
            TextView tv_text = helper.getView(R.id.item_yue_scroll_one_tv_text);
            tv_text.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            switch (helper.getLayoutPosition()) {
                case 1:
                    tv_text.setText(isService ? "我的性别：" + item : "性别要求：" + item);
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.task_deadline, 0, 0, 0);
                    break;
                case 2:
                    tv_text.setText(isService ? "我的风格：" + item : "风格要求：" + item);
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.task_sex, 0, 0, 0);
                    break;
                case 3:
                    tv_text.setText(isService ? "现居地址：" + item : "地址要求：" + item);
                    tv_text.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.task_address, 0, 0, 0);
                    break;
            }
        }
    }


}
