/*
 * Shows a swipeable onboarding guide of three full-screen images with page dots, plus a button
 * that ends it. onActivityCreated drives setup in a fixed order: initPages builds one ImageView
 * per drawable and sets the pager adapter, then initDots creates the dot drawables and registers
 * the page-change listener. The button records in preferences that the guide was seen and hands
 * control to the host LaunchActivity.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisano.biz.ui.activity.LaunchActivity;
import com.prisano.business.R;
import com.prisano.libs.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment {

  @BindView(R.id.vp_guide)
  ViewPager mViewPager;
  @BindView(R.id.ll_point_guide)
  RadioGroup mLlPoint;
  @BindView(R.id.btn_guide)
  ImageView mBtnGuide;

  /**
   * Page order follows this array, with one pager page per entry.
   */
  int[] guideImages = new int[]{
      R.drawable.drawable_guide_one, R.drawable.drawable_guide_two, R.drawable.drawable_guide_three
  };

  private List<View> guideViews = new ArrayList<>();
  private View[] dotViews;

  /**
   * The selected dot is a hollow oval with a one-pixel outline, the unselected one a filled oval,
   * both in color_333333.
   */
  private GradientDrawable selectedDot;
  private GradientDrawable unselectedDot;
  private Unbinder unbinder;

  private void initDots() {
    selectedDot = new GradientDrawable();
    selectedDot.setShape(GradientDrawable.OVAL);
    selectedDot.setStroke(1, ContextCompat.getColor(getActivity().getApplicationContext(), R.color.color_333333));

    unselectedDot = new GradientDrawable();
    unselectedDot.setShape(GradientDrawable.OVAL);
    unselectedDot.setColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.color_333333));

    initPageListener();
  }

  private void initPageListener() {
    mViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
  }

  private void initPages() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // Every page shares the same MATCH_PARENT params, so each image fills the pager.
    for (int i = 0; i < guideImages.length; i++) {
      ImageView view = new ImageView(getActivity());
      view.setBackgroundResource(guideImages[i]);
      view.setLayoutParams(params);
      guideViews.add(view);
    }

    GuidePagerAdapter adapter = new GuidePagerAdapter();
    mViewPager.setAdapter(adapter);

    // Runs only after the adapter is set, so the page listener goes onto a pager that already has
    // pages.
    initDots();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initPages();
  }

  @OnClick(R.id.btn_guide)
  void onBtnClick() {
    // 标记已经打开过应用
    PreferenceHelper.putBoolean("key_app_guide500", true);

    // The cast requires the host to be a LaunchActivity; any other host throws ClassCastException
    // here.
    final LaunchActivity activity = (LaunchActivity) getActivity();
    activity.navigateNext();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fm_guide, container, false);

    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    // Clears the bound views and detaches the button's click listener before the view is
    // destroyed.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  /**
   * Pages are built once and kept in guideViews. instantiateItem re-adds a stored view and returns
   * that view as its own key, which is why isViewFromObject can compare by identity, and
   * destroyItem only detaches the view from the container.
   */
  private class GuidePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return guideViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
        @NonNull Object object) {
      container.removeView(guideViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      container.addView(guideViews.get(position));
      return guideViews.get(position);
    }
  }
}
