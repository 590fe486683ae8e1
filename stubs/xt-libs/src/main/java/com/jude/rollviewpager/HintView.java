// Stand-in for RollViewPager 1.4 com.jude.rollviewpager.HintView.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
