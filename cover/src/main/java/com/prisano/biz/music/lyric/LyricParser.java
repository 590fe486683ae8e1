/*
 * Turns LRC-style lyric text into LyricLine objects sorted by start time. parse splits the text
 * into lines, parseLine expands each line's leading time tags into one entry per tag, and
 * parseTimestamp converts a tag to milliseconds. After sorting, each entry's end time is set to
 * the next entry's start time.
 */
package com.prisano.biz.music.lyric;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LyricParser {
    /**
     * Only lines whose first "]" sits at index 9, as in "[01:23.45]", are accepted; others give
     * null. Consecutive tags share one text: "[00:01.00][00:05.00]Hi" becomes
     * "-00:01.00--00:05.00-", which splits into "", "00:01.00", "", "00:05.00"; the blanks are
     * skipped, giving two entries.
     */
    private List<LyricLine> parseLine(String strLine) {
        if (strLine.startsWith("[") && strLine.indexOf("]") == 9) {
            int endIndex = strLine.lastIndexOf("]") + 1;
            String strTime = strLine.substring(0, endIndex);
            String strValue = strLine.substring(endIndex, strLine.length());
            strTime = strTime.replace("[", "-");
            strTime = strTime.replace("]", "-");
            String[] arrStrTime = strTime.split("-");
            List<LyricLine> lineList = new ArrayList<>();
            for (String timeStr : arrStrTime) {
                if (!TextUtils.isEmpty(timeStr.trim())) {
                    LyricLine lyricLine = new LyricLine();
                    lyricLine.setText(strValue);
                    long currentTime = parseTimestamp("[" + timeStr + "]");
                    lyricLine.setTimeTag(timeStr);
                    lyricLine.setStartTime(currentTime);
                    lineList.add(lyricLine);
                }

            }
            return lineList;
        }
        return null;
    }

    /**
     * Expects "[mm:ss.xx]" with the last field in hundredths: "[01:23.45]" gives 60000 + 23000 +
     * 450 = 83450 ms. Any parse failure is printed and yields -1, which sorts before every valid
     * time.
     */
    private long parseTimestamp(String timeStr) {
        long currentTime = -1;
        try {
            String[] arr = timeStr.substring(1, timeStr.length() - 1).split(":");
            String[] arr1 = arr[1].split("\\.");
            currentTime = Long.parseLong(arr[0]) * 60 * 1000 + Long.parseLong(arr1[0]) * 1000
                    + Long.parseLong(arr1[1]) * 10;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTime;
    }


    public List<LyricLine> parse(String lyric) {
        List<LyricLine> tempList = new ArrayList<>();
        // Null or empty input yields a single placeholder line whose start and end times stay 0.
        if (TextUtils.isEmpty(lyric)) {
            LyricLine misLine = new LyricLine();
            misLine.setText("暂无歌词");
            tempList.add(misLine);
            return tempList;
        }
        String[] arrStrLine = lyric.split("\\n");
        for (String aArrStrLine : arrStrLine) {
            List<LyricLine> lyricLines = parseLine(aArrStrLine);
            if (lyricLines != null && !lyricLines.isEmpty()) {
                tempList.addAll(lyricLines);
            }
        }
        // Collections.sort is stable, so lines with equal start times keep their order from the
        // text.
        Collections.sort(tempList);

        List<LyricLine> resultList = new ArrayList<>();
        for (int i = 0, N = tempList.size(); i < N; i++) {
            LyricLine currentLine = tempList.get(i);
            // The last entry keeps an end time of 0 because no entry follows it.
            if ((i + 1) < N) {
                LyricLine nextLyricLine = tempList.get(i + 1);
                currentLine.setEndTime(nextLyricLine.getStartTime());
            }
            resultList.add(currentLine);
        }
        return resultList;
    }

    public static class LyricLine implements Comparable<LyricLine> {
        private String timeTag;
        private String text;
        private long startTime;
        private long endTime;

        public void setText(String text) {
            this.text = text;
        }

        public void setTimeTag(String timeTag) {
            this.timeTag = timeTag;
        }


        public String getText() {
            return text;
        }

        public String getTimeTag() {
            return timeTag;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }


        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public int compareTo(@NonNull LyricLine target) {
            return Long.compare(startTime, target.startTime);
        }
    }
}
