/*
 * Drives the ad and consent flows of MainActivity under Robolectric. Each test launches the app
 * with Host and acts through the toolbar menu, dialogs, connectivity broadcasts or searches. It
 * then reads the stored consent preference, the banner text, a toast or a full-screen dialog.
 * setUp clears the static dictionary so every launch loads it again. It also keeps the
 * ConsentInformation object that tests change before or after launch, which decides which consent
 * branch runs.
 */
package com.aldera.scrabblehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Ad consent settings and the ads, on the stand-in ad service. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private ConsentInformation consent;

    @Before
    public void setUp() {
        MainActivity.dictionary = null;
        this.consent = ConsentInformation.e(RuntimeEnvironment.getApplication());
    }

    private static void openConsentSettings(MainActivity activity) {
        // Opens the settings list and picks its second item, which leads to consent; idling the
        // main looper lets the form, notice or toast that follows appear.
        Host.toolbar(activity).getMenu().performIdentifierAction(R.id.action_ayarlar, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.idle();
    }

    private static String banner(MainActivity activity) {
        // The container's first child holds the banner. That child's first child, when present, is
        // the text view naming the loaded ad, so an empty banner gives null.
        ViewGroup banner = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
        return banner.getChildCount() == 0 ? null : ((TextView) banner.getChildAt(0)).getText().toString();
    }

    /** The full-screen ad that shows, if any. */
    private static Dialog fullScreenAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Both alert dialog classes are skipped, so consent forms and notices are never taken
            // for an ad.
            if (!(dialog instanceof AlertDialog) && !(dialog instanceof androidx.appcompat.app.AlertDialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static void connect(MainActivity activity) {
        Intent connected = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // Robolectric delivers this broadcast as a connectivity change to a connected Wi-Fi
        // network, and the tests expect the activity to answer it by loading the banner.
        connected.putExtra("networkInfo", ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(connected);
        Host.idle();
    }

    @Test
    public void consentSettingsInTheEuStoreTheChoiceAndLoadAds() {
        MainActivity activity = Host.launch("en").get();

        openConsentSettings(activity);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The consent form is expected to offer three items; index 1 picks non-personalized ads,
        // which the stored status and the banner text then confirm.
        assertEquals(3, form.getListView().getCount());
        shadowOf(form).clickOnItem(1);
        Host.idle();

        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentStatus.valueOf(Host.prefs("consent").getString("status", null)));
        assertEquals("Ad (non-personalized)", banner(activity));
    }

    @Test
    public void consentSettingsOutsideTheEuShowTheNotice() {
        MainActivity activity = Host.launch("en").get();
        // Changed after launch but before the settings open, so only the consent check that the
        // settings start sees the non-EU flag.
        this.consent.setInEuForTesting(false);

        openConsentSettings(activity);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.noeu), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void consentSettingsWithoutANetworkShowAToast() {
        MainActivity activity = Host.launch("en").get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the consent settings show the internet toast instead of
        // opening the form.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        openConsentSettings(activity);

        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsOnTheNextQueryAndReloadsAfterClosing() {
        this.consent.p(ConsentStatus.PERSONALIZED);
        MainActivity activity = Host.launch("en").get();

        Host.submit(activity, "parts");
        // The first query shows no interstitial; only the second does.
        assertNull(fullScreenAd());
        Host.submit(activity, "parts");
        Dialog first = fullScreenAd();
        assertNotNull(first);

        first.dismiss();
        Host.idle();
        Host.submit(activity, "parts");
        Dialog second = fullScreenAd();
        assertNotNull(second);
        // A different dialog after dismissal shows that closing the first ad led to a fresh load.
        assertNotSame(first, second);
    }

    @Test
    public void connectingLoadsTheBanner() {
        this.consent.p(ConsentStatus.PERSONALIZED);
        MainActivity activity = Host.launch("en").get();
        // Before any connection broadcast the banner is still empty.
        assertNull(banner(activity));

        connect(activity);

        assertEquals("Ad", banner(activity));
    }

    @Test
    public void appStartLoadsAnAppOpenAdShownOverTheNextActivity() {
        this.consent.p(ConsentStatus.PERSONALIZED);
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        Host.launch("en");
        Dialog ad = fullScreenAd();
        assertNotNull(ad);

        ad.dismiss();
        Host.idle();
        Host.launch("en");
        // assertNotSame passes whether the next launch shows a new ad or none, but fails if the
        // dismissed dialog comes back.
        assertNotSame(ad, fullScreenAd());
    }

    @Test
    public void consentCheckBranches() {
        MainActivity activity = Host.launch("en").get();
        // In the EU with no choice yet: the banner asks with the form, the app-open ad loads nothing.
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        connect(activity);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, form.getListView().getCount());
        // No banner while the form is still waiting for an answer.
        assertNull(banner(activity));

        // Ad-free: the pro app's store page, and MainActivity finishes.
        shadowOf(form).clickOnItem(2);
        Host.idle();
        assertEquals("market://details?id=com.aldera.scrabblehelperpro", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Outside the EU nothing is asked: personalized ads.
        activity = Host.launch("en").get();
        this.consent.setInEuForTesting(false);
        // Cleared after launch but before the broadcast, so the banner's consent check runs as
        // outside the EU.
        connect(activity);
        assertEquals("Ad", banner(activity));
        assertNull(fullScreenAd());
    }
}
