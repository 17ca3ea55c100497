// Stand-in for the ad SDK's network adapter (the real SDK can't be had here): only its class is
// used, to address a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
