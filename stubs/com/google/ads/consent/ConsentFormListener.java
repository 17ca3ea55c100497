// Stand-in for the consent library's form listener (the real library can't be had here).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** The form closed with the user's choice. */
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    /** The form failed. */
    public void b(String reason) {
    }

    /** The form is loaded. */
    public void c() {
    }

    /** The form is shown. */
    public void d() {
    }
}
