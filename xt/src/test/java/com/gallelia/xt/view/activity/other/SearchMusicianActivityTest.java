package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.cooper.CooperMusicianLabelBean;
import com.gallelia.xt.view.SeededServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicianActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"musicians\",\"where\":{\"enumCode\":\"$enumCode\"}}}}",
            "musicians.json", "[{\"id\":\"m1\",\"enumCode\":\"singer\",\"nickName\":\"Ann\"},"
                    + "{\"id\":\"m2\",\"enumCode\":\"lyricist\",\"nickName\":\"Bo\"},{\"id\":\"m3\",\"enumCode\":\"lyricist\",\"nickName\":\"Cy\"}]");

    @Test
    public void opensOnTheChosenAbilityAndListsItsMusicians() throws Exception {
        ArrayList<CooperMusicianLabelBean> labels = new Gson().fromJson(
                "[{\"code\":\"singer\",\"moduleCode\":\"m\",\"value\":\"Singer\"},{\"code\":\"lyricist\",\"moduleCode\":\"m\",\"value\":\"Lyricist\"}]",
                new TypeToken<ArrayList<CooperMusicianLabelBean>>() { }.getType());
        SearchMusicianActivity activity = Robolectric.buildActivity(SearchMusicianActivity.class,
                new Intent().putExtra("musicianList", labels).putExtra("position", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(1, pager.getCurrentItem());

        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = page.getView().findViewById(R.id.layout_list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
    }
}
