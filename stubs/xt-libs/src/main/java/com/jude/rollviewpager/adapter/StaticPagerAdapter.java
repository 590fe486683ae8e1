// Stand-in for RollViewPager 1.4 adapter.StaticPagerAdapter: pages built by getView and kept for reuse.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class StaticPagerAdapter extends PagerAdapter {
    private final ArrayList<View> mViewList = new ArrayList<>();

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        mViewList.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        for (View view : mViewList) {
            if (((int) view.getTag()) == position && view.getParent() == null) itemView = view;
        }
        if (itemView == null) {
            itemView = getView(container, position);
            itemView.setTag(position);
            mViewList.add(itemView);
        }
        container.addView(itemView);
        return itemView;
    }

    public abstract View getView(ViewGroup container, int position);
}
