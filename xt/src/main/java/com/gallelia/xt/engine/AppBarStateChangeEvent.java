/*
 * Turns AppBarLayout offset callbacks into three states and hands each one to a subclass through
 * onStateChanged. The last state is kept, so EXPANDED and COLLAPSED fire only on entry, while IDLE
 * fires on every in-between offset.
 */
package com.gallelia.xt.engine;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener{
    private State currentState = State.IDLE;

    public enum State{
        EXPANDED, COLLAPSED, IDLE
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if(offset == 0){
            if(currentState != State.EXPANDED){
                onStateChanged(appBarLayout, State.EXPANDED, offset);
            }
            currentState = State.EXPANDED;
        }else if(Math.abs(offset) >= appBarLayout.getTotalScrollRange()){
            if(currentState != State.COLLAPSED){
                onStateChanged(appBarLayout, State.COLLAPSED, offset);
            }
            currentState = State.COLLAPSED;
        }else{
            onStateChanged(appBarLayout, State.IDLE, offset);
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
