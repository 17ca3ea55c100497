/*
 * Checks both launch paths. With no stored language, MainActivity opens over a finished Splash
 * with a non-cancelable list of seven language choices. With a stored language and last query, it
 * loads the dictionary and restores the query. Every test clears the static dictionary first,
 * because it outlives activities between tests.
 */
package com.aldera.scrabblehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void noDictionary() {
        MainActivity.dictionary = null;
    }

    @Test
    public void firstLaunchOpensMainActivityAndAsksForTheLanguage() {
        MainActivity activity = Host.launch().get();

        assertTrue(Host.splash.isFinishing());
        assertTrue(Host.toolbar(activity).getMenu().findItem(R.id.action_ara).isVisible());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.lang), shadowOf(dialog).getTitle().toString());
        assertEquals(7, dialog.getListView().getCount());
        // Not cancelable, so the dialog can only be left by choosing a language.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void laterLaunchLoadsTheStoredLanguageAndTheLastQuery() {
        // Stored before launch so the start finds it; the space is kept just as it was typed.
        Host.prefs("cache").edit().putString("rec", "par ts").commit();

        ActivityController<MainActivity> main = Host.launch("en");
        MainActivity activity = main.get();

        assertNotNull(MainActivity.dictionary);
        assertEquals("par ts", Host.searchView(activity).getQuery().toString());

        // Screen off and on twice before the loads report back: every progress dialog closes.
        main.pause().resume().pause().resume();
        Host.idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any progress dialog still showing after the looper idles fails the test, whichever
            // load it belongs to.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }
}
