/*
 * Queues SVGA file names and plays them one at a time in a single shared SVGAImageView.
 * getInstance must run before init, because init reads the context and view that the constructor
 * stores. init must run before enqueue, which needs the list that init creates. The end of
 * playback comes back through onPlayFinished, which moves on to the next queued file.
 */
package com.prisano.biz.util;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;

public class SvgaPlayer {

    private static Context appContext;
    private static SVGAParser parser;
    static ArrayList<String> pendingFiles;
    static SVGAImageView svgaView;
    private static SvgaPlayer instance;

    private SvgaPlayer(Context context, SVGAImageView svgaView) {
        appContext = context.getApplicationContext();
        SvgaPlayer.svgaView = svgaView;
    }

    public static void init() {
        parser = new SVGAParser(appContext);
        pendingFiles = new ArrayList<>();
        svgaView.setCallback(new SvgaCallback());
    }

    /**
     * When a parse call throws, the head file is dropped and the next one is tried, so a bad name
     * does not stall the queue. With an empty queue the view is stopped instead.
     */
    private static void playNextFile() {
        if (pendingFiles.size() > 0) {
            try {

                    parser.parse(pendingFiles.get(0), new SvgaParseCallback());

            } catch (Exception e) {
                pendingFiles.remove(0);
                playNextFile();
            }

        } else {
            stopWhenIdle();
        }
    }

    static void onPlayFinished(){
        playNextFile();
    }

    static void stopWhenIdle(){
        if (svgaView.isAnimating()) {
            if (pendingFiles.size() == 0) {
                svgaView.stopAnimation();
            }
        }
    }
    public static SvgaPlayer getInstance(Context context, SVGAImageView svgaView) {
        if (instance == null) {
            synchronized (SvgaPlayer.class) {
                if (instance == null) {
                    instance = new SvgaPlayer(context.getApplicationContext(), svgaView);
                }
            }
        }
        return instance;
    }

    /**
     * Playback starts only when the added name is the sole entry; otherwise the running chain
     * reaches it later. ".svga" is appended, so "gift" queues "gift.svga".
     */
    public static void enqueue(String fileName) {
        pendingFiles.add(pendingFiles.size(), fileName + ".svga");
        if (pendingFiles.size() == 1) {
            playNextFile();
        }

    }

}
