/*
 * Decides, from the device's consent region and stored consent status, whether to show a consent
 * form or a notice dialog, or to request ads. It then builds one request and hands it to the
 * banner and to either the interstitial loader or the app-open loader. checkConsent is the entry
 * point: its listener calls loadConsentForm or loadAd, and the form's listener calls loadAd once a
 * status is chosen, so loadAd may run only after asynchronous callbacks. The interstitial field is
 * shared with InterstitialLoadCallback and InterstitialShowCallback, which set and clear it.
 */
package com.aldera.scrabblehelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds ad state for one screen; which constructor was used decides whether loadAd requests a
 * banner, an interstitial, or goes through app and appOpenLoadCallback.
 */
public class AdManager {


    /**
     * Static, so it is shared by all AdManager instances. The form listener's c sets it only after
     * n succeeds, and a clears it, so c calls n at most once until a runs.
     */
    private static boolean consentFormLoaded;
    public ConsentForm consentForm;

    /**
     * InterstitialLoadCallback sets this on success, and it is cleared on load failure or by
     * InterstitialShowCallback; loadAd starts a new interstitial load only while it is null.
     */
    public r1.a_2 interstitial;
    private MyApplication app;
    private i1.a_2.a_3 appOpenLoadCallback;
    /**
     * Only the banner constructor sets this; checkConsent then forces the form in the EU branch or
     * the notice dialog outside it.
     */
    private boolean requireConsent = false;
    private boolean useAppOpenAd = false;

    /**
     * Stays null except with the banner constructor, and every banner step checks for null first.
     */
    private g1.i_2 bannerAd;


    private FrameLayout bannerContainer;

