/*
 * Presses each toolbar menu item of a launched MainActivity and checks what the app starts. The
 * expected results are view intents for the store and the two documents, a toast when no activity
 * can take the store intent, a notification that reopens MainActivity, and finishing on exit.
 * Robolectric records started activities and posted notifications, so the tests read them from
 * shadows and never leave the app.
 */
package com.aldera.scrabblehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The links, the notification and the exit in the toolbar's menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void noDictionary() {
        // The dictionary is static, so it is cleared to keep one from an earlier test out of this
        // launch.
        MainActivity.dictionary = null;
    }

    @Test
    public void linksHandAndroidViewIntents() {
        MainActivity activity = Host.launch("en").get();
        Menu menu = Host.toolbar(activity).getMenu();
        String[] expected = {"market://details?id=com.aldera.scrabblehelperpro",
                "https://files.example/privacy-policy.docx", "https://files.example/terms-and-conditions.docx"};
        int[] items = {R.id.action_getpro, R.id.action_policy, R.id.action_terms};
        // items and expected are matched by index, and each press is read back at once with
        // getNextStartedActivity, which also removes that intent from the queue.
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(expected[i], intent.getDataString());
        }
    }

    @Test
    public void storeLinkWithoutAStoreShowsAToast() {
        MainActivity activity = Host.launch("en").get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no installed activity resolves, as on a device with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_getpro, 0);

        assertEquals(activity.getString(R.string.googleplay), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationReopensMainActivityThenFinishes() {
        MainActivity activity = Host.launch("en").get();

        // action_yukari is expected to post notification id 1 and to finish the activity.
        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_yukari, 0);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by id 1; a different id would return null and fail the assertions below.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(activity.getString(R.string.notientry), shadowOf(notification).getContentText());
        // getSavedIntent reads the intent wrapped in the PendingIntent without firing it.
        Intent reopen = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishes() {
        MainActivity activity = Host.launch("en").get();

        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_cikis, 0);

        assertTrue(activity.isFinishing());
    }
}
