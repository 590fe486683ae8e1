package com.prisano.biz.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.base.BasePresenter;
import app.base.MvpView;

import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.business.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    public static class TestPresenter extends BasePresenter<MvpView> {
        final Disposable request = Disposables.empty();

        void load() {
            addDisposable(request);
        }
    }

    public static class TestActivity extends BaseMvpActivity<TestPresenter, MvpView> {
        @Override protected TestPresenter createPresenter() { return new TestPresenter(); }
        @Override protected int getLayoutId() { return R.layout.layout_list_view; }
        @Override protected void initView(Bundle savedInstanceState) { presenter.load(); }
        @Override protected boolean isEventBusEnabled() { return true; }
        @Subscribe public void onEvent(String event) { }
    }

    @Test
    public void screenSitsInTheRefreshFrameWithItsPresenterAndDetachEndsItsRequests() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        FrameLayout content = activity.findViewById(R.id.base_fl_content);
        assertSame(content, activity.findViewById(R.id.layout_list_view_rv).getParent().getParent());
        TestPresenter presenter = activity.presenter;
        assertSame(activity, presenter.getView());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        controller.destroy();
        assertTrue(presenter.request.isDisposed());
        assertNull(presenter.getView());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
