/*
 * Checks the two save paths of SetUserInfoJianOrHonorActivity, chosen by fill_desc_type. Type 1
 * fills the text in from fill_desc_content, saves it through the updatePersonalDataById route
 * keyed by userId, and finishes with result 1002 once the reply comes. Type 3 finishes straight
 * after the tap with result 101 and returns the typed text in the fill_desc_content extra.
 */
package com.gallelia.xt.view.activity.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetUserInfoJianOrHonorActivityTest {
    /**
     * This update route has the /ixtApp3.0.0 prefix, unlike the /app3.0.0 route that
     * SetUserInfoActivityTest seeds.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/ixtApp3.0.0/app/customer/updatePersonalDataById.do\":"
                    + "{\"op\":\"update\",\"collection\":\"users\",\"key\":\"userId\"}}}",
            "users.json", "[{\"id\":\"u1\"}]");

    @Test
    public void savesTheHonorToTheProfileAndReturnsAWorkDescription() throws Exception {
        // The update is keyed by userId, so the stored id must be the seeded u1.
        SPUtils.put("userId", "u1");
        SetUserInfoJianOrHonorActivity honor = Robolectric.buildActivity(SetUserInfoJianOrHonorActivity.class,
                new Intent().putExtra("fill_desc_type", 1).putExtra("fill_desc_content", "Golden Melody")).setup().get();
        assertEquals("Golden Melody", ((EditText) honor.findViewById(R.id.at_fill_desc_et)).getText().toString());
        Taps.tap(honor.findViewById(R.id.base_tv_right));
        SeededServer.await(honor::isFinishing);
        assertEquals(1002, shadowOf(honor).getResultCode());

        SetUserInfoJianOrHonorActivity works = Robolectric.buildActivity(SetUserInfoJianOrHonorActivity.class,
                new Intent().putExtra("fill_desc_type", 3)).setup().get();
        ((EditText) works.findViewById(R.id.at_fill_desc_et)).setText("Live take");
        Taps.tap(works.findViewById(R.id.base_tv_right));
        // No wait here, because the type-3 path finishes as soon as it is tapped.
        assertTrue(works.isFinishing());
        assertEquals(101, shadowOf(works).getResultCode());
        assertEquals("Live take", shadowOf(works).getResultIntent().getStringExtra("fill_desc_content"));
    }
}
