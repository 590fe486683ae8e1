/*
 * Plays a queue of work ids through one MediaPlayer, resolving each id in a MusicInfo map filled
 * by open. playAt starts each track: it resets the player, broadcasts meta changes, fetches the
 * lyric file in the background and prepares the audio asynchronously. onPrepared starts playback,
 * and onCompletion picks what follows by repeat mode. The prepared and preparing flags gate
 * controls and queries, so the player is not queried or driven before preparation ends. State
 * changes go out as broadcast intents, and clients reach the service through the binder.
 */
package com.gallelia.xt.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.gallelia.xt.aidl.MusicServiceStub;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.music.MusicInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// Music service: a MediaPlayer over a queue of work ids, broadcasting its state; fetches each song's lyric file.
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    public static final int REPEAT_NONE = 0, REPEAT_CURRENT = 1, REPEAT_ALL = 2;
    private final MusicServiceStub binder = new MusicServiceStub(this);
    /**
     * Entries from each open are merged in and none are removed, so ids from earlier queues stay
     * resolvable.
     */
    private final Map<String, MusicInfo> infos = new HashMap<>();
    private final List<String> queue = new ArrayList<>();
    private MediaPlayer player;
    /**
     * Index into queue, or -1 for no current track; getCurrent and getCurrentWorkId return null
     * when it is out of range.
     */
    private int position = -1;
    private int repeatMode = REPEAT_ALL;
    /**
     * 1 means next picks a random index; cycleRepeatMode switches it between 0 and 1.
     */
    private int shuffleMode;
    private int bufferPercent;
    private boolean prepared;
    private boolean preparing;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (player != null) player.release();
        player = null;
        super.onDestroy();
    }

    /**
     * The position is clamped into the queue: pos 7 with 3 ids plays index 2, and pos -1 plays
     * index 0. An empty ids array clears the queue and starts nothing.
     */
    public void open(Map<String, MusicInfo> map, String[] ids, int pos) {
        infos.putAll(map);
        queue.clear();
        for (String id : ids) queue.add(id);
        notifyChange("com.gallelia.xt.queuechanged");
        if (!queue.isEmpty()) playAt(Math.max(0, Math.min(pos, queue.size() - 1)));
    }

    private void playAt(int pos) {
        position = pos;
        prepared = false;
        preparing = false;
        bufferPercent = 0;
        MusicInfo info = getCurrent();
        // The player is created on first use, reused for every track and released only in
        // onDestroy.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
        }
        // reset returns the player to idle so a new data source can be set.
        player.reset();
        notifyChange("com.gallelia.xt.metachanged");
        notifyChange("com.gallelia.xt.change_music");
        if (info != null && !TextUtils.isEmpty(info.lyricFilePath)) loadLrc(info);
        // Without a current entry or audio path, the track stays unprepared after the broadcasts.
        if (info == null || info.mp3FilePath == null) return;
        try {
            player.setDataSource(info.mp3FilePath);
            Intent loading = new Intent("com.gallelia.xt.loading").putExtra("isloading", true);
            sendBroadcast(loading);
            // preparing makes playOrPause ignore presses until onPrepared or onError clears it.
            preparing = true;
            player.prepareAsync();
        } catch (Exception e) {
            sendBroadcast(new Intent(AppConstants.ACTION_TRACK_ERROR).putExtra("trackname", info.workName));
        }
    }

    private void loadLrc(final MusicInfo info) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PrisaNo/Music/lrc";
        // The file is saved under the external lrc folder, named by workId. The update broadcast
        // is sent only if that work is still current when the download ends, so a late download
        // for a skipped track stays silent.
        OkGo.<File>get(info.lyricFilePath).execute(new FileCallback(dir, info.workId) {
            @Override
            public void onSuccess(Response<File> response) {
                if (TextUtils.equals(info.workId, getCurrentWorkId())) notifyChange("com.gallelia.xt.updatelrc");
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        preparing = false;
        mp.start();
        sendBroadcast(new Intent("com.gallelia.xt.loading").putExtra("isloading", false));
        notifyChange("com.gallelia.xt.prepared");
        notifyChange("com.gallelia.xt.metachanged");
        notifyChange(AppConstants.ACTION_STATE_CHANGED);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // REPEAT_CURRENT replays the same index and REPEAT_ALL always advances with wraparound.
        // Any other mode advances until the last entry, then only broadcasts a state change; for
        // example, position 2 of 3 stops there.
        if (repeatMode == REPEAT_CURRENT) playAt(position);
        else if (repeatMode == REPEAT_ALL || position < queue.size() - 1) next();
        else notifyChange(AppConstants.ACTION_STATE_CHANGED);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        sendBroadcast(new Intent("com.gallelia.xt.bufferup").putExtra("progress", percent));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion.
        prepared = false;
        preparing = false;
        MusicInfo info = getCurrent();
        sendBroadcast(new Intent(AppConstants.ACTION_TRACK_ERROR).putExtra("trackname", info == null ? "" : info.workName));
        return true;
    }

    private void notifyChange(String what) {
        sendBroadcast(new Intent(what));
    }

    public MusicInfo getCurrent() {
        return position >= 0 && position < queue.size() ? infos.get(queue.get(position)) : null;
    }

    public String getCurrentWorkId() {
        return position >= 0 && position < queue.size() ? queue.get(position) : null;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void playOrPause() {
        if (preparing) return;
        // An unprepared track (after an error or an empty source) is started again through playAt
        // instead of being toggled.
        if (player == null || !prepared) {
            if (position >= 0) playAt(position);
            return;
        }
        if (player.isPlaying()) player.pause();
        else player.start();
        notifyChange("com.gallelia.xt.metachanged");
        notifyChange(AppConstants.ACTION_STATE_CHANGED);
    }

    public void next() {
        if (queue.isEmpty()) return;
        // Shuffle may pick any index, including the current one; otherwise the index wraps, so
        // index 2 of 3 goes to 0.
        playAt(shuffleMode == 1 ? new Random().nextInt(queue.size()) : (position + 1) % queue.size());
    }

    public void previous() {
        if (queue.isEmpty()) return;
        // Adding the size keeps the remainder non-negative: from index 0 of 3, (0 - 1 + 3) % 3 =
        // 2.
        playAt((position - 1 + queue.size()) % queue.size());
    }

    public void setQueuePosition(int pos) {
        if (pos >= 0 && pos < queue.size()) playAt(pos);
    }

    /**
     * Only the queue and position are cleared; the infos map keeps its entries.
     */
    public void clearQueue() {
        if (queue.isEmpty()) return;
        queue.clear();
        position = -1;
        if (player != null) player.reset();
        prepared = false;
        notifyChange("com.gallelia.xt.queuechanged");
    }

    public int getQueueSize() {
        return queue.size();
    }

    public long position() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long duration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void seek(long pos) {
        // MediaPlayer.seekTo takes int milliseconds, hence the cast.
        if (player != null && prepared) player.seekTo((int) pos);
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    /**
     * Steps through repeat all, then repeat current, then shuffle with repeat all, then back to
     * repeat all; from REPEAT_NONE it goes to shuffle.
     */
    public void cycleRepeatMode() {
        if (shuffleMode == 1) {
            shuffleMode = 0;
            repeatMode = REPEAT_ALL;
        } else if (repeatMode == REPEAT_ALL) {
            repeatMode = REPEAT_CURRENT;
        } else {
            repeatMode = REPEAT_ALL;
            shuffleMode = 1;
        }
    }

    public int getBufferPercent() {
        return bufferPercent;
    }
}
