package com.prisano.biz.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.prisano.biz.api.ApiService;
import com.prisano.biz.api.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void manifestApplicationIsTheInstanceAndRequestsAreSetUp() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertNotNull(RetrofitManager.getInstance().createService(ApiService.class));
    }
}
