package com.prisano.biz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.annotation.NonNull;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.common.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressObserverTest {

    static class RecordingView implements MvpView {
        final List<String> calls = new ArrayList<>();

        @Override public void showLoading2() { calls.add("login"); }
        @Override public void hideLoading() { calls.add("hide"); }
        @Override public void showToast(@NonNull String msg) { calls.add("toast:" + msg); }
        @Override public void showEmpty() { calls.add("empty"); }
    }

    private static ProgressObserver<String> observer(MvpView view, List<String> results) {
        return new ProgressObserver<String>(view) {
            @Override
            public void onSuccess(String s) {
                results.add(s);
            }
        };
    }

    @Test
    public void answerGoesToOnSuccessAndCompletionEndsLoading() {
        RecordingView view = new RecordingView();
        List<String> results = new ArrayList<>();
        ProgressObserver<String> o = observer(view, results);
        o.onNext("data");
        o.onComplete();
        assertEquals(List.of("data"), results);
        assertEquals(List.of("hide"), view.calls);
    }

    @Test
    public void serverErrorShowsItsMessageAndNetworkErrorAGeneralOne() {
        RecordingView view = new RecordingView();
        observer(view, new ArrayList<>()).onError(new ApiException(500, "参数错误"));
        observer(view, new ArrayList<>()).onError(new IOException("timeout"));
        assertEquals(List.of("hide", "toast:参数错误", "hide", "toast:网络异常，请稍后重试"), view.calls);
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        UserSession.getInstance().setToken("t-1");
        RecordingView view = new RecordingView();
        observer(view, new ArrayList<>()).onError(new ApiException(401, "token expired"));
        assertEquals(List.of("hide", "login"), view.calls);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
