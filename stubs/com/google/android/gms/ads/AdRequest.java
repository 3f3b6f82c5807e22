// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt here): a request that nothing serves.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
