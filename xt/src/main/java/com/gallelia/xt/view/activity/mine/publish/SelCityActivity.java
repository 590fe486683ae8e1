/*
 * Shows one province's cities and returns the chosen place to its caller. initView reads the
 * province name and city list from the launching intent and shows the cities in a BankListAdapter.
 * A row tap builds a place string, sets it as the result under the key proAndCity with result code
 * 210, and finishes. SelProviceActivity starts this screen and passes that same result on to its
 * own caller.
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

public class SelCityActivity extends BaseActivity {

    @BindView(R.id.at_sel_city_rv)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private List<String> cityList = new ArrayList<>();
    private String provinceName = "";
    private BankListAdapter cityAdapter;
    private boolean completeCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_city);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.sel_city);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        provinceName = intent.getStringExtra("proviceName");
        // The list comes from the extras bundle under cityList, and the click handler indexes this
        // same list, so row positions and list entries stay aligned.
        cityList = intent.getExtras().getStringArrayList("cityList");
        completeCard = getIntent().getBooleanExtra("isCompleCard", false);
        cityAdapter = new BankListAdapter(cityList);
        mRecyclerView.setAdapter(cityAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String cityName = cityList.get(position);
                String proAndCity;
                // "不限" (no limit) selects the whole province
                if (cityName.equals("不限")) {
                    proAndCity = provinceName;
                } else {
                    // Example: province P with city P gives P, while province P with city C gives
                    // PC, the two names joined with no separator.
                    if (provinceName.equals(cityName)) {
                        proAndCity = provinceName;
                    } else {
                        proAndCity = provinceName + cityName;
                    }
                }
                Intent intent1 = new Intent();
                intent1.putExtra("proAndCity", proAndCity);
                setResult(210, intent1);
                finish();
            }
        });
    }
}
