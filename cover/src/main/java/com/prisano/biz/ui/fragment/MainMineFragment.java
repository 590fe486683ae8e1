/*
 * Shows a user's profile page: a header with avatar, name, id, signature, counts and medals, a
 * collapsing toolbar, and a tab pager of list fragments. initData reads the user type and id from
 * the arguments, sizes the toolbar, sets up the header controls for the signed-in user or another
 * user, builds a two-page pager and asks the presenter to load the profile. onProfileLoaded stores
 * the result in personalBean, which the click handlers, the EventBus handler and onActivityResult
 * all read, and may insert a music tab at the front of the pager. Follow changes are posted and
 * received on EventBus. A pull-to-zoom gesture reloads the profile and the visible page, and
 * scrollLoaded blocks repeats until the next profile arrives.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.PersonalContract;
import app.cover.UserProfilePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prisano.business.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverTaskActivity;
import com.prisano.biz.ui.activity.FollowersActivity;
import com.prisano.biz.ui.activity.MessageActivity;
import com.prisano.biz.ui.activity.MusicianCerActivity;
import com.prisano.biz.ui.activity.PersonalInfoActivity;
import com.prisano.biz.ui.activity.SettingActivity;
import com.prisano.biz.ui.fragment.dialog.SingleItemDialogFragment;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.AppbarZoomBehavior;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view of its own presenter: the base class is typed with the presenter and view, and
 * createPresenter supplies the presenter instance this fragment calls.
 */
