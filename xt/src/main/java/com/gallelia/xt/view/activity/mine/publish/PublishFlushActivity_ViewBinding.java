/*
 * Connects the activity's fields to the views of its layout: the constructor looks up each view by
 * id inside the given root and assigns it to the matching field, and unbind later sets all those
 * fields back to null.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PublishFlushActivity_ViewBinding<T extends PublishFlushActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishFlushActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPublish = Utils.findRequiredViewAsType(source, R.id.publish_flush_et, "field 'etPublish'", EditText.class);
    target.mAtLeaRlInput = Utils.findRequiredViewAsType(source, R.id.publish_flush_input, "field 'mAtLeaRlInput'", LinearLayout.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.publish_flush_express, "field 'mExpress'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.publish_flush_more, "field 'mMore'", ImageView.class);
    target.faceGv = Utils.findRequiredViewAsType(source, R.id.publish_flush_faceGv, "field 'faceGv'", GridView.class);
    target.typeGv = Utils.findRequiredViewAsType(source, R.id.publish_flush_typeGv, "field 'typeGv'", GridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_flush_photo_rv, "field 'mRecyclerView'", RecyclerView.class);
    // mvView and workView are typed as plain View, so no class check is made for them.
    target.mvView = Utils.findRequiredView(source, R.id.publish_mv_type, "field 'mvView'");
    target.workView = Utils.findRequiredView(source, R.id.publish_work_type, "field 'workView'");
    target.mvDel = Utils.findRequiredViewAsType(source, R.id.publish_mv_del, "field 'mvDel'", ImageView.class);
    target.workDel = Utils.findRequiredViewAsType(source, R.id.publish_work_del, "field 'workDel'", ImageView.class);
    target.workName = Utils.findRequiredViewAsType(source, R.id.publish_work_name, "field 'workName'", TextView.class);
    target.workType = Utils.findRequiredViewAsType(source, R.id.publish_work_remark, "field 'workType'", TextView.class);
    target.mvImage = Utils.findRequiredViewAsType(source, R.id.publish_mv_image, "field 'mvImage'", ImageView.class);
    target.wrokImage = Utils.findRequiredViewAsType(source, R.id.publish_work_image, "field 'wrokImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPublish = null;
    target.mAtLeaRlInput = null;
    target.mExpress = null;
    target.mMore = null;
    target.faceGv = null;
    target.typeGv = null;
    target.mRecyclerView = null;
    target.mvView = null;
    target.workView = null;
    target.mvDel = null;
    target.workDel = null;
    target.workName = null;
    target.workType = null;
    target.mvImage = null;
    target.wrokImage = null;

    // Dropping the reference keeps this binding from holding the activity after unbind.
    this.target = null;
  }
}
