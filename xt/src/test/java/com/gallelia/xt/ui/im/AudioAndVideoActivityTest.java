/*
 * Runs the audio picker and the video picker through one shared scenario. Three rows go into the
 * shadow MediaStore: two with a file on disk and one whose file is deleted. The picker must list
 * only the two existing files, with the last inserted ("B") first. The user toggles rows while the
 * send label counts picks out of 20, and the picker must return the single picked path under the
 * given extra key with the given result code.
 */
package com.gallelia.xt.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.MyMedia;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AudioAndVideoActivityTest {
    /**
     * Inserts a media row with the given name and a size of 10, reads back the DATA path stored
     * for it, and creates that file along with its folders. When onDisk is false, the file is
     * deleted again, leaving a row whose path does not exist. Returns the path.
     */
    private static String add(Uri uri, String name, boolean onDisk) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, 10L);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor c = resolver.query(resolver.insert(uri, row), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
            if (!onDisk) {
                file.delete();
            }
            return file.getPath();
        }
    }

    private void pickAndSend(Class<? extends BaseActivity> type, Uri uri, String ext, String key, int code) throws Exception {
        add(uri, "a" + ext, true);
        add(uri, "c" + ext, false);
        String first = add(uri, "B" + ext, true);

        BaseActivity activity = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_audio_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Loading is asynchronous, so this waits until the adapter holds more than one item and
        // the list has laid out rows for tapRow to find.
        SeededServer.await(() -> adapter.getData().size() > 1 && list.getChildCount() > 1);
        assertEquals(2, adapter.getData().size());
        assertEquals(first, ((MyMedia) adapter.getData().get(0)).getFilePath());

        // Taps rows 0 and 1 to pick both, then row 1 again to unpick it, leaving only the first
        // path picked: the label goes from 2/20 to 1/20.
        StubServerRule.tapRow(list, 0);
        StubServerRule.tapRow(list, 1);
        assertEquals("发送(2/20)", activity.rightText.getText().toString());
        StubServerRule.tapRow(list, 1);
        assertEquals("发送(1/20)", activity.rightText.getText().toString());

        Taps.tap(activity.rightText);
        assertEquals(code, shadowOf(activity).getResultCode());
        assertEquals(Collections.singletonList(first), shadowOf(activity).getResultIntent().getStringArrayListExtra(key));
    }

    @Test
    public void theAudioPickerListsExistingFilesByPathAndSendsThePicked() throws Exception {
        pickAndSend(AudioActivity.class, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ".mp3", "audioList", 202);
    }

    @Test
    public void theVideoPickerListsExistingFilesByPathAndSendsThePicked() throws Exception {
        pickAndSend(VideoActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4", "videoList", 203);
    }
}
