/*
 * Narrows a word list in place to entries that match an optional prefix and suffix.
 */
package com.aldera.scrabblehelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WordFilter {


    private Context context;
    private List<ScoredWord> words;
    private List<ScoredWord> copy;


    public WordFilter(Context context, List<ScoredWord> words) {
        this.context = context;
        this.words = words;
    }

    /**
     * Iterates a snapshot so that removals from words don't shift the loop index, and an empty
     * prefix or suffix imposes no constraint. Example: prefix "ca" with suffix "t" keeps "cat" and
     * drops "car".
     */
    public List<ScoredWord> filterWords(String prefix, String suffix) {
        copy = new ArrayList<>();
        copy.addAll(words);

        for (int i = 0; i < copy.size(); i++) {
            ScoredWord word = copy.get(i);
            if (!prefix.equals("")
                    && !word.getWord().startsWith(prefix)) {
                words.remove(word);
            }
            if (!suffix.equals("")
                    && !word.getWord().endsWith(suffix)) {
                words.remove(word);
            }
        }
        return words;
    }


}
