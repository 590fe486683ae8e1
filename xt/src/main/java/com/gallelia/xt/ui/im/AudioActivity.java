/*
 * Lets the user pick up to 20 audio files from the device's media store and returns their paths to
 * the caller. initView starts MediaScanThread, which queries MediaStore on a background thread and
 * posts each existing file to handler. handler runs on the main thread, appends each file to
 * mediaList, refreshes the adapter in batches, and sorts by path when the scan ends. Taps toggle
 * selection and update the count on the title-bar button. Pressing that button puts the selected
 * paths into the result Intent and finishes.
 */
package com.gallelia.xt.ui.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.MyMedia;
import com.gallelia.xt.util.FileUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudioActivity extends BaseActivity {
    /**
     * Filled only by handler on the main thread; the adapter is built from it in initView.
     */
    private List<MyMedia> mediaList = new ArrayList<>();

    //当前选择了几个
    int selectedCount = 0;

    @BindView(R.id.my_audio_rv)
    RecyclerView mRecyclerView;
    private MediaAdapter mediaAdapter;
    private MediaScanThread scanThread = null;
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_media);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.local_music);
        mediaAdapter = new MediaAdapter(this, mediaList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mediaAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15f));
        // The query runs off the main thread; its results come back through handler, a field that
        // already exists by the time initView runs.
        scanThread = new MediaScanThread();
        scanThread.start();
        initListeners();
    }


    @Override
    protected void initData() {

    }

    private void initListeners() {
        setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the path of every item flagged selected at the moment of sending; the
                // caller receives them with result code 202 under the key audioList.
                List<MyMedia> mData = mediaAdapter.getData();
                for (int i = 0; i < mData.size(); i++) {
                    MyMedia myMedia = mData.get(i);
                    if (myMedia.isSelect()) {
                        selectedPaths.add(myMedia.getFilePath());
                    }
                }
                //數據傳回去
                Intent intent = new Intent();
                intent.putStringArrayListExtra("audioList", selectedPaths);
                setResult(202, intent);
                finish();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMedia item = (MyMedia) adapter.getItem(position);
                if (item != null) {
                    if (!item.isSelect()) {
                        // Selection is capped at 20: with 20 already chosen, a 21st tap shows a
                        // toast and leaves the item and the label unchanged.
                        if (selectedCount >= 0 && selectedCount < 20) {
                            item.setSelect(true);
                            selectedCount++;
                        } else {
                            ToastUtil.showToast("最多只能选择20个文件");
                            return;
                        }
                    } else {
                        // Deselecting frees a slot, so the count can fall back to 0.
                        item.setSelect(false);
                        selectedCount--;
                    }
                    mediaAdapter.notifyItemChanged(position);

                    // The label shows the count once anything is chosen, e.g. 3 selections give
                    // 发送(3/20); it returns to plain 发送 at zero.
                    rightText.setText(selectedCount == 0 ? "发送" : String.format("发送(%1$s/20)", selectedCount));
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread because handler is created there, so mediaList and the
            // adapter may be touched. Each scanned item is appended, but the view refreshes only
            // on every 15th item, e.g. after the 15th and 30th; for 37 items the last 7 appear at
            // the final refresh below.
            if (msg.what == 4145) {
                mediaList.add((MyMedia) msg.obj);
                if (mediaList.size() % 15 == 0) {
                    mediaAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 4147) {
                Collections.sort(mediaList, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByPath((MyMedia) o1, (MyMedia) o2);
                    }

                    public int compareByPath(MyMedia a, MyMedia b) {

                        return a.getFilePath().compareTo(
                                b.getFilePath());
                    }
                });
                mediaAdapter.notifyDataSetChanged();
                if (mediaList.size() == 0) {
                    mediaAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                }
            }
        }

    };

    @Override
    public void onBackPressed() {
        // Back closes the picker without setting a result, using a slide-out animation.
        finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    private class MediaScanThread extends Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(4146);
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        null, null,
                        MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
                if (cursor != null) {
                    // Each row's DATA column gives the file path; rows whose file
                    // FileUtil.isFileExists rejects are skipped, so only existing files reach the
                    // list.
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        boolean fileExists = FileUtil.isFileExists(path);
                        if (fileExists) {
                            long fileSize = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                            MyMedia media = new MyMedia(path, fileSize);
                            Message msg = new Message();
                            msg.what = 4145;
                            msg.obj = media;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The end-of-scan message is posted in every outcome and before the cursor closes,
                // so the final sort and the empty-view check always run.
                handler.sendEmptyMessage(4147);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
