/*
 * Shows the download queue held by DownloadManager and lets the user start, pause or cancel
 * downloads by sending action intents to the app's own service. loadDownloads reads the queue off
 * the main thread. It then sets the toolbar from DownService's current task ids and hands both
 * lists to DownloadAdapter. The adapter treats the task whose id is first among those ids as the
 * active one and draws its byte counts and progress; other tasks show a queued or paused line.
 * Taps on rows, the toggle and the clear buttons never edit the list here: they only start the
 * service with an action string and, for single tasks, a "downloadid" extra.
 */
package com.gallelia.xt.music.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.LogUtil;

import java.util.ArrayList;

/**
 * 正在下载相关界面
 */

public class DowningActivity extends BaseActivity {
    @BindView(R.id.downing_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.down_toggle_img)
    ImageView toggleImg;
    @BindView(R.id.down_toggle_text)
    TextView toggleStr;
    @BindView(R.id.down_tools_all)
    LinearLayout toolsLl;
    private DownloadManager downloadManager;
    private ArrayList<DownloadTask> downloadList = new ArrayList<>();
    private DownloadAdapter adapter;
    private String action;
    /**
     * Adapter position of the row whose task id is first among the current task ids; stays -1
     * until such a row is bound.
     */
    private int currentPosition = -1;
    private String tag = "DowningActivity";
    private boolean pending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that contains the views the @BindView fields refer to.
        setContentView(R.layout.activity_downing);
    }

    @Override
    protected void initView() {
        setTitleText("下载中");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; getItemCount returns 0 for a null list, so the list stays empty
        // until loadDownloads calls setData. Change animations are turned off just below so that
        // progress rebinds of a row do not cross-fade; that cast relies on the default item
        // animator being a SimpleItemAnimator.
        adapter = new DownloadAdapter(null, null);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loadDownloads();
    }

    @Override
    protected void initData() {

    }

    private void loadDownloads() {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // manager lookup and list read stay off the UI thread and every view change happens after
        // them.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                downloadManager = DownloadManager.getInstance(DowningActivity.this);
                downloadList = downloadManager.getDownloadList();
                LogUtil.E(" mlist size = " + downloadList.size());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The start/pause-all toolbar is hidden when the queue is empty.
                toolsLl.setVisibility(downloadList.size() == 0 ? View.GONE : View.VISIBLE);
                // No current task ids means nothing is running or waiting, so the toggle offers
                // start-all; otherwise it offers pause-all.
                if (DownService.getCurrentTaskIds().size() == 0) {
                    toggleImg.setImageResource(R.mipmap.icon_down_start);
                    toggleStr.setText(R.string.text_downing_start_all);
                } else {
                    toggleImg.setImageResource(R.mipmap.icon_down_pause);
                    toggleStr.setText(R.string.text_downing_pause_all);
                }
                // setData also resets the adapter's progress maxima before redrawing.
                adapter.setData(downloadList, DownService.getCurrentTaskIds());
            }
        }.execute();
    }

    @OnClick(R.id.down_toggle_all)
    void toggleAll() {

        // The branch follows the label currently shown, which only loadDownloads and this method
        // set; icon and label flip at once, before the service has acted on the intent.
        if ("全部开始".equals(toggleStr.getText())) {
            toggleImg.setImageResource(R.mipmap.icon_down_pause);
            toggleStr.setText(R.string.text_downing_pause_all);
            action = "com.gallelia.xt.startalltask";
        } else {
            toggleImg.setImageResource(R.mipmap.icon_down_start);
            toggleStr.setText(R.string.text_downing_start_all);
            action = "com.gallelia.xt.pausealltask";
        }
        Intent intent = new Intent(action);
        // Restricting the intent to the app's package makes it explicit, which startService needs
        // because it rejects implicit service intents on newer Android versions.
        intent.setPackage("com.gallelia.xt");
        startService(intent);
    }

    @OnClick(R.id.down_clear_all)
    void clearAll() {
        // Only asks the service to cancel every task; the shown list is not changed here.
        Intent intent = new Intent("com.gallelia.xt.caclealltask");
        intent.setPackage("com.gallelia.xt");
        startService(intent);
    }

    private class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList items;
        private ArrayList<String> currentIds;
        /**
         * Largest loaded and total byte counts seen for the active task since the last setData; a
         * total of -1 means no size is known yet.
         */
        private long maxDownloaded = 0;
        private long totalSize = -1;

        public DownloadAdapter(ArrayList items, ArrayList<String> currentIds) {
            this.items = items;
            this.currentIds = currentIds;
        }

        public void setData(ArrayList items, ArrayList<String> currentIds) {
            this.items = items;
            this.currentIds = currentIds;
            // Resetting lets a newly active task start from fresh maxima instead of inheriting the
            // previous task's larger numbers.
            maxDownloaded = 0;
            totalSize = -1;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_list_down, parent, false);
            return new DownloadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final boolean isPrepaing;
            final DownloadTask task = (DownloadTask) items.get(position);
            ((DownloadViewHolder) holder).titleText.setText(task.getName());
            boolean isFirst = false;
            // A task whose id is among the current ids is running or waiting, so a click on it
            // pauses; any other task is resumed on click.
            isPrepaing = currentIds.contains(task.getId());

            if (currentIds.size() > 0) {
                LogUtil.E("currentlist size = " + currentIds.size());
                // Only the first id in the list counts as the task being downloaded right now.
                isFirst = currentIds.get(0).equals(task.getId());
                if (isFirst)
                    currentPosition = position;
            }
            if (isFirst) {
                // Both values only grow, so a smaller count from a later bind never moves the
                // shown progress backwards.
                maxDownloaded = maxDownloaded > task.getLoadedSize() ? maxDownloaded : task.getLoadedSize();
                totalSize = totalSize > task.getTotalSize() ? totalSize : task.getTotalSize();
                // Sizes appear once some bytes are loaded and a total is known. Example: 5242880
                // of 10485760 bytes gives round(5.0 × 10) / 10 = 5.0, so the text reads
                // "5.0M/10.0M", and the progress is 5242880 × 100 / 10485760 = 50.
                if (maxDownloaded != 0 && totalSize != -1) {
                    ((DownloadViewHolder) holder).countText.setText(Math.round(maxDownloaded / (1024f * 1024f) * 10.0f) / 10.0f + "M/"
                            + Math.round(totalSize / (1024f * 1024f) * 10.0f) / 10.0f + "M");
                    if (((DownloadViewHolder) holder).progressBar.getVisibility() != View.VISIBLE)
                        ((DownloadViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    // Guards the division; a total of 0 shows the sizes but skips setting
                    // progress.
                    if (totalSize > 0)
                        ((DownloadViewHolder) holder).progressBar.setProgress((int) (maxDownloaded * 100 / totalSize));
                } else {
                    ((DownloadViewHolder) holder).countText.setText("正在计算大小文件大小");
                    ((DownloadViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
            } else {
                // Rows other than the active one hide the bar; running or waiting tasks show their
                // state and name, the rest a paused message.
                if (isPrepaing) {
                    ((DownloadViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((DownloadViewHolder) holder).countText.setText(task.getState() + "-" + task.getName());
                } else {
                    ((DownloadViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((DownloadViewHolder) holder).countText.setText("已经暂停，点击继续下载");
                }
            }

            ((DownloadViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isPrepaing is captured when the row is bound, so the action sent matches the
                    // state shown at the last bind.
                    if (isPrepaing) {
                        LogUtil.E("isprepaing  " + tag);
                        Intent intent = new Intent("com.gallelia.xt.pausetask");
                        intent.setPackage("com.gallelia.xt");
                        intent.putExtra("downloadid", task.getId());
                        startService(intent);
                    } else {
                        LogUtil.E("not isprepaing  " + tag);
                        Intent intent = new Intent("com.gallelia.xt.resumestarttask");
                        intent.setPackage("com.gallelia.xt");
                        intent.putExtra("downloadid", task.getId());
                        startService(intent);
                    }
                }
            });
            ((DownloadViewHolder) holder).clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling a single task waits for the positive button; the negative button
                    // only closes the dialog.
                    new AlertDialog.Builder(DowningActivity.this).setTitle("要清除下载吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("com.gallelia.xt.cacletask");
                                    intent.putExtra("downloadid", task.getId());
                                    intent.setPackage("com.gallelia.xt");
                                    startService(intent);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards the null list the adapter is created with.
            return items == null ? 0 : items.size();
        }

        class DownloadViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView countText;
            ImageView clearButton;
            ProgressBar progressBar;

            public DownloadViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.downing_top_text);
                countText = (TextView) itemView.findViewById(R.id.downing_count);
                clearButton = (ImageView) itemView.findViewById(R.id.downing_single_clear);
                progressBar = (ProgressBar) itemView.findViewById(R.id.downing_progress);
                // onBindViewHolder sets progress as a percentage, which matches this maximum of
                // 100.
                progressBar.setMax(100);
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }
}
