/*
 * Sums per-letter points for a word. The language code picks a row of letter groups from a static
 * table, and the word is upper-cased in that language's locale. Each letter then adds the index of
 * every group that contains it. Unknown language codes and letters found in no group both add 0.
 */
package com.aldera.scrabblehelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Scores a word by the standard tile values of its language's letter set.
 */
public class ScrabbleScorer {

    /**
     * For each language, the letters worth each number of points: index 1 holds the one-point
     * letters, index 10 the ten-point ones.
     */
    private static final Map<String, String[]> TILE_VALUES = new HashMap<>();

    static {
        TILE_VALUES.put("en", new String[]{"", "AEILNORSTU", "DG", "BCMP", "FHVWY", "K", "", "", "JX", "", "QZ"});
        TILE_VALUES.put("de", new String[]{"", "ADEINRSTU", "GHLO", "BMWZ", "CFKP", "", "ÄJÜV", "", "ÖX", "", "QY"});
        TILE_VALUES.put("fr", new String[]{"", "AEILNORSTU", "DGM", "BCP", "FHV", "", "", "", "JQ", "", "KWXYZ"});
        TILE_VALUES.put("es", new String[]{"", "AEILNORSTU", "DG", "BCMP", "FHVY", "Q", "", "", "JÑX", "", "Z"});
        TILE_VALUES.put("it", new String[]{"", "ACEIORST", "LMN", "P", "BDFGUV", "", "", "", "HZ", "", "Q"});
        TILE_VALUES.put("pt", new String[]{"", "AEIMORSTU", "CDLP", "BNÇ", "FGHV", "J", "Q", "", "XZ"});
        TILE_VALUES.put("tr", new String[]{"", "AEİKLNRT", "IMOSU", "BDÜY", "CÇŞZ", "GHP", "", "FÖV", "Ğ", "", "J"});
    }

    public int scoreWord(String word, String language) {
        // A code with no table returns 0 before the word is read, so in that case even a null word
        // raises no error.
        String[] values = TILE_VALUES.get(language);
        int score = 0;
        if (values == null) {
            return score;
        }
        // Upper case follows the language, so Turkish i becomes İ and matches the tr table. For
        // example, QUIZ in en scores 10+1+1+10 = 22.
        for (char letter : word.toUpperCase(new Locale(language)).toCharArray()) {
            // The scan starts at 1, so index 0 never scores, and it stops at each row's own
            // length, which matters because pt has fewer groups than the others.
            for (int points = 1; points < values.length; points++) {
                if (values[points].indexOf(letter) >= 0) {
                    score += points;
                }
            }
        }
        return score;
    }
}
