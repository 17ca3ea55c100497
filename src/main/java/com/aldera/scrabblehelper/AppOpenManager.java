/*
 * Keeps at most one loaded app-open ad for the whole application. The constructor registers for
 * activity callbacks and starts the first load, and the load callback's b stores the ad in
 * appOpenAd. onActivityStarted takes the stored ad, clears the field and passes the activity to
 * it. The g1.l_2 handed to ad.c calls fetchAd from its b, so loads and starts alternate. Only
 * onActivityStarted has a body; the other callbacks exist because the interface requires them.
 */
package com.aldera.scrabblehelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Loads an app-open ad through AdManager's consent check, keeps it, shows it over the activity
 * that starts next, and loads the next one once it closes.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final MyApplication app;
    /**
     * Null until a load reaches the callback, and null again from the moment an activity start
     * takes the ad.
     */
    private i1.a_2 appOpenAd;

    public AppOpenManager(MyApplication app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        this.fetchAd();
    }

    private void fetchAd() {
        i1.a_2.a_3 loadCallback = new i1.a_2.a_3() {
            @Override
            public void b(i1.a_2 ad) {
                AppOpenManager.this.appOpenAd = ad;
            }
        };
        // Nothing is stored unless AdManager's consent check leads to the callback's b, so
        // appOpenAd can stay null and starts then do nothing.
        new AdManager(this.app, this.app, loadCallback, true).checkConsent();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        i1.a_2 ad = this.appOpenAd;
        if (ad != null) {
            // Cleared before use, so one ad is never passed to two activities; a start that comes
            // before the next load finishes finds null and does nothing.
            this.appOpenAd = null;
            ad.c(new g1.l_2() {
                @Override
                public void b() {
                    AppOpenManager.this.fetchAd();
                }
            });
            ad.e(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
