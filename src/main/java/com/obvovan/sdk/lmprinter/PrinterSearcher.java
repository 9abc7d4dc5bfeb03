/*
 * Runs one network search on the calling thread and packs up its outcome.
 * PrinterSearcherModuleNetwork fills the list and returns the code, and both go into the result.
 */
package com.obvovan.sdk.lmprinter;

import android.content.Context;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Entry point of the printer searches.
 */
public class PrinterSearcher {
    private PrinterSearcher() {
    }

    /**
     * Blocks for the option's duration. Each printer found is handed to the callback as soon as it
     * answers, and all of them come back in the result.
     */
    public static PrinterSearchResult startNetworkSearch(Context context, NetworkSearchOption option, Consumer<Channel> callback) {
        // A new list for each call, so results never carry over from one search to the next.
        ArrayList<Channel> channels = new ArrayList<>();
        PrinterSearchError.ErrorCode code = new PrinterSearcherModuleNetwork(option, callback).startSearch(channels);
        return new PrinterSearchResult(new PrinterSearchError(code), channels);
    }
}
