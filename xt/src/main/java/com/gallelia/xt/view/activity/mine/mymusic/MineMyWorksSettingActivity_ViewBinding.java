/*
 * Binds the settings activity's views by id and sends clicks on the work-info row and the save
 * button to the activity's onViewClick. The constructor finds each view in the given source and
 * writes it into the target's fields, keeping the two clicked views so their listeners can be
 * removed later. unbind reverses this by clearing every bound field and both listeners. After the
 * first call, later unbind calls do nothing.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineMyWorksSettingActivity_ViewBinding<T extends MineMyWorksSettingActivity> implements Unbinder {

    /**
     * Set to null as the last step of unbind. Later unbind calls find it null and return at once.
     */
    protected T target;
    /**
     * Keep the two views that received click listeners.
     */
    private View viewSource;
    private View viewSource1;

    /**
     * Only runs on the main thread, because it reads views and attaches listeners to them.
     */
    @UiThread
    public MineMyWorksSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must contain every bound id.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.layout_work_info_iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_work_info_tv_name, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.layout_work_info_tv_info, "field 'tvInfo'", TextView.class);
        View infoView = Utils.findRequiredView(source, R.id.layout_work_info_rl,
                "field 'mLayoutWorkInfoRl' and method 'onViewClick'");
        // castView checks the type of a view that was already looked up, because the same view is
        // also needed for the click listener.
        target.mLayoutWorkInfoRl = Utils.castView(infoView, R.id.layout_work_info_rl, "field 'mLayoutWorkInfoRl'",
                RelativeLayout.class);
        viewSource = infoView;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onViewClick once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_setting_tv_left, "field 'tvLeft'",
                TextView.class);
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_setting_switch_right, "field 'mSwitchCompat'",
                SwitchCompat.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_setting_tv_bottom, "field 'tvBottom'",
                TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_setting_et_price, "field 'etPrice'",
                ClearEditText.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_setting_ll_price, "field 'llPrice'",
                LinearLayout.class);

        // The save button follows the same steps as the info row: one lookup, a cast for the
        // field, then a listener. onViewClick tells the two apart by view id.
        View buttonView = Utils.findRequiredView(source, R.id.at_mine_my_works_setting_btn,
                "field 'mButton' and method 'onViewClick'");
        target.mButton = Utils.castView(buttonView, R.id.at_mine_my_works_setting_btn, "field 'mButton'",
                Button.class);
        viewSource1 = buttonView;
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local, so the null check and the clearing below use the same
        // reference.
        T target = this.target;
        if (target == null) {
            return;
        }
        target.ivPic = null;
        target.tvName = null;
        target.tvInfo = null;
        target.mLayoutWorkInfoRl = null;
        target.tvLeft = null;
        target.mSwitchCompat = null;
        target.tvBottom = null;
        target.etPrice = null;
        target.llPrice = null;
        target.mButton = null;
        // Removing the listeners drops the views' references to the anonymous listeners. Those
        // listeners hold the target, so this lets the views stop reaching the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        // Cleared after the views and listeners, so a second unbind never reaches viewSource,
        // which is already null by then.
        this.target = null;
    }
}
