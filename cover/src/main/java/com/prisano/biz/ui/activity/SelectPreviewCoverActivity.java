/*
 * Shows the covers passed in by the caller as a horizontal pager that settles on one page at a
 * time, opening at the given index, and hands back the index of the page the user stopped on.
 * initView moves the title bar below the status bar and sets up the adapter, layout manager and
 * snap helper. It then loads the list from the extras and scrolls to the starting index. A scroll
 * listener keeps the shared position field current, and the select button returns that field as
 * the result.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseRefreshActivity;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.biz.ui.adapter.PreviewCoverAdapter;
import com.prisano.business.R;

import java.util.ArrayList;

public class SelectPreviewCoverActivity extends BaseRefreshActivity {

    @BindView(R.id.rv_cover)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;

    private PreviewCoverAdapter coverAdapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;

    /**
     * Index of the page on screen. It is seeded from the extras, updated each time scrolling
     * stops, and returned as the result; it stays 0 when no extras arrive.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_preview_cover;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pushes the title bar down by the status bar height so it is not drawn under it. The cast
        // requires the title bar's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        mTitleBar.setLayoutParams(layoutParams);

        coverAdapter = new PreviewCoverAdapter(null);
        mRecyclerView.setAdapter(coverAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The snap helper makes every fling settle on exactly one item, which lets findSnapView
        // below pick out a single current page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<ImageStoryBean> list = bundle.getParcelableArrayList("list");
            position = bundle.getInt("position");

            coverAdapter.setNewData(list);
            // The scroll comes after setNewData so the index points at an item that is already
            // loaded.
            mRecyclerView.scrollToPosition(position);
        }

        // Track the page the snap helper settled on
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    // findSnapView can return null when nothing is laid out, and then the last
                    // known position is kept.
                    if (view != null) {
                        position = mRecyclerView.getChildAdapterPosition(view);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_select_music)
    void onSelectClick() {
        Intent intent = new Intent();
        // Only the index goes back, because the caller still holds the same list and looks the
        // item up itself.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

}
