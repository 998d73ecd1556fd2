/*
 * Formats a score pair as text; neither value is checked or clamped.
 */
package util;

public final class Utils {
    /**
     * "score/total", as "7/12".
     */
    public static String formatScore(int score, int total) {
        return score + "/" + total;
    }
}
