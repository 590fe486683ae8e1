/*
 * Checks that FileProvider gives update.apk in the external cache dir a content URI under the
 * authority formed from the package name plus .provider.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class XTFileProviderTest {
    @Test
    public void updateApkGetsAContentUriOfTheAppProvider() {
        Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getExternalCacheDir(), "update.apk");
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots, so this also checks that the cache dir is covered.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
        assertEquals("content", uri.getScheme());
        assertEquals("com.prisano.business.provider", uri.getAuthority());
    }
}
