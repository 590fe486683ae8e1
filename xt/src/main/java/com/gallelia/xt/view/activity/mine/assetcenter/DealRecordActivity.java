/*
 * Shows one wallet transaction that the list screen passes in as a serialized PurseDetail under
 * the "detailBean" extra. initView reads that bean and gives the amount a sign chosen from its
 * type text. It then fills the six bound text views and turns the numeric pay state into a status
 * label. If the extra is absent, every view keeps what the layout gives it.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.PurseDetail;

public class DealRecordActivity extends BaseActivity {

    @BindView(R.id.deal_money)
    TextView dealPrice;
    @BindView(R.id.deal_type)
    TextView dealType;
    @BindView(R.id.deal_detail)
    TextView dealDetail;
    @BindView(R.id.deal_other)
    TextView dealOther;
    @BindView(R.id.deal_status)
    TextView dealStatus;
    @BindView(R.id.deal_time)
    TextView dealTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.trade_record);
        // The key has to match the one DetailActivity puts into the intent.
        PurseDetail detailBean = (PurseDetail) getIntent().getSerializableExtra("detailBean");
        if (detailBean != null) {
            String type = detailBean.getType(); //资金类型
            int payState = Integer.valueOf(detailBean.getPayenum()); //支付状态
            String price = detailBean.getPrice(); //金额
            String otherperson = detailBean.getOtherperson();
            String detail = detailBean.getDetail(); //详情
            String createdate = detailBean.getCreatedate(); //时间
            // Only these two type texts count as money coming in and get "+". Any other type,
            // including an unknown one, is shown as an outflow with "-". For example, type "收入"
            // with price "12.50" shows "+12.50".
            if (type.equals("充值") || type.equals("收入")) {
                price = "+" + price;
            } else {
                price = "-" + price;
            }

            dealPrice.setText(price);
            dealType.setText(type);
            dealOther.setText(otherperson);
            dealDetail.setText(detail);
            dealTime.setText(createdate);

            // 100 shows the pending text and 200 the paid text. Every other code falls through to
            // the cancelled text.
            switch (payState) {
                case 100:
                    dealStatus.setText("待支付");
                    break;
                case 200:
                    dealStatus.setText("已支付");
                    break;
                default:
                    dealStatus.setText("已取消");
                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

}
