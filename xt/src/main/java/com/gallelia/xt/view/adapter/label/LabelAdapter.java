/*
 * Shows ability labels as selectable chips and reports which are selected. A label counts as
 * selected when its isSeleted flag equals 1, which drives both the chip state and the two query
 * methods.
 */
package com.gallelia.xt.view.adapter.label;

import android.content.Context;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.AbilityLabel;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<AbilityLabel, BaseViewHolder> {

    public LabelAdapter(Context context, List<AbilityLabel> data) {
        super(R.layout.item_label_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbilityLabel item) {
        helper.setText(R.id.item_label_tv, item.getValue());
        // The view's selected state lets the layout's selector drawable show the chip as picked;
        // any flag value other than 1 shows it unpicked.
        helper.getView(R.id.item_label_tv).setSelected(item.getIsSeleted() == 1);
    }

    /**
     * Walks the current data in list order and returns a new list, so changes to the result do not
     * touch the adapter.
     */
    public List<AbilityLabel> getSelectedLabels() {
        List<AbilityLabel> selected = new ArrayList<>();
        for (AbilityLabel label : getData()) {
            if (label.getIsSeleted() == 1) {
                selected.add(label);
            }
        }
        return selected;
    }

    /**
     * Every id is followed by a comma, including the last: ids 3 and 7 give "3,7,", and no
     * selection gives an empty string.
     */
    public String getSelectedIdsString() {
        StringBuilder ids = new StringBuilder();
        for (AbilityLabel label : getSelectedLabels()) {
            ids.append(label.getId()).append(',');
        }
        return ids.toString();
    }
}
