/*
 * Shows each report reason as a check box and copies every tap into that item's checked flag.
 */
package com.gallelia.xt.view.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.ReportType;

import java.util.List;

/** Report reasons as check boxes; each box keeps its state in its ReportType, which ReportActivity reads back. */
public class ReportTypeAdapter extends BaseQuickAdapter<ReportType, BaseViewHolder> {
    private Context context;

    public ReportTypeAdapter(Context context, List<ReportType> data) {
        super(R.layout.item_report_type, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportType item) {
        helper.setText(R.id.item_report_type_cb, item.getName());
        CheckBox checkBox = helper.getView(R.id.item_report_type_cb);
        // A recycled box still carries the previous row's listener. Clearing it before setChecked
        // keeps the restored state from being written into the wrong ReportType.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
    }
}
