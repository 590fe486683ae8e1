/*
 * Attaches SongDescriptionActivity to the toolbar, cover, text and scroll views of its layout and
 * releases them on unbind. The toolbar lookups use the shared base_toolbar IDs, so the activity's
 * layout must include those views as well as its own song_desc ones.
 */
package com.gallelia.xt.music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ObservableScrollView;

public class SongDescriptionActivity_ViewBinding<T extends SongDescriptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SongDescriptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the ID is absent or
    // the view is not of the requested type, such as a plain ScrollView where ObservableScrollView
    // is expected.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivBack'", ImageView.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'titleLL'", LinearLayout.class);
    target.descCover = Utils.findRequiredViewAsType(source, R.id.song_desc_cover, "field 'descCover'", ImageView.class);
    target.descTitle = Utils.findRequiredViewAsType(source, R.id.song_desc_title, "field 'descTitle'", TextView.class);
    target.descWriter = Utils.findRequiredViewAsType(source, R.id.song_desc_name, "field 'descWriter'", TextView.class);
    target.descContent = Utils.findRequiredViewAsType(source, R.id.song_desc_content, "field 'descContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.song_desc_osv, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. Nulling the
    // fields then drops the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.titleLL = null;
    target.descCover = null;
    target.descTitle = null;
    target.descWriter = null;
    target.descContent = null;
    target.scrollView = null;
  }
}
