/*
 * Lists provinces parsed from region data and drives the province-then-city choice. A background
 * thread builds the province list and a province-to-cities map with ParserRegion, then messages a
 * Handler that adjusts the list and installs the adapter. Tapping the no-limit row returns it at
 * once. Tapping a province opens SelCityActivity with that province's cities, and the place chosen
 * there is passed back to this screen's caller with the same result code.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.xmlparser.ParserRegion;
import com.gallelia.xt.view.adapter.mine.BankListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelProviceActivity extends BaseActivity {

    @BindView(R.id.at_sel_provice_rv)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private List<String> provinceList = new ArrayList<>();
    private Map<String, List<String>> cityMap = new HashMap<>();
    private BankListAdapter adapter;
    private Handler handler;
    private boolean noLimit;
    private boolean completeCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_provice);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sel_province);
        // With no looper given, the Handler binds to the looper of the thread running initView, so
        // handleMessage does the adapter work there and not on the parser thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The first parsed entry is either replaced by "不限" (no limit) or dropped
                if (noLimit) {
                    provinceList.set(0, "不限");
                } else if (completeCard) {
                    provinceList.remove(0);
                }
                adapter = new BankListAdapter(provinceList);
                mRecyclerView.setAdapter(adapter);
                super.handleMessage(msg);
            }
        };
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Both flags are read before the parser thread starts, so they are already set when
        // handleMessage uses them.
        noLimit = getIntent().getBooleanExtra("isNoLimit", false);
        completeCard = getIntent().getBooleanExtra("isCompleCard", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParserRegion region = new ParserRegion(SelProviceActivity.this);
                provinceList = region.getmProvinceDatas();
                cityMap = region.getmCitisDatasMap();
                // No adapter exists until this message is handled, so no row can be tapped while
                // provinceList and cityMap are still being replaced.
                handler.sendEmptyMessage(10);
            }
        }).start();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String str = provinceList.get(position);
                if (str.equals("不限")) {
                    Intent intent = new Intent();
                    intent.putExtra("proAndCity", str);
                    setResult(210, intent);
                    finish();
                } else {
                    // putStringArrayListExtra takes an ArrayList, so this cast requires the map's
                    // values to be ArrayList instances.
                    ArrayList<String> cities = (ArrayList<String>) cityMap.get(str);
                    Intent intent = new Intent(SelProviceActivity.this, SelCityActivity.class);
                    intent.putExtra("proviceName", str);
                    intent.putStringArrayListExtra("cityList", cities);
                    intent.putExtra("isCityNoLimit", noLimit);
                    intent.putExtra("isCompleCard", completeCard);
                    startActivityForResult(intent, 202);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city screen's answer, request 202 with result 210, is forwarded. Any other
        // result leaves this screen open.
        if (requestCode == 202 && resultCode == 210) {
            String proAndCity = data.getStringExtra("proAndCity");
            Intent intent = new Intent();
            intent.putExtra("proAndCity", proAndCity);
            setResult(210, intent);
            finish();
        }
    }
}
