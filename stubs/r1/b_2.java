// Stand-in for the ad SDK's interstitial load callback (the real SDK can't be had here).
package r1;

public class b_2 {
    /** Loading failed. */
    public void a(g1.m_2 error) {
    }

    /** The ad is loaded. */
    public void b(a_2 ad) {
    }
}
