/*
 * Binds RegisterInfoActivity's six annotated view fields and its four click handlers, and releases
 * them in unbind. The constructor finds each view by id under the given root and casts it to the
 * field's type. For the head image, the two gender labels and the submit button it attaches a
 * debouncing listener that calls the matching handler. Those four views are kept here so unbind
 * can clear their listeners after nulling the fields.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private RegisterInfoActivity target;

    /**
     * Kept only so unbind can detach the click listener from each of these views.
     */
    private View headView;
    private View btnView;
    private View boyView;
    private View girlView;

    @UiThread
    public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
        // Searches from the window's decor view, so the activity's layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and handler in the error raised when the view is missing
        // or has another type.
        view = Utils.findRequiredView(source, R.id.at_reg_info_iv_head, "field 'ivHead' and method 'onHeadClick'");
        target.ivHead = Utils.castView(view, R.id.at_reg_info_iv_head, "field 'ivHead'", ImageView.class);
        headView = view;
        // Rapid repeated taps are collapsed, so a burst of taps on a bound view runs its handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeadClick();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.at_reg_info_et_name, "field 'etName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.at_reg_info_tv_boy, "field 'tvBoy' and method 'onBoyClick'");
        target.tvBoy = Utils.castView(view, R.id.at_reg_info_tv_boy, "field 'tvBoy'", TextView.class);
        boyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.at_reg_info_tv_girl, "field 'tvGirl' and method 'onGirlClick'");
        target.tvGirl = Utils.castView(view, R.id.at_reg_info_tv_girl, "field 'tvGirl'", TextView.class);
        girlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGirlClick();
            }
        });
        // The title bar and name field have no handler, so only their fields are set.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.at_reg_info_btn, "field 'btn' and method 'onBtnClick'");
        target.btn = Utils.castView(view, R.id.at_reg_info_btn, "field 'btn'", MaterialButton.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterInfoActivity target = this.target;
        // Bindings can be released once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.ivHead = null;
        target.etName = null;
        target.tvBoy = null;
        target.tvGirl = null;
        target.mTitleBar = null;
        target.btn = null;

        // Dropping the listeners keeps later clicks from calling into the released activity.
        headView.setOnClickListener(null);
        headView = null;
        boyView.setOnClickListener(null);
        boyView = null;
        girlView.setOnClickListener(null);
        girlView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
