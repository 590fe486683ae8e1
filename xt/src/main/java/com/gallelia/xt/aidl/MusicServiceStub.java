/*
 * Wraps a MusicService in a Binder so that a client in the same process can reach the service
 * object directly. asInterface returns null for any binder of another class, such as a proxy to
 * another process.
 */
package com.gallelia.xt.aidl;

import android.os.Binder;
import android.os.IBinder;

import com.gallelia.xt.service.MusicService;

// Music service binder: hands the local MusicService to its clients.
public class MusicServiceStub extends Binder {
    private final MusicService service;

    public MusicServiceStub(MusicService service) {
        this.service = service;
    }

    public MusicService getService() {
        return service;
    }

    public static MusicServiceStub asInterface(IBinder binder) {
        return binder instanceof MusicServiceStub ? (MusicServiceStub) binder : null;
    }
}
