/*
 * Reads a word list from a stream and answers which words can be spelled from a rack of letters.
 * load trims each line, drops blank ones and upper-cases the rest in the dictionary's locale.
 * search and count upper-case their input in the same locale, so comparisons ignore case in that
 * language's own sense. search compares letter counts: a word fits if no letter occurs in it more
 * often than in the rack, and every required letter occurs in it at least as often as required.
 */
package com.aldera.scrabblehelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The words of one language's dictionary, one a line in the raw resource, kept in that
 * language's upper case so that letters typed in any case compare with them.
 */
public class WordDictionary {

    private final Locale locale;
    private final List<DictionaryEntry> entries = new ArrayList<>();

    private WordDictionary(String language) {
        this.locale = new Locale(language);
    }

    /**
     * Reads the stream to its end and closes it through the reader; entries keep file order, which
     * is also the order search returns them in.
     */
    public static WordDictionary load(InputStream in, String language) throws IOException {
        WordDictionary dictionary = new WordDictionary(language);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    dictionary.entries.add(new DictionaryEntry(line.toUpperCase(dictionary.locale)));
                }
            }
        } catch (IOException e) {
            // Any read failure surfaces as WrappedIOException, with the original exception kept as
            // its cause.
            throw new WrappedIOException("Cannot read the " + language + " dictionary", e);
        }
        return dictionary;
    }

    /**
     * Every word that the letters and the required letters make together, using each letter at
     * most as often as it is given, and each required letter at least that often; null when no
     * word does.
     */
    public DictionaryEntry[] search(String letters, String required) {
        // Required letters are added to the rack, so they can be used on top of the given ones.
        // For example, letters "ab" with required "a" give rack A=2, B=1, which allows AAB.
        Map<Character, Integer> rack = this.count(letters + required);
        Map<Character, Integer> needed = this.count(required);
        List<DictionaryEntry> found = new ArrayList<>();
        for (DictionaryEntry entry : this.entries) {
            Map<Character, Integer> used = this.count(entry.word);
            boolean fits = true;
            for (Map.Entry<Character, Integer> letter : used.entrySet()) {
                // For the rack "bA", counted as A=1 and B=1: AA needs two A and fails, while A and
                // AB pass.
                fits &= letter.getValue() <= rack.getOrDefault(letter.getKey(), 0);
            }
            for (Map.Entry<Character, Integer> letter : needed.entrySet()) {
                // With an empty required string this loop has nothing to check, and only the rack
                // limit applies.
                fits &= letter.getValue() <= used.getOrDefault(letter.getKey(), 0);
            }
            if (fits) {
                found.add(entry);
            }
        }
        // Callers must test for null. An empty rack also gives null, because blank lines are never
        // stored as entries.
        return found.isEmpty() ? null : found.toArray(new DictionaryEntry[0]);
    }

    private Map<Character, Integer> count(String letters) {
        Map<Character, Integer> counts = new HashMap<>();
        for (char letter : letters.toUpperCase(this.locale).toCharArray()) {
            // merge starts a letter at 1 and adds 1 on each repeat, so "AAB" gives A=2, B=1.
            counts.merge(letter, 1, Integer::sum);
        }
        return counts;
    }

    public static class DictionaryEntry {
        public final String word;

        DictionaryEntry(String word) {
            this.word = word;
        }
    }
}
