/*
 * Checks small prompt dialogs: the music choice the publish screen opens, the progress dialog with
 * given and default text, and the upload progress dialog. It also checks that the talent medal
 * dialog closes on OK. Most tests use the show() helper, which puts each dialog in its own fresh
 * activity. The music test alone starts a stub server and stops it together with the MV player in
 * a finally block.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.ui.activity.CoverSelectMusicActivity;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call builds a new activity, uses the fixed tag "prompt" and returns only once the
     * dialog's view exists, so callers can read views at once.
     */
    private static <T extends DialogFragment> T show(T dialog) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "prompt");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void publishScreensMusicChoiceOpensTheMusicList() throws Exception {
        // The server is started with an empty route string.
        StubServer server = FragmentTestServer.start(tmp.newFolder("seed"), "");
        try {
            FragmentTestServer.rearmClicks();
            // without a take the publish screen asks for music first
            CoverMvPublishActivity activity = Robolectric.buildActivity(CoverMvPublishActivity.class).setup().get();
            activity.findViewById(R.id.btn_select_music).performClick();
            // Draining the looper commits the dialog shown by the click, so the lookup by its
            // class-name tag finds it.
            shadowOf(Looper.getMainLooper()).idle();
            SelectMusicDialogFragment dialog = (SelectMusicDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SelectMusicDialogFragment.class.getName());
            FragmentTestServer.rearmClicks();
            dialog.getView().findViewById(R.id.fl_music).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CoverSelectMusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dialog.isAdded());
        } finally {
            // The finally block stops the player singleton and the server even when an assertion
            // fails, so neither carries into later tests.
            CoverMvPlayer.getInstance().stop();
            FragmentTestServer.stop(server);
        }
    }

    @Test
    public void progressShowsItsTextOrTheLoadingDefault() throws Exception {
        ProgressDialogFragment given = show(ProgressDialogFragment.newInstance("上传中"));
        TextView text = given.getView().findViewById(R.id.tv_content_progress_dialog);
        assertEquals("上传中", text.getText().toString());
        // setContent rewrites the same TextView that was already read, so the earlier reference
        // shows the new text.
        given.setContent("50%");
        assertEquals("50%", text.getText().toString());
        ProgressDialogFragment plain = show(new ProgressDialogFragment());
        // Without a given text the dialog falls back to this loading string.
        assertEquals("加载中 …", ((TextView) plain.getView().findViewById(R.id.tv_content_progress_dialog)).getText().toString());
    }

    @Test
    public void uploadProgressShowsThePercentAndCannotBeCancelled() throws Exception {
        UpLoadProgressDialogFragment dialog = show(new UpLoadProgressDialogFragment());
        // One call sets both the title text and the bar, so 42 appears in each.
        dialog.updateProgress(42);
        assertEquals("正在上传 42 %", ((TextView) dialog.getView().findViewById(R.id.tv_title_update)).getText().toString());
        assertEquals(42, ((ProgressBar) dialog.getView().findViewById(R.id.pb_update)).getProgress());
        // The dialog turns cancel off, so back presses and outside taps cannot close it
        // mid-upload.
        assertFalse(dialog.isCancelable());
    }

    @Test
    public void talentMedalNamesTheRoleByGenderAndClosesOnOk() throws Exception {
        // The first argument picks the role word in the medal text; the expected string pins the
        // wording for value 1.
        TalentDialogFragment dialog = show(TalentDialogFragment.newInstance(1, ""));
        assertEquals("成功点亮才女勋章有效时间2天", ((TextView) dialog.getView().findViewById(R.id.tv_content_talent_dialog)).getText().toString());
        FragmentTestServer.rearmClicks();
        dialog.getView().findViewById(R.id.btn_ensure_talent_dialog).performClick();
        // The dismissal runs on the main looper, so it is drained before checking that the dialog
        // is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
