// Stand-in for SVGAPlayer 2.x SVGAParser: an existing asset parses to an SVGAVideoEntity, a missing one reports an error, on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public class SVGAParser {
    private final Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        boolean found;
        try (InputStream in = context.getAssets().open(assetsName)) {
            found = in != null;
        } catch (Exception e) {
            found = false;
        }
        final boolean exists = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (exists) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            }
        });
    }
}
