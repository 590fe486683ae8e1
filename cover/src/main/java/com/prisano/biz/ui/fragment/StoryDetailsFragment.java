/*
 * Shows one music story passed in through the fragment arguments: author avatar, name, gender, up
 * to three medals, follow button, like count, upload time with read count, title, body and comment
 * count. onCreateView binds the views and attaches a DetailPresenter, onViewCreated installs a
 * scroll listener and renders the story, and onDestroyView unbinds and then detaches. The bound
 * StoryDetailBean is kept in storyDetail and patched in place when the presenter reports a
 * successful like or follow, so later clicks see the new state. The bottom bar slides out while
 * scrolling down and back in while scrolling up.
 */
package com.prisano.biz.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisano.biz.contract.DetailContract;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.presenter.DetailPresenter;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.activity.PublishStoryActivity;
import com.prisano.biz.ui.activity.StoryCommentActivity;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.List;

/**
 * 音乐故事详情
 */

public class StoryDetailsFragment extends Fragment implements DetailContract.StoryDetailView {
	@BindView(R.id.iv_head_story)
	ImageView mIvHead;
	@BindView(R.id.tv_name_story)
	TextView mTvName;
	@BindView(R.id.iv_gender_story)
	ImageView mIvGender;
	@BindView(R.id.ll_talent_story)
	LinearLayout mLlTalent;
	@BindView(R.id.iv_praise_story)
	ImageView mIvPraise;
	@BindView(R.id.tv_praise_story)
	TextView mTvPraise;
	@BindView(R.id.tv_desc_story)
	TextView mTvDesc;
	@BindView(R.id.tv_time_story)
	TextView mTvTime;
	@BindView(R.id.tv_content_story)
	TextView mTvContent;
	@BindView(R.id.btn_followers)
	MaterialButton mBtnFollowers;

	@BindView(R.id.sv_story)
	NestedScrollView mScrollView;
	@BindView(R.id.tv_comment_story)
	TextView mTvComment;
	@BindView(R.id.cl_bottom)
	ConstraintLayout mClBottom;

	/**
	 * Tracks whether the bottom bar is currently shown, so each change of scroll direction starts
	 * one animation instead of one per scroll event.
	 */
	private boolean bottomVisible;
	private DetailPresenter presenter;
	private String userId;
	/**
	 * Follow state last drawn by updateFollowButton, 0 meaning not followed; it is sent to the
	 * presenter when the follow button is tapped.
	 */
	private int followState;
	private Unbinder unbinder;
	/**
	 * Story read from the arguments; it stays null when there are no arguments or no parcel, and
	 * every click handler then returns early.
	 */
	private StoryDetailBean storyDetail;

