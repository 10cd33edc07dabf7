/*
 * Matches a string's characters against a commons-lang CharSet built from set strings such as
 * "a-z" or "^0-9", to test, count, delete, keep or collapse them. containsAny, countMatches,
 * delete, keep and squeeze first treat a null or empty string, or a set array with no non-empty
 * entry, as nothing to match, then make one pass over the characters; delete and keep share
 * filterChars.
 */
package com.ixdario.fido.sdk;

import org.apache.commons.lang3.CharSet;

public class CharSetStringUtils {
    public static boolean containsAny(String str, String... set) {
        // For example containsAny("hello", "x-z") is false, while containsAny("hello", "a-e") is
        // true through the 'e'.
        if (!StringUtil.isEmpty(str) && !isAllBlank(set)) {
            CharSet charSet = CharSet.getInstance(set);
            char[] chars = str.toCharArray();
            int length = chars.length;

            for(int i = 0; i < length; ++i) {
                char ch = chars[i];
                if (charSet.contains(ch)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static int countMatches(String str, String... set) {
        if (!StringUtil.isEmpty(str) && !isAllBlank(set)) {
            CharSet charSet = CharSet.getInstance(set);
            int count = 0;
            char[] chars = str.toCharArray();
            int length = chars.length;

            for(int i = 0; i < length; ++i) {
                char ch = chars[i];
                // countMatches("hello", "l-o") counts l, l and o for a result of 3.
                if (charSet.contains(ch)) {
                    ++count;
                }
            }

            return count;
        } else {
            return 0;
        }
    }

    // True when the array is null or holds no non-empty entry.
    public static boolean isAllBlank(String[] set) {
        if (set != null) {
            String[] entries = set;
            int length = set.length;

            for(int i = 0; i < length; ++i) {
                String entry = entries[i];
                if (StringUtil.isNotEmpty(entry)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static String delete(String str, String... set) {
        // A null or empty input comes back unchanged; delete("hello", "l") gives "heo".
        return !StringUtil.isEmpty(str) && !isAllBlank(set) ? filterChars(str, set, false) : str;
    }

    public static String keep(String str, String... set) {
        if (str == null) {
            return null;
        } else {
            // Unlike delete, an empty string or a blank set yields "" rather than the input, while
            // null stays null; keep("hello", "l") gives "ll".
            return !str.isEmpty() && !isAllBlank(set) ? filterChars(str, set, true) : "";
        }
    }

    // Keeps the characters whose membership in the set equals the given flag.
    public static String filterChars(String str, String[] set, boolean keepInSet) {
        // The string must be non-null; both public callers guard for that.
        CharSet charSet = CharSet.getInstance(set);
        StringBuilder builder = new StringBuilder(str.length());
        char[] chars = str.toCharArray();
        int length = chars.length;

        for(int i = 0; i < length; ++i) {
            char ch = chars[i];
            if (charSet.contains(ch) == keepInSet) {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    // Collapses runs of the same character when that character belongs to the set.
    public static String squeeze(String str, String... set) {
        if (!StringUtil.isEmpty(str) && !isAllBlank(set)) {
            CharSet charSet = CharSet.getInstance(set);
            StringBuilder builder = new StringBuilder(str.length());
            char[] chars = str.toCharArray();
            int length = chars.length;
            // The first character is always kept, which cannot fail because an empty string was
            // ruled out above.
            char last = chars[0];
            builder.append(last);
            // inSet and notInSet remember the last repeated character already judged in or out of
            // the set, so a long run needs only one CharSet lookup.
            Character inSet = null;
            Character notInSet = null;

            for(int i = 1; i < length; ++i) {
                char ch = chars[i];
                if (ch == last) {
                    if (inSet != null && ch == (char)inSet) {
                        // A skipped repeat leaves last unchanged, so the whole run collapses. For
                        // squeeze("aabbbc", "a") the second 'a' is dropped while the b run,
                        // outside the set, is copied whole, giving "abbbc".
                        continue;
                    }
                    if (notInSet == null || ch != (char)notInSet) {
                        if (charSet.contains(ch)) {
                            inSet = ch;
                            continue;
                        }
                        notInSet = ch;
                    }
                }
                builder.append(ch);
                last = ch;
            }

            str = builder.toString();
        }

        return str;
    }
}
