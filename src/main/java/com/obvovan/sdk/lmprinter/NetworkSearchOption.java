/*
 * Holds the two values a network search starts with; there are no setters, so they stay as
 * constructed.
 */
package com.obvovan.sdk.lmprinter;

/**
 * How long a network search runs, in seconds, and whether it also looks on a tethering network.
 */
public class NetworkSearchOption {
    /**
     * Seconds as a double, so fractions of a second can be given.
     */
    private double searchDurationSecond;
    private boolean isTethering;

    public NetworkSearchOption(double searchDurationSecond, boolean isTethering) {
        this.searchDurationSecond = searchDurationSecond;
        this.isTethering = isTethering;
    }

    public double getSearchDurationSecond() {
        return searchDurationSecond;
    }

    public boolean isTethering() {
        return isTethering;
    }
}
