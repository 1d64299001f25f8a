// Stand-in for the author's utility library.
package net.selvalor.crankedutils.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** 3723 → "1h 2m 3s "; units that are zero are left out, but for the seconds of 0. */
    public static String formatSeconds(long seconds) {
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append("h ");
        }
        if (seconds % 3600 >= 60) {
            text.append(seconds % 3600 / 60).append("m ");
        }
        if (seconds % 60 > 0 || seconds == 0) {
            text.append(seconds % 60).append("s ");
        }
        return text.toString();
    }
}
