// Stand-in for the consent library's consent information (the real library can't be had here):
// the status is kept in the app's preferences. It can't locate the user, so it takes them to be
// in the EU unless a test says otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context app;
    private final SharedPreferences prefs;
    private boolean inEu = true;

    private ConsentInformation(Context context) {
        this.app = context.getApplicationContext();
        this.prefs = this.app.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation e(Context context) {
        // One for the application: a test host's new application gets a new one.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    /** Answers with the stored status. */
    public void m(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // The publisher IDs are ignored and the listener answers before this returns, unlike the
        // consent library, which requests the status over the network and answers later.
        listener.b(ConsentStatus.valueOf(this.prefs.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    /** Stores the status. */
    public void p(ConsentStatus status) {
        this.prefs.edit().putString("status", status.name()).commit();
    }

    /** Whether the user is in the EU, or where they are is unknown. */
    public boolean h() {
        return this.inEu;
    }

    /** For tests only: places the user inside or outside the EU. */
    public void setInEuForTesting(boolean inEu) {
        this.inEu = inEu;
    }
}
