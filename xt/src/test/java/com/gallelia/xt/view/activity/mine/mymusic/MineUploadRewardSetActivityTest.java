/*
 * Saves a new song from the reward settings screen and checks the upload that follows. The intent
 * carries the work type, an audio path, empty image lists and a JSON message. After the save is
 * confirmed, the stub's add route replies with the record, and the activity finishes. It then
 * starts the upload screen with one file entry whose URL names the MusicMp3File type and the new
 * work id.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.UploadFileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineUploadRewardSetActivityTest {
    /**
     * The set entry gives the added record a workId; the URL check below expects the first add
     * here to get w1.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/workManage/uploadWorkMessage.do\":{\"op\":\"add\",\"collection\":\"works\",\"reply\":\"record\",\"set\":{\"workId\":\"w#id\"}}");

    @Test
    public void savingANewWorkSendsItsInfoAndQueuesItsAudioUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineUploadRewardSetActivity.class)
                .putExtra("workType", "song").putExtra("audioFilePath", "/sdcard/a.mp3")
                .putExtra("picPathOpern", new ArrayList<String>()).putExtra("picPathLyric", new ArrayList<String>())
                .putExtra("message", "[{\"workName\":\"Rain\"}]").putExtra("major", "[]");
        final MineUploadRewardSetActivity activity = Robolectric.buildActivity(MineUploadRewardSetActivity.class, intent).setup().get();
        StubServerRule.tap(activity.findViewById(com.gallelia.xt.R.id.at_mine_upload_reward_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishes after the add reply, so the test polls for it.
        StubServerRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());

        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadFileActivity.class.getName(), upload.getComponent().getClassName());
        List<MineMyWorksUploadFileBean> files = (List<MineMyWorksUploadFileBean>) upload.getSerializableExtra("fileList");
        // One entry, because both image lists are empty and only the audio file remains.
        assertEquals(1, files.size());
        assertEquals("/sdcard/a.mp3", files.get(0).getFilePath());
        // The URL ends with the upload type and the id returned by the save, which ties the file
        // to the new record.
        assertTrue(files.get(0).getUploadUrl().endsWith("?type=MusicMp3File&id=w1"));
    }
}
