/*
 * Turns LRC text into LrcRow objects. Each line is scanned for time tags sitting back to back at
 * its start, each tag yields one row carrying the rest of the line, and the rows from all lines
 * are then sorted by start time. The parser keeps no per-call state, so the single shared instance
 * can be reused.
 */
package com.gallelia.xt.music.lrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// LRC parser: "[mm:ss.xx]text" lines (several tags per line allowed) into rows sorted by time.
public class LrcParser {
    private static final LrcParser instance = new LrcParser();
    private static final Pattern TAG = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:\\.(\\d{1,3}))?\\]");

    public static LrcParser getInstance() {
        return instance;
    }

    public List<LrcRow> parse(String text) {
        List<LrcRow> rows = new ArrayList<>();
        if (text == null) return rows;
        for (String line : text.split("\n")) {
            Matcher m = TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // The start check keeps only tags that follow one another from column 0; a tag found
            // after text ends the loop and stays part of the content.
            while (m.find() && m.start() == end) {
                String frac = m.group(3) == null ? "0" : m.group(3);
                // The fraction is scaled by its digit count to milliseconds: "5", "50" and "500"
                // all give 500. For example, [01:02.34] gives 60000 + 2000 + 340 = 62340.
                long ms = Long.parseLong(frac) * (frac.length() == 1 ? 100 : frac.length() == 2 ? 10 : 1);
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                end = m.end();
            }
            // A line without a leading tag adds no rows, because times stays empty.
            String content = line.substring(end).trim();
            for (long t : times) rows.add(new LrcRow(t, content));
        }
        // Collections.sort is stable, so rows with equal times keep their order in the text.
        Collections.sort(rows);
        return rows;
    }
}
