// Stand-in for the ad SDK's full-screen content callback (the real SDK can't be had here).
package g1;

public class l_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(a_2 error) {
    }

    /** The ad was shown. */
    public void e() {
    }
}
