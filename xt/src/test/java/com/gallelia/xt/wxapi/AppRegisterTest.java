/*
 * Checks that the manifest routes the WeChat app-refresh broadcast to AppRegister, and that
 * AppRegister handles that intent without throwing.
 */
package com.gallelia.xt.wxapi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void weChatRefreshBroadcastReachesTheRegisterReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package limits the query to this app's receivers.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName());

        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
        // Calls onReceive directly. The test passes if it does not throw.
        new AppRegister().onReceive(app, refresh);
    }
}
