// Stand-in for the ad SDK's ad size (the real SDK can't be had here): the placeholder banner
// takes its container's width, so the size carries nothing.
package g1;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
