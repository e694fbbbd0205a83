/* Stand-in for the Google Mobile Ads SDK, which no registry here serves. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = code + ": " + message;
    }

    @Override
    public String toString() {
        return message;
    }
}