    private void loadConsentForm() {

        URL url = null;

        try {
            // If the URL is malformed, the exception is printed and url stays null, which is still
            // passed to the builder.
            url = new URL("https://privacy-policy.example/policy.docx");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The listener ties the form back to loading: the status chosen in a is stored in
        // ConsentInformation and then drives loadAd with the matching personalization.
        consentForm = new ConsentForm.Builder(context, url)
                .i(new ConsentFormListener() {
                    @Override
                    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        super.a(consentStatus, userPrefersAdFree);

                        consentFormLoaded = false;

                        // Any status other than these two stores nothing and loads no ad.
                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            ConsentInformation.e(context).p(ConsentStatus.NON_PERSONALIZED);
                            loadAd(false);
                        } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                            ConsentInformation.e(context).p(ConsentStatus.PERSONALIZED);
                            loadAd(true);
                        }

                        // When one of the two statuses was chosen, loadAd has already been started
                        // before openPlayStore runs.
                        if (userPrefersAdFree) {
                            openPlayStore();
                        }
                    }

                    @Override
                    public void b(String s) {
                        super.b(s);
                    }

                    @Override
                    public void c() {
                        super.c();

                        // An exception from n is swallowed and leaves the flag false, so a later
                        // call to c tries again.
                        if (!consentFormLoaded) {
                            try {
                                consentForm.n();
                                consentFormLoaded = true;
                            } catch (Exception exception) {
                                // failures to show the form are ignored
                            }

                        }
                    }

                    @Override
                    public void d() {
                        super.d();
                    }
                })
                .k()
                .j()
                .h()
                .g();

        consentForm.m();


    }

    /**
     * Computes the width in dp: the container's pixel width, or the full screen width when the
     * container has no width yet (0), divided by density. For example, 1080 px at density 2.75
     * gives (int) 392.7 = 392.
     */
    private g1.g_2 computeAdSize() {
        // Needs context to be an Activity, or this cast throws.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return g1.g_2.a(context, adWidth);
    }

    /**
     * Package-private so InterstitialShowCallback can reload with the same request that the load
     * callback keeps.
     */
    final void loadInterstitial(g1.f_2 adRequest) {
        r1.b_2 callbackLoad = new InterstitialLoadCallback(this, adRequest);

        r1.a_2.b(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, callbackLoad);
    }


    /**
     * The OK handler is empty, so pressing the button only closes the dialog.
     */
    private void showNotEuDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.warning);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(R.string.noeu).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();

    }

    /**
     * On success the current activity is finished; if starting the market intent throws, a toast
     * is shown and the consent form is built and loaded again.
     */
    private void openPlayStore() {


        final String appPackageName = "com.aldera.scrabblehelperpro";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        try {
            this.context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception ex) {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.googleplay), Toast.LENGTH_LONG).show();
            loadConsentForm();
        }

    }

    /**
     * A size is computed only when a banner exists and is set only if it has none, so repeated
     * loadAd calls keep the first size.
     */
    private void loadBanner() {
        MobileAds.a(this.context,
                new m1.c_2() {
                    @Override
                    public void a(m1.b_2 initializationStatus) {

                    }
                }
        );

        if (this.bannerAd != null) {
            g1.g_2 adSize = computeAdSize();
            if (this.bannerAd.getAdSize() == null) {
                this.bannerAd.setAdSize(adSize);
            }


        }


    }


    /**
     * computeAdSize and openPlayStore cast this to Activity, so those paths need an Activity
     * context.
     */
    private Context context;

    /**
     * Only context is set; bannerAd stays null and useAppOpenAd false.
     */
    public AdManager(Context context) {

        this.context = context;

    }


    /**
     * With useAppOpenAd true, loadAd requests through app and appOpenLoadCallback instead of
     * loadInterstitial.
     */
    public AdManager(Context context, MyApplication app, i1.a_2.a_3 appOpenLoadCallback, boolean useAppOpenAd) {

        this.app = app;
        this.appOpenLoadCallback = appOpenLoadCallback;

        this.useAppOpenAd = useAppOpenAd;

        this.context = context;

    }

    /**
     * Banner mode: showConsentForm becomes requireConsent, which makes the next checkConsent force
     * the form in the EU or the dialog elsewhere.
     */
    public AdManager(Context context, g1.i_2 bannerAd, FrameLayout bannerContainer, boolean showConsentForm) {
        this.context = context;
        this.bannerAd = bannerAd;
        this.requireConsent = showConsentForm;
        this.bannerContainer = bannerContainer;

    }

    /**
     * Every decision happens in the listener's b; a is empty, so no ad loads when a runs.
     */
    public void checkConsent() {


        ConsentInformation consentInformation = ConsentInformation.e(this.context);
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        consentInformation.m(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(String s) {

            }

            @Override
            public void b(ConsentStatus consentStatus) {

                // EU with requireConsent shows the form; EU with NON_PERSONALIZED loads
                // non-personalized ads; EU with a status other than PERSONALIZED asks for consent
                // (nothing in app-open mode). Outside the EU, requireConsent shows the dialog and
                // loads nothing. All remaining cases fall through to loadAd(true).
                if (consentInformation.h()) {
                    //device is localized in EU

                    if (requireConsent) {
                        loadConsentForm();
                        // Cleared so a later checkConsent on this instance follows the stored
                        // status instead of forcing the form again.
                        requireConsent = false;
                        return;
                    } else {
                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {

                            loadAd(false);
                            return;

                        } else if (consentStatus != ConsentStatus.PERSONALIZED) {
                            // Unknown status: ask for consent, except in useAppOpenAd mode,
                            // where nothing is loaded.
                            if (!useAppOpenAd) {
                                loadConsentForm();
                            }
                            return;
                        }
                    }
                } else {
                    //device is localized in outside EU
                    if (requireConsent) {
                        showNotEuDialog();
                        Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                        return;
                    }


                }

                // Reached for EU with PERSONALIZED and for a device outside the EU without
                // requireConsent.
                loadAd(true);

            }
        });
    }

    /**
     * personalized true sends a plain request; false adds npa=1 for non-personalized ads. The
     * banner is sized before the request is sent.
     */
    public void loadAd(boolean personalized) {


        loadBanner();
        g1.f_2.a_2 builder;


        if (personalized) {
            builder = new g1.f_2.a_2();


        } else {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            builder = new g1.f_2.a_2()
                    .b(AdMobAdapter.class, extras);
        }


        // One request serves the banner and the interstitial or app-open load, so they all share
        // the same personalization.
        g1.f_2 adRequest = builder.c();

        if (bannerAd != null)
            bannerAd.b(adRequest);

        if (useAppOpenAd) {
            // The app-open load is given app rather than context, and appOpenLoadCallback receives
            // its result.
            i1.a_2.b(app, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest, 1, this.appOpenLoadCallback);
        } else {
            // Skipped while an interstitial is held, so repeated loadAd calls don't replace a
            // loaded one.
            if(interstitial == null)
            loadInterstitial(adRequest);


        }

    }

}
