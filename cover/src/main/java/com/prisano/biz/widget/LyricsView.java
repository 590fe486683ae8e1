/*
 * Parses the LRC text into timed lines once in setLyric; each call to setCurrentTimeMillis then
 * shows the line whose start time has been reached.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prisano.biz.music.lyric.LyricParser;

import java.util.List;

/** The recording screen's lyric view: shows the LRC line at the current play time. */
public class LyricsView extends AppCompatTextView {
    private List<LyricParser.LyricLine> lines;

    public LyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLyric(String lyric) {
        lines = new LyricParser().parse(lyric);
        // Showing the text for time 0 at once replaces any text left from the previous lyric.
        setCurrentTimeMillis(0);
    }

    public void setCurrentTimeMillis(long time) {
        // Before setLyric is called, or when no lines were parsed, the current text is left
        // unchanged.
        if (lines == null || lines.isEmpty()) {
            return;
        }
        // Falls back to the first line when the time is before every start; otherwise keeps the
        // last line in list order whose start is at or before the time. With starts 0, 5000 and
        // 9000 and a time of 6000, the 5000 line is shown.
        LyricParser.LyricLine current = lines.get(0);
        for (LyricParser.LyricLine line : lines) {
            if (line.getStartTime() <= time) {
                current = line;
            }
        }
        setText(current.getText());
    }
}
