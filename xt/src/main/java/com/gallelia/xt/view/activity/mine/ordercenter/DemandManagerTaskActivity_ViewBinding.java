/*
 * Connects DemandManagerTaskActivity to its inflated layout. The constructor stores the title,
 * remark, deadline, tab strip and pager views in the activity's fields. It routes clicks on the
 * task header to goDemandDetails through a debouncing listener that drops rapid repeat taps.
 * unbind clears those fields and the header's listener, and throws when called a second time. A
 * missing or wrongly typed view id makes the lookup throw rather than leave a field null.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class DemandManagerTaskActivity_ViewBinding<T extends DemandManagerTaskActivity> implements Unbinder {
    protected T target;
    private View taskHeadView;

    @UiThread
    public DemandManagerTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.at_demand_tv_title, "field 'tvTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.at_demand_tv_remark, "field 'tvRemark'", TextView.class);
        target.tvCompleteDay = Utils.findRequiredViewAsType(source, R.id.at_demand_tv_complete_day, "field 'tvCompleteDay'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        // The header is only a click source, not an activity field. It is kept in taskHeadView
        // solely so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.item_at_manager_task_head_ll, "method 'goDemandDetails'");
        taskHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goDemandDetails();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvRemark = null;
        target.tvCompleteDay = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        taskHeadView.setOnClickListener(null);
        taskHeadView = null;

        this.target = null;
    }
}
