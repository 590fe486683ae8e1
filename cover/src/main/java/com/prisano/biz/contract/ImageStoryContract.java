/*
 * Lets a presenter fill a paged list of recommended covers and signal load end, end of paging or a
 * retry.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.ImageStoryBean;

import java.util.List;

/** View of the recommended story covers (SelectRecommendCoverActivity). */
public interface ImageStoryContract {
    interface ImageStoryView extends MvpView {
        void setCovers(List<ImageStoryBean> list);

        void appendCovers(List<ImageStoryBean> list);

        void onLoadFinished();

        void onLoadMoreEnd();

        void onRetry();
    }
}
