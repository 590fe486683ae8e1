/*
 * Lists the device's videos from the media store so the user can pick up to 20 and return their
 * file paths to the calling screen. MediaScanThread queries the store in the background and posts
 * each existing file to messageHandler, which runs on the main thread, grows mediaList and
 * refreshes the list in batches. When the scan ends, the handler sorts by path and shows an empty
 * view if nothing was found. Item taps toggle selection and update selectedCount and the send
 * button text, and the send button returns the selected paths as the activity result.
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

/**
 * 视频列表
 */

public class VideoActivity extends BaseActivity {

    @BindView(R.id.my_audio_rv)
    RecyclerView mRecyclerView;

    /**
     * Only messageHandler adds to this list, on the main thread; the scan thread never touches it
     * directly, only posting messages.
     */
    private List<MyMedia> mediaList = null;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private MediaAdapter mediaAdapter;
    private MediaScanThread scanThread = null;
    /**
     * Count of items currently marked selected; the tap listener raises it only while it is below
     * 20 and lowers it on each deselect.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_media);

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.local_mv);
        mediaList = new ArrayList<>();
        mediaAdapter = new MediaAdapter(this, mediaList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mediaAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this,
                LinearLayoutManager.VERTICAL,
                15.0F));

        // The scan starts only after the list and adapter exist, because its results are added to
        // mediaList through the handler.
        scanThread = new MediaScanThread();
        scanThread.start();
        setupListeners();

    }

    @Override
    protected void initData() {
    }

    private void setupListeners(){
        // Walks the adapter's data instead of trusting selectedCount, so the result holds every
        // item flagged selected, in list order, which is path order once the scan has finished.
        // The paths go back under the extra key videoList with result code 203, which the caller
        // has to match.
        setRightText("发送",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MyMedia> myMediaList = mediaAdapter.getData();
                for (int i = 0; i < myMediaList.size(); i++) {
                    MyMedia myMedia = myMediaList.get(i);
                    if (myMedia.isSelect()) {//被选中
                        selectedPaths.add(myMedia.getFilePath());
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("videoList",selectedPaths);
                setResult(203,intent);
                finish();
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final MyMedia file = (MyMedia)adapter.getItem(position);
                if (file!=null){
                    // Selecting is allowed only while fewer than 20 items are selected; the 21st
                    // tap shows a toast and returns before the refresh, so nothing changes on
                    // screen.
                    if (!file.isSelect()){//没有选中
                        //限制条数
                        if (selectedCount<20&&selectedCount>=0){
                            file.setSelect(true);
                            selectedCount++;
                        }else {
                            ToastUtil.showToast("最多只能选择20个文件");
                            return;
                        }
                    }else {//已经被选中
                        file.setSelect(false);
                        selectedCount--;
                    }
                    mediaAdapter.notifyItemChanged(position);
                    // Example: after three selections the button reads 发送(3/20); when the count
                    // drops back to zero it shows plain 发送.
                    rightText.setText(selectedCount==0?"发送" :String.format("发送(%1$s/20)",selectedCount));
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The three codes are the started, found and finished events posted by
            // MediaScanThread.
            if (msg.what == 4146) {
                // scan started
            } else if (msg.what == 4145) {
                // one media file found
                MyMedia media = (MyMedia) msg.obj;
                mediaList.add(media);
                // Refreshes only on every 15th item to avoid a redraw per file. For example, with
                // 32 files the list updates at 15 and 30, and the last two appear with the full
                // refresh done on the finish message.
                if (mediaList.size() % 15 == 0) {
                    mediaAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 4147) {
                // scan finished
                Collections
                        .sort(mediaList,
                                new Comparator<MyMedia>() {

                                    // Orders by the full path string with String.compareTo, so the
                                    // order is case-sensitive and character by character.
                                    public int compare(MyMedia mediaFile1, MyMedia mediaFile2) {
                                        return compareFilePaths(mediaFile1, mediaFile2);
                                    }

                                    private int compareFilePaths(MyMedia mediaFile1,
                                                                 MyMedia mediaFile2) {

                                        return (mediaFile1.getFilePath().compareTo(mediaFile2
                                                .getFilePath()));
                                    }
                                });
                mediaAdapter.notifyDataSetChanged();
                // The empty view is set only after the finish message, so it never appears while
                // the scan is still running.
                if (mediaList.size()==0){
                    mediaAdapter.setEmptyView(R.layout.layout_no_data,mRecyclerView);
                }
            }
        };
    };


    class MediaScanThread extends Thread {

        public void run() {
            // Posts the started event first; the handler takes no action on it.
            messageHandler.sendEmptyMessage(4146);

            Cursor cur = null;
            try {
                // The query sorts by title, but the handler re-sorts by path at the end, so the
                // user finally sees path order.
                cur = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, MediaStore.Video.Media.TITLE);
                while (cur.moveToNext()) {
                    String filePath = cur
                            .getString(cur
                                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                    // Only rows whose path passes FileUtil.isFileExists are posted; other rows are
                    // skipped.
                    if (FileUtil.isFileExists(filePath)) {
                        long fileSize = cur
                                .getLong(cur
                                        .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        MyMedia media = new MyMedia(filePath, fileSize);
                        // Each found file reaches the main thread as its own message carrying the
                        // MyMedia object.
                        Message msg = new Message();
                        msg.what = 4145;
                        msg.obj = media;
                        messageHandler.sendMessage(msg);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Sending the finished event in finally makes the handler sort, refresh and
                // possibly show the empty view even when the query returned null or a column was
                // missing and the exception was caught above.
                messageHandler.sendEmptyMessage(4147);
                if (cur != null)
                    cur.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish, this sets the closing transition: no animation for the screen
        // coming back, and this one slides out downward.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

}
