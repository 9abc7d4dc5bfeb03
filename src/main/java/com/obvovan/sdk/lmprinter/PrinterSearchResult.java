/*
 * Holds the outcome of a printer search: an error status and the list of channels found, both set
 * once through the package-private constructor and read through getters.
 */
package com.obvovan.sdk.lmprinter;

import java.util.ArrayList;

public class PrinterSearchResult {
    private PrinterSearchError error;
    private ArrayList<Channel> channels;

    PrinterSearchResult(PrinterSearchError error, ArrayList<Channel> channels) {
        this.error = error;
        this.channels = channels;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public PrinterSearchError getError() {
        return error;
    }
}
