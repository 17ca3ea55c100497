// Stand-in for the ad SDK's ad size (the real SDK can't be had here): a banner width in dp.
package g1;

import android.content.Context;

public class g_2 {
    final int width;

    private g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
