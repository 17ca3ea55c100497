/*
 * Pairs a word with its score. Ordering compares only scores, in ascending order, so different
 * words with equal scores compare as 0.
 */
package com.aldera.scrabblehelper;

public class ScoredWord implements Comparable<ScoredWord> {

    private String word;
    private int score;

    public ScoredWord() {

    }

    public ScoredWord(int score, String word) {
        this.score = score;
        this.word = word;
    }

    @Override
    public int compareTo(ScoredWord o) {
        return Integer.compare(this.score, o.getScore());
    }


    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

}
