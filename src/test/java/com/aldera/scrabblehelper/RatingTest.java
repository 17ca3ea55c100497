/*
 * Checks when AppRateHelper shows its rating dialog and what each button stores. Before each test
 * the first-run flag is set false and the install date is written as two days ago, in dd/MM/yyyy
 * form. secondStart launches twice and expects the dialog only on the second start. The tests then
 * press rate, later or no and read the apprater preferences, or they call showRatingIfDue directly
 * to check the day, count and opt-out rules.
 */
package com.aldera.scrabblehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The rating prompt that MainActivity's start asks AppRateHelper for. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Before
    public void installedDaysAgo() {
        MainActivity.dictionary = null;
        Host.prefs("MyPrefsFile").edit().putBoolean("my_first_time", false).commit();
        installed(2);
    }

    private static void installed(int daysAgo) {
        Calendar day = Calendar.getInstance();
        // Calendar.add with a negative count moves back across month and year ends; 2 gives the
        // day before yesterday.
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Host.prefs("SharedPrefDate").edit().putString("dateVal", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime())).commit();
    }

    private static AlertDialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs of type b1.f_2 that are still showing count, so other dialogs shown at
            // launch are passed over.
            if (dialog instanceof b1.f_2 && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static MainActivity secondStart() {
        Host.launch("en");
        // The first start makes the count odd and shows nothing; the second makes it even and is
        // expected to show the prompt.
        assertNull(ratingDialog());
        return Host.launch("en").get();
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        MainActivity activity = secondStart();
        AlertDialog dialog = ratingDialog();
        assertEquals(activity.getString(R.string.title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.aldera.scrabblehelper", store.getDataString());
        // dontshowagain set true keeps every later start from asking.
        assertTrue(Host.prefs("apprater").getBoolean("dontshowagain", false));
    }

    @Test
    public void laterResetsTheCountAndNoStopsAsking() {
        secondStart();
        ratingDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idle();
        // Later sets count to 0, so the prompt waits for further starts; the -1 default shows that
        // the key is really written.
        assertEquals(0, Host.prefs("apprater").getInt("count", -1));
        assertFalse(Host.prefs("apprater").getBoolean("dontshowagain", false));

        // Clears the recorded dialogs, so ratingDialog cannot find the one already answered.
        ShadowDialog.reset();
        installed(2);
        secondStart();
        ratingDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(Host.prefs("apprater").getBoolean("dontshowagain", false));
    }

    @Test
    public void promptWaitsForADayAnEvenCountAndNoAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        // Installed today: two calls make the count even, but the day rule still holds the prompt
        // back.
        installed(0);
        AppRateHelper.showRatingIfDue(context);
        AppRateHelper.showRatingIfDue(context);
        assertNull(ratingDialog());
        assertEquals(2, Host.prefs("apprater").getInt("count", 0));

        // One day old and the count becomes 3, which is odd, so there is still no prompt.
        installed(1);
        AppRateHelper.showRatingIfDue(context);
        assertNull(ratingDialog());

        Host.prefs("apprater").edit().putBoolean("dontshowagain", true).commit();
        // With dontshowagain set the count stays at 3, so this call counts nothing.
        AppRateHelper.showRatingIfDue(context);
        assertNull(ratingDialog());
        assertEquals(3, Host.prefs("apprater").getInt("count", 0));
        // adsref is left as "ads" in the ads preferences even though no prompt was shown.
        assertEquals("ads", Host.prefs("ads").getString("adsref", null));
    }
}
