/*
 * Wires PublishStoryActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring. The constructor looks up each view by id, fails if one is missing or has the
 * wrong type, and stores it in the activity's field. For the five clickable views it also attaches
 * a debouncing listener that forwards to the matching @OnClick method. Those five views are kept
 * in this object so unbind can detach their listeners after clearing the activity's fields; unbind
 * can run only once.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

public class PublishStoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private PublishStoryActivity target;

    /**
     * Held only so unbind can remove the click listener set on each of these views.
     */
    private View titleView;
    private View publishView;
    private View selectView;
    private View coverView;
    private View coverDeleteView;

    @UiThread
    public PublishStoryActivity_ViewBinding(PublishStoryActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishStoryActivity_ViewBinding(final PublishStoryActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_title_publish_story, "field 'mTvTitle' and method 'onBackClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title_publish_story, "field 'mTvTitle'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so rapid repeated taps, for example on publish, don't each fire a handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish_story, "field 'mBtnPublishStory' and method 'onPublishClick'");
        target.mBtnPublishStory = Utils.castView(view, R.id.btn_publish_story, "field 'mBtnPublishStory'", MaterialButton.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishClick();
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title_publish_story, "field 'mEtTitle'", ClearEditText.class);
        target.mTvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title_publish_story, "field 'mTvNumTitle'", TextView.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text_publish_story, "field 'mEtText'", EditText.class);
        target.mBtnNumText = Utils.findRequiredViewAsType(source, R.id.btn_num_text_publish_story, "field 'mBtnNumText'", MaterialButton.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_publish_story, "field 'mEtName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_select_publish_story, "field 'mBtnSelect' and method 'onSelectMusicClick'");
        target.mBtnSelect = Utils.castView(view, R.id.btn_select_publish_story, "field 'mBtnSelect'", MaterialButton.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectMusicClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover_publish_story, "field 'mIvCover' and method 'onSelectCoverClick'");
        target.mIvCover = Utils.castView(view, R.id.iv_cover_publish_story, "field 'mIvCover'", ImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCoverClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover_delete_publish_story, "field 'mIvCoverDelete' and method 'onDeleteClick'");
        target.mIvCoverDelete = Utils.castView(view, R.id.iv_cover_delete_publish_story, "field 'mIvCoverDelete'", ImageView.class);
        coverDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishStoryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity; using them after unbind would
        // hit null.
        target.mTvTitle = null;
        target.mBtnPublishStory = null;
        target.mEtTitle = null;
        target.mTvNumTitle = null;
        target.mEtText = null;
        target.mBtnNumText = null;
        target.mEtName = null;
        target.mBtnSelect = null;
        target.mIvCover = null;
        target.mIvCoverDelete = null;

        // Listeners are removed too, so a late click can't reach the released activity.
        titleView.setOnClickListener(null);
        titleView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        coverDeleteView.setOnClickListener(null);
        coverDeleteView = null;
    }
}
