// Stand-in for the ad service's SDK (com.facebook.ads): why an ad failed to load. This stand-in
// makes no requests, so it never reports one.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
