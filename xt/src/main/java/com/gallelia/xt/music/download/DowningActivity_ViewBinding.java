/*
 * Connects DowningActivity to its layout. The constructor looks up four required views by id and
 * stores them in the activity's fields, then routes clicks on the toggle-all and clear-all views
 * to toggleAll and clearAll. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.gallelia.xt.music.download;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class DowningActivity_ViewBinding<T extends DowningActivity> implements Unbinder{
    protected T target;

    private View toggleAllView;
    private View clearAllView;

    @UiThread
    public DowningActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.downing_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.toggleImg = Utils.findRequiredViewAsType(source, R.id.down_toggle_img, "field 'toggleImg'", ImageView.class);
        target.toggleStr = Utils.findRequiredViewAsType(source, R.id.down_toggle_text, "field 'toggleStr'", TextView.class);
        target.toolsLl = Utils.findRequiredViewAsType(source, R.id.down_tools_all, "field 'toolsLl'", LinearLayout.class);

        toggleAllView = Utils.findRequiredView(source, R.id.down_toggle_all, "method 'toggleAll'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, so a quick double tap sends one intent.
        toggleAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleAll();
            }
        });

        clearAllView = Utils.findRequiredView(source, R.id.down_clear_all, "method 'clearAll'");
        clearAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clearAll();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.toggleImg = null;
        target.toggleStr = null;
        target.toolsLl = null;

        clearAllView.setOnClickListener(null);
        toggleAllView.setOnClickListener(null);

        this.target = null;
    }
}
