/*
 * Converts between date strings, epoch timestamps and display text: pattern-based parsing and
 * formatting, relative Chinese labels such as "N分钟前", chat-style today/yesterday labels, and
 * clock-style durations. Units differ by method: getDateFromStr returns seconds and getChatTime
 * expects seconds, while getTime, formatDate and getDescriptionTimeFromTimestamp(long) take
 * milliseconds. Most methods build a fresh SimpleDateFormat per call; only getCurrentTime reuses
 * the static formatter, resetting its pattern each time. Date parse failures are caught and
 * printed, and each method then returns its own fallback value instead of throwing.
 */
package com.gallelia.xt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Pattern strings for SimpleDateFormat; the 月/日 patterns produce Chinese month-day labels.
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE1_TIME = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_SECOND = "yyyy/MM/dd HH:mm:ss";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_DAY = "MM-dd";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH_DAY = "MM月dd日";
    public static final String FORMAT_MONTH_DAY_TIME = "MM月dd日  HH:mm";
    public static final String SHORT_FORMAT_DATE = "yy-MM-dd";
    public static final String SHORT_FORMAT_DATE_TIME = "yy-MM-dd HH:mm";
    /**
     * Shared formatter used only by getCurrentTime; each call replaces its pattern with
     * applyPattern before formatting.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat();
    private static long lastTime;
    /**
     * These spans are in seconds, matching the timeGap derived from milliseconds; a month is a
     * flat 30 days and a year a flat 365 days.
     */
    private static final int MINUTE = 60;
    private static final int HOUR = 60 * 60;
    private static final int DAY = 24 * HOUR;
    private static final int MONTH = 30 * DAY;
    private static final int YEAR = 365 * DAY;

    /**
     * @param time 时间字符串   pattern 时间格式
     */
    public static long getDateFromStr(String time, String pattern) {
        // Stays 0 when parsing fails, so bad input yields a result of 0.
        long date = 0;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time)
                    .getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds are truncated to whole seconds, e.g. 1,699 ms becomes 1.
        return date / 1000;
    }

    public static String getDescriptionTimeFromTimestamp(String pattern, String time) {
        String getfit = null;
        try {
            // Uses the default locale; any exception, including a null string or pattern, leaves
            // getfit null.
            long timestamp = new SimpleDateFormat(pattern).parse(time).getTime();
            getfit = getDescriptionTimeFromTimestamp(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getfit;
    }

    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // A timestamp in the future gives a negative gap, which falls through every branch to
        // "刚刚".
        long timeGap = (currentTime - timestamp) / 1000;// 与现在时间相差秒数
        String timeStr;

        // Each test is strictly greater, so an exact boundary drops to the smaller unit: a gap of
        // 3600 seconds gives 3600 / 60 = "60分钟前", while 7200 gives 7200 / 3600 = "2小时前".
        if (timeGap > YEAR) {
            timeStr = timeGap / YEAR + "年前";
        } else if (timeGap > MONTH) {
            timeStr = timeGap / MONTH + "个月前";
        } else if (timeGap > DAY) {// 1天以上
            timeStr = timeGap / DAY + "天前";
        } else if (timeGap > HOUR) {// 1小时-24小时
            timeStr = timeGap / HOUR + "小时前";
        } else if (timeGap > MINUTE) {// 1分钟-59分钟
            timeStr = timeGap / MINUTE + "分钟前";
        } else {// 1秒钟-59秒钟
            timeStr = "刚刚";
        }
        return timeStr;
    }

    /**
     * yyyyMMdd HHmmss , yyyy-MM-dd HH :mm"
     */
    public static String getCurrentTime(String pattern) {
        if (CommonUtils.isValidate(pattern)) {
            sdf.applyPattern(FORMAT_DAY);
        } else {
            sdf.applyPattern(pattern);
        }
        return sdf.format(new Date());
    }

    /**
     * 日期的格式：yyyy/MM/dd HH:mm:ss
     */
    public static String getTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME_SECOND, Locale.CHINA);
        return format.format(new Date(millis));
    }

    /**
     * 日期的格式由 pattern 指定
     */
    public static String getTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(millis));
    }

    /**
     * 时间的格式：16:21
     */
    public static String getHourAndMin(long millis) {
        // Uses the default locale, unlike getTime.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TIME);
        return format.format(new Date(millis));
    }
    /**
     * 将时间戳转为时间字符串
     *
     * @param millis 毫秒级别
     * @param format 格式化字符串
     * @return 返回格式化时间
     */
    public static String formatDate(long millis, String format) {
        // This local formatter shadows the static field, so the shared formatter is left
        // untouched.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }
    public static String formatMonthDay(String time) {
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long parseTime = 0;
        try {
            // On a ParseException parseTime stays 0, so the result is the month-day of the epoch
            // start in the default time zone.
            parseTime = formate.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(new Date(parseTime));
    }

    /**
     * 用于聊天模块的时间显示模式
     */
    public static String getChatTime(String time) {

        // The text must hold seconds; a non-numeric or null string throws NumberFormatException,
        // which is not caught here.
        long timesamp = Long.valueOf(time);
        return getChatTime(timesamp);
    }

    /**
     * 用于聊天模块的时间显示模式
     */
    public static String getChatTime(long timesamp) {
        String result = "";

        // Input is seconds; multiplying by 1000 gives the milliseconds that Date, getHourAndMin
        // and getTime expect.
        long t = timesamp * 1000;

        // This local formatter shadows the static field, so the pattern held for getCurrentTime is
        // not disturbed.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(t);
        // The day-of-month numbers are subtracted only when year and month match; otherwise the
        // full date is shown. For
        // example, the 15th minus the 14th is 1, which gives "昨天". Any result other than 0, 1 or
        // 2, including a negative one, shows the full date.
        int temp = Integer.parseInt(sdf.format(today))
                - Integer.parseInt(sdf.format(otherDay));
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
        if (!monthFormat.format(today).equals(monthFormat.format(otherDay))) {
            temp = -1;
        }

        // The labelled cases show only the time of day via getHourAndMin; the default case shows
        // the full yyyy/MM/dd HH:mm:ss date from getTime.
        switch (temp) {
            case 0:
                result = "今天 " + getHourAndMin(t);
                break;
            case 1:
                result = "昨天 " + getHourAndMin(t);
                break;
            case 2:
                result = "前天 " + getHourAndMin(t);
                break;

            default:
                result = getTime(t);
                break;
        }

        return result;
    }

    public static String convDate(String time, boolean apiModel) {
        // A null input returns an empty string; any other failure, such as text that does not
        // match the chosen pattern, returns the input unchanged from the catch block.
        if (time == null) {
            return "";
        }
        String timeStr;
        try {
            StringBuffer format = new StringBuffer();
            Calendar timestamp = Calendar.getInstance();
            SimpleDateFormat sdf;
            // apiModel selects slash-separated input; otherwise dash-separated input is expected.
            if (!apiModel) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            }
            long timestampL = sdf.parse(time).getTime();
            timestamp.setTimeInMillis(timestampL);

            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            // Whole seconds between now and the parsed time; negative when the time is in the
            // future.
            long span = (now.getTimeInMillis() - timestamp.getTimeInMillis()) / 1000;

            // Relative labels are only tried within the current month and year, so a time on the
            // last day of the previous month is never shown as "昨天" and falls to the date format
            // below.
            if (now.get(Calendar.MONTH) == timestamp.get(Calendar.MONTH)
                    && now.get(Calendar.YEAR) == timestamp.get(Calendar.YEAR)) {

                if (now.get(Calendar.DAY_OF_MONTH) == timestamp.get(Calendar.DAY_OF_MONTH)) {
                    // For example a span of 150 gives 150 / 60 = "2分钟前"; a negative span takes the
                    // "刚刚" branch, and a time an hour or more earlier today gives "今天 HH:mm".
                    if (span < 3600 && span >= 60) {
                        format.append(span / 60 + "分钟前");
                    } else if (span < 60) { // [0,60) interval
                        format.append("刚刚");
                    } else {
                        format.append("今天").append(" ").append(formatDate(timestamp.getTimeInMillis(), FORMAT_TIME));
                    }
                } else if (now.get(Calendar.DAY_OF_MONTH) - timestamp.get(Calendar.DAY_OF_MONTH) == 1) {
                    format.append("昨天").append(" ").append(formatDate(timestamp.getTimeInMillis(), FORMAT_TIME));
                }
            }

            // Nothing was appended, so show the month-day, adding the time of day only when
            // apiModel is false.
            if (format.length() == 0) {
                if (apiModel) {
                    format.append(formatDate(timestamp.getTimeInMillis(), FORMAT_DAY));
                } else {
                    format.append(formatDate(timestamp.getTimeInMillis(), FORMAT_DAY + " " + FORMAT_TIME));
                }
            }

            timeStr = format.toString();
            // A different year is prefixed as the year, a space, then the month-day text.
            if (now.get(Calendar.YEAR) != timestamp.get(Calendar.YEAR)) {
                timeStr = timestamp.get(Calendar.YEAR) + " " + timeStr;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            timeStr = time;
        }
        return timeStr;
    }

    /**
     * playTime is in seconds; values under an hour give mm:ss and larger ones hh:mm:ss, with each
     * field below 10 padded to two digits.
     */
    public static String getHMTime(int playTime) {
        String strPlayTime;
        if (playTime < 10) {
            strPlayTime = "00:0" + playTime;
        } else if (playTime < 60) {
            strPlayTime = "00:" + playTime;
        } else if (playTime < 3600) {
            int minute = playTime / 60;
            int sec = playTime - minute * 60;

            if (minute < 10) {
                if (sec < 10) {
                    strPlayTime = "0" + minute + ":" + "0" + sec;
                } else {
                    strPlayTime = "0" + minute + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    strPlayTime = minute + ":" + "0" + sec;
                } else {
                    strPlayTime = minute + ":" + sec;
                }
            }
        } else {
            // For example 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and sec 5, so
            // "01:02:05".
            int hour = playTime / 3600;
            int minute = (playTime - hour * 3600) / 60;
            int sec = playTime - hour * 3600 - minute * 60;

            if (hour < 10) {
                if (minute < 10) {
                    if (sec < 10) {
                        strPlayTime = "0" + hour + ":" + "0" + minute + ":" + "0"
                                + sec;
                    } else {
                        strPlayTime = "0" + hour + ":" + "0" + minute + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        strPlayTime = "0" + hour + ":" + minute + ":" + "0" + sec;
                    } else {
                        strPlayTime = "0" + hour + ":" + minute + ":" + sec;
                    }
                }
            } else {
                if (minute < 10) {
                    if (sec < 10) {
                        strPlayTime = hour + ":" + "0" + minute + ":" + "0" + sec;
                    } else {
                        strPlayTime = hour + ":" + "0" + minute + ":" + sec;
                    }
                } else {
                    if (sec < 10) {
                        strPlayTime = hour + ":" + minute + ":" + "0" + sec;
                    } else {
                        strPlayTime = hour + ":" + minute + ":" + sec;
                    }
                }
            }

        }

        return strPlayTime;
    }

    /**
     * Takes milliseconds; minutes are not wrapped into hours, so 3,725,000 ms gives m = 62 and s =
     * 5, producing "62:05".
     */
    public static String makeTimeString(final long milliSecs) {
        StringBuffer sb = new StringBuffer();
        long m = milliSecs / (60 * 1000);
        sb.append(m < 10 ? "0" + m : m);
        sb.append(":");
        long s = (milliSecs % (60 * 1000)) / 1000;
        sb.append(s < 10 ? "0" + s : s);
        return sb.toString();
    }
}
