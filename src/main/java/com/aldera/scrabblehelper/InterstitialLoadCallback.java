package com.aldera.scrabblehelper;

import g1.m_2;

/**
 <p>
 Callback listener good for loading AdMob {@link r1.a_2}s asynchronously in response to
 interstitial load-related events.
 */
class InterstitialLoadCallback extends r1.b_2 {


    final AdManager adManager;
    final g1.f_2 request;

    InterstitialLoadCallback(AdManager manager, g1.f_2 adRequest) {
        adManager = manager;
        request = adRequest;
    }

    @Override
    public void a(m_2 loadAdError) {
        super.a(loadAdError);

        // Reset so the next loadAd tries again, since it loads only while the field is null.
        adManager.interstitial = null;


    }

    @Override
    public void b(r1.a_2 interstitialAd) {
        super.b(interstitialAd);

        // The interstitialAd reference will be null until
        // an ad is loaded.
        adManager.interstitial = interstitialAd;

        // The show callback keeps this object so it can reuse request for reloading.
        adManager.interstitial.c(new InterstitialShowCallback(this));


    }


}
