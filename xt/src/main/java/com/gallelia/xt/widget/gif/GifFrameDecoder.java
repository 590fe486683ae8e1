/*
 * Decodes an animated GIF with Movie and calls the callback on the main thread at once. It calls
 * again every 100 ms while the GIF has a duration, until stop removes the pending call. getFrame
 * renders the frame for the time since construction into one reused bitmap.
 */
package com.gallelia.xt.widget.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;

// GIF decoder: renders the current frame of an animated GIF and calls back each frame (100 ms) until stop().
public class GifFrameDecoder {
    public interface FrameReadyCallback {
        void onFrameReady();
    }

    private final Movie movie;
    private final Bitmap frame;
    private final long start = SystemClock.uptimeMillis();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame;

    public GifFrameDecoder(InputStream in, final FrameReadyCallback callback) {
        movie = Movie.decodeStream(in);
        // If decoding fails or reports a zero size, the bitmap is 1 by 1 so that it can still be
        // created.
        int w = movie == null ? 1 : Math.max(1, movie.width()), h = movie == null ? 1 : Math.max(1, movie.height());
        frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        nextFrame = new Runnable() {
            @Override
            public void run() {
                callback.onFrameReady();
                if (movie != null && movie.duration() > 0) handler.postDelayed(this, 100);
            }
        };
        handler.post(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
    }

    public Bitmap getFrame() {
        if (movie != null) {
            int duration = movie.duration();
            // Time loops over the duration: 2350 ms after the start, a 1000 ms GIF draws its frame
            // at 350 ms.
            movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
            frame.eraseColor(0);
            movie.draw(new Canvas(frame), 0, 0);
        }
        return frame;
    }
}
