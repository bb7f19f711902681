package app.match;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Matches text against a pattern where "?" stands for one character and "*" for any run,
 * backtracking over later placements of literal tokens.
 */
public abstract class WildcardMatcher
{
    /**
     * Case-insensitive by default.
     */
    public static boolean matches(String text, String pattern) {
        return matches(text, pattern, false);
    }

    public static boolean matches(String text, String pattern, boolean caseSensitive) {
        // Two nulls match; exactly one null never does.
        if (text == null && pattern == null) {
            return true;
        }

        if (text == null || pattern == null) {
            return false;
        }

        final String matchingText = normalize(text, caseSensitive);
        final String matchingPattern = normalize(pattern, caseSensitive);

        final String[] wildcardTokens = tokenize(matchingPattern);

        // Each entry is {token index, text position} of a later occurrence of a literal, to retry
        // from when the rest fails.
        final Stack backtrack = new Stack();
        boolean useBacktrack = false;

        int v = 0;
        int w = 0;
        int t = 0;
        do {
            if (backtrack.size() > 0) {
                // Resume at the saved literal with useBacktrack set, so it is searched for from
                // the saved position rather than anchored there.
                final int[] array = (int[])backtrack.pop();
                w = array[0];
                v = array[1];
                useBacktrack = true;
            }
            while (w < wildcardTokens.length) {
                if (wildcardTokens[w].equals("?")) {
                    ++v;
                    useBacktrack = false;
                }
                else if (wildcardTokens[w].equals("*")) {
                    // A trailing "*" consumes the rest of the text.
                    if (w == wildcardTokens.length - 1) {
                        v = matchingText.length();
                    }
                    useBacktrack = true;
                }
                else if (useBacktrack) {
                    t = matchingText.indexOf(wildcardTokens[w], v);
                    if (t == -1) {
                        break;
                    }
                    // Remember the next occurrence after this one, so a failed tail can retry with
                    // the literal placed later.
                    final int u = matchingText.indexOf(wildcardTokens[w], v + 1);
                    if (u >= 0) {
                        backtrack.push(new int[] { w, u });
                    }
                    v = t + wildcardTokens[w].length();
                    useBacktrack = false;
                }
                else {
                    if (!matchingText.startsWith(wildcardTokens[w], v)) {
                        break;
                    }
                    v += wildcardTokens[w].length();
                    useBacktrack = false;
                }
                ++w;
            }
            // Success needs every token used and the whole text consumed.
            if (w == wildcardTokens.length && v == matchingText.length()) {
                return true;
            }
        } while (backtrack.size() > 0);
        return false;
    }

    /**
     * Splits a pattern into literal runs and single "?" or "*" tokens, collapsing runs of "*".
     * Example: "a**b?" gives ["a", "*", "b", "?"].
     */
    public static String[] tokenize(final String s) {
        // A pattern without wildcards becomes a single literal token.
        if (s.indexOf("?") == -1 && s.indexOf("*") == -1) {
            return new String[] { s };
        }
        final char[] chars = s.toCharArray();
        final ArrayList result = new ArrayList();
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] == '?' || chars[i] == '*') {
                if (sb.length() != 0) {
                    result.add(sb.toString());
                    sb.setLength(0);
                }
                if (chars[i] == '?') {
                    result.add("?");
                }
                else if (result.size() == 0 || (i > 0 && !result.get(result.size() - 1).equals("*"))) {
                    result.add("*");
                }
            }
            else {
                sb.append(chars[i]);
            }
        }
        if (sb.length() != 0) {
            result.add(sb.toString());
        }
        return (String[])result.toArray(new String[result.size()]);
    }

    public static String normalize(final String s, final boolean caseSensitive) {
        if (s == null) {
            return null;
        }
        // toLowerCase uses the default locale.
        return caseSensitive ? s : s.toLowerCase();
    }
}
