/*
 * Connects a HomePageActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id under source, casts it to the declared widget type and writes it into the
 * activity's fields. For clickable views it also installs a debouncing listener that calls back
 * into the activity. Views that only carry a click handler are kept in private fields so the
 * listener can be detached later. unbind reverses all of this: it nulls the activity's view
 * fields, removes each listener and drops the target, so it must follow the constructor and does
 * nothing once it has run.
 */
package com.gallelia.xt.view.activity.find;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.CustomerSwipeRefreshLayout;

/**
 * The type parameter lets subclasses of HomePageActivity reuse this binding while the click
 * callbacks still reach their fields and methods.
 */
public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the binding as already
     * released.
     */
    protected T target;
    /**
     * Each of these seven holds a view whose click listener was set in the constructor, so unbind
     * can clear it; they are not exposed to the activity.
     */
    private View viewShareIcon;
    private View viewIvHead;
    private View viewTvCare;
    private View viewBottomCare;
    private View viewChangeTab;
    private View viewTvFans;
    private View viewBottomMsg;

    @UiThread
    public HomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws when the id is absent or the view is not of the given
        // type, and the quoted description names the field in that error, so a layout change fails
        // at bind time instead of leaving a null field.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.home_page_base_srl, "field 'srlRefresh'", CustomerSwipeRefreshLayout.class);
        target.rlNavBar = Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'rlNavBar'", LinearLayout.class);
        // Views that are both a field and a click target are fetched once untyped, cast for the
        // field, then reused for the listener; the description names both uses so a missing view
        // reports each of them.
        View view = Utils.findRequiredView(source, R.id.base_toolbar_iv_more, "field 'shareIcon' and method 'shareMusicPop'");
        target.shareIcon = Utils.castView(view, R.id.base_toolbar_iv_more, "field 'shareIcon'", ImageView.class);
        viewShareIcon = view;
        // DebouncingOnClickListener suppresses a rapid second click, so a double tap calls
        // shareMusicPop once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareMusicPop();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_page_vp, "field 'mViewPager'", ViewPager.class);
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabStrip'", SlidingTabLayout.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.home_page_base_head_rl, "field 'rlHeader'", RelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.home_page_base_cover, "field 'ivCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.home_page_base_iv_head, "field 'ivHead' and method 'showBigPic'");
        target.ivHead = Utils.castView(view, R.id.home_page_base_iv_head, "field 'ivHead'", ImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, showBigPic receives the clicked view itself.
                target.showBigPic(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'tvTitle'", TextView.class);
        target.ivHomeBack = Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivHomeBack'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_name, "field 'tvNickName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_remark, "field 'tvRemark'", TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_style, "field 'tvStyle'", TextView.class);
        target.tvAbility = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_ability, "field 'tvAbility'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_page_base_tv_care, "field 'tvCare' and method 'goCarePage'");
        target.tvCare = Utils.castView(view, R.id.home_page_base_tv_care, "field 'tvCare'", TextView.class);
        viewTvCare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCarePage();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_base_tv_fans, "field 'tvFans' and method 'goFansPage'");
        target.tvFans = Utils.castView(view, R.id.home_page_base_tv_fans, "field 'tvFans'", TextView.class);
        viewTvFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goFansPage();
            }
        });
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_hot, "field 'tvHot'", TextView.class);
        target.tvBottomCare = Utils.findRequiredViewAsType(source, R.id.item_home_tv_care, "field 'tvBottomCare'", TextView.class);
        target.musicianLabel = Utils.findRequiredViewAsType(source, R.id.home_page_base_tv_musician_label, "field 'musicianLabel'", TextView.class);
        target.bottomeLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll_care_msg, "field 'bottomeLl'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_page_appbar_head, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_page_toolbar, "field 'mToolbar'", Toolbar.class);
        target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.home_page_space, "field 'bottomSpace'", Space.class);
        target.homeCl = Utils.findRequiredViewAsType(source, R.id.home_page_cl, "field 'homeCl'", CoordinatorLayout.class);
        // From here on, the three views get only a click handler and no activity field, so the
        // private field is their sole reference.
        view = Utils.findRequiredView(source, R.id.item_home_care_rl, "method 'clickBottomCare'");
        viewBottomCare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBottomCare();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "method 'changeTab'");
        viewChangeTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_home_sendMsg_rl, "method 'clickBottomMsg'");
        viewBottomMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBottomMsg();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; returning here keeps a second call from
        // dereferencing the listener views that were nulled the first time.
        if (target == null) {
            return;
        }
        // Nulling the activity's fields lets a destroyed activity stop holding on to its views.
        target.srlRefresh = null;
        target.rlNavBar = null;
        target.shareIcon = null;
        target.mViewPager = null;
        target.mTabStrip = null;
        target.rlHeader = null;
        target.ivCover = null;
        target.ivHead = null;
        target.tvTitle = null;
        target.ivHomeBack = null;
        target.tvNickName = null;
        target.tvRemark = null;
        target.tvStyle = null;
        target.tvAbility = null;
        target.tvCare = null;
        target.tvFans = null;
        target.tvHot = null;
        target.tvBottomCare = null;
        target.musicianLabel = null;
        target.bottomeLl = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.bottomSpace = null;
        target.homeCl = null;
        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the target and would otherwise keep it reachable from the view.
        viewShareIcon.setOnClickListener(null);
        viewShareIcon = null;
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewTvCare.setOnClickListener(null);
        viewTvCare = null;
        viewBottomCare.setOnClickListener(null);
        viewBottomCare = null;
        viewChangeTab.setOnClickListener(null);
        viewChangeTab = null;
        viewTvFans.setOnClickListener(null);
        viewTvFans = null;
        viewBottomMsg.setOnClickListener(null);
        viewBottomMsg = null;
        // Cleared last, so the guard at the top only sees a finished unbind.
        this.target = null;
    }
}
