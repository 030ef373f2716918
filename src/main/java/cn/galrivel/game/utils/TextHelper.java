/*
 * Builds a short preview of a note from its text before the first newline, cut when it is longer
 * than 20 characters. The target string must not be null.
 */
package cn.galrivel.game.utils;

public class TextHelper {
    String SYMPLE = "\n";
    int maxLenth = 20;

    public String getFirstLine(String targetString) {
        if (targetString.contains(SYMPLE)) {
            String[] strings = targetString.split(SYMPLE);
            // Text made only of newlines splits to an empty array, because split drops trailing
            // empty strings.
            if (strings.length == 0) {
                return "";
            }
            return cutTooLong(targetString.split(SYMPLE)[0]);
        } else {
            return cutTooLong(targetString);
        }
    }

    private String cutTooLong(String targetString) {
        if (targetString.length() > maxLenth) {
            // For example, 25 characters become the first 19 plus "...", 22 in all; exactly 20
            // characters come back unchanged.
            return targetString.substring(0, maxLenth - 1) + "...";
        }
        return targetString;
    }
}
