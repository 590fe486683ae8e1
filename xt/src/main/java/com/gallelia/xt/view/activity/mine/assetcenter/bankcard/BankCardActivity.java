/*
 * Lists the user's bank cards in a pull-to-refresh list and lets the user pick, add, set as
 * default or delete a card. initView wires the list, the refresh listener and the click handlers.
 * initData then calls onRefresh, which waits a short delay and calls loadBankCards to fill the
 * adapter or show the empty panel. In choose mode, set from the "isChooseCard" extra, tapping a
 * card returns its name, number and id with result code 52 instead of opening the menu. Adding a
 * card goes through FillCodeActivity with request 233, and a result code of 2333 reloads the list.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.PurseBankList;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.PurseBankAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BankCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.purse_bank_list_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.purse_bank_list_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.purse_bank_list_btn)
    TextView btnAddCard;

    @BindView(R.id.purse_bank_list_ll)
    LinearLayout llNoCard;

    private PurseBankAdapter adapter;
    /**
     * When true, tapping a card hands it back to the caller and closes the screen;
     * CashBankActivity sets this through the "isChooseCard" extra.
     */
    private boolean chooseMode;//提现时，从这里选择银行卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_balance_bankcard);
        moreIcon.setImageResource(R.mipmap.icon_add);
        // Defaults to false, so a launch without the extra gets the manage-menu behaviour.
        chooseMode = getIntent().getBooleanExtra("isChooseCard", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; loadBankCards fills it later through setNewData.
        adapter = new PurseBankAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // The add icon and the empty-state button both call openAddCard, so both ways of adding a
        // card share request code 233.
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCard();
            }
        });
        setupItemClick();
        //设置样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        // With this listener set, a swipe calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Reuses the swipe path for the first load, so the spinner shows while the first request
        // runs.
        onRefresh();
    }

    private void setupItemClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than from the listener's adapter
                // parameter; here both hold the same list.
                final PurseBankList bankItem = BankCardActivity.this.adapter.getData().get(position);
                if (chooseMode) {
                    //选择模式：把选中的银行卡返回给调用方
                    Intent intent = new Intent();
                    intent.putExtra("bankName", bankItem.getBankName());
                    intent.putExtra("accountNum", bankItem.getBankCD());
                    intent.putExtra("bankId", bankItem.getId());
                    // CashBankActivity checks for code 52, together with its request code 51,
                    // before it reads these three extras.
                    setResult(52, intent);
                    finish();
                } else {
                    //弹出菜单
                    showCardMenu(bankItem, position);
                }
            }
        });
    }

    /**
     * Posts the user id. When the returned data has at least one card, it shows the list. A null
     * or empty list shows llNoCard and hides both the list and the add icon, which leaves the
     * empty panel's button as the only way to add a card.
     */
    private void loadBankCards() {
        OkGo.<XTResponse<List<PurseBankList>>>post("https://center.example/app3.0.0/app/customerBank/getBankCardList.do")
                .tag(this)
                .params("userId", userId)
                .execute(new JsonCallback<XTResponse<List<PurseBankList>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<List<PurseBankList>>> response) {
                        List<PurseBankList> data = response.body().data;
                        if (data != null && data.size() > 0) {
                            adapter.setNewData(data);
                            llNoCard.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            moreIcon.setVisibility(View.VISIBLE);
                        } else {
                            llNoCard.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            moreIcon.setVisibility(View.GONE);
                        }
                    }

                    // OkGo calls onFinish once the request ends, whether it succeeded or failed,
                    // so the spinner started in onRefresh stops here in both cases.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Shows the spinner at once, then waits AppConstants.REFRESH_DELAY before sending the
        // request.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            public void run() {
                loadBankCards();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void openAddCard() {
        Intent intent = new Intent(this, FillCodeActivity.class);
        startActivityForResult(intent, 233);
    }

    /**
     * The view binding ties this to the purse_bank_list_btn button in the empty-state panel.
     */
    @OnClick
    void addBankCark() {
        openAddCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns 2333 triggers a reload,
        // whatever the request code was.
        if (resultCode == 2333) {
            loadBankCards();
        }
    }

    /**
     * The first sheet entry is a label with no listener, showing the bank name and the last four
     * digits of the card; a number ending "6789" gives the suffix "[尾号6789]". "Set as default" is
     * added only when defaultFlag is not 1. "Delete" always comes last, and then the sheet is
     * shown.
     */
    private void showCardMenu(final PurseBankList bankItem, final int position) {
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
        String bankCD = bankItem.getBankCD();
        // substring(length - 4, length) takes the last four characters of the card number.
        builder.addItem(bankItem.getBankName() + "[尾号" + bankCD.substring(bankCD.length() - 4, bankCD.length()) + "]", R.color.font_black_light);
        if (bankItem.getDefaultFlag() != 1) {
            builder.addItem("设为默认", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onClick() {
                    setDefaultCard(bankItem, position);
                }
            });
        }
        builder.addItem("删除", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onClick() {
                deleteCard(bankItem.getId(), position);
            }
        }).create().show();

    }

    /**
     * On success it sets defaultFlag to 0 on every loaded card and to 1 on the chosen card. This
     * keeps a single default in the list without reloading from the server.
     */
    private void setDefaultCard(final PurseBankList bankItem, final int position) {
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customerBank/setAsDefault.do")
                .params("bankID", bankItem.getId())
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        //请求成功
                        for (Object item : adapter.getData()) {
                            ((PurseBankList) item).setDefaultFlag(0);
                        }
                        bankItem.setDefaultFlag(1);
                        // Writes the item back at the index it was tapped from, then redraws the
                        // whole list so every row's default marker updates.
                        adapter.getData().set(position, bankItem);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast("设置成功");
                    }
                });
    }

    /**
     * On success it removes the tapped row locally instead of reloading the list.
     */
    private void deleteCard(String bankId, final int position) {
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customerBank/deleteCustomerBankInfo.do")
                .params("bankID", bankId)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        //请求成功
                        adapter.getData().remove(position);
                        // notifyItemRemoved animates just that row rather than redrawing the whole
                        // list.
                        adapter.notifyItemRemoved(position);
                        ToastUtil.showToast("删除成功");
                    }
                });
    }
}
