/*
 * Immutable pair of a lyric line's start time in milliseconds and its text, ordered by time alone,
 * so rows sharing a time compare as equal.
 */
package com.gallelia.xt.music.lrc;

// Lyric line: start time (ms) and text.
public class LrcRow implements Comparable<LrcRow> {
    public final long time;
    public final String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
