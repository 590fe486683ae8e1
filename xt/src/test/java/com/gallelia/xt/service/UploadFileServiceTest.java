/*
 * Tests UploadFileService uploading one 2048-byte file to a SeededServer that has no seed files.
 * The service reports by broadcast: the first broadcast carries the total size, later ones carry
 * the bytes sent so far, and the last has the end_upload_work action. It also posts a sticky
 * EventBus event that carries the codeType extra. A second test checks that a restart with a null
 * intent does not throw.
 */
package com.gallelia.xt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.SeededServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadFileServiceTest {
    @Rule
    public SeededServer server = new SeededServer();

    @Test
    public void workFileIsUploadedWithProgressAndTheScreenIsToldWhenDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File work = new File(app.getCacheDir(), "work.mp3");
        // 2048 zero bytes give a known size to compare with totalFileSize and currentSize.
        Files.write(work.toPath(), new byte[2048]);
        ArrayList<MineMyWorksUploadFileBean> files = new ArrayList<>();
        files.add(new MineMyWorksUploadFileBean("http://127.0.0.1/app/upload/uploadFile.do", work.getPath()));
        Intent intent = new Intent(app, UploadFileService.class).putExtra("fileList", files).putExtra("codeType", 3);
        // Clears sticky events left over from earlier tests, so the EventMessage read at the end
        // is the one this upload posted.
        EventBus.getDefault().removeAllStickyEvents();

        Robolectric.buildService(UploadFileService.class, intent).create().startCommand(0, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Waits until the newest broadcast is the end action. The progress broadcast just before
        // it must then report at least the full 2048 bytes.
        SeededServer.await(() -> !sent.isEmpty() && sent.get(sent.size() - 1).getAction().equals("com.gallelia.xt.end_upload_work"));

        assertEquals(2048L, sent.get(0).getLongExtra("totalFileSize", 0));
        assertTrue(sent.get(sent.size() - 2).getLongExtra("currentSize", 0) >= 2048L);
        assertEquals("com.gallelia.xt.end_upload_work", sent.get(sent.size() - 1).getAction());
        assertEquals(3, EventBus.getDefault().getStickyEvent(EventMessage.class).getCode());
    }

    @Test
    public void aRestartWithoutAnIntentDoesNotCrash() {
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        service.onStartCommand(null, 0, 2);
    }
}
