/*
 * Finds dictionary words matching the given letters, scores each one for the given language, and
 * returns them in search order.
 */
package com.aldera.scrabblehelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WordFinder {

    public static String language;

    public static List<String> wordList = new ArrayList<String>();

    public static List results = new ArrayList();

    public WordDictionary.DictionaryEntry[] matches;

    public List<ScoredWord> findWords(String letters , String language, Context context, WordDictionary dict) {
        ScrabbleScorer scorer = new ScrabbleScorer();

        WordFinder.language = language;

        // results is static and cleared on every call, so all instances share one list, and a list
        // returned earlier is emptied and refilled.
        results.clear();

        // A null search result leaves results empty.
        if((matches = dict.search(letters,""))!=null)
            for(int i = 0; i< matches.length; i++) {
                int score = scorer.scoreWord(matches[i].word, language);
                ScoredWord sw = new ScoredWord(score, matches[i].word);
                results.add(sw);
            }

        return results;

    }




}
