/*
 * Shows a vertical list of recommended services or projects, one title per row, and opens
 * ServiceOrProjectDetailsActivity for a tapped row. The host builds the fragment with newInstance,
 * whose flag is read back when the view is made, and passes rows in through setData. The adapter
 * exists from construction, so rows set before the view is created are kept and shown once the
 * list is attached. The flag decides which detail type a tap asks for.
 */
package com.gallelia.xt.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.home.MainHomePushServiceAndTaskBean;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;

import java.util.List;

/** The recommended services or projects of the home tab; a tap opens the detail. */
public class MainHomeRecommendFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView; it is false when no arguments were set, so a tap
     * then asks for a project detail.
     */
    private boolean isService;
    private BaseQuickAdapter<MainHomePushServiceAndTaskBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MainHomePushServiceAndTaskBean, BaseViewHolder>(R.layout.item_dynamics_text) {
                @Override
                protected void convert(BaseViewHolder helper, MainHomePushServiceAndTaskBean item) {
                    helper.setText(R.id.item_dynamics_tv_title, item.getTitle());
                }
            };

    public static MainHomeRecommendFragment newInstance(boolean isService) {
        MainHomeRecommendFragment fragment = new MainHomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isService", isService);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the whole row list rather than appending, so each call shows only the rows it is
     * given.
     */
    public void setData(List<MainHomePushServiceAndTaskBean> data) {
        adapter.setNewData(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isService = getArguments() != null && getArguments().getBoolean("isService");
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(getActivity(), ServiceOrProjectDetailsActivity.class);
                // The row's id goes under the key taskId for services and projects alike; only the
                // type tag below tells them apart.
                intent.putExtra("taskId", adapter.getData().get(position).getId());
                intent.putExtra("details_type_tag", isService ? "details_service" : "details_project");
                startActivity(intent);
            }
        });
        return recyclerView;
    }
}
