/*
 * Tests the city picker that the province picker opens. The province name and the city list come
 * in as extras, and a tapped row finishes with code 210 and a proAndCity string joining province
 * and city, or the province alone for the 不限 entry.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelCityActivityTest {

    /**
     * Builds the intent with the province name and the given cities as an ArrayList extra, then
     * runs the activity through setup.
     */
    private SelCityActivity open(String... cities) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelCityActivity.class)
                .putExtra("proviceName", "四川")
                .putStringArrayListExtra("cityList", new ArrayList<>(Arrays.asList(cities)));
        return Robolectric.buildActivity(SelCityActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedCityIsAnsweredWithItsProvince() {
        SelCityActivity activity = open("成都", "绵阳");
        RecyclerView list = activity.findViewById(R.id.at_sel_city_rv);
        StubServerRule.tapRow(list, 1);
        assertEquals(210, shadowOf(activity).getResultCode());
        // Province and city are joined with no separator, so 四川 and 绵阳 give 四川绵阳.
        assertEquals("四川绵阳", shadowOf(activity).getResultIntent().getStringExtra("proAndCity"));
    }

    @Test
    public void noLimitAnswersTheProvinceAlone() {
        SelCityActivity activity = open("不限", "成都");
        StubServerRule.tapRow((RecyclerView) activity.findViewById(R.id.at_sel_city_rv), 0);
        // When row 0 is 不限, only the province comes back.
        assertEquals("四川", shadowOf(activity).getResultIntent().getStringExtra("proAndCity"));
    }
}
