// Stand-in for the Facebook Audience Network SDK, which cannot load on the JVM: no ad service is reached.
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
