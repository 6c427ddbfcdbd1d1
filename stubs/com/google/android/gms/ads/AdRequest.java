// Stand-in for the Google Mobile Ads service, which no registry here serves: only the members
// that the game calls. A request carries nothing; the stand-in serves no real ads.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
