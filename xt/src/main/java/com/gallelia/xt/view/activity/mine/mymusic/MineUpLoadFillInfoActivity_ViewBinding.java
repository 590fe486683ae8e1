/*
 * Binds the upload-info form onto the activity passed in. The form has a name input, six
 * SuperTextView rows (type, relation, language, style, author, description), the cover image and
 * its photo label. Clicks on those six rows, the cover image and the save button all go to the one
 * onViewClick, which must tell them apart by view id. Every clickable view is also kept in a field
 * of this binding so unbind can detach its listener; the save button is bound for its click only.
 * Lookups fail when binding if an id is missing or a view has a different type.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.ClearEditText;

public class MineUpLoadFillInfoActivity_ViewBinding<T extends MineUpLoadFillInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  private View picView;

  private View typeView;

  private View relationView;

  private View languageView;

  private View styleView;

  private View authorView;

  private View descView;

  private View saveView;

  /**
   * Runs on the UI thread and needs source to already contain every id below, since each lookup is
   * required.
   */
  @UiThread
  public MineUpLoadFillInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.at_mine_upload_fill_info_et_name, "field 'etName'", ClearEditText.class);
    // The lookup and the cast are split so the same View can be stored in typeView and given a
    // listener, while the activity field receives the typed SuperTextView.
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_type, "field 'stvType' and method 'onViewClick'");
    target.stvType = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_type, "field 'stvType'", SuperTextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_relation, "field 'stvRelation' and method 'onViewClick'");
    target.stvRelation = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_relation, "field 'stvRelation'", SuperTextView.class);
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_language, "field 'stvLanguage' and method 'onViewClick'");
    target.stvLanguage = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_language, "field 'stvLanguage'", SuperTextView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_style, "field 'stvStyle' and method 'onViewClick'");
    target.stvStyle = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_style, "field 'stvStyle'", SuperTextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_author, "field 'stvAuthor' and method 'onViewClick'");
    target.stvAuthor = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_author, "field 'stvAuthor'", SuperTextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_tv_desc, "field 'stvDesc' and method 'onViewClick'");
    target.stvDesc = Utils.castView(view, R.id.at_mine_upload_fill_info_tv_desc, "field 'stvDesc'", SuperTextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_upload_iv_pic, "field 'ivPic' and method 'onViewClick'");
    target.ivPic = Utils.castView(view, R.id.layout_mine_upload_iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvPhoto is bound only for display and gets no click listener.
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.layout_mine_upload_tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_mine_upload_fill_info_btn_save, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Release happens once; a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.stvType = null;
    target.stvRelation = null;
    target.stvLanguage = null;
    target.stvStyle = null;
    target.stvAuthor = null;
    target.stvDesc = null;
    target.ivPic = null;
    target.tvPhoto = null;

    // Each kept view loses its click listener before its reference is dropped, so a view that
    // outlives the activity no longer calls onViewClick on it.
    typeView.setOnClickListener(null);
    typeView = null;
    relationView.setOnClickListener(null);
    relationView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    descView.setOnClickListener(null);
    descView = null;
    picView.setOnClickListener(null);
    picView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Clearing target last drops this binding's hold on the activity after all of its fields are
    // null.
    this.target = null;
  }
}
