package com.gallelia.xt.music.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    @Test
    public void documentsTabListsTheAppsDocumentsAndDeletesTheCheckedOne() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Media");
        dir.mkdirs();
        File doc = new File(dir, "contract.pdf");
        doc.createNewFile();
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        DocFragment docs = (DocFragment) activity.getSupportFragmentManager().getFragments().get(3);
        RecyclerView list = docs.getView().findViewById(R.id.layout_list_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 3);
        assertEquals("晨帆文档", ((FileGroup) adapter.getData().get(0)).getName());
        assertEquals("contract.pdf", ((com.gallelia.xt.entity.MyFileInfo) adapter.getData().get(1)).getFileName());

        ((ViewPager) activity.findViewById(R.id.my_filemanager_viewpager)).setCurrentItem(3);
        activity.findViewById(R.id.base_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(doc.exists());
    }
}
