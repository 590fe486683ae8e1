/*
 * Connects StoryDetailsFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor looks up each id in source, casts it to the field's type, and attaches
 * click listeners that call the fragment's handlers; unbind reverses this. Each view that gets a
 * listener is also kept in a field here, since unbind must clear those listeners after the
 * fragment's own references are nulled. The fragment keeps this object as the Unbinder returned
 * from ButterKnife.bind.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class StoryDetailsFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null target marks the bindings as already released.
	 */
	private StoryDetailsFragment target;

	private View ivHeadView;
	private View ivPraiseView;
	private View tvPraiseView;
	private View btnFollowView;
	private View tvCommentView;
	private View btnEditView;

	@UiThread
	public StoryDetailsFragment_ViewBinding(StoryDetailsFragment target, View source) {
		this.target = target;
		View view;
		// findRequiredView throws if the id is absent and castView throws if the view has another
		// type; the description string names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.iv_head_story, "field 'mIvHead' and method 'onHeadClick'");
		target.mIvHead = Utils.castView(view, R.id.iv_head_story, "field 'mIvHead'", ImageView.class);
		ivHeadView = view;
		// DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so a fast double tap calls onHeadClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onHeadClick();
			}
		});
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_story, "field 'mTvName'", TextView.class);
		target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_story, "field 'mIvGender'", ImageView.class);
		target.mLlTalent = Utils.findRequiredViewAsType(source, R.id.ll_talent_story, "field 'mLlTalent'", LinearLayout.class);
		// Both the praise icon and the praise text route to onViewClick, so either one can trigger
		// a like.
		view = Utils.findRequiredView(source, R.id.iv_praise_story, "field 'mIvPraise' and method 'onViewClick'");
		target.mIvPraise = Utils.castView(view, R.id.iv_praise_story, "field 'mIvPraise'", ImageView.class);
		ivPraiseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_praise_story, "field 'mTvPraise' and method 'onViewClick'");
		target.mTvPraise = Utils.castView(view, R.id.tv_praise_story, "field 'mTvPraise'", TextView.class);
		tvPraiseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick();
			}
		});

		target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_story, "field 'mTvDesc'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_story, "field 'mTvTime'", TextView.class);
		target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_story, "field 'mTvContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_followers, "field 'mBtnFollowers' and method 'onFollowClick'");
		target.mBtnFollowers = Utils.castView(view, R.id.btn_followers, "field 'mBtnFollowers'", MaterialButton.class);
		btnFollowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onFollowClick();
			}
		});

		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_story, "field 'mScrollView'", NestedScrollView.class);
		view = Utils.findRequiredView(source, R.id.tv_comment_story, "field 'mTvComment' and method 'onCommentClick'");
		target.mTvComment = Utils.castView(view, R.id.tv_comment_story, "field 'mTvComment'", TextView.class);
		tvCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCommentClick();
			}
		});

		target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mClBottom'", ConstraintLayout.class);
		// The edit button has no field on the fragment; only its listener is installed, but the
		// view is still kept so unbind can clear it.
		view = Utils.findRequiredView(source, R.id.btn_edit_story, "method 'onEditStoryClick'");
		btnEditView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEditStoryClick();
			}
		});

	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local and cleared first, so a second unbind call hits the exception instead
		// of touching nulled fields.
		StoryDetailsFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields lets the destroyed view tree be collected while the fragment itself
		// lives on.
		target.mIvHead = null;
		target.mTvName = null;
		target.mIvGender = null;
		target.mLlTalent = null;
		target.mIvPraise = null;
		target.mTvPraise = null;
		target.mTvDesc = null;
		target.mTvTime = null;
		target.mTvContent = null;
		target.mBtnFollowers = null;
		target.mScrollView = null;
		target.mTvComment = null;
		target.mClBottom = null;

		// The listeners hold the fragment, so each is removed from its view before the view
		// reference is dropped.
		ivHeadView.setOnClickListener(null);
		ivHeadView = null;
		ivPraiseView.setOnClickListener(null);
		ivPraiseView = null;
		tvPraiseView.setOnClickListener(null);
		tvPraiseView = null;
		btnFollowView.setOnClickListener(null);
		btnFollowView = null;
		tvCommentView.setOnClickListener(null);
		tvCommentView = null;
		btnEditView.setOnClickListener(null);
		btnEditView = null;
	}
}
