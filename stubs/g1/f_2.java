// Stand-in for the ad SDK's ad request (the real SDK can't be had here): the extras that the
// builder adds, nothing else.
package g1;

import android.os.Bundle;

public class f_2 {
    final Bundle extras;

    f_2(Bundle extras) {
        this.extras = extras;
    }

    /** Builder of a request. */
    public static class a_2 {
        private final Bundle extras = new Bundle();

        /** Adds the extras meant for the given network adapter. */
        public a_2 b(Class<?> adapter, Bundle extras) {
            // The adapter is ignored and all extras merge into one bundle, while the ad SDK keeps
            // them per adapter.
            this.extras.putAll(extras);
            return this;
        }

        public f_2 c() {
            return new f_2(this.extras);
        }
    }

    /** True when the request asks for non-personalized ads. */
    boolean nonPersonalized() {
        return "1".equals(this.extras.getString("npa"));
    }
}
