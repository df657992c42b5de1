// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; no served version has
// this API and resolves): it loads no ads. Every load reports ERROR_CODE_NO_FILL, through the load's
// failure callback on the main thread.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
