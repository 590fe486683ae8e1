/*
 * Runs DownLoadService against a stub server seeded with a small APK and checks what follows the
 * MD5 comparison. The helper builds the update bean from JSON, calls onHandleIntent directly on
 * the test thread and then idles the main looper. A matching MD5 must leave the file in the app's
 * own Downloads folder and start the package installer through the app's FileProvider, while a
 * wrong one must start nothing and show an error toast.
 */
package com.prisano.biz.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.AppUpdateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    /**
     * The bytes served as the APK, compared later against the saved file.
     */
    private final byte[] apk = "PK update apk".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder("seed");
        // Served at /app/cover.apk, the same path as in down_url.
        File file = new File(seed, "files/app/cover.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        server = new StubServer(0, seed).start();
        // Cleared in tearDown so later tests do not reach this stopped server.
        System.setProperty("app.server", server.getBaseUrl());
        // FileProvider caches its roots statically, while each Robolectric test gets new storage folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    private void download(String md5) {
        // Only down_url and md5 are set; the bean travels in the intent under key_parcelable_bean.
        AppUpdateBean bean = new Gson().fromJson("{\"down_url\":\"https://download.app.example/app/cover.apk\",\"md5\":\"" + md5 + "\"}", AppUpdateBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadService.class).putExtra("key_parcelable_bean", bean);
        // Calling onHandleIntent directly runs the download synchronously instead of on the
        // IntentService worker thread; the idle then runs what was posted to the main thread.
        Robolectric.buildIntentService(DownLoadService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheApkAndOpensTheInstallerForIt() throws Exception {
        // %032x of the unsigned digest gives 32 lower-case hex digits and keeps leading zeros, so
        // a digest starting with byte 0x0a yields a string starting 0a.
        download(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "蓝鲸.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The file must not also land in the shared Download folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/蓝鲸.apk").exists());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's provider, not a file path.
        assertEquals("com.prisano.business.provider", install.getData().getAuthority());
    }

    @Test
    public void aFileWithAnotherMd5IsNotInstalled() {
        // A well-formed 32-digit value that does not match the served bytes.
        download("0123456789abcdef0123456789abcdef");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("下载文件异常", ShadowToast.getTextOfLatestToast());
    }
}
