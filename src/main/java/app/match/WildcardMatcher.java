package app.match;

import java.util.ArrayList;
import java.util.Stack;

public abstract class WildcardMatcher
{
    public static boolean matches(String text, String pattern) {
        return matches(text, pattern, false);
    }

    public static boolean matches(String text, String pattern, boolean caseSensitive) {
        // Two nulls match, while a single null on either side never matches.
        if (text == null && pattern == null) {
            return true;
        }

        if (text == null || pattern == null) {
            return false;
        }

        // With caseSensitive false, text and pattern are both lowercased, so the one-argument
        // overload ignores case.
        final String matchingText = normalize(text, caseSensitive);
        final String matchingPattern = normalize(pattern, caseSensitive);

        final String[] wildcardTokens = tokenize(matchingPattern);

        // Each entry is a {tokenIndex, textIndex} pair to resume from. useBacktrack is true when
        // the previous token was "*", meaning the next literal may start anywhere at or after
        // textIndex rather than exactly there.
        final Stack backtrack = new Stack();
        boolean useBacktrack = false;

        int textIndex = 0;
        int tokenIndex = 0;
        int found = 0;
        do {
            if (backtrack.size() > 0) {
                final int[] array = (int[])backtrack.pop();
                tokenIndex = array[0];
                textIndex = array[1];
                useBacktrack = true;
            }
            while (tokenIndex < wildcardTokens.length) {
                if (wildcardTokens[tokenIndex].equals("?")) {
                    // "?" consumes one character without a bounds check. Running past the end
                    // fails the final length test, or makes a later indexOf or startsWith fail.
                    ++textIndex;
                    useBacktrack = false;
                }
                else if (wildcardTokens[tokenIndex].equals("*")) {
                    // A trailing "*" swallows the rest of the text, so the final length check
                    // passes.
                    if (tokenIndex == wildcardTokens.length - 1) {
                        textIndex = matchingText.length();
                    }
                    useBacktrack = true;
                }
                else if (useBacktrack) {
                    found = matchingText.indexOf(wildcardTokens[tokenIndex], textIndex);
                    if (found == -1) {
                        break;
                    }
                    // A later occurrence is saved for retry. For text "abab" with pattern "*ab",
                    // the first pass finds "ab" at 0, pushes {1,2}, and stops at textIndex 2,
                    // which is not 4. The pop then resumes at 2, reaches 4 and returns true.
                    final int nextFound = matchingText.indexOf(wildcardTokens[tokenIndex], textIndex + 1);
                    if (nextFound >= 0) {
                        backtrack.push(new int[] { tokenIndex, nextFound });
                    }
                    textIndex = found + wildcardTokens[tokenIndex].length();
                    useBacktrack = false;
                }
                else {
                    if (!matchingText.startsWith(wildcardTokens[tokenIndex], textIndex)) {
                        break;
                    }
                    textIndex += wildcardTokens[tokenIndex].length();
                    useBacktrack = false;
                }
                ++tokenIndex;
            }
            // The pattern matches only when every token is used and the text is exactly consumed.
            // Otherwise the loop retries from the next stacked position, if there is one.
            if (tokenIndex == wildcardTokens.length && textIndex == matchingText.length()) {
                return true;
            }
        } while (backtrack.size() > 0);
        return false;
    }

    /**
     * Splits a pattern into literal runs, "?" tokens and single "*" tokens. For example, "a**b?c"
     * gives [a, *, b, ?, c]. A pattern with no wildcard, including "", stays as one token, so an
     * empty pattern matches only empty text.
     */
    public static String[] tokenize(final String s) {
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
        return caseSensitive ? s : s.toLowerCase();
    }
}
