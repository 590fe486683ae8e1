// Stand-in for SVGAPlayer 2.x SVGAVideoEntity: a parsed animation (no frames are decoded here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames = 30;
    private final int FPS = 30;

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return FPS;
    }
}
