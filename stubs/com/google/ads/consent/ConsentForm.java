// Stand-in for the consent library's consent form (the real library can't be had here): a plain
// dialog of the offered choices, whose pick is handed to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form: nothing to fetch, so it is loaded at once. */
    public void m() {
        this.builder.listener.c();
    }

    /** Shows the offered choices. */
    public void n() {
        final List<String> labels = new ArrayList<>();
        final List<ConsentStatus> statuses = new ArrayList<>();
        if (this.builder.personalized) {
            labels.add("Personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (this.builder.nonPersonalized) {
            labels.add("Non-personalized ads");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (this.builder.adFree) {
            labels.add("Pay for the ad-free version");
            statuses.add(ConsentStatus.UNKNOWN);
        }
        // The choices show as a plain list with the privacy URL in the title, unlike the consent
        // library, which loads its own form page in a web view; nothing here ever reports a
        // failure to the listener.
        new AlertDialog.Builder(this.builder.context)
                .setTitle("Ads and your data (" + this.builder.privacyUrl + ")")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the ad-free choice leaves the status unknown.
                        ConsentStatus status = statuses.get(which);
                        ConsentForm.this.builder.listener.a(status, status == ConsentStatus.UNKNOWN);
                    }
                })
                .show();
        this.builder.listener.d();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder i(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder k() {
            this.personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder j() {
            this.nonPersonalized = true;
            return this;
        }

        /** Offers the ad-free version. */
        public Builder h() {
            this.adFree = true;
            return this;
        }

        public ConsentForm g() {
            return new ConsentForm(this);
        }
    }
}
