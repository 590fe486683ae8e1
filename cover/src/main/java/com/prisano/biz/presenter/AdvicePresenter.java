/*
 * Checks the advice text and, when it holds more than whitespace, posts it to the feedback
 * endpoint. On success the view shows a confirmation toast and closes its page; any other outcome
 * is left to the ProgressObserver built on the view.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.contract.AdviceContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/** Sends the text of the advice screen as feedback. */
public class AdvicePresenter extends BasePresenter<AdviceContract.AdviceView> {

    public void commitAdvice(String content) {
        // The trimmed copy is used only for this test, so text of spaces alone is refused, while
        // the text as typed, spaces included, is what gets sent; a null content is passed on
        // rather than trimmed.
        if (isEmptyText(content == null ? null : content.trim())) {
            getView().showToast("请输入您的建议");
            return;
        }
        Map<String, Object> params = createParams();
        params.put("content", content);
        getView().showLoading();
        addDisposable(ApiClient.getApiService().feedback(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().showToast("提交成功");
                        getView().finishPage();
                    }
                }));
    }
}
