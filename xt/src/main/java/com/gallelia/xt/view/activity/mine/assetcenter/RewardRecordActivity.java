/*
 * Shows one income record that arrives as a serialized IncomeDetail under "incomeRecord". The
 * "isShareDivide" flag, false by default, decides how the amount area is laid out. In share mode
 * the type row shows a tenth of the price and the extra value row shows the full price. Otherwise
 * the type row shows the full price and the value row is hidden. The other rows are filled from
 * the record's type name, scene, data type and name, payer and date.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.IncomeDetail;

public class RewardRecordActivity extends BaseActivity {
    @BindView(R.id.income_record_trade_type)
    TextView recordType;
    @BindView(R.id.income_record_trade_type_label)
    TextView recordTypeLabel;
    @BindView(R.id.income_record_trade_value)
    TextView recordShareValue;
    @BindView(R.id.income_record_trade_value_ll)
    LinearLayout valueLl;
    @BindView(R.id.income_record_trade_prop)
    TextView recordProp;
    @BindView(R.id.income_record_trade_object)
    TextView recordObiect;
    @BindView(R.id.income_record_trade_scene)
    TextView recordScene;
    @BindView(R.id.income_record_trade_reward_man)
    TextView recordPerson;
    @BindView(R.id.income_record_trade_time)
    TextView recordTime;

    /**
     * Read from the intent. ShareDevideActivity always passes true.
     */
    private boolean isShareDivide;
    private IncomeDetail incomeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.trade_record);
        incomeDetail = (IncomeDetail) getIntent().getSerializableExtra("incomeRecord");
        isShareDivide = getIntent().getBooleanExtra("isShareDivide", false);

        // The full price as text, built by string concatenation.
        String money = incomeDetail.getTypePrice() + "";
        if (isShareDivide) {
            // The share is a tenth of the price, computed as a double. For example, 50 gives "5.0"
            // and 3 gives "0.3".
            String share = incomeDetail.getTypePrice() / 10.0 + "";
            valueLl.setVisibility(View.VISIBLE);
            recordTypeLabel.setText(R.string.trade_share);
            recordType.setText(share);
            recordShareValue.setText(money);
        } else {
            // GONE hides the value row and also frees the space it took.
            recordTypeLabel.setText(R.string.trade_value);
            recordType.setText(money);
            valueLl.setVisibility(View.GONE);
        }

        if (incomeDetail != null) {
            recordProp.setText(incomeDetail.getTypeName());
            recordScene.setText(incomeDetail.getSceneName());
            // Joins data type and data name with a colon; for example, type "song" and name "A"
            // show "song:A".
            recordObiect.setText(incomeDetail.getDataType() + ":" + incomeDetail.getDataName());
            recordPerson.setText(incomeDetail.getPayUserName());
            recordTime.setText(incomeDetail.getPayDate());
        }
    }

    @Override
    protected void initData() {

    }


}