public class MainMineFragment extends
        BaseMvpFragment<UserProfilePresenter, PersonalContract.PersonalView>
        implements PersonalContract.PersonalView {

    @BindView(R.id.iv_bg) ImageView mIvBg;
    @BindView(R.id.iv_setting) ImageView mIvSetting;
    @BindView(R.id.tv_msg_num) MaterialBadgeTextView mTvMsgNum;
    @BindView(R.id.iv_msg) ImageView mIvMsg;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_info) TextView mTvInfo;
    @BindView(R.id.btn_care) MaterialButton mBtnCare;
    @BindView(R.id.ll_label) LinearLayout mLlLabel;
    @BindView(R.id.appBarLayout) AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.iv_edit) ImageView mIvEdit;
    @BindView(R.id.group) Group mGroup;

    @BindView(R.id.tv_id) TextView mTvId;
    @BindView(R.id.tv_signature) TextView mTvSignature;
    @BindView(R.id.iv_gender) ImageView mIvGender;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.musicianGroup) Group mMusicianGroup;
    @BindView(R.id.btn_cer) MaterialButton mBtnCer;

    /**
     * These argument keys are read in initData, while the user id is read under a literal key.
     * KEY_USER_MSG holds the initial unread badge count and is used only on the self profile.
     */
    public static final String KEY_USER_TYPE = "key_user_type";
    public static final String KEY_USER_MSG = "key_user_msg";
    /**
     * The userType value that marks the signed-in user's own profile. Every other value is treated
     * as viewing another user.
     */
    public static final int USER_TYPE_SELF = 10;

    /**
     * onActivityResult compares the result code against this value to detect returned profile
     * edits.
     */
    public static final int REQUEST_EDIT_INFO = 1004;

    /**
     * Id of the displayed user, taken from the arguments. It is passed to each presenter call and
     * to the followers screens for other users.
     */
    private String userId;
    private int userType;
    /**
     * Created in initData. updateMusicianTabs may insert a page at index 0, and after that every
     * existing page index shifts up by one.
     */
    private BaseFragmentPagerAdapter pagerAdapter;

    // 下拉放大刷新是否已触发
    private int scrollLoaded;

    // 星钻
    private SpanUtils.OnSpanClickListener starClickListener = text -> showStarDrillDialog();
    // 关注
    private SpanUtils.OnSpanClickListener followClickListener = text -> openFollowingList();
    // 粉丝
    private SpanUtils.OnSpanClickListener fansClickListener = text -> openFansList();

    /**
     * Opens the following list with index 0. The self profile uses the current-user entry. For
     * other users the displayed name is read from mTvName, so it shows whatever onProfileLoaded
     * last set.
     */
    private void openFollowingList() {
        if (userType == USER_TYPE_SELF) {
            FollowersActivity.startForCurrentUser(getContext(), 0);
        } else
            FollowersActivity.start(getContext(), userId, 0, mTvName.getText().toString());
    }

    /**
     * Works like openFollowingList, but passes index 1 to open the fans list.
     */
    private void openFansList() {
        if (userType == USER_TYPE_SELF) {
            FollowersActivity.startForCurrentUser(getContext(), 1);
        } else
            FollowersActivity.start(getContext(), userId, 1, mTvName.getText().toString());
    }

    /**
     * Registers two listeners. The offset listener restyles the toolbar: fully expanded gives a
     * transparent bar with white icons, fully collapsed gives a white bar with dark icons, and
     * positions in between only fade the bar and title. Icons are swapped only at the two ends, so
     * mid-scroll they keep the last set applied.
     */
    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            if (verticalOffset == 0) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                mTvTitle.setTextColor(Color.TRANSPARENT);
                mIvBack.setImageResource(R.drawable.icon_back_white);
                mIvMsg.setImageResource(R.drawable.icon_msg_white);

                // The self profile shows the settings icon. Other users get the more icon, which
                // opens the report dialog in onViewClick.
                if (userType == USER_TYPE_SELF)
                    mIvSetting.setImageResource(R.drawable.icon_setting);
                else
                    mIvSetting.setImageResource(R.drawable.icon_more);
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                // Fully collapsed. Math.abs turns the negative offset positive, and >= also
                // catches any offset past the range.
                mToolbar.setBackgroundColor(Color.WHITE);
                mTvTitle.setTextColor(Color.BLACK);
                mIvBack.setImageResource(R.drawable.icon_back);
                mIvMsg.setImageResource(R.drawable.icon_msg);

                if (userType == USER_TYPE_SELF) {
                    // Tinted black so the icon shows on the white collapsed bar.
                    mIvSetting.setImageDrawable(getTintedDrawable(R.drawable.icon_setting, android.R.color.black));
                } else
                    mIvSetting.setImageDrawable(getTintedDrawable(R.drawable.icon_more, android.R.color.black));
            } else {
                // The offset runs from 0 when fully expanded to -totalScrollRange when collapsed,
                // so this maps it to an alpha of 0–255. With a range of 300 and an offset of -150,
                // the alpha is 0.5 * 255 = 127.5, cast to 127. This branch only runs while |offset| is
                // below the range, so the value stays inside the range Color.argb accepts.
                float alpha = Math.abs(verticalOffset * 1.0f) / totalScrollRange * 255;
                mToolbar.setBackgroundColor(whiteWithAlpha((int) alpha));
                mTvTitle.setTextColor(blackWithAlpha((int) alpha));
            }
        });

        // The behavior is cast to AppbarZoomBehavior, so the layout must assign that type. A null
        // behavior just skips the zoom listener.
        AppbarZoomBehavior behavior = (AppbarZoomBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout
                .getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setOnZoomListener((value, isHide) -> {
                // The reload fires once per cycle, when value is 1.0f and isHide is true.
                // scrollLoaded then blocks repeats until onProfileLoaded resets it to 0, so if no
                // profile comes back the gesture stays inactive.
                if (scrollLoaded == 0 && value == 1.0f && isHide) {
                    scrollLoaded = 1;
                    presenter.loadProfile(userId);
                    refreshCurrentFragment();
                }
            });
        }
    }

    /**
     * Picks the page from the ViewPager's current position. Once the music tab is inserted, index
     * 0 is the music page. Fragment types other than the two checked here are left alone.
     */
    private void refreshCurrentFragment() {
        Fragment fragment = pagerAdapter.getItem(mViewPager.getCurrentItem());
        if (fragment instanceof OriginalMusicListFragment)
            ((OriginalMusicListFragment) fragment).isParentHidden();
        else if (fragment instanceof CoverMvListFragment)
            ((CoverMvListFragment) fragment).reloadFirstPage();
    }

    /**
     * Lists the report reasons in a single-choice dialog. The listener sends the chosen reason
     * string and the displayed user id to the presenter.
     */
    private void showReportDialog() {
        SingleItemDialogFragment singleItemDialogFragment = SingleItemDialogFragment.newInstance(new String[]{"举报", "政治谣言", "色情低俗", "侮辱谩骂", "广告诈骗"});
        singleItemDialogFragment.show(getChildFragmentManager(), singleItemDialogFragment.getTag());
        singleItemDialogFragment.setListener((position, reason) -> {
            presenter.reportUser(userId, reason);
        });
    }

    /**
     * A plain info dialog opened from the star-count spans. The positive button has a null
     * listener, so it only closes the dialog.
     */
    private void showStarDrillDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("星钻用于兑换免费投票、购买部分礼品。\n星钻来源日常任务。快积极参与吧！\n（礼品兑换即将开放，敬请期待）")
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    /**
     * The bundle should hold KEY_USER_TYPE, the user id under key_user_id and, for the self
     * profile, KEY_USER_MSG. With no arguments, initData builds no pager and loads nothing.
     */
    public static MainMineFragment newInstance(Bundle bundle) {
        MainMineFragment fragment = new MainMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Black with the given alpha. For example, 127 gives a half-transparent title colour during
     * the fade.
     */
    private int blackWithAlpha(int alpha) {
        return Color.argb(alpha, 0, 0, 0);
    }

    private int whiteWithAlpha(int alpha) {
        return Color.argb(alpha, 255, 255, 255);
    }

    /**
     * isFollow 0 means not followed and shows a pink button with the follow label. Any other value
     * shows the followed label in grey. The edit icon is hidden either way.
     */
    private void updateCareButton(int isFollow) {
        if (isFollow == 0) {
            mBtnCare.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_FF366B)));
            mBtnCare.setText("+ 关注");
            mBtnCare.setTextColor(Color.WHITE);
        } else {
            mBtnCare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E2E2E2")));
            mBtnCare.setText("已关注");
            mBtnCare.setTextColor(Color.parseColor("#999999"));
        }
        mIvEdit.setVisibility(View.GONE);
    }

    /**
     * Shows at most four medals. subList returns a view of the profile's list, not a copy, and
     * here it is only iterated.
     */
    private void showMedalLabels(List<PersonalArr> medalList_arr) {
        List<PersonalArr> list;
        if (medalList_arr.size() > 4) {
            list = medalList_arr.subList(0, 4);
        } else
            list = medalList_arr;

        // Old icons are removed first, so a later profile load does not stack duplicates.
        mLlLabel.removeAllViews();
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_30);
        int rightM = getResources().getDimensionPixelSize(R.dimen.dp_5);
        for (PersonalArr item : list) {
            ImageView imageView = new ImageView(getActivity());
            // The view is added before its params are read, because addView gives it
            // LinearLayout.LayoutParams and the cast relies on that. The params are then changed
            // in place and take effect at the next layout pass.
            mLlLabel.addView(imageView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            params.rightMargin = rightM;
            Glide.with(getActivity()).load(item.getMedal_image()).into(imageView);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Stores the new follow state, then posts it. The button is not redrawn here; it is redrawn
     * when this fragment receives its own event in onCareUserEvent, and other subscribers get the
     * same event.
     */
    @Override
    public void onFollowChanged(int isFollow) {
        if (personalBean != null) {
            personalBean.setIsFollow(isFollow);
        }
        // 发出事件通知该用户的关注状态已改变
        EventBus.getDefault().post(new CareUserEvent(isFollow, userId));
    }

    /**
     * Public so the host can push the unread count. initData also calls it with the initial count.
     */
    public void updateMsgBadge(int size) {
        mTvMsgNum.setBadgeCount(size);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the edited fields from the returned intent and sends them to the presenter. This
        // needs personalBean to be loaded already.
        if (resultCode == REQUEST_EDIT_INFO) {
            if (data != null) {
                String imgPath = data.getStringExtra("imgPath");
                String nickName = data.getStringExtra("nickname");
                String sex = data.getStringExtra("gender");
                if (!TextUtils.isEmpty(sex)) {
                    // A gender string equal to the male label maps to 0 and any other value to 1,
                    // matching the 0 check in onProfileLoaded. When the string is empty, the
                    // stored gender is sent unchanged.
                    boolean male = TextUtils.equals(sex, "男");
                    personalBean.setGender(male ? 0 : 1);
                }
                String signature = data.getStringExtra("signature");
                // The image path, nickname and signature are passed exactly as returned, so any of
                // them may be null.
                presenter.updateProfile(imgPath, nickName, personalBean.getGender(), signature);
            }
        }

    }

    /**
     * Receives follow events, including the ones this fragment posts itself. Events that arrive
     * before any profile has loaded are ignored.
     */
    @Subscribe
    public void onCareUserEvent(CareUserEvent event) {
        if (personalBean != null) {
            // An event for the displayed user only changes the follow state. An event for anyone
            // else is used only on the signed-in user's own profile and when it carries a bound
            // phone, which updates the musician state and tabs.
            if (TextUtils.equals(event.getUserId(), personalBean.getUserId())) {
                int isFollow = event.getFollow();
                personalBean.setIsFollow(isFollow);

                // Keeps the button in step with follows made here or on other screens.
                updateCareButton(isFollow);
            } else {
                if (!TextUtils.isEmpty(event.getBindPhone())
                        && TextUtils.equals(personalBean.getUserId(), UserSession.getInstance().getUserId())) {
                    // 更新当前用户的绑定手机号，并刷新UI
                    personalBean.setIsMusician(event.getIsMusician());
                    personalBean.setBindPhone(event.getBindPhone());

                    // The musician flag may have changed, and that can insert the music tab.
                    updateMusicianTabs(personalBean);
                }
            }
        }
    }

    /**
     * Handles the task center and musician certification entries. The certification screen gets
     * the current musician flag and bound phone, and it does not open before the profile has
     * loaded.
     */
    @OnClick({R.id.tv_task_center_mine, R.id.tv_musician_mine})
    void onItemClick(View view) {
        if (view.getId() == R.id.tv_task_center_mine) {
            // 跳转到任务中心
            ActivityNavigator.start(this, CoverTaskActivity.class);
        } else if (view.getId() == R.id.tv_musician_mine) {
            // 音乐人认证
            if (personalBean == null) return;

            Bundle bundle = new Bundle();
            bundle.putInt("key_musician", personalBean.getIsMusician());
            bundle.putString("key_bind_phone", personalBean.getBindPhone());

            ActivityNavigator.startWithExtras(this, bundle, MusicianCerActivity.class);
        }
    }

    /**
     * Header button handler. Back always goes to the activity's back handling. The message icon
     * reacts only on the self profile, and initData hides it for other users.
     */
    @OnClick({R.id.iv_back, R.id.iv_msg, R.id.iv_setting, R.id.btn_care})
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.iv_msg) {
            if (userType == USER_TYPE_SELF) {
                ActivityNavigator.start(this, MessageActivity.class);
            }
        } else if (view.getId() == R.id.iv_setting) {
            if (userType == USER_TYPE_SELF) {
                ActivityNavigator.start(this, SettingActivity.class);
            } else {
                showReportDialog();
            }
        } else if (view.getId() == R.id.btn_care) {
            if (personalBean == null) return;

            // On the self profile the care button acts as an edit button. It passes the whole
            // profile as a Parcelable and starts the edit screen for a result with request code
            // 10.
            if (userType == USER_TYPE_SELF) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", personalBean);
                ActivityNavigator.startForResult(this, 10, bundle, PersonalInfoActivity.class);
            } else {
                // Guests are sent to login instead of toggling the follow state.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(this);
                    return;
                }

                // The current follow state is sent along with the user id. The button is redrawn
                // only when onFollowChanged's event comes back.
                presenter.toggleFollow(personalBean.getIsFollow(), personalBean.getUserId());
            }
        }
    }

    /**
     * onCareUserEvent only receives events if this fragment is registered with EventBus, and this
     * flag requests that registration.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main_mine;
    }

    @Override
    protected void initData() {
        // The toolbar height becomes the status bar height plus 44dp, so its content sits below
        // the status bar. For example, a 24px status bar plus 44dp at density 2 (88px) gives
        // 112px.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.dp_44);
        mToolbar.setLayoutParams(layoutParams);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userType = bundle.getInt(KEY_USER_TYPE);
            userId = bundle.getString("key_user_id");

            // The self profile hides back, shows the message badge and the group, and sizes the
            // care button's icon.
            if (userType == USER_TYPE_SELF) {
                mIvBack.setVisibility(View.GONE);
                mIvMsg.setImageResource(R.drawable.icon_msg_white);
                mBtnCare.setIconSize(getResources().getDimensionPixelSize(R.dimen.dp_20));
                mIvSetting.setImageResource(R.drawable.icon_setting);
                updateMsgBadge(bundle.getInt(KEY_USER_MSG));
                mGroup.setVisibility(View.VISIBLE);
            } else {
                String userId_ = UserSession.getInstance().getUserId();
                // Another type with the signed-in user's id hides settings, care and edit. A
                // different user gets the care button as a pink follow button with no icon.
                if (TextUtils.equals(userId, userId_)) {
                    mIvSetting.setVisibility(View.GONE);
                    mBtnCare.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.GONE);
                } else {
                    mBtnCare.setIcon(null);
                    mBtnCare.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_FF366B)));
                    mIvEdit.setVisibility(View.GONE);
                }

                mIvMsg.setVisibility(View.GONE);
                mIvSetting.setImageResource(R.drawable.icon_more);
                mGroup.setVisibility(View.GONE);
            }

            // Page 0 pairs with the first title and page 1 with the second. The last argument is 1
            // for the first page and 0 for the second, and the self profile uses the variant that
            // also takes userType.
            List<Fragment> fragments = new ArrayList<>();
            if (userType == USER_TYPE_SELF)
                fragments.add(CoverMvListFragment.newInstance(userType, userId, 1));
            else
                fragments.add(CoverMvListFragment.newInstanceForUser(userId, 1));
            fragments.add(CoverMvListFragment.newInstanceForUser(userId, 0));

            List<String> titles = new ArrayList<>();
            titles.add("作品");
            titles.add("收藏");
            pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
            mViewPager.setAdapter(pagerAdapter);

            for (String title : titles) {
                mTabLayout.addTab(mTabLayout.newTab().setText(title));
            }

            // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab
            // selection and page changes in step.
            mTabLayout.setupWithViewPager(mViewPager);

            // Loading starts only after the pager exists, because onProfileLoaded edits the tabs
            // and the adapter.
            presenter.loadProfile(userId);
            initAppBarListener();
        }
    }

    /**
     * Builds one TextView with three label and number pairs. Each label shares its number's click
     * listener, so tapping either one opens the same target.
     */
    private void showCountSpans(PersonalBean profile) {
        int countLabelColor = ContextCompat.getColor(getActivity(), R.color.color_999999);
        int countValueColor = ContextCompat.getColor(getActivity(), R.color.color_333333);
        int countLabelSize = getResources().getDimensionPixelSize(R.dimen.sp_13);
        int countValueSize = getResources().getDimensionPixelSize(R.dimen.sp_20);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("星钻 ") // 星钻
                .setForegroundColor(countLabelColor).setFontSize(countLabelSize)
                .setClickSpan(starClickListener)
                .append(String.valueOf(profile.getStarDrillCount()))
                .setForegroundColor(countValueColor).setFontSize(countValueSize)
                .setClickSpan(starClickListener)
                .append("     关注 ") // 关注
                .setForegroundColor(countLabelColor).setFontSize(countLabelSize)
                .setClickSpan(followClickListener)
                .append(String.valueOf(profile.getFollowCount()))
                .setForegroundColor(countValueColor).setFontSize(countValueSize)
                .setClickSpan(followClickListener)
                .append("     粉丝 ") // 粉丝
                .setForegroundColor(countLabelColor).setFontSize(countLabelSize)
                .setClickSpan(fansClickListener)
                .append(String.valueOf(profile.getFansCount()))
                .setForegroundColor(countValueColor).setFontSize(countValueSize)
                .setClickSpan(fansClickListener);

        // LinkMovementMethod is needed for the click spans to receive touches.
        mTvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mTvInfo.setText(spanUtils.create());
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    /**
     * An empty result shows the loading indicator rather than a separate empty view.
     */
    @Override
    public void showEmpty() {
        showLoading();
    }

    /**
     * The last profile from onProfileLoaded, or null until the first load, which is why the click
     * and event handlers check it. Follow and musician changes update it in place.
     */
    private PersonalBean personalBean;

    /**
     * A non-musician keeps two tabs, works at 0 and collect at 1. A musician gets a music tab at
     * 0, and works and collect move to 1 and 2.
     */
    private void updateMusicianTabs(PersonalBean profile) {
        if (profile.getIsMusician() == 0) {
            mMusicianGroup.setVisibility(View.GONE);
            mBtnCer.setVisibility(View.GONE);

            TabLayout.Tab tab = mTabLayout.getTabAt(0);
            if (userType == USER_TYPE_SELF)
                setTabText(tab, "我的作品（" + profile.getCoverRecordingCount() + "）");
            else
                setTabText(tab, "Ta的作品（" + profile.getCoverRecordingCount()+ "）");

            TabLayout.Tab collectTab = mTabLayout.getTabAt(1);
            if (userType == USER_TYPE_SELF)
                setTabText(collectTab, "我的收藏（" + profile.getCoverRecordingCollectCount() + "）");
            else
                setTabText(collectTab, "Ta的收藏（" + profile.getCoverRecordingCollectCount() + "）");
        } else {
            mMusicianGroup.setVisibility(View.VISIBLE);
            mBtnCer.setVisibility(userType == USER_TYPE_SELF ? View.VISIBLE : View.GONE);

            String musicTabTitle = "音乐作品（" + profile.getMusicCount() + "）";
            // After the first insert the adapter count is above 2, so later calls only retitle the
            // music tab and never add a second one.
            if (pagerAdapter.getCount() > 2) {
                setTabText(mTabLayout.getTabAt(0), musicTabTitle);
            } else {
                // Tab, title and fragment are each inserted at index 0 so they stay aligned. An
                // offscreen limit of 3 keeps all three pages alive while switching.
                mViewPager.setOffscreenPageLimit(3);
                mTabLayout.addTab(mTabLayout.newTab().setText(musicTabTitle), 0);
                pagerAdapter.addTitle(0, musicTabTitle);
                pagerAdapter.insertFragment(0, OriginalMusicListFragment.newInstance(profile));
            }

            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            if (userType == USER_TYPE_SELF)
                setTabText(tab, "我的作品（" + profile.getCoverRecordingCount() + "）");
            else
                setTabText(tab, "Ta的作品（" + profile.getCoverRecordingCount() + "）");

            TabLayout.Tab collectTab = mTabLayout.getTabAt(2);
            if (userType == USER_TYPE_SELF)
                setTabText(collectTab, "我的收藏（" + profile.getCoverRecordingCollectCount() + "）");
            else
                setTabText(collectTab, "Ta的收藏（" + profile.getCoverRecordingCollectCount() + "）");
        }
    }

    /**
     * Fills the header from the profile. Gender 0 shows the boy icon and any other value the girl
     * icon. The care button is restyled only when the type is not self, because on the self
     * profile it keeps its edit role.
     */
    @Override
    public void onProfileLoaded(PersonalBean profile) {
        this.personalBean = profile;

        ImageLoader.load(profile.getHeadImage(), mIvBg);
        ImageLoader.load(profile.getHeadImage(), mIvAvatar);
        mTvName.setText(profile.getNickname());
        mTvTitle.setText(profile.getNickname());
        mIvGender.setImageResource(profile.getGender() == 0 ? R.drawable.icon_gender_boy : R.drawable.icon_gender_girl);
        String idStr = "星途ID：" + profile.getUserId();
        mTvId.setText(idStr);
        mTvSignature.setText(profile.getSignature());

        // 更新关注状态
        if (userType != USER_TYPE_SELF)
            updateCareButton(profile.getIsFollow());

        // 显示星钻、关注、粉丝数量
        showCountSpans(profile);

        // 显示勋章
        List<PersonalArr> medalList_arr = profile.getMedalList_Arr();
        if (ListUtils.isNotEmpty(medalList_arr)) {
            mLlLabel.setVisibility(View.VISIBLE);
            showMedalLabels(medalList_arr);
        } else {
            mLlLabel.setVisibility(View.GONE);
        }

        // This runs before scrollLoaded is reset, so a zoom gesture cannot start a reload while
        // the tabs are being rebuilt.
        updateMusicianTabs(profile);

        // 允许再次下拉放大刷新
        scrollLoaded = 0;
    }

    /**
     * getTabAt returns null for an index with no tab, and this skips those cases instead of
     * throwing.
     */
    private void setTabText(TabLayout.Tab tab, String text) {
        if (tab == null) return;

        tab.setText(text);
    }
}
