/*
 * Looks up nine views of ReplyDetailActivity by id in the given tree and stores them in its
 * fields. These are the top replier's avatar, name, time, reply label and content; the avatar,
 * name and content of the comment being replied to; and the text that lists the replies. unbind
 * sets each field back to null and then drops the target.
 */
package com.gallelia.xt.view.activity.msg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ReplyDetailActivity_ViewBinding<T extends ReplyDetailActivity> implements Unbinder {
    /**
     * Kept only so that unbind can clear the same activity's fields; it is null after unbind.
     */
    protected T target;

    @UiThread
    public ReplyDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the tree or the view is not of the given
        // class, and the field name is included in the error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_tv_time, "field 'tvTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_tv_reply, "field 'tvReply'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_tv_content, "field 'tvContent'", TextView.class);
        target.midIvhead = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_mid_ivhead, "field 'midIvhead'", ImageView.class);
        target.midTvName = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_mid_tv_name, "field 'midTvName'", TextView.class);
        target.midTvContent = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_mid_tv_content, "field 'midTvContent'", TextView.class);
        target.tvReplied = Utils.findRequiredViewAsType(source, R.id.item_fm_com_works_tv_replied, "field 'tvReplied'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException, because target is cleared at the end
        // of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvReply = null;
        target.tvContent = null;
        target.midIvhead = null;
        target.midTvName = null;
        target.midTvContent = null;
        target.tvReplied = null;

        this.target = null;
    }
}
