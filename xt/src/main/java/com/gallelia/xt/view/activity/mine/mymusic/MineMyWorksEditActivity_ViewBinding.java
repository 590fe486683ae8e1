/*
 * Connects a MineMyWorksEditActivity to its inflated layout. The constructor finds each view by id
 * under source, casts it to its declared class and stores it in the activity's fields, then routes
 * button taps to onBtnClick. The binding keeps the target and the button view until unbind() nulls
 * every field it set and detaches the listener, after which those fields read null again.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

/**
 * Binds the edit screen's views and wires the submit button. unbind() reverses both.
 */
public class MineMyWorksEditActivity_ViewBinding<T extends MineMyWorksEditActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind, so a null target marks bindings
     * that are already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener that the constructor attached.
     */
    private View clickView;

    @UiThread
    public MineMyWorksEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another class. The quoted text
        // names the field in that failure.
        target.ivPicBg = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_iv_pic_bg, "field 'ivPicBg'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_iv_pic, "field 'ivPic'", ImageView.class);
        target.stvName = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_name, "field 'stvName'", SuperTextView.class);
        target.stvType = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_type, "field 'stvType'", SuperTextView.class);
        target.stvRelation = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_relation, "field 'stvRelation'", SuperTextView.class);
        target.stvLanguage = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_language, "field 'stvLanguage'", SuperTextView.class);
        target.stvStyle = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_style, "field 'stvStyle'", SuperTextView.class);
        target.stvAuthor = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_stv_author, "field 'stvAuthor'", SuperTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.at_mine_my_works_edit_tv_desc, "field 'tvDesc'", TextView.class);

        View view;
        // One lookup serves both the field and the click handler. The debouncing listener drops a
        // rapid second tap, which would otherwise post the update twice.
        view = Utils.findRequiredView(source, R.id.at_mine_my_works_edit_btn, "field 'mButton' and method 'onBtnClick'");
        // Casts the view already found rather than searching the hierarchy a second time.
        target.mButton = Utils.castView(view, R.id.at_mine_my_works_edit_btn, "field 'mButton'", Button.class);
        clickView = view;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target parameter is final, so the anonymous listener can call back into the
                // activity.
                target.onBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls exactly the ten fields the constructor filled, so the activity holds no view
        // references afterwards.
        target.ivPicBg = null;
        target.ivPic = null;
        target.stvName = null;
        target.stvType = null;
        target.stvRelation = null;
        target.stvLanguage = null;
        target.stvStyle = null;
        target.stvAuthor = null;
        target.tvDesc = null;
        target.mButton = null;

        // Clearing the listener stops the view from keeping the activity reachable after unbind.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
