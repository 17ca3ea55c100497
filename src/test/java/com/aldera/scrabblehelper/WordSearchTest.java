/*
 * Covers word search end to end, then its rules. The UI tests launch MainActivity, submit queries
 * through the search view and read both result lists as their adapters bind them. One list is
 * sorted by score and one by length, with a count header and a start/end filter dialog. The rule
 * tests build a WordDictionary from a string and call search, WordFinder and ScrabbleScorer
 * directly. They cover letter counts, case by language, scores per language and the cause a failed
 * load keeps.
 */
package com.aldera.scrabblehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choose a language, find words, filter them, clear them; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {

    /**
     * Expected rows for the rack parts in English: highest score first, with ties in alphabetical
     * order; PARS is 3+1+1+1 = 6.
     */
    private static final List<String> BY_SCORE = Arrays.asList(
            "PARS (6)", "APT (5)", "ASP (5)", "PAT (5)", "RAP (5)", "SPA (5)", "PA (4)", "AS (2)", "AT (2)");
    /**
     * The same nine words by length, longest first and alphabetical within a length, so PA (4)
     * comes after AS (2) and AT (2).
     */
    private static final List<String> BY_LENGTH = Arrays.asList(
            "PARS (6)", "APT (5)", "ASP (5)", "PAT (5)", "RAP (5)", "SPA (5)", "AS (2)", "AT (2)", "PA (4)");

    @Before
    public void consentGiven() {
        MainActivity.dictionary = null;
        // Without a stored consent the first query opens the consent form over the results.
        ConsentInformation.e(RuntimeEnvironment.getApplication()).p(ConsentStatus.PERSONALIZED);
    }

    @Test
    public void chooseLanguageInTheDialogThenInSettings() {
        MainActivity activity = Host.launch().get();
        // Item 1 of the language list stores en, as the preference read below shows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Host.idle();
        assertEquals("en", Host.prefs("cache").getString("lang", null));
        Host.submit(activity, "parts");
        assertEquals(BY_SCORE, Host.rows(activity, R.id.recyclerViewWords));

        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_ayarlar, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Settings item 0 opens the language list again, and its item 2 stores de.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Host.idle();
        assertEquals("de", Host.prefs("cache").getString("lang", null));
        Host.submit(activity, "bär");
        // bär is upper-cased in German and scores 3+6+1 = 10 with the de table.
        assertEquals(Arrays.asList("BÄR (10)"), Host.rows(activity, R.id.recyclerViewWords));
    }

    @Test
    public void findWords() {
        MainActivity activity = Host.launch("en").get();

        // The digit is dropped from the stored query "par ts", and the results match those for
        // parts.
        Host.submit(activity, "pa3r ts");

        assertEquals(BY_SCORE, Host.rows(activity, R.id.recyclerViewWords));
        assertEquals(BY_LENGTH, Host.rows(activity, R.id.recyclerViewWordsUz));
        assertEquals("9 words", Host.text(activity, R.id.textViewSize));
        for (int id : new int[]{R.id.textViewSize, R.id.textViewPoint, R.id.textViewUz}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("par ts", Host.prefs("cache").getString("rec", null));
        // A finished search enables the start/end filter item.
        assertTrue(Host.toolbar(activity).getMenu().findItem(R.id.action_start).isEnabled());
    }

    @Test
    public void startEndFilterFromTheHeaderAndTheMenuItem() {
        MainActivity activity = Host.launch("en").get();
        Host.submit(activity, "parts");

        activity.findViewById(R.id.textViewPoint).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editStart)).setText(" p ");
        ((EditText) dialog.findViewById(R.id.editEnd)).setText("t");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(Arrays.asList("PAT (5)"), Host.rows(activity, R.id.recyclerViewWords));
        assertEquals(Arrays.asList("PAT (5)"), Host.rows(activity, R.id.recyclerViewWordsUz));
        // The count follows the filtered list, not the full results.
        assertEquals("1 words", Host.text(activity, R.id.textViewSize));

        // Each OK starts again from the full results; an empty field is no test.
        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_start, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editEnd)).setText("s");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        // With the start left empty and end s, only PARS and AS of the nine words end in S.
        assertEquals(Arrays.asList("PARS (6)", "AS (2)"), Host.rows(activity, R.id.recyclerViewWords));

        // Typing without submitting disables the filter item, and a click on a header then opens
        // no dialog.
        Host.searchView(activity).setQuery("part", false);
        assertFalse(Host.toolbar(activity).getMenu().findItem(R.id.action_start).isEnabled());
        ShadowDialog.reset();
        activity.findViewById(R.id.textViewUz).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingTheSearchClearsTheLists() {
        MainActivity activity = Host.launch("en").get();
        Host.submit(activity, "parts");

        Host.searchView(activity).setQuery("", false);
        Host.searchView(activity).setIconified(true);
        Host.idle();

        // Closing with an empty query empties both adapters and hides all three headers.
        assertEquals(new ArrayList<String>(), Host.rows(activity, R.id.recyclerViewWords));
        assertEquals(new ArrayList<String>(), Host.rows(activity, R.id.recyclerViewWordsUz));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewPoint).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewUz).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewSize).getVisibility());
    }

    private static WordDictionary dictionary(String language, String words) throws IOException {
        return WordDictionary.load(new ByteArrayInputStream(words.getBytes(StandardCharsets.UTF_8)), language);
    }

    private static List<String> found(WordDictionary dictionary, String letters) {
        List<String> words = new ArrayList<>();
        // An empty required string leaves only the letter counts to check.
        WordDictionary.DictionaryEntry[] entries = dictionary.search(letters, "");
        // search gives null rather than an empty array when nothing fits, so null is read as no
        // words.
        for (int i = 0; entries != null && i < entries.length; i++) {
            words.add(entries[i].word);
        }
        return words;
    }

    @Test
    public void searchRules() throws IOException {
        WordDictionary english = dictionary("en", "A\nAA\nAB\nBAA\n");
        // Each letter at most as often as it is given, in any case.
        assertEquals(Arrays.asList("A", "AB"), found(english, "bA"));
        // Two a and one b are enough for BAA.
        assertEquals(Arrays.asList("A", "AA", "AB", "BAA"), found(english, "aab"));
        // A rack that makes no word: search answers null and WordFinder an empty list.
        assertNull(english.search("xyz", ""));
        assertTrue(new WordFinder().findWords("xyz", "en", null, english).isEmpty());

        // Upper case follows the language: Turkish i is İ, and ı is I.
        WordDictionary turkish = dictionary("tr", "İPEK\nIRK\n");
        assertEquals(Arrays.asList("İPEK"), found(turkish, "ipek"));
        assertEquals(Arrays.asList("IRK"), found(turkish, "ırk"));
        // An en dictionary upper-cases ipek to IPEK, which differs from İPEK, so nothing is found.
        assertEquals(new ArrayList<String>(), found(dictionary("en", "İPEK\n"), "ipek"));
    }

    @Test
    public void scoresFollowTheLanguage() {
        ScrabbleScorer scorer = new ScrabbleScorer();
        assertEquals(22, scorer.scoreWord("QUIZ", "en"));
        // fr puts Q at 8 instead of 10, so QUIZ scores 8+1+1+10 = 20.
        assertEquals(20, scorer.scoreWord("QUIZ", "fr"));
        // Ç 4, İ 1, Ç 4, E 1, K 1 make 11; Turkish upper case keeps İ apart from I.
        assertEquals(11, scorer.scoreWord("ÇİÇEK", "tr"));
    }

    @Test
    public void unreadableDictionaryKeepsItsCause() {
        final IOException cause = new IOException("disk");
        // Every read of this stream throws, so load fails on its very first line.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw cause;
            }
        };
        try {
            WordDictionary.load(broken, "en");
            // Reached only if load returns normally, which counts as a failure.
            throw new AssertionError("load read a broken stream");
        } catch (IOException e) {
            assertTrue(e instanceof WrappedIOException);
            // The very same exception object must come back as the cause.
            assertEquals(cause, e.getCause());
        }
    }
}
