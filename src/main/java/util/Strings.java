/*
 * startsWith compares the first prefix-length characters and gives false when s is shorter;
 * replace swaps every occurrence.
 */
package util;

public final class Strings {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }
}
