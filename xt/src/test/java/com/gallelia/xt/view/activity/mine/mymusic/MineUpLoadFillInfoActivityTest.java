/*
 * Fills in the lyric upload form end to end and checks what reaches the stub server. The form
 * loads style and language options from the enums route, and the pick helper chooses the first tag
 * in each popup. The author screen's result is faked with result code 102. After saving and
 * confirming, the test polls the stub's works list until the new record appears.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.widget.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MineUpLoadFillInfoActivityTest {
    /**
     * The /works route exposes the works collection so the test can read back what the upload
     * route added. The enums record supplies one style and one language, so each popup's first tag
     * is predictable.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/workManage/getMusicEnum\":{\"op\":\"one\",\"collection\":\"enums\"},"
                    + "\"/app3.0.0/app/workManage/uploadWorkMessage.do\":{\"op\":\"add\",\"collection\":\"works\",\"reply\":\"record\"},"
                    + "\"/works\":{\"op\":\"list\",\"collection\":\"works\"}",
            "enums", "[{\"id\":1,\"workStyle\":[{\"id\":\"pop\",\"value\":\"流行\"}],\"language\":[{\"id\":\"zh\",\"value\":\"国语\"}]}]");

    /**
     * Taps a field, takes the latest popup window the app showed, clicks its first tag and then
     * its confirm button. It reads the popup right after the tap, so the tap must open the popup
     * before returning.
     */
    private static void pick(MineUpLoadFillInfoActivity form, int field) throws Exception {
        StubServerRule.tap(form.findViewById(field));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TagFlowLayout) popup.findViewById(R.id.pop_tag_listview)).getChildAt(0).performClick();
        popup.findViewById(R.id.btn_label).performClick();
    }

    @Test
    public void theSavedWorkCarriesThePickedTypeAndOwnership() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineUpLoadFillInfoActivity.class).putExtra("workType", "lyric")
                .putStringArrayListExtra("picPathOpern", new ArrayList<>()).putStringArrayListExtra("picPathLyric", new ArrayList<>());
        MineUpLoadFillInfoActivity form = Robolectric.buildActivity(MineUpLoadFillInfoActivity.class, intent).setup().get();
        // Waiting for the language field to be shown gives the enum fetch time to land before the
        // popups are opened.
        StubServerRule.await(() -> form.findViewById(R.id.at_mine_upload_fill_info_tv_language).isShown());
        ((EditText) form.findViewById(R.id.at_mine_upload_fill_info_et_name)).setText("Rain");
        pick(form, R.id.at_mine_upload_fill_info_tv_type);
        pick(form, R.id.at_mine_upload_fill_info_tv_relation);
        pick(form, R.id.at_mine_upload_fill_info_tv_language);
        StubServerRule.tap(form.findViewById(R.id.at_mine_upload_fill_info_tv_author));
        // The author screen is not driven here; its result is fed back directly with result code
        // 102, a creator JSON and its display text.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 102,
                new Intent().putExtra("creator", "[{\"lyricist\":\"Lin\"}]").putExtra("creatorText", "作词：Lin"));

        StubServerRule.tap(form.findViewById(R.id.at_mine_upload_fill_info_btn_save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda keep the last body read, which the assertion then
        // prints as its message on failure.
        String[] works = new String[1];
        // Polls the stub until the saved record named Rain is listed.
        StubServerRule.await(() -> (works[0] = read("/works")).contains("Rain"));
        // zh is the id of the only language in the seeded enums; original and all are what the
        // first tag of the type and relation popups should send.
        assertTrue(works[0], works[0].contains("original") && works[0].contains("all") && works[0].contains("zh"));
    }

    /**
     * Reads a whole response body: the \A delimiter matches only at the start of input, so next()
     * returns everything up to the end of the stream.
     */
    private static String read(String path) throws Exception {
        return new Scanner(new URL(System.getProperty("app.server") + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
