/*
 * Covers the file selection screen that starts an upload and the screens after it, with the stub
 * server given no routes. One test picks an audio file and reaches the info form. It then checks
 * that the author screen needs a composer before returning result code 102. The other test adds
 * one image to each of the score and lyric grids and checks that each list reaches the form as its
 * own extra. pickImage writes a small file to the cache and answers the picker with its URI,
 * idling the main looper between steps.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MineUploadFlowTest {
    /**
     * An empty route set is enough because none of the steps checked here wait on a server reply.
     */
    @Rule
    public StubServerRule server = new StubServerRule("");

    @Test
    public void aPickedAudioLeadsToTheFormWhoseAuthorScreenRefusesAMissingComposer() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MineUploadSelectFileActivity.class).putExtra("workType", "music");
        MineUploadSelectFileActivity select = Robolectric.buildActivity(MineUploadSelectFileActivity.class, start).setup().get();
        // With no file chosen yet, the next button starts nothing.
        select.rightText.performClick();
        assertNull(shadowOf(select).getNextStartedActivity());

        StubServerRule.tap(select.findViewById(R.id.item_at_upload_file_type_audio_rl));
        Intent query = shadowOf(select).getNextStartedActivity();
        // Answers the file query with result code 200, carrying the chosen path and name.
        shadowOf(select).receiveResult(query, 200, new Intent().putExtra("select_file_path", "/sdcard/a.mp3").putExtra("select_file_name", "a.mp3"));
        select.rightText.performClick();
        Intent fill = shadowOf(select).getNextStartedActivity();
        assertEquals(MineUpLoadFillInfoActivity.class.getName(), fill.getComponent().getClassName());
        // The picked path is carried to the form under the audioFilePath extra.
        assertEquals("/sdcard/a.mp3", fill.getStringExtra("audioFilePath"));

        MineUpLoadFillInfoActivity form = Robolectric.buildActivity(MineUpLoadFillInfoActivity.class, fill).setup().get();
        StubServerRule.tap(form.findViewById(R.id.at_mine_upload_fill_info_tv_author));
        Intent authorIntent = shadowOf(form).getNextStartedActivity();
        MineUpLoadAuthorActivity author = Robolectric.buildActivity(MineUpLoadAuthorActivity.class, authorIntent).setup().get();
        // With the composer field still empty, the author screen does not finish.
        author.rightText.performClick();
        assertFalse(author.isFinishing());
        ((EditText) author.findViewById(R.id.at_mine_upload_author_et_compose)).setText("Lin");
        author.rightText.performClick();
        // 102 is the result code the form is then given through receiveResult.
        assertEquals(102, shadowOf(author).getResultCode());

        shadowOf(form).receiveResult(authorIntent, 102, shadowOf(author).getResultIntent());
        // The expected text begins with a space before the composer label built from the returned
        // creator.
        assertEquals(" 作曲：Lin", ((SuperTextView) form.findViewById(R.id.at_mine_upload_fill_info_tv_author)).getRightString());
    }

    @Test
    public void anOpernWorkSendsItsScoreAndLyricImagesApart() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MineUploadSelectFileActivity.class).putExtra("workType", "opern");
        MineUploadSelectFileActivity select = Robolectric.buildActivity(MineUploadSelectFileActivity.class, start).setup().get();
        // Each grid gets its own file name, so the two lists can be told apart in the extras.
        String score = pickImage(select, select.findViewById(R.id.at_upload_file_type_opren_pic_rv), "score.png");
        String lyric = pickImage(select, select.findViewById(R.id.at_upload_file_type_lyric_pic_rv), "lyric.png");
        select.rightText.performClick();
        Intent fill = shadowOf(select).getNextStartedActivity();
        assertEquals(Collections.singletonList(score), fill.getStringArrayListExtra("picPathOpern"));
        assertEquals(Collections.singletonList(lyric), fill.getStringArrayListExtra("picPathLyric"));
    }

    /** Taps the grid's add cell and answers the system picker with a small file; returns its path. */
    private static String pickImage(MineUploadSelectFileActivity select, RecyclerView grid, String name) throws Exception {
        // A real file backs the returned URI; its content is just three bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Idle first so the grid has laid out its cells; its last child is then clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_media_iv_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(select).getNextStartedActivity();
        // Answers the picker with RESULT_OK and the file's URI as data.
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idle again so the screen processes the result before the next grid or the next button is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return file.getAbsolutePath();
    }
}
