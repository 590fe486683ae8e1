/*
 * Lists strings, one per row, in a RecyclerView built in code, each bound into the title view of
 * item_dynamics_text.
 */
package com.gallelia.xt.view.fragment.home;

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

import java.util.ArrayList;
import java.util.List;

/** The info tab of a service or project detail: one line per item of its info list. */
public class InfoFragment extends Fragment {
    /**
     * Created with the fragment, so setInfoList can fill it before onCreateView runs; the list
     * view shows whatever data the adapter holds when it is attached.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamics_text) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.item_dynamics_tv_title, item);
                }
            };

    public static InfoFragment newInstance(boolean isService) {
        InfoFragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isService", isService);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setInfoList(List<String> infoList) {
        // Copies the list, so later changes to the caller's list do not alter the rows. A null
        // list throws.
        adapter.setNewData(new ArrayList<>(infoList));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file is inflated; the bare list is the fragment's whole view.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
