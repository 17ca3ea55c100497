// Stand-in for the ad SDK's entry point (the real SDK can't be had here): initialization has
// nothing to start, so it reports done at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Calls back synchronously, unlike the SDK.
     */
    public static void a(Context context, m1.c_2 listener) {
        listener.a(new m1.b_2());
    }
}
