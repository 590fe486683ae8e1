/*
 * Binds the eight views of the author-entry screen onto fields of the activity passed in, and
 * clears them again on unbind. The constructor looks up six ClearEditText inputs, a ScrollView and
 * a LinearLayout in the source view by id. A missing id or a view of the wrong type makes the
 * lookup fail when binding, not later when the field is used.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineUpLoadAuthorActivity_ViewBinding<T extends MineUpLoadAuthorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineUpLoadAuthorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etLyrics = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_lyrics, "field 'etLyrics'", ClearEditText.class);
    target.etCompose = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_compose, "field 'etCompose'", ClearEditText.class);
    target.etSinging = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_singing, "field 'etSinging'", ClearEditText.class);
    target.etArrangement = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_arrangement, "field 'etArrangement'", ClearEditText.class);
    target.etRecording = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_recording, "field 'etRecording'", ClearEditText.class);
    target.etPlay = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_play, "field 'etPlay'", ClearEditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_sv, "field 'mScrollView'", ScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_author_et_play_ll, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLyrics = null;
    target.etCompose = null;
    target.etSinging = null;
    target.etArrangement = null;
    target.etRecording = null;
    target.etPlay = null;
    target.mScrollView = null;
    target.mLinearLayout = null;

    // Clearing target last drops this binding's hold on the activity once all of its view fields
    // are null.
    this.target = null;
  }
}
