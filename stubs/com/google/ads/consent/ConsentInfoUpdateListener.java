// Stand-in for the consent library's update listener (the real library can't be had here).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** The update failed. */
    void a(String reason);

    /** The consent status is known. */
    void b(ConsentStatus status);
}
