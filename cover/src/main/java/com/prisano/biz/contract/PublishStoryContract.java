package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.PersonalBean;

/** View of the story publish screens (PublishStoryActivity, PublishStoryNewActivity). */
public interface PublishStoryContract {
    interface PublishStoryView extends MvpView {
        void onPublishSuccess();

        default void showPersonal(PersonalBean personalBean) {
        }

        void showLoading();
    }
}
