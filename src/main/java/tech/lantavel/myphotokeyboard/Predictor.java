/*
 * Guesses the next character of a text from earlier repeats of its ending. It finds the longest
 * suffix that also occurs earlier, collects the characters that followed those occurrences, and
 * returns the most frequent one. When the newly typed last character was a candidate, the stored
 * positions are advanced instead of rescanned, which assumes each call passes the previous text
 * plus one character.
 */
package tech.lantavel.myphotokeyboard;

import java.util.LinkedList;
import java.util.TreeMap;

public class Predictor {
    /**
     * Maps each candidate next character to the positions where it followed an occurrence of the
     * longest matched suffix.
     */
    private TreeMap<Character, LinkedList<Integer>> tree = new TreeMap<>();
    /**
     * Length of the suffix match behind the entries in tree; -1 before a scan, so any match, even
     * of length 0, replaces it.
     */
    private int longestMatch = -1;

    public char predict (String recent) {
        if (recent.length() == 0)
            return '0';
        else if (recent.length() == 1) {
            // New text: positions kept from an earlier, longer text would point past its end.
            tree.clear();
            longestMatch = 0;
            return recent.charAt(0);
        }
        else if (!tree.containsKey(recent.charAt(recent.length() - 1))) {
            longestMatch = -1;
            int[] pi = createTable(recent);
            int i = 1, j = 0;
            while (i + j < recent.length()) {
                if (recent.charAt(recent.length() - j - 1) ==  recent.charAt(recent.length() - i - j - 1)) {
                    j++;
                }
                else {
                    insertPrediction(recent.charAt(recent.length() - i), j, recent.length() - i);
                    i = i + j - pi[j];
                    if (pi[j] >= 0) {
                        j = pi[j];
                    }
                }
            }
            if (j > 0)
                insertPrediction (recent.charAt(recent.length() - i), j, recent.length() - i);
        }
        else {
            // The typed character was a candidate, so each stored position moves one ahead and the
            // character there becomes the new candidate. Going from "abab" to "ababa" moves index
            // 2 to 3 and predicts 'b'.
            longestMatch++;
            LinkedList<Integer> index = tree.get(recent.charAt(recent.length() - 1));
            tree.clear();
            for (int i : index) {
                char key = recent.charAt(i + 1);
                LinkedList<Integer> entry;
                if (tree.containsKey(key))
                    entry = tree.get(key);
                else
                    entry = new LinkedList<>();
                entry.add(i + 1);
                tree.put(key, entry);
            }
        }
        // The character with the most positions wins. Ties go to the smallest character, since the
        // TreeMap iterates in ascending order and the test is strict. An empty tree yields '0'.
        char mostProbable = '0';
        int most = 0;
        for(char ch : tree.keySet()) {
            LinkedList<Integer> index = tree.get(ch);
            if (index.size() > most) {
                most = index.size();
                mostProbable = ch;
            }
        }
        return mostProbable;
    }

    private void insertPrediction (char ch, int LeastDistance, int index) {
        // A longer match drops all shorter candidates and a shorter one is ignored, so only
        // positions for the longest length remain.
        if (LeastDistance > this.longestMatch) {
            tree.clear();
            longestMatch = LeastDistance;
        }
        if (LeastDistance < longestMatch)
            return;
        LinkedList<Integer> entry;
        if (tree.containsKey(ch))
            entry = tree.get(ch);
        else
            entry = new LinkedList<>();
        entry.add(index);
        tree.put(ch, entry);
    }

    /**
     * Builds the failure table for the scan over the text read from its end, so suffixes act as
     * prefixes. Setting pi[0] to -1 makes a mismatch at j = 0 advance the shift by one.
     */
    private int[] createTable (String s) {
        int[] pi = new int[s.length() - 1];
        pi[0] = -1;
        int i = 2, j = 0;
        while (i < s.length() - 1) {
            if (s.charAt(s.length() - i) == s.charAt(s.length() - j - 1)) {
                j++;
                pi[i] = j;
            }
            else if (j > 0) {
                // fall back without advancing i
                j = pi[j];
                continue;
            }
            else
                pi[i] = 0;
            i++;
        }
        return pi;
    }
}
