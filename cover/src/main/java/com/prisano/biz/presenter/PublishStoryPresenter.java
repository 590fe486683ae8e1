/*
 * Validates and sends a new story through addStory, and separately fetches the author's profile
 * for the publish screens. The StoryParamBean overload only unpacks the bean into the
 * field-by-field overload. Both paths therefore share the same checks and the same request.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.StoryParamBean;
import com.prisano.biz.contract.PublishStoryContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/** Publishes a story and loads the author's profile for the publish screens. */
public class PublishStoryPresenter extends BasePresenter<PublishStoryContract.PublishStoryView> {

    public void publishStory(StoryParamBean bean) {
        publishStory(bean.getAddType(), bean.getStoryTitle(), bean.getCoverPath(), bean.getStoryContent(),
                bean.getSongId(), bean.getSongName(), bean.getSongPath());
    }

    public void publishStory(int addType, String title, String coverPath, String content, String musicId,
                             String songName, String songPath) {
        // Title is checked before content, so with both empty only the title toast shows. Either
        // failure returns before showLoading, and no request is made.
        if (isEmptyText(title)) {
            getView().showToast("请输入标题");
            return;
        }
        if (isEmptyText(content)) {
            getView().showToast("请输入内容");
            return;
        }
        Map<String, Object> params = createParams();
        params.put("add_type", addType);
        params.put("bookmark_title", title);
        params.put("bookmark_content", content);
        // Null cover and music fields are sent as empty strings, so every key is present in the
        // request. addType, title and content are passed as given.
        params.put("bookmark_cover", coverPath == null ? "" : coverPath);
        params.put("musi_id", musicId == null ? "" : musicId);
        params.put("musi_name", songName == null ? "" : songName);
        params.put("musi_path", songPath == null ? "" : songPath);
        getView().showLoading();
        addDisposable(ApiClient.getApiService().addStory(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The toast is shown first, then onPublishSuccess lets the view react to
                        // the finished publish.
                        getView().showToast("发布成功");
                        getView().onPublishSuccess();
                    }
                }));
    }

    /**
     * Independent of publishing, this is a plain getUserInfo call whose result goes to
     * showPersonal, with no showLoading before it.
     */
    public void loadPersonalInfo() {
        addDisposable(ApiClient.getApiService().getUserInfo(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<PersonalBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalBean bean) {
                        getView().showPersonal(bean);
                    }
                }));
    }
}
