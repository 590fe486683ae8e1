/*
 * Static facade that binds to MusicService and forwards playback calls to the bound instance.
 * bindToService starts and binds the service and records each connection under its wrapper
 * context. On connection, sService is set, a play request made before binding is replayed, and the
 * caller's callback is told. While sService is null, the other controls do nothing and queries
 * return defaults (0, null, false or REPEAT_ALL). Track metadata is read from the MusicInfo of the
 * service's current queue entry.
 */
package com.gallelia.xt.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gallelia.xt.aidl.MusicServiceStub;
import com.gallelia.xt.music.MusicInfo;

import java.util.HashMap;
import java.util.WeakHashMap;

// Static front of the music service (bind, queue, controls, current track).
public class MusicPlayer {
    /**
     * Set in onServiceConnected and cleared on disconnect; shared by all callers, so the most
     * recent connection to report is the one used.
     */
    public static MusicServiceStub sService;
    /**
     * Weak keys let an unreferenced wrapper drop out; unbindFromService removes its entry
     * explicitly.
     */
    private static final WeakHashMap<Context, ServiceConnection> connections = new WeakHashMap<>();
    /**
     * Holds {copy of infos, ids, position} from a playAll made while unbound; replayed once on the
     * next connection.
     */
    private static Object[] pendingPlay;

    /**
     * Handle returned by bindToService; the wrapper it holds is the key needed to find and undo
     * that binding.
     */
    public static final class ServiceToken {
        final ContextWrapper wrapped;

        ServiceToken(ContextWrapper context) {
            wrapped = context;
        }
    }

    public static ServiceToken bindToService(Context context, final ServiceConnection callback) {
        ContextWrapper wrapper = new ContextWrapper(context);
        // Starting the service as well as binding keeps it alive after the last client unbinds.
        wrapper.startService(new Intent(wrapper, MusicService.class));
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                sService = MusicServiceStub.asInterface(service);
                if (pendingPlay != null && sService != null) {
                    // pendingPlay is cleared before open is called, so the request is replayed
                    // only once, even if several connections report.
                    Object[] p = pendingPlay;
                    pendingPlay = null;
                    // The casts follow the array layout written by playAll: map, id array, boxed
                    // position.
                    sService.getService().open((HashMap<String, MusicInfo>) p[0], (String[]) p[1], (Integer) p[2]);
                }
                if (callback != null) callback.onServiceConnected(name, service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (callback != null) callback.onServiceDisconnected(name);
                sService = null;
            }
        };
        // Flags 0 means the bind does not create the service itself, so it relies on the
        // startService call above; on failure nothing is recorded and null is returned.
        if (wrapper.bindService(new Intent(wrapper, MusicService.class), connection, 0)) {
            connections.put(wrapper, connection);
            return new ServiceToken(wrapper);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        // A null token is ignored; removing the entry first means a second unbind with the same
        // token does nothing.
        if (token == null) return;
        ServiceConnection connection = connections.remove(token.wrapped);
        if (connection != null) token.wrapped.unbindService(connection);
    }

    /**
     * Common lookup for the forwarders below; null until bound.
     */
    private static MusicService service() {
        return sService == null ? null : sService.getService();
    }

    private static MusicInfo current() {
        MusicService s = service();
        return s == null ? null : s.getCurrent();
    }

    /**
     * When unbound, the map is copied and the request is saved; a later playAll before binding
     * replaces it.
     */
    public static void playAll(HashMap<String, MusicInfo> infos, String[] ids, int position, boolean forceShuffle) {
        MusicService s = service();
        if (s != null) s.open(infos, ids, position);
        else pendingPlay = new Object[]{new HashMap<>(infos), ids, position};
    }

    public static void playOrPause() {
        if (service() != null) service().playOrPause();
    }

    public static void next(Context context) {
        if (service() != null) service().next();
    }

    public static void previous(Context context, boolean force) {
        if (service() != null) service().previous();
    }

    public static void setQueuePosition(int position) {
        if (service() != null) service().setQueuePosition(position);
    }

    public static void clearQueue() {
        if (service() != null) service().clearQueue();
    }

    public static void seek(long position) {
        if (service() != null) service().seek(position);
    }

    public static void cycleRepeatMode() {
        if (service() != null) service().cycleRepeatMode();
    }

    public static boolean isPlaying() {
        return service() != null && service().isPlaying();
    }

    public static long position() {
        return service() == null ? 0 : service().position();
    }

    public static long duration() {
        return service() == null ? 0 : service().duration();
    }

    public static int getQueueSize() {
        return service() == null ? 0 : service().getQueueSize();
    }

    public static int getRepeatMode() {
        // REPEAT_ALL is also MusicService's initial repeat mode, so the unbound default matches a
        // fresh service.
        return service() == null ? MusicService.REPEAT_ALL : service().getRepeatMode();
    }

    public static int getShuffleMode() {
        return service() == null ? 0 : service().getShuffleMode();
    }

    public static int getBufferPercent() {
        return service() == null ? 0 : service().getBufferPercent();
    }

    /**
     * True once buffering reaches 100; false while unbound, since the percent is then 0.
     */
    public static boolean isBufferComplete() {
        return getBufferPercent() >= 100;
    }

    public static String getCurrentWorkId() {
        return service() == null ? null : service().getCurrentWorkId();
    }

    /**
     * Data id and audio id are both answered with the current work id.
     */
    public static String getCurrentDataId() {
        return getCurrentWorkId();
    }

    public static String getCurrentAudioId() {
        return getCurrentWorkId();
    }

    /**
     * Maps MusicInfo fields to player-style names: track from workName, artist from uploaderName,
     * album from lwsName, cover from picFilePath.
     */
    public static String getTrackName() {
        MusicInfo info = current();
        return info == null ? null : info.workName;
    }

    public static String getArtistName() {
        MusicInfo info = current();
        return info == null ? null : info.uploaderName;
    }

    public static String getAlbumName() {
        MusicInfo info = current();
        return info == null ? null : info.lwsName;
    }

    public static String getCoverUrl() {
        MusicInfo info = current();
        return info == null ? null : info.picFilePath;
    }

    /**
     * The cover path is the same value as the cover URL.
     */
    public static String getCoverPath() {
        return getCoverUrl();
    }
}
