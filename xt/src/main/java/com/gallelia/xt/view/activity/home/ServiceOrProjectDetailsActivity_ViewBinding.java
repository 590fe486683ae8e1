/*
 * Fills the detail activity's view fields from the inflated layout and sends clicks on nine views
 * to the activity's single onClickView method. The constructor looks up each id under source. It
 * casts the view to the field's type and stores it in the target. For each clickable view it
 * attaches a debouncing listener and also keeps the view in a private field of this class.
 * unbind() reverses the work: it nulls the target's fields, detaches every listener it attached,
 * and clears the target. The constructor must run on the UI thread after the layout exists, and
 * unbind() should run once when the views are no longer needed.
 */
package com.gallelia.xt.view.activity.home;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.ninegridview.NineGridView;

/**
 * T lets one binding class serve ServiceOrProjectDetailsActivity and its subclasses, writing their
 * fields directly.
 */
public class ServiceOrProjectDetailsActivity_ViewBinding<T extends ServiceOrProjectDetailsActivity> implements Unbinder {
    /**
     * The activity being filled; unbind() sets it to null last, so it doubles as the "already
     * unbound" marker.
     */
    protected T target;

    /**
     * This and the following view fields keep each clicked view, so unbind() can remove the
     * listener it attached even after the target's fields are nulled.
     */
    private View viewTradeProcess;

    private View viewCustomer;

    private View viewBack;

    private View viewMore;

    private View viewChat;

    private View viewAsk;

    private View viewCollection;

    private View viewOrder;

    /**
     * The head row is kept only for its listener; no field of the target receives it.
     */
    private View viewHead;

    /**
     * A required view whose id is absent or whose class does not match makes the lookup fail, so
     * the layout and the target's fields must stay in step with these ids and types.
     */
    @UiThread
    public ServiceOrProjectDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View, cast into the target field,
        // and saved in the matching private field.
        View view;
        // The quoted text only describes the binding and appears in the error raised when the view
        // is missing or of the wrong type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.at_yue_details_iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_name, "field 'tvName'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.at_yue_service_details_label, "field 'tvLabel'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.layout_details_head_tv_type, "field 'tvType'", TextView.class);
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.layout_details_head_tv_title, "field 'tvHeadTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_remark, "field 'tvRemark'", TextView.class);
        target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.at_yue_details_nine_view, "field 'mNineGridView'", NineGridView.class);
        target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_price_text, "field 'tvPriceText'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.at_yue_details_tv_trade_process, "field 'tvTradeProcess' and method 'onClickView'");
        target.tvTradeProcess = Utils.castView(view, R.id.at_yue_details_tv_trade_process, "field 'tvTradeProcess'", TextView.class);
        viewTradeProcess = view;
        // DebouncingOnClickListener drops extra clicks that come before the main thread re-enables
        // it, so a quick double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same handler, so onClickView has to tell the views
                // apart, for example by v's id.
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_yue_details_tv_customer, "field 'tvCustomer' and method 'onClickView'");
        target.tvCustomer = Utils.castView(view, R.id.at_yue_details_tv_customer, "field 'tvCustomer'", TextView.class);
        viewCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The field is named tvBack but is bound as an ImageView, matching the
        // at_yue_details_iv_back id.
        view = Utils.findRequiredView(source, R.id.at_yue_details_iv_back, "field 'tvBack' and method 'onClickView'");
        target.tvBack = Utils.castView(view, R.id.at_yue_details_iv_back, "field 'tvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The title is only displayed and gets no listener, unlike the back and more icons around
        // it.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_title, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.at_yue_details_iv_more, "field 'mAtYueDetailsIvMore' and method 'onClickView'");
        target.mAtYueDetailsIvMore = Utils.castView(view, R.id.at_yue_details_iv_more, "field 'mAtYueDetailsIvMore'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mChildToolbar = Utils.findRequiredViewAsType(source, R.id.at_yue_details_toolbar, "field 'mChildToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.at_yue_details_vp, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.at_yue_details_rl_chat, "field 'mAtYueDetailsRlChat' and method 'onClickView'");
        target.mAtYueDetailsRlChat = Utils.castView(view, R.id.at_yue_details_rl_chat, "field 'mAtYueDetailsRlChat'", RelativeLayout.class);
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_yue_details_rl_ask, "field 'mAtYueDetailsRlAsk' and method 'onClickView'");
        target.mAtYueDetailsRlAsk = Utils.castView(view, R.id.at_yue_details_rl_ask, "field 'mAtYueDetailsRlAsk'", RelativeLayout.class);
        viewAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The collection text and its surrounding row are separate views; only the row (next
        // lookup) receives clicks.
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.at_yue_details_tv_collection, "field 'tvCollection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.at_yue_details_rl_collection, "field 'mAtYueDetailsRlCollection' and method 'onClickView'");
        target.mAtYueDetailsRlCollection = Utils.castView(view, R.id.at_yue_details_rl_collection, "field 'mAtYueDetailsRlCollection'", RelativeLayout.class);
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.at_yue_details_btn, "field 'btnOrder' and method 'onClickView'");
        target.btnOrder = Utils.castView(view, R.id.at_yue_details_btn, "field 'btnOrder'", Button.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.at_yue_details_ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_details_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The description names only the method because the head row is bound to no field.
        view = Utils.findRequiredView(source, R.id.at_yue_details_rl_head, "method 'onClickView'");
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * After the first call target is null, so a repeated call returns at the guard instead of
     * touching the cleared fields.
     */
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // Release the bound views and the click listeners
        target.ivHead = null;
        target.tvName = null;
        target.tvLabel = null;
        target.tvType = null;
        target.tvHeadTitle = null;
        target.tvRemark = null;
        target.mNineGridView = null;
        target.tvPriceText = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvTradeProcess = null;
        target.tvCustomer = null;
        target.tvBack = null;
        target.tvPageTitle = null;
        target.mAtYueDetailsIvMore = null;
        target.mChildToolbar = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAtYueDetailsRlChat = null;
        target.mAtYueDetailsRlAsk = null;
        target.tvCollection = null;
        target.mAtYueDetailsRlCollection = null;
        target.btnOrder = null;
        target.llBottom = null;
        target.mSwipeRefreshLayout = null;

        // Each anonymous listener captures target; setting it to null here stops the views from
        // keeping the activity reachable or calling it after unbind.
        viewTradeProcess.setOnClickListener(null);
        viewTradeProcess = null;
        viewCustomer.setOnClickListener(null);
        viewCustomer = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewAsk.setOnClickListener(null);
        viewAsk = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewHead.setOnClickListener(null);
        viewHead = null;

        // Cleared only after the views are released, because the listener loop above still relies
        // on the private fields being set.
        target = null;
    }

}
