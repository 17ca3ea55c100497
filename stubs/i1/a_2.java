// Stand-in for the ad SDK's app-open ad (the real SDK can't be had here): shown and closed like
// the interstitial's placeholder.
package i1;

import android.content.Context;

public class a_2 extends r1.a_2 {

    public static void b(Context context, String adUnitId, g1.f_2 request, int orientation, a_3 loadCallback) {
        // Succeeds at once, while the ad SDK loads asynchronously and may fail.
        loadCallback.b(new a_2());
    }

    /** Load callback of an app-open ad. */
    public static class a_3 {
        /** Loading failed. */
        public void a(g1.m_2 error) {
        }

        /** The ad is loaded. */
        public void b(a_2 ad) {
        }
    }
}
