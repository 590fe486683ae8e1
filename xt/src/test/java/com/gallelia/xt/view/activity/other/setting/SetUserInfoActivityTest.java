/*
 * Covers SetUserInfoActivity's profile screen and its name editor. The first test seeds user u1
 * both in UserCache and on the server and waits for the name row. It then edits the name in
 * SetUserInfoNameOrSexActivity, where an empty name keeps the editor open and Lina finishes it
 * with result 1002, and hands that result back by hand. The second test logs in as u9, who has no
 * cached profile and no server record, and checks that confirming labels with none chosen asks for
 * one.
 */
package com.gallelia.xt.view.activity.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetUserInfoActivityTest {
    /**
     * One route reads a single user and the other updates the users row keyed by userId, which the
     * seeded row sets to u1.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/ixtApp3.0.0/app/customer/accessPersonalInsideInformation\":{\"op\":\"one\",\"collection\":\"users\"},"
                    + "\"/app3.0.0/app/customer/updatePersonalDataById.do\":{\"op\":\"update\",\"collection\":\"users\",\"key\":\"userId\"}}}",
            "users.json", "[{\"id\":\"u1\",\"userId\":\"u1\",\"nickName\":\"Lin\",\"sex\":1}]");

    @Test
    public void showsTheProfileAndSavesANewNickname() throws Exception {
        SPUtils.put("userId", "u1");
        UserCache.saveUser(new Gson().fromJson("{\"userId\":\"u1\",\"nickName\":\"Lin\",\"sex\":1}", UserBean.class));
        SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        SuperTextView name = activity.findViewById(R.id.set_rl_my_name);
        SeededServer.await(() -> "Lin".equals(name.getRightString()));
        assertEquals("Lin", name.getRightString());
        // sex 1 shows as 女 on this screen.
        assertEquals("女", ((SuperTextView) activity.findViewById(R.id.set_rl_my_sex)).getRightString());

        Taps.tap(name);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Lin", edit.getStringExtra("name"));
        SetUserInfoNameOrSexActivity editor = Robolectric.buildActivity(SetUserInfoNameOrSexActivity.class, edit).setup().get();
        EditText field = editor.findViewById(R.id.set_et_name);
        // An empty name must not be saved, so the editor stays open.
        field.setText("");
        Taps.tap(editor.findViewById(R.id.base_tv_right));
        assertFalse(editor.isFinishing());
        field.setText("Lina");
        Taps.tap(editor.findViewById(R.id.base_tv_right));
        SeededServer.await(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals(1002, shadowOf(editor).getResultCode());

        // Robolectric does not deliver the editor's result to the separately built activity, so
        // request code 1001 and result 1002 are passed in directly; the screen then shows the
        // saved name.
        activity.onActivityResult(1001, 1002, null);
        SeededServer.await(() -> "Lina".equals(name.getRightString()));
        assertEquals("Lina", name.getRightString());
    }

    @Test
    public void withNoCachedProfileAnEmptyLabelPickAsksForALabel() throws Exception {
        SPUtils.put("userId", "u9");
        SetUserInfoActivity activity = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        // A short wait for a toast that must not come: a missing profile has to load without
        // showing an error.
        SeededServer.await(() -> ShadowToast.getTextOfLatestToast() != null, 50);
        assertNull(ShadowToast.getTextOfLatestToast());
        Taps.tap(activity.findViewById(R.id.set_rl_style));
        // The style row opens a popup window, and its btn_label is found through the application's
        // latest popup.
        Taps.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_label));
        assertEquals("请选择至少一个标签", ShadowToast.getTextOfLatestToast());
    }
}
