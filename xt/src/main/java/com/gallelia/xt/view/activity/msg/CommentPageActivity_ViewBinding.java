/*
 * Binds the comment field of CommentPageActivity to the music_comment EditText in the given view
 * tree, and clears it on unbind, which throws IllegalStateException if called a second time.
 */
package com.gallelia.xt.view.activity.msg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CommentPageActivity_ViewBinding<T extends CommentPageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommentPageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.comment = Utils.findRequiredViewAsType(source, R.id.music_comment, "field 'comment'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comment = null;

        this.target = null;
    }
}
