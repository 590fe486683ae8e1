/*
 * Shows a fixed list of bank names and returns the one tapped. It is sent back as the bankName
 * extra with result code 210, and the screen then closes. initView fills the list with
 * loadBankNames before building the adapter, which receives that same list.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.adapter.mine.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */
public class SelBankActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private BankListAdapter adapter;
    private List<String> bankNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sel_bank);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.card_bank);

        // Must run before the adapter is built, so the adapter starts with all twelve names.
        loadBankNames();

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BankListAdapter(bankNames);
        mRecyclerView.setAdapter(adapter);
        // The tapped name is read back from the adapter by position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bankName = (String) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("bankName", bankName);
                // Callers read the choice from bankName under result code 210.
                setResult(210, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Adapter order follows this order; names are display text only and no ids are returned.
     */
    private void loadBankNames() {
        bankNames.add("中国工商银行");
        bankNames.add("中国银行");
        bankNames.add("建设银行");
        bankNames.add("农业银行");
        bankNames.add("广州银行");
        bankNames.add("招商银行");
        bankNames.add("交通银行");
        bankNames.add("广发银行");
        bankNames.add("中信银行");
        bankNames.add("中国民生银行");
        bankNames.add("浦发银行");
        bankNames.add("中国邮政储蓄银行");
    }
}
