// Stand-in for RollViewPager 1.4 com.jude.rollviewpager.RollPagerView: a ViewPager that rolls by itself, with a hint view below.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * The roll delay is a fixed constant in this stub, and the hint gravity is always passed as 1.
     * RollPagerView reads both from its XML attributes.
     */
    private static final int DELAY = 4000;
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PagerAdapter mAdapter;
    private View mHintView;
    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1 && isShown()) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            }
            mHandler.postDelayed(this, DELAY);
        }
    };
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mObserver);
        initHint();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) removeView(mHintView);
        if (!(hintView instanceof View)) return;
        mHintView = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * getResources().getDisplayMetrics().density));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        initHint();
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            ((HintView) mHintView).initView(mAdapter.getCount(), 1);
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem());
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mRoll);
        mHandler.postDelayed(mRoll, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mHintView != null) ((HintView) mHintView).setCurrent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