	/**
	 * The bundle is expected to hold a StoryDetailBean under "key_parcelable_bean"; the same
	 * bundle is later forwarded unchanged to the comment and edit screens.
	 */
	public static StoryDetailsFragment newInstance(Bundle args) {
		StoryDetailsFragment fragment = new StoryDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
		presenter.detachView();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fm_story_details, container, false);
		unbinder = ButterKnife.bind(this, root);
		// The fragment instance can outlive its view, so an existing presenter is reused and only
		// reattached when the view is recreated.
		if (presenter == null) {
			presenter = new DetailPresenter();
		}
		presenter.attachView(this);
		return root;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Seeded from the layout's initial visibility so the first scroll is compared against the
		// real state.
		bottomVisible = mClBottom.getVisibility() == View.VISIBLE;
		// 滚动监听
		mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
		initData();
	}

	private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Positive while scrolling toward the end of the content, e.g. oldScrollY 100 to scrollY
		// 130 gives 30 and hides the bar; going back to 110 gives -20 and shows it again.
		final int space = scrollY - oldScrollY;
		if (space > 0 && bottomVisible) {
			// Translating by the bar's own height pushes it fully below its laid-out position;
			// translationY 0 brings it back.
			bottomVisible = false;
			// 下移
			mClBottom.animate().translationY(mClBottom.getHeight());
		} else if (space < 0 && !bottomVisible) {
			bottomVisible = true;
			// 上移
			mClBottom.animate().translationY(0f);
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showSong(MainRecommendBean.MusiListBean musicBean) {

	}

	@Override
	public void showStoryList(List<StoryDetailBean> list) {

	}

	@Override
	public void appendStoryList(List<StoryDetailBean> list) {

	}

	protected void initData() {
		Bundle data = getArguments();
		if (data != null) {
			// Stored before binding so the click handlers and presenter callbacks all work on this
			// same object.
			storyDetail = data.getParcelable("key_parcelable_bean");
			bindStory(storyDetail);
		}
	}

	private void bindStory(StoryDetailBean storyDetailBean) {
		if (storyDetailBean == null) return;
		PersonalBean personalBean = storyDetailBean.getUser_info();
		if (personalBean != null) {
			//个人信息
			ImageLoader.loadHeadImage(personalBean.getHeadImage(), mIvHead);
			mTvName.setText(personalBean.getNickname());
			// Gender 0 selects the boy icon; any other value selects the girl icon.
			mIvGender.setImageResource(personalBean.getGender() == 0 ? R.drawable.icon_gender_boy : R.drawable.icon_gender_girl);
			List<PersonalArr> medalList = personalBean.getMedalList_Arr();
			if (ListUtils.isNotEmpty(medalList)) {
				// Caps the row at three medals, e.g. five medals show only the first three;
				// subList is a view of the original list, not a copy.
				List<PersonalArr> tags = medalList.size() > 3 ? medalList.subList(0, 3) : medalList;
				// Cleared first so binding again does not stack duplicate medal icons.
				mLlTalent.removeAllViews();
				int w = getResources().getDimensionPixelSize(R.dimen.dp_40);
				int h = getResources().getDimensionPixelSize(R.dimen.dp_15);
				int m = getResources().getDimensionPixelSize(R.dimen.dp_5);
				for (PersonalArr medal : tags) {
					ImageView imageView = new ImageView(getActivity());
					// Adding without params makes the LinearLayout assign default
					// LinearLayout.LayoutParams, which is why the cast below works and the size
					// and margin can be set on the returned object.
					mLlTalent.addView(imageView);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
					lp.width = w;
					lp.height = h;
					lp.leftMargin = m;
					ImageLoader.loadImage(medal.getMedal_image(), imageView);
				}
			}
			// 关注状态
			userId = personalBean.getUserId();
			boolean isSelf = TextUtils.equals(UserManager.getInstance().getUserId(), userId);
			if (isSelf) {
				// 是自己隐藏关注按钮
				mBtnFollowers.setVisibility(View.GONE);
			} else {
				mBtnFollowers.setVisibility(View.VISIBLE);
				updateFollowButton(personalBean.getIsFollow());
			}
		}
		//赞我
		updatePraise(storyDetailBean.getIs_like(), storyDetailBean.getBookmark_like_num());
		// 时间 & 阅读数
		mTvTime.setText(new SpanUtils()
				.append("上传于").append(storyDetailBean.getCreated_date())
				.append("     ").append("阅读数：")
				.append(String.valueOf(storyDetailBean.getRead_count()))
				.create());
		// 标题描述
		mTvDesc.setText(storyDetailBean.getBookmark_title());
		// 故事内容
		mTvContent.setText(storyDetailBean.getBookmark_content());
		// 评论数
		final int commentCount = storyDetailBean.getComment_count();
		// Zero or negative counts show the word 评论 instead of a number; larger counts are capped
		// for display, so 1500 and 1000 both show 999, while 999 shows 999.
		if (commentCount <= 0) {
			mTvComment.setText("评论");
		} else {
			final String count = String.valueOf(commentCount >= 1000 ? 999 : commentCount);
			mTvComment.setText(count);
		}
	}

	/**
	 * isLike 0 shows the plain icon; any other value shows the pressed icon and plays
	 * BrowserUtils.animate, which also runs when an already liked story is first bound. The count
	 * label follows the comment-count rule: 0 shows 赞我, 1200 shows 999.
	 */
	public void updatePraise(int isLike, int likeNum) {
		if (isLike == 0) {
			// 未赞
			mIvPraise.setImageResource(R.drawable.icon_story_praise_normal);
		} else {
			mIvPraise.setImageResource(R.drawable.icon_story_praise_press);
			BrowserUtils.animate(mIvPraise);
		}
		if (likeNum <= 0) {
			mTvPraise.setText("赞我");
		} else {
			final String count = String.valueOf(likeNum >= 1000 ? 999 : likeNum);
			mTvPraise.setText(count);
		}
	}

	@OnClick({R.id.iv_praise_story, R.id.tv_praise_story})
	void onViewClick() {
		// A like is one-way here: an already liked story ignores the tap, and a logged-out user is
		// sent to login with nothing sent to the presenter.
		if (storyDetail == null) return;
		if (storyDetail.getIs_like() != 0) {
			return;
		}
		// 是否登陆
		if (!UserManager.getInstance().isLogin()) {
			LoginHelper.toLogin(this);
			return;
		}
		presenter.praise(storyDetail.getBookmark_id());
	}

	@OnClick(R.id.iv_head_story)
	void onHeadClick() {
		if (storyDetail == null || storyDetail.getUser_info() == null) return;
		PersonalHomeActivity.start(getActivity(), storyDetail.getUser_info().getUserId());
	}

	@OnClick(R.id.btn_followers)
	void onFollowClick() {
		// 关注状态：0 未关注  1 已关注
		if (storyDetail == null || storyDetail.getUser_info() == null) return;
		if (!UserManager.getInstance().isLogin()) {
			LoginHelper.toLogin(this);
			return;
		}
		// followState is the value last drawn, so after onFollowSuccess the next tap sends the
		// updated state.
		presenter.follow(followState, storyDetail.getUser_info().getUserId());
	}

	@OnClick(R.id.tv_comment_story)
	void onCommentClick() {
		if (storyDetail == null) return;
		// Request code 100 is answered in onActivityResult, where the returned count replaces the
		// label.
		LoginHelper.startActivityForResult(this, 100, getArguments(), StoryCommentActivity.class);
	}

	@OnClick(R.id.btn_edit_story)
	void onEditStoryClick() {
		// Editing requires login; the original arguments, including the story parcel, go to the
		// publish screen.
		if (!UserManager.getInstance().isLogin()) {
			LoginHelper.toLogin(this);
		} else {
			LoginHelper.startActivity(this, getArguments(), PublishStoryActivity.class);
		}
	}

	@Override
	public void onPraiseSuccess() {
		if (storyDetail != null) {
			// Updated locally instead of reloaded: a count of 5 becomes 6 and is_like becomes 1,
			// which also makes later taps in onViewClick return early.
			storyDetail.setIs_like(1);
			storyDetail.setBookmark_like_num(storyDetail.getBookmark_like_num() + 1);
			updatePraise(storyDetail.getIs_like(), storyDetail.getBookmark_like_num());
		}
	}

	@Override
	public void onFollowSuccess(int isFollow) {
		if (storyDetail != null) {
			// Keeps the bean in step with the button; the button is redrawn even when storyDetail
			// is null.
			storyDetail.getUser_info().setIsFollow(isFollow);
		}
		updateFollowButton(isFollow);
	}

	@Override
	public void showError(@NonNull String msg) {
		ToastUtils.show(msg);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// A missing extra falls back to 0, which shows 评论; the same 999 cap as in bindStory
			// applies.
			final int commentCount = data.getIntExtra("comment_count", 0);

			if (commentCount <= 0) {
				mTvComment.setText("评论");
			} else {
				final String count = String.valueOf(commentCount >= 1000 ? 999 : commentCount);
				mTvComment.setText(count);
			}
		}
	}

	private void updateFollowButton(int isFollow) {
		// Recorded before styling so onFollowClick sends the state the button shows.
		followState = isFollow;
		// 0 draws the filled style with no stroke and the text "+ 关注"; any other value draws the
		// outlined 已关注 style with a stroke width taken from dp_1.
		if (isFollow == 0) {
			mBtnFollowers.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.color_FF366B)));
			mBtnFollowers.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_0));
			mBtnFollowers.setText("+ 关注");
			mBtnFollowers.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
		} else {
			mBtnFollowers.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.color_000000_alpha_40)));
			mBtnFollowers.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.color_FFFFFF_alpha_40)));
			mBtnFollowers.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));
			mBtnFollowers.setText("已关注");
			mBtnFollowers.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FFFFFF_alpha_40));
		}
	}
}
