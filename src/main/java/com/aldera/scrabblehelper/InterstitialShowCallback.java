/*
 * Clears AdManager.interstitial when b or c is called, and in b also starts a new load with the
 * request kept by the load callback.
 */
package com.aldera.scrabblehelper;

import g1.l_2;

// The abstract class where you implement FullScreenContentCallback.

class InterstitialShowCallback extends l_2 {
    /**
     * Reaches both the AdManager and its original request.
     */
    final InterstitialLoadCallback loadCallback;

    InterstitialShowCallback(InterstitialLoadCallback interstitialLoadCallback) {
        loadCallback = interstitialLoadCallback;
    }

    @Override
    public void b() {
        super.b();

        // remove from cache
        loadCallback.adManager.interstitial = null;
        //reload
        loadCallback.adManager.loadInterstitial(loadCallback.request);

    }

    @Override
    public void c(g1.a_2 adError) {
        super.c(adError);


        loadCallback.adManager.interstitial = null ;

    }

    @Override
    public void e() {
        super.e();

        }

}
