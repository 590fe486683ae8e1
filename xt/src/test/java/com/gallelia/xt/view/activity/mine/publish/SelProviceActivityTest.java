/*
 * Tests the province list used by the publish form. With isNoLimit set, a 不限 row comes before the
 * provinces. Tapping a province opens the city picker with that province's cities, and the city
 * picker's code 210 answer is passed back as this activity's own result.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelProviceActivityTest {

    @Test
    public void aPickedCityOfAProvinceIsReturnedToThePublishForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelProviceActivity.class).putExtra("isNoLimit", true);
        SelProviceActivity activity = Robolectric.buildActivity(SelProviceActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.at_sel_provice_rv);
        // Rows appear after setup, so the test waits for more than one child before reading names.
        StubServerRule.await(() -> list.getChildCount() > 1);
        assertEquals("不限", ((TextView) list.getChildAt(0).findViewById(R.id.item_pro_city_tv_name)).getText().toString());
        assertEquals("北京", ((TextView) list.getChildAt(1).findViewById(R.id.item_pro_city_tv_name)).getText().toString());

        // Row 5, counting the 不限 row as 0, is expected to be 河北.
        StubServerRule.tapRow(list, 5);
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals("河北", city.getStringExtra("proviceName"));
        assertEquals("石家庄", city.getStringArrayListExtra("cityList").get(1));
        // Feeding the city picker's result back must finish this screen with the same code and
        // proAndCity value.
        shadowOf(activity).receiveResult(city, 210, new Intent().putExtra("proAndCity", "河北石家庄"));
        assertTrue(activity.isFinishing());
        assertEquals(210, shadowOf(activity).getResultCode());
        assertEquals("河北石家庄", shadowOf(activity).getResultIntent().getStringExtra("proAndCity"));
    }
}
