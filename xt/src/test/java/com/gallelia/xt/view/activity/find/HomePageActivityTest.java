package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/hotManHomePage/getHotManBaseInfo.do\":{\"op\":\"one\",\"collection\":\"people\",\"where\":{\"id\":\"$hotManId\"}},"
                    + "\"/api3.0.0/collection/add.do\":{\"op\":\"add\",\"collection\":\"follows\"}",
            "people", "[{\"id\":\"m1\",\"userId\":\"m1\",\"nickName\":\"Lin\",\"typeCode\":\"customer\",\"fansNum\":12,\"careNum\":3}]",
            "follows", "[]");

    @Test
    public void showsTheUsersProfileAndTheFollowButtonFollows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("homeId", "m1").putExtra("homeName", "L.");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.home_page_base_tv_name);
        StubServerRule.await(() -> "Lin".contentEquals(name.getText()));
        assertEquals("粉丝: 12", ((TextView) activity.findViewById(R.id.home_page_base_tv_fans)).getText().toString());

        final TextView care = activity.findViewById(R.id.item_home_tv_care);
        assertEquals("关注", care.getText().toString());
        StubServerRule.tap(activity.findViewById(R.id.item_home_care_rl));
        StubServerRule.await(() -> "已关注".contentEquals(care.getText()));
        assertEquals("已关注", care.getText().toString());
    }
}
