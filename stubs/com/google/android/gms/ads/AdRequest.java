/*
 * Stand-in for the ad service (not the real library; no ads are fetched or shown): only the
 * members that the app calls, under the names that it calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
